/*
 * Robolectric tests of BSShareWeixin and of WeChat login. Each share is checked through the last
 * request the WeChat API recorded: its transaction type, scene, thumbnail and media. start builds
 * the activity so BSNativeInterface.activity is set, registers the app, and writes a 300x200
 * picture that serves as both image and thumbnail.
 */
package org.dorvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.dorvevia.share.BSShareWeixin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final BSShareWeixin share = BSShareWeixin.getInstance();
	private String image;

	@Before
	public void start() throws Exception {
		IWXAPI.sent.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
		share.registerApp("wxappid");
		image = NativeSide.picture(folder.getRoot(), 300, 200);
	}

	private static SendMessageToWX.Req lastSent(String transactionType, int scene) {
		SendMessageToWX.Req req = (SendMessageToWX.Req) IWXAPI.sent.get(IWXAPI.sent.size() - 1);
		// The transaction must begin with the share type, img, video or url; the rest of it is not
		// checked.
		assertTrue(req.transaction.startsWith(transactionType));
		assertEquals(scene, req.scene);
		// Every share must carry a 150x150 JPEG thumbnail whatever its source; the 300x200 test
		// picture, for example, comes out at 150x150.
		assertEquals("JPEG 150x150", decode(req.message.thumbData));
		return req;
	}

	private static String decode(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// FF D8 is the JPEG start-of-image marker, so a PNG thumbnail would print "? " followed by
		// its size.
		return (data[0] == (byte) 0xFF && data[1] == (byte) 0xD8 ? "JPEG " : "? ") + bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	@Test
	public void withoutWeChatAToastSaysSoAndNothingIsSent() {
		share.shareImage(0, image, image);
		share.shareVideo(0, "http://example.com/v.mp4", image, "title", "desc");
		share.shareUrl(0, "http://example.com/", image, "title", "desc");
		// Without WeChat, each of the three shares shows this same toast; the count below proves
		// all three did.
		assertEquals("出错了，您还没有安装微信哦!", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ShadowToast.shownToastCount());
		assertTrue(IWXAPI.sent.isEmpty());
	}

	@Test
	public void shareImageSendsAFileAsDataAndAnHttpAddressAsUrl() {
		NativeSide.installWeChat();
		share.shareImage(0, image, image);
		// A local file path is sent as image bytes: the 300x200 PNG comes back as a 300x200 JPEG
		// with no URL.
		WXImageObject sent = (WXImageObject) lastSent("img", SendMessageToWX.Req.WXSceneSession).message.mediaObject;
		assertNull(sent.imageUrl);
		assertEquals("JPEG 300x200", decode(sent.imageData));

		// An http or https address is passed on as imageUrl, and no bytes are read.
		share.shareImage(1, image, "http://example.com/image.png");
		sent = (WXImageObject) lastSent("img", SendMessageToWX.Req.WXSceneTimeline).message.mediaObject;
		assertEquals("http://example.com/image.png", sent.imageUrl);
		assertNull(sent.imageData);
		share.shareImage(1, image, "https://example.com/image.png");
		sent = (WXImageObject) lastSent("img", SendMessageToWX.Req.WXSceneTimeline).message.mediaObject;
		assertEquals("https://example.com/image.png", sent.imageUrl);
	}

	@Test
	public void shareVideoAndUrlSendTheirLinkTitleAndDescription() {
		NativeSide.installWeChat();
		// shareVideo's thumbnail is given as share.png rather than a file path, yet lastSent still
		// expects a 150x150 JPEG.
		share.shareVideo(1, "http://example.com/v.mp4", "share.png", "Video", "A video");
		SendMessageToWX.Req req = lastSent("video", SendMessageToWX.Req.WXSceneTimeline);
		assertEquals("http://example.com/v.mp4", ((WXVideoObject) req.message.mediaObject).videoUrl);
		assertEquals("Video", req.message.title);
		assertEquals("A video", req.message.description);

		share.shareUrl(0, "http://example.com/", image, "Page", "A page");
		req = lastSent("url", SendMessageToWX.Req.WXSceneSession);
		assertEquals("http://example.com/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("Page", req.message.title);
		assertEquals("A page", req.message.description);
	}

	@Test
	public void wechatLoginSendsAnAuthRequest() {
		NativeSide.installWeChat();
		AppActivity.social.initWithAppId("wxappid");
		// initWithAppId runs before login; the auth request must carry a fixed scope and state.
		AppActivity.social.login();
		SendAuth.Req req = (SendAuth.Req) IWXAPI.sent.get(0);
		assertEquals("snsapi_userinfo", req.scope);
		assertEquals("wechat_android_login", req.state);
	}
}
