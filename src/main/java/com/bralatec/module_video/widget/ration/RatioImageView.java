/*
 * Measures the image view as usual, then replaces the height with the measured width times mRatio,
 * so the width alone decides the height.
 */
package com.bralatec.module_video.widget.ration;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width at a fixed ratio (1:1 unless set).
 */
public class RatioImageView extends AppCompatImageView {

    /**
     * Height-to-width factor; at 1 the view measures square.
     */
    private float mRatio = 1f;

    public RatioImageView(@NonNull Context context) {
        super(context);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The int cast truncates: a width of 301 with a ratio of 1.5 gives 451.5, stored as 451.
        // The parent's height spec is not consulted.
        setMeasuredDimension(width, (int) (width * mRatio));
    }
}
