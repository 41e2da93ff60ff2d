/*
 * Resizes a content view to match the window's visible area, so the layout shrinks when the soft
 * keyboard covers part of the screen. assistActivity creates an instance that is referenced only
 * by the global-layout listener on the view. On each layout pass the visible bottom edge is
 * measured, and when it has changed it becomes the view's height and a new layout is requested.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 修复 activity 的 softInputMode = "adjustResize" 失效问题
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    /**
     * This is the view's own params object, so setting its height changes the view's size on the
     * next layout.
     */
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View content) {
        // A null view makes assistActivity do nothing.
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    /**
     * 需要在 activity（或者window） 的布局还未被绘制出来前调用。 否则监听不到局 软键盘变化。
     *
     * @param content 需要挂载在window上的布局
     */
    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Resizing only on a change stops the requestLayout call from causing endless layout
        // passes; the first pass resizes whenever the bottom is not 0.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame is used, not its height: if the visible frame ends at y
        // = 1500 with the keyboard open, the view's height becomes 1500 px.
        return r.bottom;
    }
}
