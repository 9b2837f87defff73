/*
 * Declares what AppActivity.platform offers: login, user id, carrier billing through buyGood,
 * update checks and lifecycle forwarding. Tests expect login to report PlatformLogin=success and
 * buyGood to report the product id or fail.
 */
package org.dorvevia.platform;

import android.content.Intent;

public interface BSPlatform {
	void login();
	void setAppIdAndKey(String pID, String pKey);
	void setAppIdAndKeySMS();
	void setIsDebugMode(boolean pIsDebug);
	int getLoginState();
	void logout();
	void accountManagement();
	void updateVersion();
	void feedback(String pUserID);
	void social();
	void enterAppBBS();
	void enterForeground();
	void quitGame();
	void onPause();
	void onResume();
	String getUserID();
	void buyGood(String pServerID, String pProductID, String pOrderID, int pPrice, int pAmount, String pMethod);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void setLoginStateTrue();
}
