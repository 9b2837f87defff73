/*
 * Runs a purchase through the Egame SDK, passing only the pay code from the caller's arguments.
 * The result callbacks are stored in fields that the single listener reads, so a later pay call
 * replaces the callbacks of one still pending. Success runs the success callback; cancel and
 * failure both run the failure callback, always posted to the UI thread.
 */
package org.dorvevia.utils;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.dorvevia.BSNativeInterface;

public class ChinaNetPayer implements Payer{
	
	private Runnable _callbackSuccess, _callbackFail;
	private IAPListener _listener;
	
	public ChinaNetPayer()
	{
		_listener = new IAPListener();
	}
	
	public void init()
	{
		
	}

	public void pay(String playerId, String productId, String productName, String payCode, int price, String serverId,
    		String orderId, Runnable cbSuccess, Runnable cbFail)
	{
		_callbackSuccess = cbSuccess;
		_callbackFail = cbFail;
		try {
			// If the SDK call throws, the failure callback is posted here, since the listener will
			// not be reached.
			EgamePay.pay(BSNativeInterface.activity, payCode, _listener);
        } catch (Exception e) {
        	BSNativeInterface.activity.runOnUiThread(cbFail);
			e.printStackTrace();
        }
	}
	
	public class IAPListener implements EgamePayListener{
	       public void payCancel(String payCode){
	    	    Log.d("cocos2d-x debug info", "EgamePayListener payCancel arg0" + payCode);
	               
	               // A cancel is treated like a failure by the caller.
	               BSNativeInterface.activity.runOnUiThread(_callbackFail);
	       }
	       public void payFailed(String payCode,int errorCode){
	    	   Log.d("cocos2d-x debug info", "EgamePayListener payFailed arg0" + payCode + "arg1 " + errorCode);
	
	               BSNativeInterface.activity.runOnUiThread(_callbackFail);
	       }
	       public void paySuccess(String payCode){
	    	   Log.d("cocos2d-x debug info", "EgamePayListener paySuccess arg0" + payCode);
	
				BSNativeInterface.activity.runOnUiThread(_callbackSuccess);
	       }    
	}
}
