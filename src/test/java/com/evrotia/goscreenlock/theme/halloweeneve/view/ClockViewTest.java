/*
 * Checks the clock rows inside the scene: time with its AM/PM marker, date, alarm and battery.
 * Each test starts a fresh RootView with only the settings it needs. Expected text is the current
 * time formatted in US English.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ClockViewTest {

	/**
	 * Formats the time at the moment of the check, so an assertion matches only if the minute has
	 * not turned since the view was filled.
	 */
	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	private static String text(RootView root, int row, int index) {
		// Row and index follow Scene.clockPart; an index of -1 returns the whole row.
		return ((TextView) Scene.clockPart(root, row, index)).getText().toString();
	}

	@Test
	public void twelveHourTimeShowsTheMarkerAndDefaultDate() {
		RootView root = Scene.start(Scene.settings("isdisplaydate", true, "dateformat", "default"));
		// The clock texts are filled on resume.
		root.onResume();

		assertEquals(now("h:mm"), text(root, 0, 1));
		assertEquals(now("a"), text(root, 0, 0));
		assertEquals(View.VISIBLE, Scene.clockPart(root, 0, 0).getVisibility());
		// "default" gives yyyy-MM-dd, and any format gets the short weekday and ", " in front.
		assertEquals(now("E, yyyy-MM-dd"), text(root, 1, -1));
	}

	@Test
	public void twentyFourHourTimeHasNoMarkerAndTheDateTakesTheGivenFormat() {
		RootView root = Scene.start(Scene.settings("istime24", 1, "dateformat", "dd/MM/yyyy"));
		root.onResume();

		assertEquals(now("HH:mm"), text(root, 0, 1));
		assertEquals(View.GONE, Scene.clockPart(root, 0, 0).getVisibility());
		assertEquals(now("E, dd/MM/yyyy"), text(root, 1, -1));
	}

	@Test
	public void switchingTheDateOffHidesTheDateAndKeepsTheTime() {
		RootView root = Scene.start(Scene.settings("isdisplaydate", false));
		root.onResume();

		// Switching the date off uses INVISIBLE, which keeps the row's space, unlike the marker's
		// GONE in 24-hour mode.
		assertEquals(View.INVISIBLE, Scene.clockPart(root, 1, -1).getVisibility());
		assertEquals(View.VISIBLE, Scene.clockPart(root, 0, -1).getVisibility());
	}

	@Test
	public void alarmRowShowsOnlyWhenAnAlarmIsSet() {
		RootView root = Scene.start(Scene.settings());
		root.onResume();
		assertEquals(View.GONE, Scene.clockPart(root, 2, -1).getVisibility());

		// Writes the formatted next alarm that the clock reads; the second onResume picks it up
		// without rebuilding the view.
		Settings.System.putString(root.getContext().getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED, "Tue 7:30");
		root.onResume();
		assertEquals(View.VISIBLE, Scene.clockPart(root, 2, -1).getVisibility());
		assertEquals("Tue 7:30", text(root, 2, 1));
	}

	@Test
	public void timeTickRefreshesTheTime() {
		RootView root = Scene.start(Scene.settings());
		// Starting alone already listens for ticks, but the time stays empty because nothing has
		// been resumed.
		assertEquals("", text(root, 0, 1));

		Scene.tick();
		assertEquals(now("h:mm"), text(root, 0, 1));
	}

	@Test
	public void batteryShowsItsLevelAndFillsTheBarToIt() {
		RootView root = Scene.start(Scene.settings("batterylevel", 42));
		root.onResume();
		// After one drawn frame, displayLevel already equals the level given in the settings.
		Scene.frame(root);
		assertEquals("42%", text(root, 3, 1));
		assertEquals(42, Scene.clock(root).displayLevel);

		Bundle event = Scene.settings("type", "batterylevel", "param", 70);
		root.onMonitor(event);
		Scene.frame(root);
		assertEquals("70%", text(root, 3, 1));
		assertEquals(70, Scene.clock(root).displayLevel);
	}

	@Test
	public void chargingShowsTheMoonGlowOnlyWhileResumed() {
		RootView root = Scene.start(Scene.settings("batterystate", BatteryView.BATTERY_STATE_CHARGING));
		// Child 1 of RootView is the moon's glow, shown only while charging and resumed.
		View glow = root.getChildAt(1);
		assertEquals(View.GONE, glow.getVisibility());

		root.onResume();
		assertEquals(View.VISIBLE, glow.getVisibility());
		root.onPause();
		assertEquals(View.GONE, glow.getVisibility());

		root.onResume();
		// A batterystate event with 0 ends charging, so the glow hides even though the view is
		// still resumed.
		root.onMonitor(Scene.settings("type", "batterystate", "param", 0));
		assertEquals(View.GONE, glow.getVisibility());
	}
}
