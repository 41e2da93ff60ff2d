/*
 * Turns a past epoch-millisecond timestamp into a short Chinese relative label, stepping from just
 * now through minutes, hours, yesterday, the day before and N days ago, to a month-day date. The
 * String overload parses first and returns an empty string when parsing fails.
 */
package com.bralatec.lib_base.util

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Locale

object TimeUtil {

    fun getTimeSpanByNow(millis: Long): String {
        return getTimeSpanByToday(millis)
    }

    /** 根据正常的时间流逝来计算时间间隔 */
    fun getTimeSpanByToday(millis: Long): String {
        val delta = System.currentTimeMillis() - millis
        // 时间差为负数，直接显示刚刚
        if (delta < 0) return "刚刚"

        if (delta < 0) return "刚刚"

        // 小于一分钟，显示刚刚
        if (delta < 60 * 1000) return "刚刚"

        try {
            // 小于一小时，显示分钟前
            if (delta < 60 * 60 * 1000) {
                // Integer division floors: 150,000 ms gives 2 minutes, and 90 minutes gives 1 hour
                // in the branch below.
                val minutes = delta / (60 * 1000)
                return String.format(Locale.getDefault(), "%d分钟前", minutes)
            }

            // 24小时以内，显示小时前
            if (delta < 24 * 60 * 60 * 1000) {
                val hours = delta / (60 * 60 * 1000)
                return String.format(Locale.getDefault(), "%d小时前", hours)
            }

            // 今天23点59分59秒的毫秒值
            val todayMaxCal = Calendar.getInstance()
            todayMaxCal[Calendar.HOUR_OF_DAY] = 23
            todayMaxCal[Calendar.MINUTE] = 59
            todayMaxCal[Calendar.SECOND] = 59
            // Past 24 hours, distance is taken from today's 23:59:59 so day labels follow calendar
            // days; e.g. yesterday 10:00 seen at 11:00 today is 25 h raw but about 38 h from day
            // end, under 48 h, hence 昨天.
            val deltaDaysEndTime = todayMaxCal.time.time - millis
            if (deltaDaysEndTime < 24 * 60 * 60 * 1000 * 2) return "昨天"
            if (deltaDaysEndTime < 24 * 60 * 60 * 1000 * 3) return "前天"
            val deltaDays = deltaDaysEndTime / (24 * 60 * 60 * 1000)
            // The 30-day cutoff and the printed day count both use the end-of-day distance.
            // Beyond the cutoff the date shows as MM-dd, with no year.
            return if (deltaDays < 30) "$deltaDays" + "天前" else TimeUtils.millis2String(
                millis,
                "MM-dd"
            )
        } catch (e: java.lang.Exception) {
            return "刚刚"
        }
    }

    /** 根据正常的时间流逝来计算时间间隔 */
    fun getTimeSpanByNow(str: String): String {
        return try {
            getTimeSpanByNow(str.toLong())
        } catch (e: Exception) {
            ""
        }
    }
}
