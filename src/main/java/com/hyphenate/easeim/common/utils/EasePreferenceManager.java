/*
 * Holds one private SharedPreferences file opened by init. getPreferences returns null until init
 * runs, and each init call replaces the stored instance.
 */
package com.hyphenate.easeim.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the IM module.
 */
public class EasePreferenceManager {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("EM_SP_AT_MESSAGE", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return sp;
    }
}
