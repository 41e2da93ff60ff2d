// Stand-in for RWidgetHelper's RRelativeLayout (library not served here).
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** A RelativeLayout whose background, border and corners follow its helper, set from XML or code. */
public class RRelativeLayout extends RelativeLayout {

    private final RBaseHelper mHelper;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper(context, this, attrs);
    }

    public RRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
