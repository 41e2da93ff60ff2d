package com.bralatec.lib_base.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Decides when a touch outside the focused input should hide the soft keyboard, and remembers the
 * current touch (its state and where it went down) for views that need it.
 */
public class KeyboardUtils {

    private static volatile boolean sInTouch = false;

    private static final int[] sLatestTouchPosition = new int[]{-1, -1};

    /**
     * A view (such as a submit button) whose touches keep the keyboard open.
     */
    private static WeakReference<View> sIgnoreView;

    public static void recordTouchStatus(boolean inTouch) {
        sInTouch = inTouch;
    }

    public static boolean isInTouchStatus() {
        return sInTouch;
    }

    public static void recordTouchPosition(int x, int y) {
        sLatestTouchPosition[0] = x;
        sLatestTouchPosition[1] = y;
    }

    /**
     * A copy of the last down position, or {-1, -1} when no touch is going on.
     */
    public static int[] getLatestTouchPosition() {
        return new int[]{sLatestTouchPosition[0], sLatestTouchPosition[1]};
    }

    public static void updateIgnoreViewForHideKeyboard(View view) {
        sIgnoreView = new WeakReference<>(view);
    }

    /**
     * Clears the ignored view only when it is this one.
     */
    public static void clearIgnoreViewForHideKeyboard(View view) {
        if (sIgnoreView != null && sIgnoreView.get() == view) {
            sIgnoreView = null;
        }
    }

    /**
     * True when the focus is in an EditText and the touch falls outside it.
     */
    public static boolean isShouldHideKeyboard(View focusView, MotionEvent event) {
        if (!(focusView instanceof EditText)) {
            return false;
        }
        return !isTouchInView(focusView, event);
    }

    /**
     * Like isShouldHideKeyboard, but a touch on the ignored view keeps the keyboard too.
     */
    public static boolean isShouldHideKeyboardV2(View focusView, MotionEvent event) {
        if (!isShouldHideKeyboard(focusView, event)) {
            return false;
        }
        View ignoreView = sIgnoreView == null ? null : sIgnoreView.get();
        return ignoreView == null || !ignoreView.isShown() || !isTouchInView(ignoreView, event);
    }

    private static boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
