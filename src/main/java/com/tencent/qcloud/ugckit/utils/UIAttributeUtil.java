package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.util.TypedValue;

public class UIAttributeUtil {

    /**
     * The resource the theme gives for attr, or defaultResId when the theme does not set it.
     */
    public static int getResResources(Context context, int attr, int defaultResId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultResId;
    }
}
