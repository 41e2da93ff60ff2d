// Stand-in for LayoutManagerGroup's OnViewPagerListener (library not served here).
package com.dingmouren.layoutmanagergroup.viewpager;

/** Page events of a ViewPagerLayoutManager. */
public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen; isNext when the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** A page settled as the current one; isBottom when it is the last. */
    void onPageSelected(int position, boolean isBottom);
}
