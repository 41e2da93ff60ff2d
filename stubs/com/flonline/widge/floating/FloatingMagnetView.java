// Stand-in for com.flonline.widge.floating's FloatingMagnetView (library not served here).
package com.flonline.widge.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout the user can drag around its parent (by translation). A drag starts once the
 * finger moves past the touch slop, so taps still reach the children. On release, with stick mode
 * 1, it slides to the nearer side edge, keeping marginEdge px from it. The position listener
 * hears each move and the settled position.
 */
public class FloatingMagnetView extends FrameLayout {

    /** Stays where it is dropped. */
    public static final int STICK_NONE = 0;
    /** Slides to the nearer of the left and right edges. */
    public static final int STICK_SIDE = 1;

    private final int mTouchSlop;
    private MagnetViewPositionListener mListener;
    private int mMarginEdge;
    private int mStickMode = STICK_SIDE;
    private boolean mDragEnabled = true;
    private boolean mDragging;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownTx;
    private float mDownTy;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMagnetViewPositionListener(MagnetViewPositionListener listener) {
        mListener = listener;
    }

    public void setMarginEdge(int marginEdge) {
        mMarginEdge = marginEdge;
    }

    public void setStickToEdgeMode(int mode) {
        mStickMode = mode;
    }

    public void setDragEnable(boolean enabled) {
        mDragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mDragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return exceedsSlop(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || exceedsSlop(event)) {
                    mDragging = true;
                    moveTo(mDownTx + event.getRawX() - mDownRawX, mDownTy + event.getRawY() - mDownRawY);
                    notifyPosition(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void start(MotionEvent event) {
        mDownRawX = event.getRawX();
        mDownRawY = event.getRawY();
        mDownTx = getTranslationX();
        mDownTy = getTranslationY();
        mDragging = false;
    }

    private boolean exceedsSlop(MotionEvent event) {
        return Math.abs(event.getRawX() - mDownRawX) > mTouchSlop || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop;
    }

    /** Moves by translation, kept inside the parent. */
    private void moveTo(float tx, float ty) {
        View parent = (View) getParent();
        if (parent != null && parent.getWidth() > 0) {
            tx = clamp(tx, -getLeft(), parent.getWidth() - getRight());
            ty = clamp(ty, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    private void settle() {
        View parent = (View) getParent();
        if (mStickMode == STICK_SIDE && parent != null && parent.getWidth() > 0) {
            float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
            float tx = centerX < parent.getWidth() / 2f
                    ? mMarginEdge - getLeft()
                    : parent.getWidth() - mMarginEdge - getRight();
            setTranslationX(tx);
        }
        notifyPosition(false);
    }

    private void notifyPosition(boolean moving) {
        if (mListener != null) {
            mListener.onMagnetViewPositionChanged(this, moving, getTranslationX(), getTranslationY());
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
