/*
 * Holds the single text colour used by the clock's text and its battery drawing.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.graphics.Color;

public final class ThemeColors {
	public static final int textColor = Color.parseColor("#3b124a");
}
