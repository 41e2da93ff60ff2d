// Stand-in for ConsecutiveScroller's IConsecutiveScroller (library not served here).
package com.donkingliang.consecutivescroller;

import android.view.View;

import java.util.List;

/** A child of a consecutive scroll layout that names the view actually scrolling inside it. */
public interface IConsecutiveScroller {

    /** The view that scrolls right now. */
    View getCurrentScrollerView();

    /** All views inside that can scroll. */
    List<View> getScrolledViews();
}
