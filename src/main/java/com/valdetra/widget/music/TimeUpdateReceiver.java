/*
 * Holds a static list of widgets and calls update on each of them for every broadcast it receives,
 * whatever the action.
 */
package com.valdetra.widget.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Refreshes the added widgets when the time, date or time zone changes. */
public class TimeUpdateReceiver extends BroadcastReceiver {

    private static final List<Widget> sWidgets = new ArrayList<>();

    public static void addWidget(Widget widget) {
        // Duplicates are not rejected, so a widget added twice is updated twice per broadcast.
        sWidgets.add(widget);
    }

    public static void removeWidget(Widget widget) {
        // Removes only the first matching entry.
        sWidgets.remove(widget);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Widget widget : sWidgets) {
            widget.update();
        }
    }
}
