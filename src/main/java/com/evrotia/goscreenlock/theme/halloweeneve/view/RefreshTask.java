/*
 * Runnable that refreshes the time text of the ClockView reached through its TickReceiver.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

final class RefreshTask implements Runnable {

    final TickReceiver holder;

    RefreshTask(TickReceiver tickHolder) {
        holder = tickHolder;
    }

    @Override
    public final void run() {
        holder.clockView.refreshTime();
    }

}
