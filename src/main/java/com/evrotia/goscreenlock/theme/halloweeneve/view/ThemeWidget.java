/*
 * Callbacks that RootView forwards to each direct child implementing them: settings, display and
 * hide, events, stop and release.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.os.Bundle;

public interface ThemeWidget {
	abstract void applySettings(Bundle extras);
	abstract void updateDisplay();
	abstract void hide();	
	abstract void handleEvent(Bundle extras);
	abstract void release();
	abstract void onStop();
}
