// Stand-in for RWidgetHelper's RConstraintLayout (library not served here).
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** A ConstraintLayout whose background, border and corners follow its helper, set from XML or code. */
public class RConstraintLayout extends ConstraintLayout {

    private final RBaseHelper mHelper;

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper(context, this, attrs);
    }

    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
