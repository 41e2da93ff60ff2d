package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

public class ScreenUtils {

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
