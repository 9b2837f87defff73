/*
 * Shares images, videos and web pages to WeChat through one IWXAPI held by a singleton.
 * registerApp must run before any share or install check, because wxapi starts null. Each share
 * first checks that WeChat is installed, showing a toast if not. It then builds a media object,
 * attaches a 150x150 JPEG thumbnail, and sends a request whose scene is a chat for shareType 0 and
 * the timeline otherwise. Private helpers load bitmaps from assets or files, encode them to bytes
 * and build transaction ids.
 */
package org.dorvevia.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.dorvevia.BSNativeInterface;
import org.dorvevia.utils.ImageUtil;

public class BSShareWeixin implements BSShare {
	/**
	 * Created when the class loads; every caller of getInstance gets this one object.
	 */
	private static BSShareWeixin _instance = new BSShareWeixin();
	public static synchronized BSShareWeixin getInstance() {
		return _instance;
	}
    /**
     * Null until registerApp runs; every share method and isWXAppInstalled dereference it.
     */
    public  IWXAPI wxapi = null;

    @Override
	public void registerApp(String appId) {
        // The trailing true asks the SDK to check the app signature when it talks to WeChat.
        wxapi =  WXAPIFactory.createWXAPI(BSNativeInterface.activity,appId, true);
        if (wxapi != null){
        	Log.d("cocos2d-x debug info", "[BSShareWexin] create wxapi success");
            // 将应用的appId注册到微信
            wxapi.registerApp(appId);
        }else{
        	Log.e("cocos2d-x debug info","[BSShareWexin] create wxapi failed");
        }
	}
    public boolean isWXAppInstalled(){
        return wxapi.isWXAppInstalled();
    }
	@Override
	public void shareImage(int shareType, String thumbPath,
			String imagePath) {

            if (checkWeixinInstall()){
            	WXImageObject imgObj = new WXImageObject();
            	WXMediaMessage msg = new WXMediaMessage();
            	msg.mediaObject = imgObj;
			
            	// The image thumbnail is decoded straight from the file system, so unlike
            	// loadBitmap, asset paths do not work here.
            	// Thumbnails are forced to 150x150 whatever their aspect ratio.
            	Bitmap bmpThumb = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(thumbPath), 150, 150, true);
            	msg.thumbData = bmpToByteArray(bmpThumb, false);	// 设置微信图片
            	Log.d("cocos2d-x debug info",
					"[BSShareWeixin] thumb data size:" + msg.thumbData.length);
            	
            	// Remote images are sent by URL for WeChat to fetch; any other path goes through
            	// loadBitmap and is embedded as JPEG bytes.
            	if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {	// 网络上面的地址
            		imgObj.imageUrl = imagePath;
            	} else {
            		Bitmap bmpImg = loadBitmap(imagePath);
            		imgObj.imageData = bmpToByteArray(bmpImg, false);
            	}
			
            	SendMessageToWX.Req req = new SendMessageToWX.Req();
            	// Transaction id is the type plus the current milliseconds, e.g. "img" at time
            	// 1234 gives "img1234".
            	req.transaction = buildTransaction("img");
            	req.message = msg;
            	// shareType 0 sends to a chat session; any other value, negatives included, posts
            	// to the timeline.
            	req.scene =  (shareType==0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            	wxapi.sendReq(req);
		}
	}

	@Override
	public void shareVideo(int shareType, String videoUrl, String imgPath, String title, String desc) {
            if (checkWeixinInstall()){
            	WXVideoObject video =  new  WXVideoObject();
            	// Only the video URL is sent; the video data itself is not embedded.
            	video.videoUrl =  videoUrl;

            	WXMediaMessage msg = new WXMediaMessage();
            	msg.mediaObject = video;
            	msg.title = title;
            	msg.description = desc;
            	
            	// Unlike shareImage, this thumbnail goes through loadBitmap, so asset paths work
            	// for videos.
            	Bitmap bmpThumb = Bitmap.createScaledBitmap(loadBitmap(imgPath), 150, 150, true);
            	msg.thumbData = bmpToByteArray(bmpThumb, false);
            	Log.d("cocos2d-x debug info",
					"[BSShareWeixin] thumb data size:" + msg.thumbData.length);
            	
            	SendMessageToWX.Req req = new SendMessageToWX.Req();
            	req.transaction = buildTransaction("video");
            	req.message = msg;
            	req.scene =  (shareType==0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            	wxapi.sendReq(req);
		}
	}

	@Override
	public void shareUrl(int shareType, String pageUrl, String imgPath, String title, String desc)  {
		if (checkWeixinInstall()){
			WXWebpageObject webPage =  new  WXWebpageObject();
			webPage.webpageUrl = pageUrl;
        
        
			WXMediaMessage msg =  new  WXMediaMessage();
			msg.mediaObject = webPage;
			msg.title = title;
			msg.description = desc;
				
			// Same thumbnail handling as shareVideo: asset or file, forced to 150x150, then
			// JPEG-encoded.
			Bitmap bmpThumb = Bitmap.createScaledBitmap(loadBitmap(imgPath), 150, 150, true);
			msg.thumbData = bmpToByteArray(bmpThumb,false);		// 设置微信图片
			Log.d("cocos2d-x debug info",
    			"[BSShareWeixin] thumb data size:" + msg.thumbData.length);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("url");
			req.message = msg;
			req.scene =  (shareType==0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			wxapi.sendReq(req);
		} 
	}

	/**
	 * When WeChat is missing, this returns false and posts a long toast to the UI thread, so it
	 * can be called from other threads.
	 */
	private boolean checkWeixinInstall() {
		if (!wxapi.isWXAppInstalled()) {
			 //提醒用户没有安装微信
        	 BSNativeInterface.activity.runOnUiThread(new Runnable(){  
                 public void run() {  
                 Toast toast=Toast.makeText(BSNativeInterface.activity, "出错了，您还没有安装微信哦!", Toast.LENGTH_LONG);  
                 toast.show(); 
               }      
            });
        	return false;
		}
		return true;
	}
	
	/**
	 * A null type yields the bare millisecond timestamp.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
	/**
	 * Relative paths are tried as assets first, and a failed asset load falls back to decoding the
	 * same path as a file. For example, "share/icon.png" tries the asset and then the file, while
	 * "/sdcard/a.png" goes straight to the file. The result is null only if both loads fail.
	 */
	private static Bitmap loadBitmap(String path) {
		Bitmap bmp = null;
		if (!path.startsWith("/")) {
			bmp = ImageUtil.loadBitmapFromAsset(path);
		}

		if (bmp == null) {
			bmp = BitmapFactory.decodeFile(path);
		}
		return bmp;
	}
	
	private static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Quality 100 is the JPEG maximum; JPEG has no alpha channel, so transparency is not kept.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		// Every caller in this class passes false, so the bitmaps are left to the garbage
		// collector.
		if (needRecycle)
			bmp.recycle();
		byte[] result = output.toByteArray();
		// Closing a ByteArrayOutputStream has no effect, so this catch only satisfies the declared
		// IOException.
		try{
			output.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
