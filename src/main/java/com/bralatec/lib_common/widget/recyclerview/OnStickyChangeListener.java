package com.bralatec.lib_common.widget.recyclerview;

/**
 * Told by {@link StickyItemDecoration} where the sticky header sits.
 */
public interface OnStickyChangeListener {

    /**
     * A header is stuck at the top; offset (zero or negative) is how far the next header pushes it up.
     */
    void onScrollable(int offset);

    /**
     * No header is above the first visible row.
     */
    void onInVisible();
}
