/*
 * Shared helpers for the view tests: build a settings bundle, start and lay out a RootView, find
 * its parts, send the minute tick, draw a frame and send touches. Child order is fixed: the scene
 * is RootView's child 2 and the clock is the scene's child 0.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: builds the scene as the locker does on the 720x1280 screen that
 * robolectric.properties sets, and draws and touches it.
 */
final class Scene {

	/** Settings from key, value pairs; Boolean, Integer and String values. */
	static Bundle settings(Object... pairs) {
		Bundle extras = new Bundle();
		// Keys and values alternate, so an odd count throws ArrayIndexOutOfBoundsException, and
		// any other value type fails the String cast.
		for (int i = 0; i < pairs.length; i += 2) {
			String key = (String) pairs[i];
			Object value = pairs[i + 1];
			if (value instanceof Boolean) extras.putBoolean(key, (Boolean) value);
			else if (value instanceof Integer) extras.putInt(key, (Integer) value);
			else extras.putString(key, (String) value);
		}
		return extras;
	}

	static RootView start(Bundle settings) {
		RootView root = new RootView(RuntimeEnvironment.getApplication());
		root.onStart(settings);
		// Measuring and laying out at exactly 720x1280 gives every child its size, which drawing
		// and touch positions depend on.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		return root;
	}

	static HalloweenEveView scene(RootView root) {
		return (HalloweenEveView) root.getChildAt(2);
	}

	static ClockView clock(RootView root) {
		return (ClockView) scene(root).getChildAt(0);
	}

	/** The clock's rows: 0 time (marker, time), 1 date, 2 alarm (icon, text), 3 battery (bar, text). */
	static View clockPart(RootView root, int row, int index) {
		View view = clock(root).getChildAt(row);
		// A negative index returns the row itself, so (1, -1) is the date.
		return index < 0 ? view : ((ViewGroup) view).getChildAt(index);
	}

	/** Sends the minute's time tick and runs what it posted. */
	static void tick() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// sendBroadcast only queues the tick; idling the main looper delivers it and runs whatever
		// the receivers posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws one frame of the view onto a new canvas, which records what was drawn. */
	static Canvas frame(View view) {
		// Each call uses a fresh bitmap, so each canvas holds the drawing of a single frame.
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return canvas;
	}

	static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
