/*
 * Starts the game and wires the Java services to it. onCreate publishes this activity through
 * BSNativeInterface so every helper can reach it. Pause and resume go on to the platform and pay
 * objects, and activity results go to the platform only.
 */
package org.dorvevia;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.dorvevia.pay.BSPay;
import org.dorvevia.platform.BSPlatform;
import org.dorvevia.platform.BSPlatformAndroid;
import org.dorvevia.social.BSSocial;
import org.dorvevia.social.BSSocialWechat;

/**
 * The start activity. It holds the platform, pay and social objects that native code calls.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * These are static and built when the class loads, before onCreate sets
	 * BSNativeInterface.activity. One set therefore serves every activity instance in the process,
	 * and anything they need from the activity must come later.
	 */
	public static BSPlatform platform = new BSPlatformAndroid();
	public static BSPay pay = new BSPay();
	public static BSSocial social = new BSSocialWechat();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BSNativeInterface.activity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
		pay.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
		pay.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}
}
