/*
 * Keeps this frame's height at its measured width times heightRatio, a factor read from the
 * h_Ratio attribute or set with setHeightRatio. onMeasure lets FrameLayout measure first. When the
 * result needs a different height, it writes that height into the layout params and measures again
 * with both sizes fixed. onMeasureInternal is a separate spec-based path that derives whichever
 * dimension is not EXACTLY from the other.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralatec.lib_common.R;

public class SimpleEqualFrameLayout extends FrameLayout {

    private float heightRatio = 1.f;  // the ratio between height/width

    public SimpleEqualFrameLayout(Context context) {
        super(context);
    }

    public SimpleEqualFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public SimpleEqualFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleEqualLayout);
        // Without the attribute the ratio stays 1, so the height equals the width.
        heightRatio = array.getFloat(R.styleable.SimpleEqualLayout_h_Ratio, 1.f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        ViewGroup.LayoutParams params = getLayoutParams();
        // A zero width or a negative ratio keeps the first measurement. Example: width 300 with
        // ratio 0.5 gives h = 150; if the first pass already measured 150, no second pass runs.
        if (w > 0 && heightRatio >= 0) {
            int h = (int) (w * heightRatio);
            if (h != getMeasuredHeight()) {
                params.height = h;
            } else {
                return;
            }

        } else {
            return;
        }
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        // The second pass fixes the width at w and the height at the new params.height, both
        // EXACTLY, so children are measured for the final size.
        super.onMeasure(newHeightMeasureSpec, newWidthMeasureSpec);
    }

    protected void onMeasureInternal(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * heightRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            // Dividing here cannot hit zero because ratios at or below 0 returned above. Example:
            // an exact height of 200 with ratio 2 gives a width of 100.
            int width = (int) (MeasureSpec.getSize(heightMeasureSpec) / heightRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHeightRatio(float ratio) {
        if (ratio != heightRatio) {
            this.heightRatio = ratio;
            requestLayout();
        }
    }
}
