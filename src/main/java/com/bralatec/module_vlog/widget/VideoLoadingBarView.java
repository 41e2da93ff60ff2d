/*
 * Draws a horizontal line centred in the view that grows from zero to the full width every 800 ms
 * and fades as it widens, repeating until the view is detached. An infinite ValueAnimator writes
 * the current line length into offset through a weakly held listener and invalidates the view.
 * onDraw turns that offset into both the line's extent and the alpha of its colour. onMeasure
 * starts the animator when none exists or the width has changed, and onDetachedFromWindow stops
 * it.
 */
package com.bralatec.module_vlog.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class VideoLoadingBarView extends View {

    private final Paint paint = new Paint();
    private int mWidth;
    private int mHeight;
    private int offset;
    private ValueAnimator valueAnimator;
    /**
     * Six hex RGB digits without '#'; onDraw prefixes '#' and a two-digit alpha, so any other form
     * makes Color.parseColor throw.
     */
    private String mColor = "ffffff";

    public void setColor(String color) {
        this.mColor = color;
    }

    public VideoLoadingBarView(Context context) {
        this(context, null);
    }

    public VideoLoadingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(4);
    }


    /**
     * Restarts from 0 using the current mWidth, so it must run after measuring. onMeasure calls it
     * when there is no animator or the width has changed.
     */
    public void startAnimator() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            stopAnimator();
        }
        // Line length runs from 0 to the measured width.
        valueAnimator = ValueAnimator.ofInt(0, mWidth);
        valueAnimator.addUpdateListener(new MyAnimatorUpdateListener(this));
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(800);
        valueAnimator.start();
    }

    public void stopAnimator() {
        if (valueAnimator != null) {
            valueAnimator.setRepeatCount(0);
            valueAnimator.cancel();
            // Clearing the field makes the next onMeasure start a fresh animator.
            valueAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int oldWidth = mWidth;
        // Without a parent limit, both sides fall back to 200 px.
        mWidth = getSize(200, widthMeasureSpec);
        mHeight = getSize(200, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        // A width change restarts the animation so the line still spans 0 to the new width.
        if (valueAnimator == null || oldWidth != mWidth) {
            startAnimator();
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this, valueAnimator is null, so a later measure pass starts a new animation.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    static class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Held weakly so the running animator does not keep a detached view alive.
         */
        WeakReference<VideoLoadingBarView> viewRef;


        public MyAnimatorUpdateListener(VideoLoadingBarView videoLoadingBarView) {
            viewRef = new WeakReference<>(videoLoadingBarView);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            VideoLoadingBarView view = viewRef == null ? null : viewRef.get();
            if (view != null) {
                view.offset = (int) animation.getAnimatedValue();
                view.invalidate();
            }
        }
    }

    /**
     * UNSPECIFIED specs keep defSize.
     */
    public int getSize(int defSize, int measureSpec) {
        int result = defSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        //父布局限定多少就是多少。
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        else if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha falls from 225 as the line grows and is clamped to 30..225; with mWidth 200 and
        // offset 100 it is 225 - 22500/200 = 225 - 112 = 113.
        int alpha = 225 - offset * 225 / mWidth;
        if (alpha > 225) {
            alpha = 225;
        }
        if (alpha < 30) {
            alpha = 30;
        }
        // 113 becomes hex 71, giving "#71ffffff"; the clamp keeps alpha between 1e and e1, always
        // two hex digits.
        String alResult = "#" + Integer.toHexString(alpha) + mColor;
        int co = Color.parseColor(alResult);
        paint.setColor(co);
        // Centred at y 4 with stroke width 4; offset 100 on width 200 draws from x 50 to x 150.
        canvas.drawLine(mWidth / 2 - offset / 2, 4, mWidth / 2 + offset / 2, 4, paint);
    }

}
