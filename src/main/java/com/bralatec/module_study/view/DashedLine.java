/*
 * Draws one dashed line through the centre of the view, horizontal or vertical. Dash length, gap,
 * thickness, colour and orientation come from the DividerView attributes. The paint is built once
 * in the constructor and reused on every draw.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bralatec.module_study.R;

public class DashedLine extends View {
    /**
     * Matches the integer orientation attribute; any value other than 0 draws a vertical line.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    private Paint mPaint;
    private Path mPath;
    private int mOrientation;

    public DashedLine(Context context) {
        this(context, null);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        int dashGap;
        int dashLength;
        int dashThickness;
        int color;

        // With zero default style attribute and resource, only the XML attributes and the theme
        // apply. Defaults are a 5 px gap, 5 px dash, 3 px thickness and black.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DividerView,
                0, 0);

        try {
            dashGap = a.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            dashLength = a.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            dashThickness = a.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3);
            color = a.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK);
            mOrientation = a.getInt(R.styleable.DividerView_divider_orientation, ORIENTATION_HORIZONTAL);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dashThickness);
        // The interval array alternates on and off lengths: with 5 and 5 the line is a 5 px dash,
        // then a 5 px gap, starting with a dash at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOrientation == ORIENTATION_HORIZONTAL) {
            // Drawn at half the height; in a 10 px tall view the line runs along y = 5, so a 3 px
            // stroke covers 3.5 to 6.5.
            float center = getHeight() * 0.5f;
            canvas.drawLine(0, center, getWidth(), center, mPaint);
        } else {
            float center = getWidth() * 0.5f;
            canvas.drawLine(center, 0, center, getHeight(), mPaint);
        }
    }

}
