/*
 * Creates a WeChat API handle for the shared activity and registers the app id, then sends an
 * authorization request when login is asked for. The handle is static, so initWithAppId must run
 * before login on any instance.
 */
package org.dorvevia.social;

import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.dorvevia.BSNativeInterface;

public class BSSocialWechat implements BSSocial{
	
	static private IWXAPI api;
	
	public void initWithAppId(String appId)
	{
		api = WXAPIFactory.createWXAPI(BSNativeInterface.activity ,appId, true);
		if(api!=null)
		{
			Log.d("cocos2d-x debug info", "[BSShareWechat] create wxapi success");
			// Registration runs only when the factory returned a handle; on failure only an error
			// is logged and api stays null.
			api.registerApp(appId);
		}
		else
		{
			Log.e("cocos2d-x debug info", "[BSShareWechat] create wxapi failed");
		}
	}
	
	public boolean isLogin()
	{
		return true;
	}
	
	public void login()
	{
		Log.d("BSSocialWechat", "login");

		SendAuth.Req req = new SendAuth.Req();

		// Asks for user-info scope; the state string comes back with the response.
		req.scope = "snsapi_userinfo";

		req.state = "wechat_android_login";

		api.sendReq(req);

	}
	
	public void queryUserInfo()
	{
		
	}
	
	public void invite()
	{
		
	}
}
