package com.bralatec.flo_app.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Input checks of the older app.
 */
public class Check {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** True for null, "" and blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** "13800000001" becomes "138 0000 0001"; other text is returned as it is. */
    public static String mobileFormat(String mobile) {
        if (mobile == null || mobile.length() != 11) return mobile;
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }
}
