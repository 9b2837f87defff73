/*
 * Turns on debug logging for the XG push SDK and registers the device for push, using the shared
 * activity's application context.
 */
package org.dorvevia.push;

import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.dorvevia.BSNativeInterface;

public class XGPushNativeManager {
	public final static String DEBUG_TAG = "XGPushManager";
	
	public static void registerPush() {
		Log.d(DEBUG_TAG, "registerPush");
		
		// 开启debug调试, 这样就能在logcat中看到xg的日志
		XGPushConfig.enableDebug(BSNativeInterface.activity, true);
		
		// 传递的参数为ApplicationContext
		XGPushManager.registerPush(BSNativeInterface.activity.getApplicationContext());
	}
    
}
