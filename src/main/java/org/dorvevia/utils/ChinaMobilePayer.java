/*
 * Pays through the GameInterface billing SDK. init registers the activity, pay starts billing, and
 * the listener turns the SDK's result code into one of the caller's two callbacks, run on the UI
 * thread. onPause and onResume pass the activity's lifecycle on to the SDK.
 */
package org.dorvevia.utils;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

import org.dorvevia.BSNativeInterface;

public class ChinaMobilePayer implements Payer{

	/**
	 * pay fills these and IAPListener reads them when the SDK answers; only the latest pay's pair
	 * is kept, so a second pay before the first answers replaces them.
	 */
	private Runnable _callbackSuccess, _callbackFail;
	private IAPListener _listener = new IAPListener();

	/**
	 * Uses BSNativeInterface.activity, so it must run after AppActivity.onCreate.
	 */
	public void init()
	{
		GameInterface.initializeApp(BSNativeInterface.activity);
	}

	public void pay(String playerId, String productId, String productName, String payCode, int price, String serverId,
    		String orderId, Runnable cbSuccess, Runnable cbFail)
	{
		_callbackSuccess = cbSuccess;
		_callbackFail = cbFail;
		try {
			GameInterface.doBilling(BSNativeInterface.activity, true, true, payCode, orderId, _listener);
        } catch (Exception e) {
        	// A throwing SDK still gets a fail report, so the caller hears back even when billing
        	// never starts.
        	BSNativeInterface.activity.runOnUiThread(cbFail);
			e.printStackTrace();
        }
	}

	public void onPause()
	{
		GameInterface.onPause(BSNativeInterface.activity);
	}

	public void onResume()
	{
		GameInterface.onResume(BSNativeInterface.activity);
	}

	/**
	 * An inner, non-static class, so it reads the enclosing payer's callback fields; any code
	 * other than SUCCESS, a cancel included, runs the fail callback.
	 */
	public class IAPListener implements GameInterface.IPayCallback{
		public void onResult(int resultCode, String billingIndex, Object obj){
			if (resultCode == BillingResult.SUCCESS) {
				BSNativeInterface.activity.runOnUiThread(_callbackSuccess);
			} else {
				BSNativeInterface.activity.runOnUiThread(_callbackFail);
			}
		}
	}
}
