/*
 * Changes how FlexboxLayout places its children by making each flex line's recorded main size
 * leave out the measured widths of its visible children while the parent lays them out. onLayout
 * calls subtractChildrenWidth, then the parent's onLayout, then restoreChildrenWidth. The parent
 * therefore positions items against the reduced sizes, and each line holds its original size again
 * once layout returns. The restore pass also shifts visible inner items of each line upwards
 * through translationY.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class NoWidthFlexBoxLayout extends FlexboxLayout {

    public NoWidthFlexBoxLayout(Context context) {
        super(context);
    }

    public NoWidthFlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoWidthFlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This order matters: the parent must read the reduced mMainSize values, and the restore
        // pass must follow so the lines do not keep the reduced sizes.
        subtractChildrenWidth(l, t, r, b);
        super.onLayout(changed, l, t, r, b);
        restoreChildrenWidth(l, t, r, b);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    // Removes the children's widths from each line's main size before the parent lays them out.
    private final void subtractChildrenWidth(int l, int t, int r, int b) {
        int width = r - l;
        List<FlexLine> flexLines = getFlexLinesInternal();
        int childCount = flexLines.size();
        for (int i = 0; i < childCount; i++) {
            FlexLine flexLine = flexLines.get(i);
            int itemCountNotGone = flexLine.getItemCountNotGone();
            float divisor;
            if (itemCountNotGone != 1) {
                itemCountNotGone--;
                divisor = itemCountNotGone;
            } else {
                divisor = 1.0F;
            }
            Math.max((width - flexLine.mMainSize) / divisor, 0.0F);
            // Items are fetched by reordered index from the line's first index, so they follow
            // display order rather than addView order.
            for (int j = 0; j < flexLine.mItemCount; j++) {
                View child = getReorderedChildAt(flexLine.mFirstIndex + j);
                if (child == null) {
                    continue;
                } else if (child.getVisibility() == GONE) {
                    continue;
                }

                // Example: a line with mMainSize 300 and visible children 100 and 80 wide is laid
                // out with 120.
                flexLine.mMainSize -= child.getMeasuredWidth();
            }
        }
    }

    // Adds the children's widths back and shifts the inner children of each line upwards.
    private final void restoreChildrenWidth(int l, int t, int r, int b) {
        List<FlexLine> flexLines = getFlexLinesInternal();
        int childCount = flexLines.size();
        for (int i = 0; i < childCount; i++) {
            FlexLine flexLine = flexLines.get(i);
            for (int j = 0; j < flexLine.mItemCount; j++) {
                View child = getReorderedChildAt(flexLine.mFirstIndex + j);
                if (child == null) {
                    continue;
                } else if (child.getVisibility() == GONE) {
                    continue;
                }

                // Positions count skipped children too. In a line of four items, a 30-pixel-wide
                // child at index 1 or 2 moves up 120 pixels, while indices 0 and 3 are reset to 0.
                // In a line of one or two items, every child is reset to 0.
                if (j != 0 && j != flexLine.mItemCount - 1) {
                    child.setTranslationY(-(child.getMeasuredWidth() << 2));
                } else {
                    child.setTranslationY(0);
                }
                // This uses the same null and GONE skips as the subtract pass, so the additions
                // exactly undo the subtractions.
                flexLine.mMainSize += child.getMeasuredWidth();
            }
        }
    }
}
