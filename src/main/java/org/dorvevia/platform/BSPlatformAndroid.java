/*
 * Android implementation of the platform interface: most methods are empty, login reports success
 * at once, the user id is the device id, and purchases go to one of three carrier payers chosen by
 * name. Results reach native code through BSNativeInterface.CallCInMainThread as a command name
 * plus a string payload. The payers that buyGood uses are initialised only by setAppIdAndKeySMS.
 */
package org.dorvevia.platform;

import android.content.Intent;
import android.util.Log;

import com.umeng.update.UmengUpdateAgent;

import org.dorvevia.BSNativeInterface;
import org.dorvevia.utils.ChinaMobilePayer;
import org.dorvevia.utils.ChinaNetPayer;
import org.dorvevia.utils.ChinaUnicomPayer;
import org.dorvevia.utils.DeviceIdHelper;

public class BSPlatformAndroid implements BSPlatform {
	private ChinaUnicomPayer _unicomPay = new ChinaUnicomPayer();
	private ChinaMobilePayer _mobilePay = new ChinaMobilePayer();
    private ChinaNetPayer _netPay = new ChinaNetPayer();
	
	/**
	 * There is no account flow: native code is told "success" immediately.
	 */
	public void login() {
        BSNativeInterface.CallCInMainThread("PlatformLogin", "success");
	}

	public void setAppIdAndKey(String pID, String pKey) {
        
	}

    public void setAppIdAndKeySMS() {
        Log.d("cocos2d-x debug info", "PlatformSetAppIdAndKey");
        _mobilePay.init();
        _unicomPay.init();
        _netPay.init();
        Log.d("cocos2d-x debug info", "PlatformSetAppIdAndKey finish");
    }
    
	public void setIsDebugMode(boolean pIsDebug) {

	}
	
	/**
	 * Fixed value 2; nothing here tracks login, so every caller sees the same state.
	 */
	public int getLoginState() {
		return 2;
	}
    
	public void logout() {
		
	}
	
	public void accountManagement() {

	}
	
	/**
	 * Hands the version check to Umeng's update agent, using the shared activity.
	 */
	public void updateVersion() {
		UmengUpdateAgent.update(BSNativeInterface.activity);
	}
	
	public void feedback(String pUserID) {
		
	}
	
	public void social() {

	}
	
	public void enterAppBBS() {

	}

    public void enterForeground() {
        
    }

	public void quitGame() {

	}
    
    public void onPause() {

    }
    
    public void onResume() {
        
    }
    
	/**
	 * Uses the device id as the user id, since no login takes place.
	 */
	public String getUserID() {
		return DeviceIdHelper.GetDeviceId();
	}
    
	/**
	 * The product id is passed as product id, name and pay code alike, and the player and server
	 * ids are sent as empty strings.
	 */
	public void buyGood(final String pServerID, final String pProductID, final String pOrderID, final int pPrice, final int pAmount, final String pMethod) {
        Runnable cbSuccess = new Runnable() {
            public void run() {
                // Both outcomes use the command "PlatformBuyGood": success carries the product id,
                // failure the literal "fail".
                BSNativeInterface.CallCInMainThread("PlatformBuyGood", pProductID);
            }
        };
        
        Runnable cbFail = new Runnable() {
            public void run() {
                BSNativeInterface.CallCInMainThread("PlatformBuyGood", "fail");
            }
        };
        
		BSNativeInterface.activity.runOnUiThread(new Runnable() {
			public void run() {
                // pMethod is matched case-sensitively against "Mobile", "Unicom" and "Net"; any
                // other value starts no payment and calls neither callback, so native code gets no
                // reply.
                if (pMethod.equals("Mobile")) {
                    _mobilePay.pay("", pProductID, pProductID, pProductID, pPrice, "", pOrderID, cbSuccess, cbFail); 
                }
                else if (pMethod.equals("Unicom")) {
                    _unicomPay.pay("", pProductID, pProductID, pProductID, pPrice, "", pOrderID, cbSuccess, cbFail);
                }
                else if (pMethod.equals("Net")) {
                    _netPay.pay("", pProductID, pProductID, pProductID, pPrice, "", pOrderID, cbSuccess, cbFail);
                }
			}
		});
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

    public void setLoginStateTrue() {
        
    }
}
