/*
 * Turns a finished unlock drag into the start of an activity for its target, and gives a short
 * vibration as feedback.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.unlock;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

/**
 * What unlocking does: leave the lock screen for the dragged target, and vibrate.
 */
public final class ThemeSettings {

	/**
	 * A null target opens the home screen, "phone" the dialer and "sms" the messaging app. Each
	 * starts as a new task, since the context need not be an activity.
	 */
	public static void launch(Context context, String target) {
		Intent intent;
		if (target == null) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
		} else if (target.equals("phone")) {
			intent = new Intent(Intent.ACTION_DIAL);
		} else {
			// Every target other than null and "phone" lands here, not only "sms".
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Vibrates for 50 ms; the cast relies on the system returning a Vibrator for this service
	 * name.
	 */
	public static void vibrate(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
	}
}
