/*
 * Bridges the system's minute broadcast to a clock view by posting a RefreshTask onto that view's
 * handler.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives ACTION_TIME_TICK for a ClockView and refreshes its time on the view's handler.
 */
final class TickReceiver extends BroadcastReceiver {

    final ClockView clockView;

    TickReceiver(ClockView clockHolder) {
        super();
        clockView = clockHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Posting here, instead of acting directly, hands the work to the handler's thread; the
        // task gets this receiver and reaches the view through clockView.
        clockView.handler.post(new RefreshTask(this));
    }
}
