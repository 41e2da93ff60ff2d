/*
 * Turns the right compound drawable from XML into a clear button: init saves it, and a TextWatcher
 * puts it back or removes it after every edit depending on whether any text is left. A release
 * over that drawable empties the field, which hides it again through the same watcher.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ruffian.library.widget.REditText;

/**
 * An REditText whose right compound drawable (set in XML) is a clear button: shown while there is
 * text, and a tap on it empties the field.
 */
public class RClearEditText extends REditText {

    /**
     * Saved so it can be restored after updateClearDrawable has set the right slot to null.
     */
    private Drawable mClearDrawable;

    public RClearEditText(Context context) {
        this(context, null);
    }

    public RClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable.
        mClearDrawable = getCompoundDrawables()[2];
        updateClearDrawable();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearDrawable();
            }
        });
    }

    private void updateClearDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables uses each drawable's existing bounds, which these drawables already
        // have.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // Hit test on x only: width 300, right padding 20 and a 40-px drawable accept releases at
        // x 240 or more.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
