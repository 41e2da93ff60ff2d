/*
 * Declares how a scroll container exposes its child views that take part in scrolling, and which
 * child is scrolling now.
 */
package com.bralatec.module_video.widget.scroll;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {

    /**
     * 获取滚动的所有子View
     *
     * @return ScrolledViews
     */
    List<View> getScrolledViews();

    /**
     * 获取当前滚动的View
     *
     * @return currentScrollerView
     */
    View getCurrentScrollerView();
}
