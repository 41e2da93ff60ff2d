// Stand-in for LinkageRecyclerView's RecyclerViewScrollHelper (library not served here).
package com.kunminx.linkage.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Smooth scrolling of a RecyclerView to a position, lining the item up as asked. */
public final class RecyclerViewScrollHelper {

    /** The item ends up anywhere in view (the least scrolling). */
    public static final int SCROLL_MODE_INSTANT = 0;
    /** The item's top lines up with the list's top. */
    public static final int SCROLL_MODE_TOP = 1;
    /** The item's bottom lines up with the list's bottom. */
    public static final int SCROLL_MODE_BOTTOM = 2;

    private RecyclerViewScrollHelper() {
    }

    public static void smoothScrollToPosition(RecyclerView recyclerView, int snapMode, int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (manager == null || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new Scroller(recyclerView.getContext(), snapMode);
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }

    private static final class Scroller extends LinearSmoothScroller {

        private final int mSnap;

        Scroller(Context context, int snapMode) {
            super(context);
            mSnap = snapMode == SCROLL_MODE_TOP ? SNAP_TO_START
                    : snapMode == SCROLL_MODE_BOTTOM ? SNAP_TO_END : SNAP_TO_ANY;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return mSnap;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return mSnap;
        }
    }
}
