/*
 * An AppCompatImageView subclass with no behaviour of its own: each of its three constructors
 * forwards context, attributes and default style attribute to the matching parent constructor.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the floating window layout.
 */
public class FloatingImageView extends AppCompatImageView {

    public FloatingImageView(@NonNull Context context) {
        super(context);
    }

    public FloatingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
