/*
 * Caches the display's pixel size in static fields that stay 0 until init runs, and looks up the
 * platform's status bar dimension.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read by init, and the status bar's height.
 */
public final class ThemeUtils {

	public static int screenWidth;
	public static int screenHeight;

	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * 0 where the system has no status bar.
	 */
	public static int getStatusBarHeight(Context context) {
		// getIdentifier returns 0 when the framework has no such dimen, and the next line maps
		// that to a height of 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
