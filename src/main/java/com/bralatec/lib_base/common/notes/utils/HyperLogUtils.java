/*
 * Passes debug, info and error messages to Android Log under one fixed tag. A static switch, on by
 * default, silences all three at once.
 */
package com.bralatec.lib_base.common.notes.utils;

import android.util.Log;

public final class HyperLogUtils {

    private static boolean isLog = true;
    private static final String TAG = "HyperLogUtils";

    public static void setIsLog(boolean isLog) {
        HyperLogUtils.isLog = isLog;
    }

    public static void d(String e) {
        if (isLog) {
            Log.d(TAG, e);
        }
    }

    public static void i(String e) {
        if (isLog) {
            Log.i(TAG, e);
        }
    }

    public static void e(String msg, Throwable e) {
        if (isLog) {
            Log.e(TAG, msg, e);
        }
    }

}
