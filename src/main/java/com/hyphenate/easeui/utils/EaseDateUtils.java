/*
 * Formats a message time for a list by comparing it with the current moment in the default
 * calendar and locale. The long overload wraps the milliseconds in a Date and delegates.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times for lists: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd".
 */
public class EaseDateUtils {

    public static String getTimestampString(Context context, Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is checked first, because day of year alone would match the same date a year
        // back and show only the time.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getTimestampString(Context context, long time) {
        return getTimestampString(context, new Date(time));
    }
}
