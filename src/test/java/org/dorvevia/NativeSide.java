/*
 * Test helpers that play the native side and the device for Robolectric. The shadows replace
 * BSPay's pay reports and the native CallC so each call is recorded with its thread. settle drains
 * the main looper and then the GL thread so a test sees every report a call led to. The other
 * helpers install WeChat, write picture files and play the activity start that carries a WeChat
 * pay answer.
 */
package org.dorvevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.dorvevia.pay.BSPay;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the game's native side: records each call into it, with the thread it came on. */
public class NativeSide {
	/**
	 * Thread-safe because records are added on the GL thread while the test thread reads and
	 * clears the list; it is static, so each test clears it first.
	 */
	public static final List<String> calls = new CopyOnWriteArrayList<>();

	static void record(String call) {
		calls.add(call + " on " + Thread.currentThread().getName());
	}

	/** Runs what is queued on the main looper, then waits until the GL thread has run its queue. */
	public static List<String> settle() throws InterruptedException {
		// Runs callbacks posted with runOnUiThread. Those may in turn queue CallC on the GL
		// thread, which is why the GL step comes second.
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch latch = new CountDownLatch(1);
		// Queued behind whatever the GL thread already holds, so the countdown means those earlier
		// calls have run.
		BSNativeInterface.activity.runOnGLThread(latch::countDown);
		// Returns after at most five seconds whether or not the latch reached zero.
		latch.await(5, TimeUnit.SECONDS);
		// Returns the live list, not a copy, so a later clear also empties what the caller holds.
		return calls;
	}

	/** Plays Android for a WeChat pay answer: starts the activity that WeChat asked for. */
	public static void startAnswer() throws ClassNotFoundException {
		// Robolectric records startActivity instead of launching it, so the intent sent by
		// IWXAPI.sendReq is taken here and the named activity is built by hand. Its onCreate then
		// delivers the answer.
		Intent answer = shadowOf(BSNativeInterface.activity).getNextStartedActivity();
		Class<?> entry = Class.forName(answer.getComponent().getClassName());
		Robolectric.buildActivity(entry.asSubclass(Activity.class), answer).setup();
	}

	/** What the device has: WeChat. */
	public static void installWeChat() {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// With com.tencent.mm known to the PackageManager, IWXAPI.isWXAppInstalled returns true
		// and share and pay requests get sent.
		shadowOf(BSNativeInterface.activity.getPackageManager()).installPackage(weixin);
	}

	/** What the device has: a picture file of that size. */
	public static String picture(File folder, int width, int height) throws IOException {
		// The name follows the size, for example 640x360.png, so two pictures of one size in the
		// same folder share a file.
		File file = new File(folder, width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes a blank bitmap; PNG is lossless, so the quality value 100 has no effect.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Implements(BSPay.class)
	public static class ShadowBSPay {
		@Implementation
		public static void onPaySuccess() {
			record("onPaySuccess");
		}

		@Implementation
		public static void onPayFail() {
			record("onPayFail");
		}
	}

	@Implements(BSNativeInterface.class)
	public static class ShadowBSNativeInterface {
		@Implementation
		public static void CallC(String key, String value) {
			record(key + "=" + value);
		}
	}
}
