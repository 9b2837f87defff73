/*
 * Callbacks for the three outcomes a payment can report.
 */
package org.dorvevia.utils;

public interface PayDelegate {

	void onPaySuccess();
	void onPayFail();
	void onPayCancel();
}
