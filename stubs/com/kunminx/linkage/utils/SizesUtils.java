// Stand-in for LinkageRecyclerView's SizesUtils (library not served here).
package com.kunminx.linkage.utils;

import android.content.res.Resources;

/** Unit conversions at the system display density. */
public final class SizesUtils {

    private SizesUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Pixels to dp, rounded. */
    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
