/*
 * String-based decimal arithmetic with BigDecimal: each operation parses its operands from strings
 * and sets the result to a scale clamped to at least 0. Add, subtract, multiply, remainder and
 * both round methods round half up, and division rounds half up or truncates. Division alone
 * catches failures and returns its first operand unchanged; the others let parse errors propagate.
 */
package com.bralatec.lib_common.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * 乘法
     */
    public static String mul(int v1, int v2, int scale) {
        return mul("" + v1, "" + v2, scale);
    }

    /**
     * 加法
     */
    public static String add(String v1, String v2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // For example, add("1.005", "0", 2) gives "1.01" under half-up rounding.
        return (new BigDecimal(v1).add(new BigDecimal(v2))).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 减法
     */
    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        return (new BigDecimal(v1).subtract(new BigDecimal(v2))).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 乘法
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        return (new BigDecimal(v1).multiply(new BigDecimal(v2))).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 除法
     */
    public static String div(int v1, int v2, int scale, boolean isUp) {
        return div("" + v1, "" + v2, scale, isUp);
    }

    public static String div(String v1Str, String v2Str, int scale, boolean isUp) {
        if (scale < 0) {
            scale = 0;
        }
        try {
            BigDecimal v1 = new BigDecimal(v1Str);
            BigDecimal v2 = new BigDecimal(v2Str);
            // With isUp true, div("2", "3", 2, true) gives "0.67"; with false, ROUND_DOWN
            // truncates to "0.66".
            return isUp ? v1.divide(v2, scale, BigDecimal.ROUND_HALF_UP).toPlainString() : v1.divide(v2, scale, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (Exception e) {
            // A parse error or a zero divisor ends here, and the unparsed first operand comes back
            // as the result.
            return v1Str;
        }
    }

    /**
     * 按scale参数指定的小数位数四舍五入。
     *
     * @param v     需要处理的数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // Double.toString keeps the short decimal form, so 2.675 rounds to 2.68, whereas new
        // BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String round(String v, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // toPlainString never returns E notation, e.g. round("0.0000001", 8) gives
        // "0.00000010".
        return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 取余数
     */
    public static String remainder(String v1, String v2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // The remainder takes the sign of the dividend: remainder("-7", "3", 0) gives "-1".
        return (new BigDecimal(v1).remainder(new BigDecimal(v2))).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 比较大小
     *
     * @param v1 被比较数
     * @param v2 比较数
     * @return 如果v1 大于v2 则 返回true 否则false
     */
    public static boolean compare(String v1, String v2) {
        BigDecimal bigDecimalV1 = new BigDecimal(v1);
        BigDecimal bigDecimalV2 = new BigDecimal(v2);
        // compareTo ignores scale, so "1.0" against "1" counts as equal and returns false.
        if (bigDecimalV1.compareTo(bigDecimalV2) > 0) {
            return true;
        }
        return false;
    }

}
