/*
 * Gives the right compound drawable from XML two controls: setDrawableRightVisible removes it or
 * puts the saved copy back, and onTouchEvent hands a release over it to the DrawableRightListener
 * instead of the text.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose right compound drawable (set in XML) can be hidden and shown, and whose taps
 * go to the DrawableRightListener instead of the text.
 */
public class RightDeleteEditText extends AppCompatEditText {

    /**
     * Read once in the constructor, after super has applied the XML; null when none was set, and
     * then showing it does nothing.
     */
    private Drawable mDrawableRight;
    private DrawableRightListener mDrawableRightListener;

    public RightDeleteEditText(Context context) {
        this(context, null);
    }

    public RightDeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public RightDeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawableRight = getCompoundDrawables()[2];
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        mDrawableRightListener = listener;
    }

    public void setDrawableRightVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables uses each drawable's existing bounds, which these already have.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mDrawableRight : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // Needs both a visible drawable and a listener, otherwise the tap is a normal text touch.
        // With width 300, right padding 20 and a 40-px drawable, releases from x 240 on count.
        if (right != null && mDrawableRightListener != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            mDrawableRightListener.onDrawableRightClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }
}
