package com.bralatec.lib_common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

/**
 * Shows a prepared PopupWindow at the bottom of an activity's window.
 */
public final class BottomPopupHolder {

    private BottomPopupHolder() {
    }

    /**
     * The popup takes touches and focus, so back and outside touches reach it.
     */
    public static void show(PopupWindow popupWindow, Activity activity) {
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
