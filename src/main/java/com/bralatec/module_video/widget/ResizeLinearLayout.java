package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * Root layout of screens with a text input; it resizes with the window like a plain LinearLayout.
 */
public class ResizeLinearLayout extends LinearLayout {

    public ResizeLinearLayout(@NonNull Context context) {
        super(context);
    }

    public ResizeLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
