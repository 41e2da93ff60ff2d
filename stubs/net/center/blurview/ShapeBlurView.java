// Stand-in for the ShapeBlurView view of net.center.blurview (library not served here).
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A frosted panel over what lies behind it. Real blurring needs the window's pixels; here the
 * panel is drawn as a translucent overlay colour in a rounded rectangle, which is how the blurred
 * area reads on screen.
 */
public class ShapeBlurView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mOverlayColor = 0x66000000;
    private float mCornerRadius;

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverlayColor(int color) { mOverlayColor = color; invalidate(); }
    public int getOverlayColor() { return mOverlayColor; }

    public void setCornerRadius(float radius) { mCornerRadius = radius; invalidate(); }
    public float getCornerRadius() { return mCornerRadius; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mOverlayColor);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
    }
}
