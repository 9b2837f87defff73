/*
 * Holds the activity that helpers use and queues key/value messages to C++. activity stays null
 * until AppActivity.onCreate, so calls made before then fail.
 */
package org.dorvevia;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The bridge to native code: calls into C++ always run on the GL thread, cocos2d-x's main thread.
 */
public class BSNativeInterface {
	public static Cocos2dxActivity activity;

	public static void CallCInMainThread(final String key, final String value) {
		activity.runOnGLThread(new Runnable() {
			public void run() {
				CallC(key, value);
			}
		});
	}

	public static native void CallC(String key, String value);
}
