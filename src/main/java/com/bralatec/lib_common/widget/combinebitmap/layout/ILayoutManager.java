package com.bralatec.lib_common.widget.combinebitmap.layout;

import android.graphics.Bitmap;

/**
 * Arranges the member bitmaps in one square bitmap of size pixels, gap pixels apart on a
 * background of gapColor.
 */
public interface ILayoutManager {
    Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps);
}
