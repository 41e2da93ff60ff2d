// Stand-in for HappyBubble's Util (library not served here).
package com.xujiaji.happybubble;

import android.content.Context;

/** Unit helpers. */
public final class Util {

    private Util() {
    }

    /** dp to whole pixels at the context's density, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
