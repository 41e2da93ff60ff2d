/*
 * Converts between dp, sp and pixels and reads the screen size, the density and the status bar
 * height. The conversions read DisplayMetrics through metrics, which falls back to the system
 * resources when the context is null. The screen sizes go through displayMetrics, which asks the
 * window manager's default display and falls back to metrics when no window manager is reachable.
 */
package com.bralatec.lib_base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Unit conversions and screen metrics.
 */
public class CommonDisplayUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds a positive result half up: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics(context)) + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        // Divides by the density and then rounds the same way: 100px at density 3 gives 33.33 +
        // 0.5, cast to 33.
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    /**
     * sp转px，四舍五入
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics(context)) + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so the result follows the font size
        // setting as well as the screen density.
        return (int) (pxValue / metrics(context).scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     *
     * @param real true for the whole display (system bars included), false for the area the app
     *             may use
     */
    public static int getScreenWidth(Context context, boolean real) {
        return displayMetrics(context, real).widthPixels;
    }

    /**
     * 屏幕高度(px)
     *
     * @param real true for the whole display (system bars included), false for the area the app
     *             may use
     */
    public static int getScreenHeight(Context context, boolean real) {
        return displayMetrics(context, real).heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    /**
     * 状态栏高度(px)，0 when the system declares none
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so only a positive id is looked
        // up.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to Resources.getSystem(), so every converter here accepts
        // null.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics displayMetrics(Context context, boolean real) {
        WindowManager windowManager = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return metrics(context);
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (real) {
            // getRealMetrics reports the full display size, while getMetrics reports the size left
            // to the app.
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics;
    }
}
