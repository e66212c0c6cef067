/*
 * Stores one integer, "state", in the private "theme_set" preferences file. getState reads 0 until
 * onExpired has written 1.
 */
package com.evrotia.goscreenlock.theme.halloweeneve;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the theme's state in shared preferences: 0 while it runs, 1 once it has expired.
 */
public final class ThemeSetProvider {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("theme_set", Context.MODE_PRIVATE);
	}

	public static int getState(Context context) {
		return preferences(context).getInt("state", 0);
	}

	public static void onExpired(Context context) {
		// commit writes synchronously, so a getState straight after already returns 1.
		preferences(context).edit().putInt("state", 1).commit();
	}
}
