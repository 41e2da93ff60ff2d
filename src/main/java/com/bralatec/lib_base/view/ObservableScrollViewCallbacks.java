/*
 * Receives scroll offsets, finger-down events, and a ScrollState when a touch ends.
 */
package com.bralatec.lib_base.view;

public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
