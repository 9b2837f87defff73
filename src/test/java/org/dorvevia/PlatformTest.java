/*
 * Robolectric tests of the platform's device-facing calls, each checked through what it returns or
 * what the SDK logged.
 */
package org.dorvevia;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.dorvevia.push.XGPushNativeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void userIdIsTheAndroidId() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", AppActivity.platform.getUserID());
	}

	@Test
	public void updateVersionAsksAboutThisApp() {
		AppActivity.platform.updateVersion();
		// The version 1.0 comes from the package info the test app has.
		assertEquals("update check for org.dorvevia 1.0", ShadowLog.getLogsForTag("UmengUpdate").get(0).msg);
	}

	@Test
	public void registerPushUsesTheApplicationContextWithDebugOn() {
		// The log reads the debug flag at register time, so enableDebug must run before
		// registerPush; the context passed is the Application, not the activity.
		XGPushNativeManager.registerPush();
		assertEquals("registerPush org.dorvevia with android.app.Application, debug on",
				ShadowLog.getLogsForTag("XGPush").get(0).msg);
	}
}
