/*
 * Decides whether an image load may start for a context: it resolves the context to an Activity
 * through ViewsKt.scanForActivity and allows the request only if that Activity exists and is
 * neither finishing nor destroyed.
 */
package com.bralatec.lib_base.util;

import android.app.Activity;
import android.content.Context;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        return !isDestroy(ViewsKt.scanForActivity(context));

    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null){
            return true;
        }else {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }

}
