/*
 * Turns taps on ClickableSpans into onClick calls and passes taps on plain text to the parent's
 * performClick, without leaving a text selection. A press held 500 ms or longer does not count as
 * a click. All TextViews that use getInstance share one instance, so the downTime set on
 * ACTION_DOWN is shared by all of them.
 */
package com.bralatec.lib_common.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ClickableMovementMethod extends BaseMovementMethod {

    private static ClickableMovementMethod sInstance;
    private long downTime = 0;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new ClickableMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
            }
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            // Converts view coordinates to layout coordinates. For example, a touch at x 120 with
            // left padding 20 and scrollX 0 gives 100.
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The empty-range query returns the spans covering the touched offset; only the first
            // one is clicked.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    //按下超过500ms不视为点击
                    if (System.currentTimeMillis() - downTime < 500) {
                        link[0].onClick(widget);
                    } else {
                        // A long press on a link returns false, leaving the event unhandled.
                        return false;
                    }
                }

                // Consumes down events and short up events that land on a link.
                return true;
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    ViewParent parent = widget.getParent();

                    //按下超过500ms不视为点击
                    if (System.currentTimeMillis() - downTime < 500 && parent instanceof ViewGroup) {
                        ViewGroup container = (ViewGroup) parent;
                        container.performClick();
                    }
                }

                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }
}
