package com.bralatec.lib_common.widget.recyclerview;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keeps the row of the last header (a row whose view type is one of the sticky types) above the
 * first visible row shown in a {@link StickyHeadContainer}; the next header pushes it up.
 * Works with a LinearLayoutManager (and so a GridLayoutManager).
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final List<Integer> mStickyTypes;
    private OnStickyChangeListener mListener;
    private int mStickyPosition = RecyclerView.NO_POSITION;

    public StickyItemDecoration(StickyHeadContainer container, List<Integer> stickyTypes) {
        mContainer = container;
        mStickyTypes = stickyTypes;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int stickyPosition = RecyclerView.NO_POSITION;
        for (int i = first; i >= 0 && i < adapter.getItemCount(); i--) {
            if (mStickyTypes.contains(adapter.getItemViewType(i))) {
                stickyPosition = i;
                break;
            }
        }

        if (stickyPosition == RecyclerView.NO_POSITION) {
            mStickyPosition = RecyclerView.NO_POSITION;
            if (mListener != null) {
                mListener.onInVisible();
            }
            return;
        }

        if (stickyPosition != mStickyPosition) {
            mStickyPosition = stickyPosition;
            mContainer.onDataChange(stickyPosition);
        }

        // The first visible header below the stuck one pushes it up once it reaches its bottom.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > stickyPosition && position != RecyclerView.NO_POSITION
                    && mStickyTypes.contains(adapter.getItemViewType(position))) {
                offset = Math.min(0, child.getTop() - mContainer.getHeight());
                break;
            }
        }
        if (mListener != null) {
            mListener.onScrollable(offset);
        }
    }
}
