/*
 * A pair of callbacks marking when a wheel's scrolling starts and when it finishes.
 */
package com.bralatec.lib_common.dialog.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
