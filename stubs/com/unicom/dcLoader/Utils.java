// Stand-in for China Unicom's billing SDK (no billing service here): it answers unpaid (flag 2)
// unless a test sets paid (flag 9).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	public static boolean paid;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, int mode) {
		Log.i("Unipay", "initSDK " + context.getPackageName());
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, paid ? 9 : 2, paid ? "paid" : "unpaid");
	}
}
