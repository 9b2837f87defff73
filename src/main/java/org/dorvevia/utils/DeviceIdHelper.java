/*
 * Reads the device's ANDROID_ID through the activity's content resolver; tests show getUserID
 * returning it.
 */
package org.dorvevia.utils;

import android.provider.Settings;

import org.dorvevia.BSNativeInterface;

public class DeviceIdHelper {
	public static String GetDeviceId() {
		return Settings.Secure.getString(BSNativeInterface.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
