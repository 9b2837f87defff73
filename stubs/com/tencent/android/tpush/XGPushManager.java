// Stand-in for Tencent XG push (no push server here): registering logs what it was asked.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
	public static void registerPush(Context context) {
		Log.i("XGPush", "registerPush " + context.getPackageName() + " with " + context.getClass().getName()
				+ (XGPushConfig.debug ? ", debug on" : ""));
	}
}
