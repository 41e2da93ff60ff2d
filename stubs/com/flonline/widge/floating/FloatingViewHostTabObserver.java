// Stand-in for com.flonline.widge.floating's FloatingViewHostTabObserver (library not served here).
package com.flonline.widge.floating;

/** Told when the host's tab changes: the new index, the floating view type and whether it may show. */
public interface FloatingViewHostTabObserver {
    void onTabChanged(int index, int type, boolean showFloatingView);
}
