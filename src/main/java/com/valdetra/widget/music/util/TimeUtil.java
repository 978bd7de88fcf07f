/*
 * Formats the current date with a pattern in the default locale. The weekday helper uses the full
 * day-name pattern.
 */
package com.valdetra.widget.music.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Today's weekday name. */
    public static String getWeekDay(Context context) {
        return getDateOfToday(context, "EEEE");
    }

    /** Today's date in the given SimpleDateFormat pattern. */
    public static String getDateOfToday(Context context, String pattern) {
        // A new formatter is built on every call, so callers share no formatter state. The default
        // locale decides the language of names such as the weekday.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
