// Stand-in for com.flonline.widge.floating's EasyFloatGlobal (library not served here).
package com.flonline.widge.floating;

import android.app.Activity;
import android.view.View;

/** The one app-wide EasyFloat: layout() starts a new one, replacing any before it. */
public final class EasyFloatGlobal {

    private static EasyFloat sInstance;

    private EasyFloatGlobal() {
    }

    public static EasyFloat layout(EasyFloat.ContentViewCreator creator) {
        if (sInstance != null) {
            sInstance.dismissAndClear();
        }
        sInstance = EasyFloat.createInstance().layout(creator);
        return sInstance;
    }

    public static View getCustomView() {
        return sInstance == null ? null : sInstance.getCustomView();
    }

    public static boolean isShowing() {
        return sInstance != null && sInstance.isShowing();
    }

    public static boolean isShowing(Activity activity) {
        return sInstance != null && sInstance.isShowing(activity);
    }

    public static void dismiss(Activity activity) {
        if (sInstance != null) {
            sInstance.dismiss(activity);
        }
    }

    public static void dismissAndClear() {
        if (sInstance != null) {
            sInstance.dismissAndClear();
            sInstance = null;
        }
    }
}
