// Stand-in for China Telecom's billing SDK (no billing service here): it answers unpaid unless a
// test sets paid.
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {
	public static boolean paid;

	public static void pay(Activity activity, String payCode, EgamePayListener listener) {
		if (payCode.isEmpty()) {
			throw new IllegalArgumentException("no pay code");
		}
		if (paid) {
			listener.paySuccess(payCode);
		} else {
			listener.payFailed(payCode, -1);
		}
	}
}
