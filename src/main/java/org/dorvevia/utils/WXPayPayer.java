/*
 * Pays through WeChat. pay stores the callbacks and sends the order id as a pay request;
 * onPayResp, reached later from WXPayEntryActivity, runs the matching callback on the UI thread.
 * The callbacks are static so that this static entry can find them, and only the latest pay's pair
 * is held.
 */
package org.dorvevia.utils;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.dorvevia.BSNativeInterface;
import org.dorvevia.share.BSShareWeixin;

/**
 * Pays through WeChat with the wxapi that BSShareWeixin.registerApp made. WeChat answers to
 * WXPayEntryActivity, which hands the answer on to onPayResp.
 */
public class WXPayPayer implements Payer{

	private static Runnable _callbackSuccess, _callbackFail;

	public void init()
	{

	}

	public void pay(String playerId, String productId, String productName, String payCode, int price, String serverId,
    		String orderId, Runnable cbSuccess, Runnable cbFail)
	{
		_callbackSuccess = cbSuccess;
		_callbackFail = cbFail;
		PayReq req = new PayReq();
		// The order id goes in unchanged as WeChat's prepay id, as PayTest checks.
		req.prepayId = orderId;
		// false means the request was not sent, for example when WeChat is not installed. No
		// answer will come, so the fail is reported at once.
		if (!BSShareWeixin.getInstance().wxapi.sendReq(req)) {
			BSNativeInterface.activity.runOnUiThread(cbFail);
		}
	}

	public static void onPayResp(BaseResp resp)
	{
		// Only errCode 0 counts as paid; any other code, such as -2, runs the fail callback.
		if (resp.errCode == 0) {
			BSNativeInterface.activity.runOnUiThread(_callbackSuccess);
		} else {
			BSNativeInterface.activity.runOnUiThread(_callbackFail);
		}
	}
}
