/*
 * Holds an in-memory disabled flag that cleanUp sets, plus two stateless helpers for package
 * lookup and time formatting.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Installed packages, the formatted time, and whether the theme has been disabled by cleanUp.
 */
public final class ThemeSettings {

	/**
	 * Static and never set back to false here, so it lasts for the life of the process; nothing
	 * here writes it to disk.
	 */
	private static boolean disabled;

	public static boolean isDisabled() {
		return disabled;
	}

	/**
	 * Run once the theme has expired; it stays disabled from then on.
	 */
	public static void cleanUp() throws IOException {
		disabled = true;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The current time in the given SimpleDateFormat pattern and the context's locale.
	 */
	public static String formatNow(String pattern, Context context) {
		// A new formatter is built on each call; for example "HH:mm" gives the 24-hour time in the
		// configured locale.
		return new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale).format(new Date());
	}
}
