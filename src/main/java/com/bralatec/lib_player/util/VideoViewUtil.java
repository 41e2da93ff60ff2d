package com.bralatec.lib_player.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Detaches a shared player view from the list row that holds it.
 */
public final class VideoViewUtil {

    private VideoViewUtil() {
    }

    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
