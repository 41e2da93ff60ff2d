// Stand-in for the ShadowLayout view of cn.enjoytoday.shadow (library not served here).
package cn.enjoytoday.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a soft shadow behind its content: a rounded rectangle in the
 * background colour, blurred with Paint's shadow layer. With a shadow radius of 0 (the default)
 * it is a plain FrameLayout; setShadowRadius also pads the layout so the shadow has room.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mShadowColor = 0x33000000;
    private int mBackgroundColor = 0xFFFFFFFF;
    private float mShadowRadius;
    private float mShadowDx;
    private float mShadowDy;
    private float mCornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadowColor(int color) { mShadowColor = color; invalidate(); }
    public int getShadowColor() { return mShadowColor; }

    public void setShadowBackgroundColor(int color) { mBackgroundColor = color; invalidate(); }

    public void setShadowRadius(float radius) {
        int pad = (int) Math.ceil(radius);
        int old = (int) Math.ceil(mShadowRadius);
        mShadowRadius = radius;
        setPadding(getPaddingLeft() - old + pad, getPaddingTop() - old + pad,
                getPaddingRight() - old + pad, getPaddingBottom() - old + pad);
        invalidate();
    }

    public float getShadowRadius() { return mShadowRadius; }

    public void setShadowDx(float dx) { mShadowDx = dx; invalidate(); }
    public void setShadowDy(float dy) { mShadowDy = dy; invalidate(); }

    public void setCornerRadius(float radius) { mCornerRadius = radius; invalidate(); }
    public float getCornerRadius() { return mCornerRadius; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShadowRadius > 0) {
            mRect.set(mShadowRadius, mShadowRadius, getWidth() - mShadowRadius, getHeight() - mShadowRadius);
            mPaint.setColor(mBackgroundColor);
            mPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        }
        super.onDraw(canvas);
    }
}
