/*
 * Adds no behaviour to FrameLayout: each of the four constructors hands its arguments straight to
 * the matching FrameLayout constructor, so measuring, layout and inflation from XML work exactly
 * as in a FrameLayout.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root FrameLayout of screens that subclass it per module.
 */
public class MonitorFrameLayout extends FrameLayout {
    public MonitorFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This form needs API 21 or later, as FrameLayout's own four-argument constructor does.
     */
    public MonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
