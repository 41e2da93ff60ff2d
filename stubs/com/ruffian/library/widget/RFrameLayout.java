// Stand-in for RWidgetHelper's RFrameLayout (library not served here).
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** A FrameLayout whose background, border and corners follow its helper, set from XML or code. */
public class RFrameLayout extends FrameLayout {

    private final RBaseHelper mHelper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper(context, this, attrs);
    }

    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper(context, this, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = mHelper.clipChildren(canvas);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }
}
