package com.bralatec.lib_common.utils;

import com.bralatec.lib_base.bean.common.Tuple6;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers on the device's clock and time zone. Months in today() and certainTime() count
 * from 1.
 */
public class TimeUtil {

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on; 65 gives "01:05".
     */
    public static String secondToTime(long second) {
        if (second < 0) {
            second = 0;
        }
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Whether millis falls on the current calendar day.
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Now as (year, month, day, hour, minute, second).
     */
    public static Tuple6<Integer, Integer, Integer, Integer, Integer, Integer> today() {
        Calendar now = Calendar.getInstance();
        return new Tuple6<>(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    /**
     * Milliseconds of the given local date and time.
     */
    public static long certainTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Whether the current time of day lies in [begin, end). An end before the begin means the range
     * runs over midnight, as 22:00 to 6:00.
     */
    public static boolean isCurrentInTimeScopeV2(int beginHour, int beginMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMinute;
        int end = endHour * 60 + endMinute;
        if (begin <= end) {
            return current >= begin && current < end;
        }
        return current >= begin || current < end;
    }

    /**
     * The current time as "yyyyMMddHHmmss", for naming files.
     */
    public static String getFileNameByCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
