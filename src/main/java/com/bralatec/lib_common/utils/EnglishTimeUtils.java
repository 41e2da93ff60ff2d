/*
 * Formats a millisecond timestamp, or the current time, as an English weekday name, a short month
 * name or a day-of-month number, using a Calendar in the default locale and time zone.
 */
package com.bralatec.lib_common.utils;

import java.util.Calendar;
import java.util.Date;

public class EnglishTimeUtils {

    static String[] weeks = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    static String[] Months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};

    public static String getCurrentWeek() {
        return getWeek(new Date().getTime());
    }

    public static String getCurrentMonthShort() {
        return getMonthShort(new Date().getTime());
    }

    public static String getCurrentDayNumber() {
        return getDayNumber(new Date().getTime());
    }

    public static String getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so Monday (2) maps to weeks[1].
        return weeks[i - 1];
    }
    public static String getMonthShort(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int i = calendar.get(Calendar.MONTH);
        // MONTH is zero-based, so January (0) gives "Jan" and September gives "Sept".
        return Months[i];
    }

    public static String getDayNumber(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int i = calendar.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(i);
    }

}
