// Stand-in for RWidgetHelper's RImageView (library not served here).
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bralatec.flo_app.R;
import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * An ImageView whose picture is clipped to rounded corners (or a circle) and framed by a border.
 * The background, as on the other R* views, follows its helper.
 */
public class RImageView extends AppCompatImageView {

    private final RBaseHelper mHelper;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float[] mRadii = new float[8];
    private boolean mCircle;
    private int mBorderWidth;
    private int mBorderColor;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper(context, this, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RImageView);
            float radius = a.getDimension(R.styleable.RImageView_corner_radius, 0);
            setCorner(a.getDimension(R.styleable.RImageView_corner_radius_top_left, radius),
                    a.getDimension(R.styleable.RImageView_corner_radius_top_right, radius),
                    a.getDimension(R.styleable.RImageView_corner_radius_bottom_right, radius),
                    a.getDimension(R.styleable.RImageView_corner_radius_bottom_left, radius));
            mCircle = a.getBoolean(R.styleable.RImageView_is_circle, false);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.RImageView_border_width, 0);
            mBorderColor = a.getColor(R.styleable.RImageView_border_color, 0);
            a.recycle();
        }
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }

    public void setCorner(float radius) {
        setCorner(radius, radius, radius, radius);
    }

    public void setCorner(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRadii[0] = mRadii[1] = topLeft;
        mRadii[2] = mRadii[3] = topRight;
        mRadii[4] = mRadii[5] = bottomRight;
        mRadii[6] = mRadii[7] = bottomLeft;
        invalidate();
    }

    public float getCorner() {
        return mRadii[0];
    }

    public void setCircle(boolean circle) {
        mCircle = circle;
        invalidate();
    }

    public boolean isCircle() {
        return mCircle;
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        invalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    private boolean isRounded() {
        if (mCircle) {
            return true;
        }
        for (float r : mRadii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    /** The outline inset by {@code inset} px: a circle when is_circle, else the rounded rectangle. */
    private Path outline(float inset) {
        mPath.reset();
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (mCircle) {
            float r = Math.min(mRect.width(), mRect.height()) / 2f;
            mPath.addCircle(mRect.centerX(), mRect.centerY(), r, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        }
        return mPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (isRounded()) {
            int count = canvas.save();
            canvas.clipPath(outline(0));
            super.onDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.onDraw(canvas);
        }
        if (mBorderWidth > 0 && mBorderColor != 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            canvas.drawPath(outline(mBorderWidth / 2f), mBorderPaint);
        }
    }
}
