// Stand-in for China Mobile's billing SDK (no billing service here): it answers unpaid unless a
// test sets paid, and logs the calls it gets.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	public static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		Log.i("GameInterface", "initializeApp " + activity.getPackageName());
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? BillingResult.SUCCESS : BillingResult.FAILED, billingIndex, cpParam);
	}

	public static void onPause(Activity activity) {
		Log.i("GameInterface", "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i("GameInterface", "onResume");
	}
}
