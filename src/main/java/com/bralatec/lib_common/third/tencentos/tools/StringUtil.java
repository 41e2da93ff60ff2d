/*
 * Reports whether a string is null or has zero length; whitespace-only strings count as non-empty.
 */
package com.bralatec.lib_common.third.tencentos.tools;

public class StringUtil {
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0 ;
    }
}
