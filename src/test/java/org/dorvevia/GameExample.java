/*
 * An example run rather than a check. It plays each entry point the native side uses once, in
 * order, and prints each call with what it caused. show gathers three kinds of answer: native
 * reports, lines logged under the SDK tags, and requests sent to WeChat. It then clears all three,
 * so each printed line holds only its own call's effects. This method sets no paid flag, so
 * payments run with whatever the flags hold, false by default.
 */
package org.dorvevia;

import android.provider.Settings;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.dorvevia.push.XGPushNativeManager;
import org.dorvevia.share.BSShareWeixin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app and plays the game's native side for every job, printing what came back: to the
 * native side, to WeChat, or in a stand-in's log. Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void show(String call) throws Exception {
		// Copied because log lines and WeChat requests are added to it; adding them to the list
		// settle returns would put them into NativeSide.calls itself.
		List<String> answers = new ArrayList<>(NativeSide.settle());
		// Only these SDK tags are kept, which keeps framework log lines out of the printout.
		ShadowLog.getLogs().stream().filter(log -> log.tag.matches("GameInterface|Unipay|UmengUpdate|XGPush"))
				.forEach(log -> answers.add(log.tag + ": " + log.msg));
		IWXAPI.sent.forEach(req -> answers.add("WeChat got " + describe(req)));
		System.out.println(call + " -> " + (answers.isEmpty() ? "nothing" : String.join("; ", answers)));
		NativeSide.calls.clear();
		ShadowLog.clear();
		IWXAPI.sent.clear();
	}

	private static String describe(BaseReq req) {
		if (req instanceof PayReq pay) {
			return "pay request for order " + pay.prepayId;
		}
		if (req instanceof SendAuth.Req auth) {
			return "auth request, scope " + auth.scope + ", state " + auth.state;
		}
		SendMessageToWX.Req share = (SendMessageToWX.Req) req;
		Object media = share.message.mediaObject;
		// Picks the media's link. An image with no URL was sent as bytes, so its byte count is
		// printed instead.
		String what = media instanceof WXVideoObject video ? video.videoUrl
				: media instanceof WXWebpageObject page ? page.webpageUrl
				: media instanceof WXImageObject image && image.imageUrl == null ? image.imageData.length + " bytes"
				: ((WXImageObject) media).imageUrl;
		// Digits are stripped from transaction, leaving its type prefix such as img; scene 0
		// prints as chat and any other value as timeline.
		return share.transaction.replaceAll("\\d", "") + " to " + (share.scene == 0 ? "chat " : "timeline ") + what
				+ ", title " + share.message.title + ", thumbnail " + share.message.thumbData.length + " bytes";
	}

	@Test
	public void play() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("start -> BSNativeInterface.activity is " + BSNativeInterface.activity.getClass().getName());
		NativeSide.installWeChat();
		String screenshot = NativeSide.picture(folder.getRoot(), 640, 360);
		String thumb = NativeSide.picture(folder.getRoot(), 200, 200);
		// A fixed ANDROID_ID, so getUserID prints a known value.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5d41402abc4b2a76");
		// Drops what setup logged, so the first show lists only the effects of init.
		ShadowLog.clear();

		BSShareWeixin share = BSShareWeixin.getInstance();
		// Registers the app before any WeChat pay or share, since both need the API it sets up.
		share.registerApp("wx5d41402abc4b2a76");
		AppActivity.pay.init();
		show("BSPay.init()");
		String[] products = {"gem60", "gem300"};
		for (int method : new int[] {2, 3, 4, 6}) {
			for (String product : products) {
				// The pay code is 0, then the method, then the product, for example 02gem60; price
				// 600 and server s1 stay fixed.
				AppActivity.pay.buyProduct(method, "player1", product, product, "0" + method + product, 600, "s1", "order-" + product);
				if (method == 6) {
					// A WeChat pay answer arrives as an activity start, which must be played
					// before show settles.
					NativeSide.startAnswer();
				}
				show("BSPay.buyProduct(" + method + ", " + product + ")");
			}
		}
		AppActivity.platform.login();
		show("login()");
		System.out.println("getLoginState() -> " + AppActivity.platform.getLoginState());
		AppActivity.platform.setAppIdAndKeySMS();
		show("setAppIdAndKeySMS()");
		// Alipay is included here, while PayTest's buyGood test covers only Mobile, Unicom and
		// Net.
		for (String method : new String[] {"Mobile", "Unicom", "Net", "Alipay"}) {
			for (String product : products) {
				AppActivity.platform.buyGood("s1", product, "order-" + product, 600, 1, method);
				show("buyGood(" + product + ", " + method + ")");
			}
		}
		System.out.println("getUserID() -> " + AppActivity.platform.getUserID());
		AppActivity.platform.updateVersion();
		show("updateVersion()");
		XGPushNativeManager.registerPush();
		show("registerPush()");
		share.shareImage(0, thumb, screenshot);
		show("shareImage(0, " + screenshot + ")");
		// An http address is sent to the timeline as a URL with no image bytes.
		share.shareImage(1, thumb, "http://example.com/screenshot.png");
		show("shareImage(1, http://example.com/screenshot.png)");
		// share.png is passed as a bare name, not a path into the temporary folder.
		share.shareVideo(1, "http://example.com/replay.mp4", "share.png", "Replay", "My best run");
		show("shareVideo(1, http://example.com/replay.mp4, share.png)");
		share.shareUrl(0, "http://example.com/", thumb, "Play with me", "Join my game");
		show("shareUrl(0, http://example.com/)");
		AppActivity.social.initWithAppId("wx5d41402abc4b2a76");
		AppActivity.social.login();
		show("BSSocialWechat.login()");
	}
}
