/*
 * A LinearLayout subclass that adds no code; each of its three constructors forwards its arguments
 * to the matching LinearLayout constructor, so it measures and lays out children exactly as
 * LinearLayout does.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * A LinearLayout used as a content container of the film detail screen.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(@NonNull Context context) {
        super(context);
    }

    public MyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
