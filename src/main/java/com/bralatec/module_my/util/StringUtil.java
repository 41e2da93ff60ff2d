package com.bralatec.module_my.util;

import java.math.BigDecimal;

public class StringUtil {

    /**
     * Zero and negative counts both show as "0". For example, 12345 becomes 1.2345, which rounds
     * to "1.2W", and 10000 becomes "1.0W".
     */
    public static String getCommentNum(int count) {

        StringBuffer buffer = new StringBuffer();
        if (count <= 0) {
            buffer.append(0);
        } else if (count < 10000) {
            buffer.append(count);
        } else {
            // Counts of ten thousand or more are shown in units of ten thousand with a "W" suffix
            buffer.append(new BigDecimal((count * 1.0) / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            buffer.append("W");
        }

        return buffer.toString();
    }

}
