/*
 * Turns millisecond durations and past timestamps into display text. The two range formatters
 * split whole seconds into units by subtraction, dropping any leftover milliseconds. The relative
 * formatter buckets the age of a timestamp against the current clock.
 */
package com.bralatec.lib_base.util

import com.blankj.utilcode.util.TimeUtils

import java.util.Locale

object DateUtilV2 {

    /**
     * Passing a cache reuses its buffer, which is cleared first, so its previous contents are
     * lost. Example: 3725000 ms gives 3725 s, hours 1, minutes 62 - 60 = 2, seconds 3725 - 120 -
     * 3600 = 5, giving "01:02:05"; hours above 99 print in full.
     */
    fun formatDateRangeHMS(offset: Long, cache: StringBuilder? = null): String {
        val sb = cache ?: StringBuilder()
        sb.clear()

        var times = offset / 1000
        val hours: Long = times / 3600L - 0
        val minutes: Long = times / 60 - 60 * hours - 0
        val seconds: Long = times - 60 * minutes - 3600 * hours - 0
        if (hours >= 0) {
            if (hours < 10L) {
                sb.append("0")
            }
            sb.append(hours)
            sb.append(":")
        }
        if (minutes >= 0) {
            if (minutes < 10L) {
                sb.append("0")
            }
            sb.append(minutes)
            sb.append(":")
        }

        if (seconds >= 0) {
            if (seconds < 10L) {
                sb.append("0")
            }
            sb.append(seconds)
        }
        return sb.toString()
    }

    /**
     * Units are shown from the first non-zero one downward, with zero padding after it. Example:
     * 90061000 ms gives days 1, hours 1, minutes 1, seconds 1, giving "1天01时01分01秒", while 65000
     * ms gives "01分05秒". Under one second the result is empty.
     */
    fun formatDateRange(offset: Long): String {
        val sb = StringBuilder()

        var times = offset / 1000
        val days: Long = times / 24L / 3600L - 0
        val hours: Long = times / 3600L - 24 * days - 0

        val minutes: Long = times / 60 - 60 * hours - 24 * 60 * days - 0
        val seconds: Long = times - 60 * minutes - 3600 * hours - 24 * 60 * 60 * days
        if (days > 0) {
            sb.append(days)
            sb.append("天")
        }
        if (hours > 0 || days > 0) {
            if (hours < 10L) {
                sb.append("0")
            }
            sb.append(hours)
            sb.append("时")
        }
        if (minutes > 0 || days > 0 || hours > 0) {
            if (minutes < 10L) {
                sb.append("0")
            }
            sb.append(minutes)
            sb.append("分")
        }

        if (seconds > 0 || minutes > 0 || hours > 0 || days > 0) {
            if (seconds < 10L) {
                sb.append("0")
            }
            sb.append(seconds)
            sb.append("秒")
        }
        return sb.toString()
    }

    fun getTimeSpanByNow(millis: Long): String {
        val span = System.currentTimeMillis() - millis
        // Future timestamps are shown the same as anything under a minute old.
        if (span < 0) {
            return "刚刚"
        }
        return if (span < 60 * 1000) {
            "刚刚"
        } else if (span < 60 * 60 * 1000) {
            String.format(Locale.getDefault(), "%d分钟前", span / (60 * 1000))
        } else if (span < 24 * 60 * 60 * 1000) {
            String.format(Locale.getDefault(), "%d小时前", span / (60 * 60 * 1000))
        } else if (span < 2 * 24 * 60 * 60 * 1000) {
            "昨天"
        } else if (span < 3 * 24 * 60 * 60 * 1000) {
            "前天"
        } else if (span < 30L * 24 * 60 * 60 * 1000) {
            (span / (24 * 60 * 60 * 1000)).toString() + "天前"
        } else {
            // At 30 days or more, the absolute month and day of the timestamp are shown instead of
            // a relative age.
            TimeUtils.millis2String(millis,"MM-dd")
        }
    }
}
