/*
 * Shows text in a PopupWindow placed just above an anchor and centred on it. A static field holds
 * the handler showing now: showTooltipText hides it before building and showing a new one, and
 * both hide and the dismiss listener clear the field only if it still points at their own handler.
 */
package com.bralatec.lib_common.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a tooltip bubble above (centred on) an anchor view on request. One tooltip shows at a
 * time: showing another hides the one before.
 */
public class TooltipCompatHandler {

    private static TooltipCompatHandler sActiveHandler;

    private final PopupWindow mPopupWindow;

    private TooltipCompatHandler(View anchor, CharSequence text) {
        TextView content = new TextView(anchor.getContext());
        float density = anchor.getResources().getDisplayMetrics().density;
        // Density 2.0 gives 24 px padding at the sides, 12 px top and bottom, and a 12 px corner
        // radius.
        int paddingH = (int) (12 * density);
        int paddingV = (int) (6 * density);
        content.setPadding(paddingH, paddingV, paddingH, paddingV);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.setTextColor(Color.WHITE);
        content.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(6 * density);
        content.setBackground(background);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup do not dismiss it.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(() -> {
            // Checks identity, so a late dismiss of an older popup cannot clear a newer handler.
            if (sActiveHandler == this) {
                sActiveHandler = null;
            }
        });
    }

    /**
     * Hides the tooltip shown before, then shows text above anchor.
     */
    public static void showTooltipText(View anchor, CharSequence text) {
        if (sActiveHandler != null) {
            sActiveHandler.hide();
        }
        TooltipCompatHandler handler = new TooltipCompatHandler(anchor, text);
        sActiveHandler = handler;
        handler.show(anchor);
    }

    /**
     * The handler of the tooltip showing now, or null.
     */
    public static TooltipCompatHandler getActiveHandler() {
        return sActiveHandler;
    }

    private void show(View anchor) {
        View content = mPopupWindow.getContentView();
        // Measured before showing, because the offsets need its size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Anchor 200x50 and content 120x40 give xOff 40 and yOff -90: showAsDropDown starts at the
        // anchor's bottom-left, so rising by both heights seats the popup right on top.
        int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int yOff = -(anchor.getHeight() + content.getMeasuredHeight());
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void hide() {
        if (sActiveHandler == this) {
            sActiveHandler = null;
        }
        mPopupWindow.dismiss();
    }
}
