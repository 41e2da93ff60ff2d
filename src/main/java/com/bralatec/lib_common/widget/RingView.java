/*
 * Draws a circular progress ring: a track arc for the unfilled part and a coloured arc whose
 * sweep, in degrees, is currentValue. setValue eases the sweep from its current value to the
 * target over 300 ms, redrawing on every frame, while setValueNow jumps straight there; both
 * cancel any running animation first so two animators never write currentValue at once. Without an
 * exact size the view asks for 300 px per side.
 */
package com.bralatec.lib_common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 圆形进度条
 */
public class RingView extends View {

    private static final int DEFAULT_MIN_WIDTH = 300;

    /**
     * Stroke width shared by the track and the filled arc.
     */
    private float doughnutWidth = SmartUtil.dp2px(2);
    /**
     * Sweep of the filled arc in degrees; 360 fills the whole ring.
     */
    private float currentValue = 0;

    private Paint paint = new Paint();
    private RectF rectF = new RectF();
    private int width;
    private int height;

    private ValueAnimator valueAnimator;

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetParams() {
        width = getWidth();
        height = getHeight();
    }

    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);

    }

    public void setValue(float value) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(currentValue, value);
        valueAnimator.setDuration(300);
        // Ease-out cubic 1-(1-t)^3: halfway through, t = 0.5 gives 0.875 of the distance, so
        // motion slows near the target.
        valueAnimator.setInterpolator((Interpolator) v -> {
            v = 1.0f-v;
            return 1.0f-v*v*v;
        });
        valueAnimator.addUpdateListener(animation -> {
            currentValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field lets the next call skip cancelling a finished animator.
                valueAnimator = null;
            }
        });
        valueAnimator.start();
    }

    public void setValueNow(float value) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        currentValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        resetParams();
        // Insets each edge by 1.25 stroke widths (2.5 dp for the 2 dp stroke), more than the half
        // stroke that extends outside the path, so the ring is not clipped at the view bounds.
        rectF.set((doughnutWidth * 1.5f + doughnutWidth) / 2, (doughnutWidth * 1.5f + doughnutWidth) / 2, width - (doughnutWidth * 1.5f + doughnutWidth) / 2, height - (doughnutWidth + doughnutWidth * 1.5f) / 2);
        // Turning the canvas by -85 degrees moves the arcs' 0 degree start from three o'clock to
        // just right of twelve o'clock.
        canvas.rotate(-85,width/2f,height/2f);

        //画空心圆
        {
            initPaint();
            paint.setStrokeWidth(doughnutWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor((int) 0x331993A3);
            paint.setAntiAlias(true);
            // The track covers only the unfilled part, starting where the filled arc ends.
            canvas.drawArc(rectF, currentValue, 360 - currentValue, false, paint);
        }

        //画有色圆
        {
            initPaint();
            paint.setStrokeWidth(doughnutWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFF7B83);
            canvas.drawArc(rectF, 0, currentValue, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMeasure = measure(widthMeasureSpec);
        int heightMeasure = measure(heightMeasureSpec);


        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps 300 at the limit (a 200 px limit gives 200), and
     * UNSPECIFIED gives 300.
     */
    private int measure(int origin) {
        int result = DEFAULT_MIN_WIDTH;
        int specMode = MeasureSpec.getMode(origin);
        int specSize = MeasureSpec.getSize(origin);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
