/*
 * Converts dp to whole pixels, rounding to the nearest by adding 0.5 before truncating.
 */
package com.bralatec.lib_common.widget.combinebitmap.helper;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
