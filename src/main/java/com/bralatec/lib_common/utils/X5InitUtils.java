package com.bralatec.lib_common.utils;

import android.content.Context;

import com.bralatec.lib_base.logger.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Starts the X5 web core (TBS) once per process, before the first X5 web view is shown. Until the
 * core is ready, or if it cannot load, X5 web views fall back to the system web view.
 */
public class X5InitUtils {

    private static final String TAG = "X5InitUtils";

    private static boolean sInitStarted;

    public static synchronized void init(Context context) {
        if (sInitStarted || QbSdk.getIsInitX5Environment()) {
            return;
        }
        sInitStarted = true;
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.d(TAG, "X5 core init finished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // false: the X5 core did not load and the system web view is used.
                LogUtils.d(TAG, "X5 view init finished, X5 core in use: " + isX5);
            }
        });
    }
}
