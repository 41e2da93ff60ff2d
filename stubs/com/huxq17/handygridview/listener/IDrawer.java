// Stand-in for HandyGridView's drawer callback (library not served here).
package com.huxq17.handygridview.listener;

import android.graphics.Canvas;

/** Draws over the grid after its children, given the first and last visible positions. */
public interface IDrawer {
    void onDraw(Canvas canvas, int firstVisiblePosition, int lastVisiblePosition);
}
