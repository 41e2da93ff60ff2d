/*
 * Closes the app's screens by finishing every activity that ActivityUtils keeps track of.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

public class AppExit {

    public static void exit(Context context) {
         ActivityUtils.finishAllActivities();
    }
}
