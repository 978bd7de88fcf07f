/*
 * Maps each app-widget id to its DateCalendarWidget. The first update for an id creates and adds
 * the widget, later updates refresh it, and a delete removes and releases it.
 */
package com.valdetra.widget.music;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.util.SparseArray;

/** Creates a DateCalendarWidget for each id that the home screen shows. */
public class DateCalendarWidgetProvider extends AppWidgetProvider {

    /**
     * Static, because the platform may hand each broadcast to a new provider instance. The
     * id-to-widget mapping must survive between those calls.
     */
    private static final SparseArray<DateCalendarWidget> sWidgets = new SparseArray<>();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            DateCalendarWidget widget = sWidgets.get(id);
            // An id seen for the first time runs add, which draws the widget; a known id only
            // redraws.
            if (widget == null) {
                widget = new DateCalendarWidget(context.getApplicationContext(), id);
                sWidgets.put(id, widget);
                widget.add();
            } else {
                widget.update();
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            DateCalendarWidget widget = sWidgets.get(id);
            // Ids this process never created, such as a repeated delete, are skipped.
            if (widget != null) {
                sWidgets.remove(id);
                widget.delete();
            }
        }
    }
}
