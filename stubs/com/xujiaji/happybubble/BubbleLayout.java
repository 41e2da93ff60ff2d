// Stand-in for HappyBubble's BubbleLayout (library not served here).
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a speech bubble: a rounded rectangle in the bubble colour with a
 * triangular "look" (arrow) on one side. The padding leaves room for the arrow plus the bubble
 * padding, so children sit inside the rounded body.
 */
public class BubbleLayout extends FrameLayout {

    /** The side the arrow points out of. */
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private Look mLook = Look.BOTTOM;
    private int mLookPosition = -1;
    private int mLookWidth;
    private int mLookLength;
    private int mBubbleRadius;
    private int mBubblePadding;
    /**
     * This stub defaults to translucent black; HappyBubble's bubble defaults to white.
     */
    private int mBubbleColor = 0xCC000000;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mLookWidth = Util.dpToPx(context, 13);
        mLookLength = Util.dpToPx(context, 12);
        mBubbleRadius = Util.dpToPx(context, 8);
        mBubblePadding = Util.dpToPx(context, 8);
        mPaint.setStyle(Paint.Style.FILL);
        updatePadding();
    }

    public void setLook(Look look) { mLook = look; updatePadding(); }
    public Look getLook() { return mLook; }

    /** Where the arrow's centre sits along its side, in px from the start; -1 centres it. */
    public void setLookPosition(int position) { mLookPosition = position; invalidate(); }
    public int getLookPosition() { return mLookPosition; }

    public void setLookWidth(int width) { mLookWidth = width; invalidate(); }
    public int getLookWidth() { return mLookWidth; }

    public void setLookLength(int length) { mLookLength = length; updatePadding(); }
    public int getLookLength() { return mLookLength; }

    public void setBubbleRadius(int radius) { mBubbleRadius = radius; invalidate(); }
    public int getBubbleRadius() { return mBubbleRadius; }

    public void setBubblePadding(int padding) { mBubblePadding = padding; updatePadding(); }
    public int getBubblePadding() { return mBubblePadding; }

    public void setBubbleColor(int color) { mBubbleColor = color; invalidate(); }
    public int getBubbleColor() { return mBubbleColor; }

    private void updatePadding() {
        int p = mBubblePadding;
        setPadding(p + (mLook == Look.LEFT ? mLookLength : 0), p + (mLook == Look.TOP ? mLookLength : 0),
                p + (mLook == Look.RIGHT ? mLookLength : 0), p + (mLook == Look.BOTTOM ? mLookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mRect.set(mLook == Look.LEFT ? mLookLength : 0, mLook == Look.TOP ? mLookLength : 0,
                w - (mLook == Look.RIGHT ? mLookLength : 0), h - (mLook == Look.BOTTOM ? mLookLength : 0));
        mPath.reset();
        mPath.addRoundRect(mRect, mBubbleRadius, mBubbleRadius, Path.Direction.CW);
        boolean vertical = mLook == Look.TOP || mLook == Look.BOTTOM;
        float along = mLookPosition >= 0 ? mLookPosition : (vertical ? w : h) / 2f;
        float half = mLookWidth / 2f;
        mPath.moveTo(vertical ? along - half : baseX(), vertical ? baseY() : along - half);
        mPath.lineTo(vertical ? along : tipX(w), vertical ? tipY(h) : along);
        mPath.lineTo(vertical ? along + half : baseX(), vertical ? baseY() : along + half);
        mPath.close();
        mPaint.setColor(mBubbleColor);
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    private float baseX() { return mLook == Look.LEFT ? mRect.left : mRect.right; }
    private float baseY() { return mLook == Look.TOP ? mRect.top : mRect.bottom; }
    private float tipX(int w) { return mLook == Look.LEFT ? 0 : w; }
    private float tipY(int h) { return mLook == Look.TOP ? 0 : h; }
}
