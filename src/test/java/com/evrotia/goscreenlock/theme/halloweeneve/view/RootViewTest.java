/*
 * Checks the view tree and sizes that RootView.onStart builds, and that RootView copes without
 * settings.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evrotia.goscreenlock.theme.halloweeneve.R;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootViewTest {

	@Test
	public void startBuildsTheMoonItsGlowAndTheSceneSizedFromTheScreen() {
		RootView root = Scene.start(Scene.settings("isfullscreen", true));

		// There are three children: the moon, its glow and the scene, with the clock as the
		// scene's first child.
		assertEquals(3, root.getChildCount());
		assertEquals(422, root.getChildAt(0).getLayoutParams().width);
		assertEquals(550, root.getChildAt(1).getLayoutParams().width);
		assertTrue(Scene.scene(root).getChildAt(0) instanceof ClockView);
		assertEquals(1280, RootView.screenHeight);
		// lockbg 0 gives the theme's own bg drawable; another value leaves no background.
		assertEquals(R.drawable.bg, shadowOf(root.getBackground()).getCreatedFromResId());
	}

	@Test
	public void anotherLockbgLeavesNoBackgroundAndAWindowLosesTheStatusBar() {
		RootView root = Scene.start(Scene.settings("lockbg", 1, "isfullscreen", false));

		assertNull(root.getBackground());
		int statusBar = ThemeUtils.getStatusBarHeight(root.getContext());
		assertTrue(statusBar > 0);
		// When not full screen, the status bar height is taken off: 1280 - statusBar.
		assertEquals(1280 - statusBar, RootView.screenHeight);
	}

	@Test
	public void withoutSettingsTheEmptyViewStillTakesResumePauseAndBatteryEvents() {
		RootView root = Scene.start(null);
		root.onResume();
		root.onMonitor(Scene.settings("type", "batterystate", "param", 1));
		root.onPause();
		// Null settings build no children, yet the lifecycle calls and a battery event do not
		// throw.
		assertEquals(0, root.getChildCount());
	}
}
