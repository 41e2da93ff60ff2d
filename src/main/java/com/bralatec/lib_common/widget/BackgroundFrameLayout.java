/*
 * Frame layout whose suggested minimum height is always 0, so neither minHeight nor the background
 * drawable's size makes it taller than its content and the parent's spec call for.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BackgroundFrameLayout extends FrameLayout {
    public BackgroundFrameLayout(Context context) {
        super(context);
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }
}
