/*
 * Shows a tips popup inflated from a layout, dropped below an anchor view. It returns at once and
 * keeps no reference, so the popup closes only by its own touch handling.
 */
package com.bralatec.module_my.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.module_login.R;

public class Utils {
    public static void showTaskPopup(Context context, View anchorView) {
        View contentView = View.inflate(context, R.layout.layout_task_popup_tips, null);
        // Focusable, together with outside-touchable and a non-null background below, lets a tap
        // outside the popup dismiss it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        anchorView.getMeasuredHeight();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] array = new int[2];
        anchorView.getLocationOnScreen(array);
        // Offsets of 10 dp on each axis are converted to pixels, so the shift stays the same
        // physical size across screen densities.
        popupWindow.showAsDropDown(anchorView, SizeUtils.dp2px(10), SizeUtils.dp2px(10), Gravity.START|Gravity.BOTTOM);
    }

}
