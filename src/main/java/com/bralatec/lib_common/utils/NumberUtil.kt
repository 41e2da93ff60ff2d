/*
 * Formats counts for display, abbreviating in units of ten thousand with a "w" suffix, and spells
 * integers out in Chinese numerals.
 */
package com.bralatec.lib_common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数值的工具类
 */
object NumberUtil {
    /**
     * 4000 -> 4000
     * 10000 -> 1.0w
     * 50000 -> 5.0w
     * 100000 -> 10.0w
     * 1000000 -> 100.0w
     */
    @JvmStatic
    fun getFormatNum(number: Int): String {
        val result = StringBuffer()
        // Zero and negatives give "0". From 10000 up, the value is divided by 10000 as a double
        // and rounded half up to one place, so 12345 gives "1.2w" and 10000 gives "1.0w".
        if (number <= 0) {
            result.append("0")
        } else if (number < 10000) {
            result.append(number)
        } else {
            result.append((BigDecimal.valueOf(number / 10000f.toDouble())).setScale(1, RoundingMode.HALF_UP).toDouble())
            result.append("w")
        }
        return result.toString()
    }

    @JvmStatic
    fun getFormatNum(number: Int?): String {
        number ?: return ""
        return getFormatNum(number as Int)
    }

    @JvmStatic
    fun getFormatNum(number: Long): String {
        // Values above Int.MAX_VALUE are divided exactly with BigDecimal, so 3000000000 gives
        // "300000.0w". The rest go to the Int overload.
        if (number > Int.MAX_VALUE) {
            return BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000))
                .setScale(1, RoundingMode.HALF_UP).toPlainString() + "w"
        }
        return getFormatNum(number.coerceAtLeast(Int.MIN_VALUE.toLong()).toInt())
    }

    /**
     * 数字转汉字输出
     *
     * @param num 数字，如：2365
     * @return 汉字数字，如：二千三百六十五
     */
    @JvmStatic
    fun int2chineseNum(num: Int?): String {
        num?:return ""
        val n = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")//数字
        val u = arrayOf("", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千")//权重
        var step = 0
        var temp = num
        var result = ""
        // Digits are taken from the lowest, each followed by its unit. For 1005 this builds
        // 一千零百零十五, which the replacements below reduce to 一千零五. Zero or a negative number yields
        // an empty string.
        while (temp > 0) {
            result = n[temp.rem(10)] + u[step] + result
            temp /= 10
            step++
        }
        result = result.replace("零[千百十]".toRegex(), "零")
        result = result.replace("零+万".toRegex(), "万")
        result = result.replace("零+亿".toRegex(), "亿")
        result = result.replace("亿万".toRegex(), "亿零")
        result = result.replace("零+".toRegex(), "零")
        result = result.replace("零$".toRegex(), "")
        return result
    }
}
