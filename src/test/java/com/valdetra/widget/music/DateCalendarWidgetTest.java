/*
 * Creates a calendar widget through the shadow AppWidgetManager, which runs the provider's update.
 * It checks the weekday, the date, both day-digit images and that a click opens an installed
 * calendar app. It also checks that a time-change broadcast redraws the widget only until the
 * widget is deleted.
 */
package com.valdetra.widget.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.launcher4.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateCalendarWidgetTest {

    private Application app;
    private ShadowAppWidgetManager widgets;
    private int id;

    private final ComponentName calendar = new ComponentName("com.android.calendar", "com.android.calendar.Main");

    /**
     * Gives the calendar component a main/launcher filter, so the package has a launchable
     * activity that the widget's click can start.
     */
    @Before
    public void installCalendarAndCreateWidget() {
        app = RuntimeEnvironment.getApplication();
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(calendar);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(calendar, launcher);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget calls the provider's onUpdate for the new id, which creates and draws the
        // DateCalendarWidget.
        id = widgets.createWidget(DateCalendarWidgetProvider.class, R.layout.fyt_xml_dtwidget_calendar);
    }

    @After
    public void deleteWidget() {
        // The deleted broadcast reaches onDeleted, which drops the widget from the provider map.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app, DateCalendarWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int viewId) {
        return ((TextView) widgets.getViewFor(id).findViewById(viewId)).getText().toString();
    }

    private int digitImage(int viewId) {
        // The drawable records the resource it was made from, so each digit image can be compared
        // with the expected id.
        return shadowOf(((ImageView) widgets.getViewFor(id).findViewById(viewId)).getDrawable())
                .getCreatedFromResId();
    }

    private int digitRes(char digit) {
        // Builds the digit drawable's name, for example '0' becomes calendar_num00.
        return app.getResources().getIdentifier("calendar_num0" + digit, "drawable", app.getPackageName());
    }

    private void changeTime() {
        // An implicit broadcast, delivered to the receiver that LauncherApplication registered for
        // ACTION_TIME_CHANGED.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTodayAndClickOpensCalendar() {
        Date now = new Date();
        String day = new SimpleDateFormat("dd").format(now);
        assertEquals(new SimpleDateFormat("EEEE").format(now), text(R.id.dt_weekday1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(now), text(R.id.dt_date1));
        // For day "07", the first image must be calendar_num00 and the second calendar_num07.
        assertEquals(digitRes(day.charAt(0)), digitImage(R.id.calendar_img_01));
        assertEquals(digitRes(day.charAt(1)), digitImage(R.id.calendar_img_02));

        widgets.getViewFor(id).findViewById(R.id.dt_layout_calendar).performClick();
        assertEquals(calendar, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void timeChangeRefreshesUntilDeleted() {
        // Puts a marker date in the shown views, so the test can tell whether a later broadcast
        // redrew them.
        RemoteViews stale = new RemoteViews(app.getPackageName(), R.layout.fyt_xml_dtwidget_calendar);
        stale.setTextViewText(R.id.dt_date1, "stale");
        AppWidgetManager.getInstance(app).updateAppWidget(id, stale);

        changeTime();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(R.id.dt_date1));

        // Deletes early; the @After call then repeats the delete for an id the provider no longer
        // holds, which it skips.
        deleteWidget();
        AppWidgetManager.getInstance(app).updateAppWidget(id, stale);
        changeTime();
        // The marker stays, so the deleted widget no longer reacts to time changes.
        assertEquals("stale", text(R.id.dt_date1));
    }
}
