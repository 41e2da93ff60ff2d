/*
 * Formats numbers for display: integer percentages, byte sizes with decimal prefixes, trailing
 * fractional zeros trimmed, and compact counts in 万, 亿 or w. numberConversion and getFormatNumberW
 * round through formatNumber, and numberConversion pads its output through zeroFill.
 */
package com.bralatec.lib_common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description: 数字运算工具
 */
public class NumberUtils {

    /**
     * @return int
     * @Describe 计算百分比
     * <p>
     * Calculate what fraction this is of the total.
     */

    public static int percentOf(long fraction, long total) {
        if (total < 0 || fraction < 0) {
            throw new IllegalArgumentException("Unable to calculate percentage: " + fraction + " of " + total + ". All inputs must be >= 0");
        }
        if (total == 0) return 0;
        // Uses float math and then truncates: 1 of 3 gives 33, and a fraction above the total
        // gives more than 100.
        return (int) (((float) fraction * 100) / total);
    }

    /**
     * 转换文件大小
     *
     * @param size 字节数
     */
    public static String formatBytes(long size) {
        if (size < 0) {
            return "-" + formatBytes(-size);
        }

        if (size < 1000) {
            return size + " B";
        }

        // exp picks the power of 1000. For 1,500,000 the log ratio is about 2.06, so exp is 2, the
        // prefix is M and the result is 1.5 MB. String.format uses the default locale's decimal
        // separator.
        int exp = (int) (Math.log(size) / Math.log(1000));
        String pre = ("kMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", size / Math.pow(1000, exp), pre);
    }

    /**
     * 去掉小数部分末尾的0
     */
    public static String removeSuffixZero(String value) {
        if (value == null || !value.contains(".")) {
            return value;
        }

        int dotIndex = value.indexOf('.');
        int start = value.length() - 1;
        int removeIndex = -1;

        // Walks back from the end while digits are 0, so removeIndex ends on the first trailing
        // zero. For 1.2300 it is 4, giving 1.23. For 5.00 it is 2, right after the dot, so the dot
        // is dropped too and the result is 5.
        for (int i = start; i > dotIndex; i--) {
            if (value.charAt(i) != '0') {
                break;
            }
            removeIndex = i;
        }

        if (removeIndex > 0) {
            value = value.substring(0, removeIndex == dotIndex + 1 ? dotIndex : removeIndex);
        }

        return value;
    }

    /**
     * 小数部分全为0时只保留整数部分
     */
    public static String castToIntegerStringIfNecessary(String value) {
        if (value == null || !value.contains(".")) {
            return value;
        }

        boolean onlyHasZero = true;
        int dotIndex = value.indexOf('.');
        int length = value.length();

        // An empty fraction also counts as all zeros, so 3. becomes 3. 3.10 is returned unchanged
        // because its 1 stops the scan.
        for (int i = dotIndex + 1; i < length; i++) {
            if (value.charAt(i) != '0') {
                onlyHasZero = false;
                break;
            }
        }

        if (onlyHasZero) {
            value = value.substring(0, dotIndex);
        }

        return value;
    }

    /**
     * 整数值时去掉小数部分
     */
    public static String castToIntegerStringIfNecessary(float value) {
        if (isInteger(value)) {
            return String.valueOf(castToInteger(value));
        }
        return String.valueOf(value);
    }

    public static int castToInteger(float value) {
        return (int) value;
    }

    /**
     * @return boolean 是否为整数值
     */
    public static boolean isInteger(float value) {
        // The int cast truncates toward zero, so 2.0f gives true and 2.5f false. NaN casts to 0
        // but never equals it, so it gives false.
        return value == ((int) value);
    }

    /**
     * 单位 （万 、亿）
     */
    private static final String MILLION_UNIT = "万";
    private static final String BILLION_UNIT = "亿";

    /**
     * 单位（万、百万、亿)
     */
    private static final Double MILLION = 10000.0;
    /**
     * MILLION holds 10,000, the divisor for 万. MILLIONS holds 1,000,000, the threshold above which
     * numberConversion switches to 万. BILLION holds 100,000,000 and is both the divisor and the
     * threshold for 亿.
     */
    private static final Double MILLIONS = 1000000.0;
    private static final Double BILLION = 100000000.0;

    /**
     * @Describe 数字转换（万 亿）
     */
    public static String numberConversion(double num) {
        String numStr = String.valueOf(num);
        String curStr = "";
        // Values strictly between 1,000,000 and 100,000,000 are shown in 万, and values of
        // 100,000,000 and above in 亿. For example, 1,234,567 gives 123.4567; the remainder 4,567 is under
        // 5,000, so it truncates to "123.45万".
        if (num > MILLIONS && num < BILLION) {
            //除以单位万
            Double temp = num / MILLION;
            //获取余数，判断是否超过中间值
            if (num % MILLION < MILLION / 2) {
                temp = formatNumber(temp, 2, false);
            } else {
                temp = formatNumber(temp, 2, true);
            }
            //取整后达到一万万时改用亿为单位
            if (temp.doubleValue() == MILLION.doubleValue()) {
                temp = temp / MILLION;
                curStr = zeroFill(temp) + BILLION_UNIT;
            } else {
                curStr = zeroFill(temp) + MILLION_UNIT;
            }
        } else {
            // Values up to and including 1,000,000, and negative ones, go unscaled to zeroFill, so
            // 1,000,000 prints as 1000000.00.
            if (num >= BILLION) {
                Double temp = num / BILLION;
                //获取余数，判断是否超过中间值
                if (num % BILLION < BILLION / 2) {
                    temp = formatNumber(temp, 2, false);
                } else {
                    temp = formatNumber(temp, 2, true);
                }
                curStr = zeroFill(temp) + BILLION_UNIT;
            } else {
                //不超过百万直接显示
                curStr = zeroFill(num);
            }
        }
        return curStr;
    }

    /**
     * @Describe 数字按照W输出 精确到两位小数
     */

    public static String getFormatNumberW(long number) {
        // The test is strictly above 10,000, so 10000 stays plain. 123,456 gives 12.3456,
        // truncated to 12.34w, and 150,000 gives 15.0w because the Double's own string is appended
        // without padding.
        if (number > 10000) {
            return formatNumber((double) number / 10000, 2, false) + "w";
        }
        return String.valueOf(number);
    }

    /**
     * @Describe 数字按照W输出 精确小数点几位
     */

    public static String getFormatNumberW(long number, int deci) {
        // A deci of zero or less falls back to two decimals.
        if (deci <= 0) return getFormatNumberW(number);
        if (number > 10000) {
            return formatNumber((double) number / 10000, deci, false) + "w";
        }
        return String.valueOf(number);
    }

    /**
     * @Describe BigDecimal保留几位 (roundUp为true时四舍五入, 否则直接舍去)
     */
    public static Double formatNumber(double num, int deci, boolean roundUp) {
        // BigDecimal.valueOf(double) uses the shortest decimal string of the value, so ROUND_DOWN
        // works on that string. For example, 0.29 truncates to 0.29.
        BigDecimal bd = BigDecimal.valueOf(num);
        // At two places, HALF_UP rounds 1.235 to 1.24, while ROUND_DOWN cuts it to 1.23 and cuts
        // negative values toward zero.
        if (roundUp) {
            return bd.setScale(deci, RoundingMode.HALF_UP).doubleValue();
        } else {
            return bd.setScale(deci, BigDecimal.ROUND_DOWN).doubleValue();
        }
    }

    /**
     * @Describe 0补充
     */
    public static String zeroFill(double num) {
        String numStr = String.valueOf(num);
        // String.valueOf of a double contains a dot except for NaN and Infinity, so only those
        // take the first branch. Otherwise a single fractional digit is padded to two, so 5.0
        // becomes 5.00, and longer fractions are kept.
        if (numStr.indexOf(".") < 0) {
            numStr = numStr + ".00";
        } else {
            String haoumaStr = numStr.substring(numStr.indexOf(".") + 1);
            if (haoumaStr.length() < 2) {
                numStr = numStr + "0";
            }
        }
        return numStr;
    }


}
