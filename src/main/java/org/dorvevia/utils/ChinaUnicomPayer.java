/*
 * Initializes the Unicom SDK and runs purchases by pay code, turning the listener's result flag
 * into the stored success or failure callback on the UI thread. Callbacks are fields, so each pay
 * call overwrites those of the previous one.
 */
package org.dorvevia.utils;

import com.unicom.dcLoader.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;

import org.dorvevia.BSNativeInterface;

public class ChinaUnicomPayer implements Payer{
	
	private Runnable _callbackSuccess, _callbackFail;
	Format format = new SimpleDateFormat("yyyyMMddHHmmss");

	public void init()
	{
		try {
	        Utils.getInstances().initSDK(BSNativeInterface.activity,0);
        } catch (Exception e) {
	        e.printStackTrace();
        }
	}

	public class IAPListener implements Utils.UnipayPayResultListener{
		public void PayResult(String paycode, int flag, String desc){
		       // Only flag 9 counts as success; every other flag runs the failure callback.
		       if(flag == 9){
					BSNativeInterface.activity.runOnUiThread(_callbackSuccess);
	        	   
		       }else{
					BSNativeInterface.activity.runOnUiThread(_callbackFail);
		       }
		}
	}

	public void pay(String playerId, String productId, String productName, String payCode, int price, String serverId,
    		String orderId, Runnable cbSuccess, Runnable cbFail)
	{
		_callbackSuccess = cbSuccess;
		_callbackFail = cbFail;
		try {
        	// A new listener per call still reads the shared callback fields.
        	Utils.getInstances().pay(BSNativeInterface.activity, payCode, new IAPListener());
        } catch (Exception e) {
			BSNativeInterface.activity.runOnUiThread(cbFail);
			e.printStackTrace();
        }
	}
}
