/*
 * Routes a native purchase request to one of four payers, picked by an integer method code, and
 * reports the outcome back to native code through the two native methods at the bottom. The init
 * method prepares every payer, and pause and resume events go to the mobile payer only. Payer
 * selection and the pay call run on the UI thread. The success and failure callbacks hop to the GL
 * thread before they enter native code.
 */
package org.dorvevia.pay;

import android.util.Log;

import org.dorvevia.BSNativeInterface;
import org.dorvevia.utils.ChinaMobilePayer;
import org.dorvevia.utils.ChinaNetPayer;
import org.dorvevia.utils.ChinaUnicomPayer;
import org.dorvevia.utils.Payer;
import org.dorvevia.utils.WXPayPayer;

public class BSPay {
    /**
     * Method codes compared against pPayMethod in buyProduct; code 5 has no branch there, so a
     * request using it ends in the failure callback.
     */
    static int kPayMethodChinaMobile = 2;
    static int kPayMethodChinaUnicom = 3;
    static int kPayMethodChinaTelecom = 4;
    static int kPayMethodAlipay = 5;
    static int kPayMethodWechat = 6;

	/**
	 * One payer per channel, created with this object and reused for every purchase it handles.
	 */
	private ChinaUnicomPayer _unicomPay = new ChinaUnicomPayer();
	private ChinaMobilePayer _mobilePay = new ChinaMobilePayer();
    private ChinaNetPayer _netPay = new ChinaNetPayer();
    private WXPayPayer _wxPay = new WXPayPayer();
    
    public void init() {
        Log.d("cocos2d-x debug info", "PlatformSetAppIdAndKey");
        _mobilePay.init();
        _unicomPay.init();
        _netPay.init();
        _wxPay.init();
        Log.d("cocos2d-x debug info", "PlatformSetAppIdAndKey finish");
    }
    
    public void onPause() {
        _mobilePay.onPause();
    }
    
    public void onResume() {
        _mobilePay.onResume();
    }
    
	/**
	 * Every argument except pPayMethod is forwarded unchanged to the chosen payer; pPayMethod only
	 * selects which payer that is.
	 */
	public void buyProduct(final int pPayMethod,
						   final String pPlayerId,
						   final String pProductId,
						   final String pProductName,
						   final String pPayCode,
						   final int    pPrice,
						   final String pServerId,
						   final String pOrderId)
	{
        // Wraps the native success call so that native code is entered on the GL thread, whatever
        // thread the payer reports from.
        Runnable cbSuccess = new Runnable() {
            public void run() {
                BSNativeInterface.activity.runOnGLThread(new Runnable() {
                    public void run() {
                        BSPay.onPaySuccess();
                    }
                });
            }
        };
        
        Runnable cbFail = new Runnable() {
            public void run() {
                BSNativeInterface.activity.runOnGLThread(new Runnable() {
                    public void run() {
                        BSPay.onPayFail();
                    }
                });
            }
        };
        
        // buyProduct returns before the purchase starts, because the lookup and pay call are
        // posted to the UI thread.
        BSNativeInterface.activity.runOnUiThread(new Runnable() {
			public void run() {
                Payer payer = null;
                if (pPayMethod == BSPay.kPayMethodChinaMobile) {
                    payer = _mobilePay;
                }
                else if (pPayMethod == BSPay.kPayMethodChinaUnicom) {
                    payer = _unicomPay;
                }
                else if (pPayMethod == BSPay.kPayMethodChinaTelecom) {
                    payer = _netPay;
                }
                else if (pPayMethod == BSPay.kPayMethodWechat) {
                    payer = _wxPay;
                }
                // Unknown codes, e.g. 5 or 0, leave payer null and are reported through cbFail
                // instead of throwing.
                if (payer == null) {
                    cbFail.run();
                    return;
                }
                
                payer.pay(pPlayerId, pProductId, pProductName, pPayCode,
                          pPrice, pServerId, pOrderId, cbSuccess, cbFail);
			}
		});
	}

    /**
     * Implemented natively; the shown code calls these only from the GL-thread runnables above.
     */
    public static native void onPaySuccess();
    public static native void onPayFail();
}
