package pelvinor.util;

import android.content.Context;

/** Screen metrics for the gift animations. */
public class MineScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
