/*
 * Loading indicator that draws three filled circles in a row whose sizes pulse in turn. Three
 * looping animators each scale one circle 1 → 0.3 → 1 over 750 ms, with start delays of 120, 240
 * and 360 ms. They write into scaleFloats and post a redraw, and onDraw reads those scales. The
 * animation runs while the view is attached and visible, and the paint uses animatingColor while
 * running and normalColor otherwise.
 */
package com.bralatec.lib_common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BallPulseView extends View {
    public static final int DEFAULT_SIZE = 34;
    private Paint paint;
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;

    /**
     * Per-circle scale factors read by onDraw; reset to 1 whenever the animation stops.
     */
    private float[] scaleFloats = new float[]{1, 1, 1};
    private boolean isStarted = false;
    /**
     * Keeps each animator's listener so it can be reattached after stopAnim removes all listeners.
     */
    private Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();
    private ArrayList<ValueAnimator> animators;
    /**
     * -1 marks the radius as not yet computed; computeRadius caches any positive result.
     */
    private float radius = -1;
    private float circleSpacing;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleSpacing = ConvertUtils.dp2px(5);
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = ConvertUtils.dp2px(DEFAULT_SIZE);
        int width = measureSize(defaultSize, widthMeasureSpec);
        int height = measureSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default; e.g. AT_MOST 60 px with a 102 px default yields 60.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animators are cancelled even when not started; stopAnim below only ends them if
        // isStarted is true.
        if (animators != null) {
            for (int i = 0, len = animators.size(); i < len; i++) {
                ValueAnimator animator = animators.get(i);
                animator.cancel();
            }
        }
        stopAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible && BallPulseView.this.isAttachedToWindow()) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private void computeRadius() {
        if (radius > 0f) {
            return;
        }

        // three circles of diameter 2 * radius separated by two spacings
        float totalSpacing = 2 * circleSpacing;
        float radiusSpacing = (float) 6;
        // Fits three circles and two gaps into the smaller side: with 102 px and 15 px spacing,
        // radius = (102 - 30) / 6 = 12. The result is clamped at 0, and because only positive
        // values are cached, a 0 radius is recomputed on every draw.
        radius = Math.max(0, (Math.min(getWidth(), getHeight()) - totalSpacing) / radiusSpacing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the radius first is required, because computeRadius returns early while a
        // positive radius is cached.
        radius = -1;
        computeRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeRadius();
        float radius = this.radius;

        float x = (getWidth() / 2);
        float y = (getHeight() / 2);
        // This is the centre of the left circle, one diameter plus one gap left of the middle;
        // with x = 51, r = 12 and spacing 15, the centres are 12, 51 and 90.
        float startPadding = x - (radius * 2 + circleSpacing);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = startPadding + (radius * 2 * i) + circleSpacing * i;
            canvas.translate(translateX, y);
            // Scaling about the translated origin shrinks each circle around its own centre.
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    private boolean isStarted() {
        return isStarted;
    }

    private void createAnimators() {
        animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            // -1 repeats the animation without end; all three loops last 750 ms, so the initial
            // stagger stays fixed.
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[index]);
            mUpdateListeners.put(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    // postInvalidate, unlike invalidate, may be called off the UI thread.
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }

    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        if (!isStarted()) {
            setIndicatorColor(this.normalColor);
        }
    }

    public void setAnimatingColor(int animatingColor) {
        this.animatingColor = animatingColor;
        if (isStarted()) {
            setIndicatorColor(this.animatingColor);
        }
    }

    /**
     * start anim
     */
    public void startAnim() {
        if (animators == null) {
            createAnimators();
        }
        if (animators == null) {
            return;
        }
        // Calls made while already running do nothing, so listeners are never added twice.
        if (isStarted()) {
            return;
        }
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            //when the animation restart, add AnimatorUpdateListener again
            ValueAnimator.AnimatorUpdateListener updateListener = mUpdateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        isStarted = true;

        setIndicatorColor(animatingColor);
    }

    /**
     * stop anim
     */
    public void stopAnim() {
        if (animators != null && isStarted) {
            isStarted = false;
            Iterator<ValueAnimator> iterator = animators.iterator();
            while (iterator.hasNext()) {
                ValueAnimator animator = iterator.next();
                if (animator != null) {
                    //remove updateListeners to prevent memory leaks.
                    animator.removeAllUpdateListeners();
                    // Listeners are removed first so that end(), which jumps to the final value,
                    // writes nothing into scaleFloats; the array is reset below instead.
                    animator.end();
                }
            }
            scaleFloats = new float[]{1, 1, 1};
        }
        // Runs even when nothing was running, so every call applies the idle colour.
        setIndicatorColor(normalColor);
    }
}
