/*
 * Builds the settings bundle from system properties and drives RootView through its lifecycle
 * calls in order. It then renders the activity's decor view into an off-screen bitmap.
 */
package com.evrotia.goscreenlock.theme.halloweeneve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.theme.halloweeneve.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the locker app's part, which is not here. It shows RootView full screen in a
 * plain activity, passes it the locker's settings, one event if asked, draws the window into
 * target/lockscreen.png and ends the session. It asserts nothing. Run with
 * mvn -B test -Dtest=LockScreenHost [-Distime24=1 -Dcall=3 ... -Dtype=sms -Dparam=2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenHost {

	/**
	 * Integer keys default to 0, except batterylevel, which defaults to 80; a non-numeric property
	 * fails the run in Integer.parseInt.
	 */
	private static final String[] INTS = { "istime24", "call", "sms", "batterystate", "batterylevel", "lockbg" };
	/**
	 * These default to true; any property value other than "true" (ignoring case) reads as false.
	 */
	private static final String[] BOOLEANS_ON = { "isdisplaydate", "isquake", "isfullscreen" };
	/**
	 * These default to false, so lock and unlock sounds and the weather service stay off unless
	 * asked for.
	 */
	private static final String[] BOOLEANS_OFF = { "islocksound", "isunlocksound", "isweatherserviceopened" };

	private static String property(String key, String fallback) {
		return System.getProperty(key, fallback);
	}

	@Test
	public void run() throws Exception {
		Bundle settings = new Bundle();
		settings.putString("dateformat", property("dateformat", "default"));
		settings.putString("name", property("name", ""));
		for (String key : INTS) {
			settings.putInt(key, Integer.parseInt(property(key, key.equals("batterylevel") ? "80" : "0")));
		}
		for (String key : BOOLEANS_ON) {
			settings.putBoolean(key, Boolean.parseBoolean(property(key, "true")));
		}
		for (String key : BOOLEANS_OFF) {
			settings.putBoolean(key, Boolean.parseBoolean(property(key, "false")));
		}

		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		Activity activity = controller.get();
		// Set before create so the window is built full screen without a title bar.
		activity.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		controller.create();
		RootView root = new RootView(activity);
		activity.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The settings reach onStart before the activity starts; onResume is called only once the
		// window is visible.
		root.onStart(settings);
		System.out.println("LockScreenHost: onStart " + settings);
		controller.start().resume().visible();
		root.onResume();
		System.out.println("LockScreenHost: onResume");
		String type = System.getProperty("type");
		if (type != null) {
			Bundle event = new Bundle();
			event.putString("type", type);
			// param defaults to 0 when only a type is given, so -Dtype=batterystate alone sets the
			// state to 0.
			event.putInt("param", Integer.parseInt(property("param", "0")));
			root.onMonitor(event);
			System.out.println("LockScreenHost: onMonitor " + event);
		}
		// Runs everything posted to the main looper before the window is drawn, so the picture
		// includes those updates.
		shadowOf(Looper.getMainLooper()).idle();

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the picture matches what the window
		// shows.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory, so target must already exist or
		// FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/lockscreen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("LockScreenHost: drew " + shot.getWidth() + "x" + shot.getHeight() + " into target/lockscreen.png");

		// The view's own pause, stop and destroy come first, then the activity's, reversing the
		// start-up order.
		root.onPause();
		root.onStop();
		root.onDestroy();
		controller.pause().stop().destroy();
		System.out.println("LockScreenHost: onPause, onStop, onDestroy");
	}
}
