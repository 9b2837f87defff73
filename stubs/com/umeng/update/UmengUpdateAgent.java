// Stand-in for Umeng's update service (no update server here): it logs the app it was asked about.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			Log.i("UmengUpdate", "update check for " + context.getPackageName() + " " + version);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("UmengUpdate", "no such package " + context.getPackageName());
		}
	}
}
