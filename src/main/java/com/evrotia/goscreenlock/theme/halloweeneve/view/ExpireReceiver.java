/*
 * On each broadcast, unless the service's state is 1, checks whether the current time has reached
 * NotiService.expireTime. If it has, it tears the theme down: it clears the current notification,
 * reports expiry to ThemeSetProvider, cleans up settings and destroys the service.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.halloweeneve.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ThemeSettings;

import java.io.IOException;
import java.util.GregorianCalendar;

final class ExpireReceiver extends BroadcastReceiver {

    final NotiService service;

    ExpireReceiver(NotiService notiservice) {
        super();
        service = notiservice;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (service.state != 1) {
            if (((GregorianCalendar) GregorianCalendar.getInstance()).getTimeInMillis() >= NotiService.expireTime) {
                NotiService.clear(NotiService.current);
                ThemeSetProvider.onExpired(context);
                try {
                    ThemeSettings.cleanUp();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                service.onDestroy();
            }
        }
    }
}
