/*
 * Draws five stars in a row, each an empty outline with a filled star clipped over it to its share
 * of the mark. setStarMark rounds and clamps the mark, onMeasure sizes the row from fixed dp sizes
 * plus padding, and onDraw fills star i by the mark minus i, limited to 0..1.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;

/**
 * A row of five stars, the first mark of them filled. With integer marks (the default) a
 * fractional mark is rounded up to whole stars; otherwise the last star is filled in part.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final int mStarSize;
    private final int mStarDistance;
    private final Drawable mStarEmpty;
    private final Drawable mStarFill;
    private float mStarMark;
    private boolean mIntegerMark = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel sizes from 12 dp and 2 dp: at density 2.0 that is 24 and 4 px, with any fraction
        // cut off by the int cast.
        mStarSize = dp(12);
        mStarDistance = dp(2);
        mStarEmpty = ContextCompat.getDrawable(context, R.mipmap.common_star_black_line);
        mStarFill = ContextCompat.getDrawable(context, R.mipmap.common_star_yellow);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Changes only later setStarMark calls; the current mark is not rounded again.
     */
    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
        invalidate();
    }

    /**
     * Clamped to 0..5 stars.
     */
    public void setStarMark(float mark) {
        // With integer marks 3.2 becomes 4, without them it stays 3.2; then -1 clamps to 0 and 7
        // to 5.
        float value = mIntegerMark ? (float) Math.ceil(mark) : mark;
        mStarMark = Math.max(0, Math.min(STAR_COUNT, value));
        invalidate();
    }

    public void setStarMark(int mark) {
        setStarMark((float) mark);
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 24-px stars and 4-px gaps without padding give 5*24 + 4*4 = 136 px; resolveSize
        // lets an exact or smaller parent limit win.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarDistance;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mStarDistance);
            if (mStarEmpty != null) {
                mStarEmpty.setBounds(left, top, left + mStarSize, top + mStarSize);
                mStarEmpty.draw(canvas);
            }
            // Mark 3.2: stars 0 to 2 get 1, star 3 gets 0.2 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (mStarFill != null && fill > 0) {
                // A clip as wide as the fill shows only that part of the filled star over the
                // outline; save and restore keep the clip from reaching the next star.
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mStarFill.setBounds(left, top, left + mStarSize, top + mStarSize);
                mStarFill.draw(canvas);
                canvas.restore();
            }
        }
    }
}
