package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * A FlexboxLayoutManager whose wrap_content height stops after maxLines lines (all lines when
 * maxLines is zero or less). When the limit cuts the items, the listener hears how many stay
 * visible; it is told again only when that changes.
 */
public class FlexboxLayoutManagerMaxLines extends FlexboxLayoutManager {

    private int mMaxLines;
    private OnMaxLinesUpdatedListener mOnMaxLinesUpdatedListener;
    private int mLastVisibleCount = -1;

    public FlexboxLayoutManagerMaxLines(Context context) {
        super(context);
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    public void setOnMaxLinesUpdatedListener(OnMaxLinesUpdatedListener listener) {
        mOnMaxLinesUpdatedListener = listener;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int widthSpec, int heightSpec) {
        List<FlexLine> lines = getFlexLines();
        if (mMaxLines > 0 && lines.size() > mMaxLines) {
            int height = 0;
            for (int i = 0; i < mMaxLines; i++) {
                height += lines.get(i).getCrossSize();
            }
            childrenBounds.bottom = Math.min(childrenBounds.bottom, childrenBounds.top + height);
        }
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        List<FlexLine> lines = getFlexLines();
        if (mMaxLines <= 0 || lines.size() <= mMaxLines) {
            return;
        }
        int visibleCount = 0;
        for (int i = 0; i < mMaxLines; i++) {
            visibleCount += lines.get(i).getItemCount();
        }
        if (visibleCount != mLastVisibleCount) {
            mLastVisibleCount = visibleCount;
            if (mOnMaxLinesUpdatedListener != null) {
                mOnMaxLinesUpdatedListener.onMaxLinesUpdated(this, mMaxLines, lines.size(), visibleCount);
            }
        }
    }

    public interface OnMaxLinesUpdatedListener {
        /**
         * visibleIndex is the index of the first item past the limit (so the count of items shown).
         */
        void onMaxLinesUpdated(FlexboxLayoutManagerMaxLines layoutManager, int maxLines, int lineCount, int visibleIndex);
    }
}
