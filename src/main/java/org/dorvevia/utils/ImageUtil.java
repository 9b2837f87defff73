/*
 * Decodes a bitmap from the app's assets.
 */
package org.dorvevia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.dorvevia.BSNativeInterface;

public class ImageUtil {
	/**
	 * Returns null when the assets hold no such file.
	 */
	public static Bitmap loadBitmapFromAsset(String path) {
		// try-with-resources closes the stream either way. BitmapFactory.decodeStream gives null
		// for data it cannot decode, so a caller sees null both for a missing file and for a file
		// that is not an image.
		try (InputStream in = BSNativeInterface.activity.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
