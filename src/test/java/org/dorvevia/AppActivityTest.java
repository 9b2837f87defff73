/*
 * Robolectric tests that the started activity publishes itself to BSNativeInterface and forwards
 * its lifecycle. start clears NativeSide.calls, which is static and shared between tests, then
 * builds the activity through setup, which creates, starts and resumes it.
 */
package org.dorvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;

	@Before
	public void start() {
		NativeSide.calls.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void startMakesTheBridgeAndLoginReachesNativeOnGLThread() throws Exception {
		assertSame(controller.get(), BSNativeInterface.activity);
		AppActivity.platform.login();
		// The report reaches native code through CallC on the GL thread, as the recorded thread
		// name shows; afterwards the login state reads 2.
		assertEquals(List.of("PlatformLogin=success on GLThread"), NativeSide.settle());
		assertEquals(2, AppActivity.platform.getLoginState());
	}

	@Test
	public void pauseAndResumeReachChinaMobile() {
		// Cleared because setup's own resume has already logged under GameInterface, and the list
		// below must hold exactly this pause and resume.
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals(List.of("onPause", "onResume"),
				ShadowLog.getLogsForTag("GameInterface").stream().map(log -> log.msg).toList());
	}
}
