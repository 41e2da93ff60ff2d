/*
 * Changes an activity's status bar through window flags and the decor view's system UI visibility
 * flags. setTransparentForWindow and setColor both clear the translucent flag and have the window
 * draw the bar background itself, which setStatusBarColor needs in order to take effect.
 * setStatusBarTextColor toggles only the light-status-bar bit, and the combined helpers call it
 * after the transparency setup.
 */
package com.bralatec.lib_base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: transparent bar drawn over the content, bar colour, and light or dark bar
 * text.
 */
public class StatusBarUtil {

    /**
     * Lays the content out under a transparent status bar.
     */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs into the existing flags so that other system UI bits stay set; LAYOUT_FULLSCREEN
        // lets content extend under the bar and LAYOUT_STABLE keeps the insets steady when bars
        // show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * dark true gives dark text (for a light bar), false gives white text.
     */
    public static void setStatusBarTextColor(Window window, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) on, so older versions return
        // without changing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only the light-bar bit and leaves the other visibility flags as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        setStatusBarTextColor(activity.getWindow(), dark);
    }

    public static void setStatusBarTextDarkMode(Activity activity) {
        setStatusBarTextColor(activity.getWindow(), true);
    }

    public static void setStatusBarTransparentAndWhiteText(Activity activity) {
        setTransparentForWindow(activity);
        setStatusBarTextColor(activity.getWindow(), false);
    }

    public static void setStatusBarTransparentAndBlackText(Activity activity) {
        setTransparentForWindow(activity);
        setStatusBarTextColor(activity.getWindow(), true);
    }
}
