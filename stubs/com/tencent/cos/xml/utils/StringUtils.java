// Stand-in for Tencent COS's StringUtils.
package com.tencent.cos.xml.utils;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
