/*
 * Records the application in a static field at start-up and registers one receiver for clock, date
 * and time-zone changes, which refreshes the home-screen widgets.
 */
package com.android.launcher4;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.valdetra.widget.music.TimeUpdateReceiver;

public class LauncherApplication extends Application {

    public static LauncherApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // ACTION_TIME_TICK reaches only a receiver registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered on the application itself, so it stays active for as long as the process
        // runs, not only while an activity is open.
        registerReceiver(new TimeUpdateReceiver(), filter);
    }
}
