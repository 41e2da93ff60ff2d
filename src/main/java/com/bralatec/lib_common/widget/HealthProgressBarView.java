/*
 * Draws a pill-shaped track across the content area and, over it, a pill of the same height whose
 * width is progress's share of that area. setHealthProgressBar sets both values and redraws.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;

/**
 * A rounded horizontal bar filled from the left by progress out of max.
 */
public class HealthProgressBarView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private long mProgress;
    private int mMax = 100;

    public HealthProgressBarView(Context context) {
        this(context, null);
    }

    public HealthProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.color_f2f2f2));
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setHealthProgressBar(long progress, int max) {
        mProgress = progress;
        mMax = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Using half the content height as the corner radius makes both ends fully round.
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // Nothing is filled when max or progress is zero or less.
        if (mMax > 0 && mProgress > 0) {
            // Progress is capped at max: on a 200 px track, progress 30 of 120 fills 50 px, and
            // 500 of 120 fills all 200.
            mRect.right = left + (right - left) * Math.min(mProgress, mMax) / mMax;
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
