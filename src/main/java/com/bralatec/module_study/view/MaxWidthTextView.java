/*
 * Shrinks a text view's width so it leaves room beside it for a neighbour. During measuring it
 * subtracts a fixed occupied width or a sibling view's width, plus an extra margin, from the
 * parent's offered width, and measures itself with AT_MOST that much. A positive fixed width wins
 * over the sibling view. Each setter requests a new layout only when its value changes.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class MaxWidthTextView extends AppCompatTextView {

    private View mSiblingView = null;
    /**
     * -1 means unset; any value of zero or less falls back to the sibling view.
     */
    private int mSiblingSize = -1;
    private int mExtraMargin = 0;

    public MaxWidthTextView(Context context) {
        super(context);
    }

    public MaxWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
    }

    /**
     * Compares against the old value before storing, so an unchanged width does not trigger a
     * relayout.
     */
    public void setMaxWidthForNextSibling(int occupiedWidth) {
        if (mSiblingSize != occupiedWidth) {
            requestLayout();
        }
        mSiblingSize = occupiedWidth;
    }

    public void setMaxWidthForNextSibling(View next) {
        if (mSiblingView != next) {
            requestLayout();
        }
        mSiblingView = next;
    }

    public void setExtraMargin(int extraMargin) {
        if (mExtraMargin != extraMargin) {
            requestLayout();
        }
        mExtraMargin = extraMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widSize = MeasureSpec.getSize(widthMeasureSpec);
        int mesMode = MeasureSpec.getMode(widthMeasureSpec);

        // A zero offered width is left alone; otherwise any mode from the parent is replaced by
        // AT_MOST.
        if (widSize > 0) {
            int extraMargin = mExtraMargin;
            if (mSiblingSize > 0) {
                // Example: parent offers 300, occupied width 80, margin 10, so the text gets at
                // most 210; a negative result is clamped to 0.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, widSize - mSiblingSize - extraMargin), MeasureSpec.AT_MOST);
            } else if (mSiblingView != null && mSiblingView.getVisibility() == VISIBLE) {
                int siblingWidth;
                // Sibling width comes from its laid-out width, else an earlier measured width,
                // else from measuring it here.
                if (mSiblingView.isLaidOut() ) {
                    siblingWidth = mSiblingView.getWidth();
                } else {

                    if (mSiblingView.getMeasuredWidth() > 0){
                        siblingWidth = mSiblingView.getMeasuredWidth();
                    } else {
                        // Measures the sibling with the specs given to this view, which updates
                        // the sibling's measured size.
                        mSiblingView.measure(widthMeasureSpec, heightMeasureSpec);

                        siblingWidth = mSiblingView.getMeasuredWidth();
                    }
                }

                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, widSize - siblingWidth - extraMargin), MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
