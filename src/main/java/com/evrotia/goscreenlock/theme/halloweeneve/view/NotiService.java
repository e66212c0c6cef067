/*
 * Runs while the theme is active. onCreate loads the stored state, posts a single notification and
 * registers a receiver for the minute tick, and onDestroy undoes all three. The static current
 * points at the live instance between those two calls. Tests overwrite expireTime to move the
 * expiry.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.halloweeneve.R;
import com.evrotia.goscreenlock.theme.halloweeneve.ThemeSetProvider;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Posts the theme's notification and checks the expiry on every time tick through an
 * ExpireReceiver.
 */
public final class NotiService extends Service {

    /**
     * The same id is used to post and to cancel, so clear removes exactly the notification that
     * onCreate posted.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * The theme's end: 1 November, the day after Halloween Eve.
     */
    static long expireTime = new GregorianCalendar(2014, Calendar.NOVEMBER, 1).getTimeInMillis();

    static NotiService current;

    /**
     * Copied from ThemeSetProvider at creation: 0 while running and 1 after expiry. It is not read
     * again later.
     */
    int state;

    private ExpireReceiver expireReceiver;

    static void clear(NotiService service) {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        state = ThemeSetProvider.getState(this);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.halloweeneve_pumpkin)
                .setContentTitle(getString(R.string.app_name))
                .getNotification();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        expireReceiver = new ExpireReceiver(this);
        // ACTION_TIME_TICK is delivered only to receivers registered at run time, so this
        // registration cannot move to the manifest.
        registerReceiver(expireReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /**
     * Called by ExpireReceiver and then by the system; only the first call does the work.
     */
    @Override
    public void onDestroy() {
        if (expireReceiver != null) {
            // Nulling the field after unregistering makes a second onDestroy skip this block,
            // since unregistering the same receiver twice throws.
            unregisterReceiver(expireReceiver);
            expireReceiver = null;
            clear(this);
            current = null;
            stopSelf();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding returns no interface.
        return null;
    }
}
