package com.hyphenate.easeim.section.group.adapter.pinnedheader;

import android.graphics.Rect;

/**
 * Gives the pinned header's adapter position and its bounding rectangle.
 */
public interface IPinnedHeaderDecoration {
    int getPinnedHeaderPosition();

    Rect getPinnedHeaderRect();
}
