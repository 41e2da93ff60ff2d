/*
 * A NestedScrollViewEx subclass that adds no code: its three constructors pass context, attributes
 * and default style attribute straight to the parent, so scrolling and any scroll-change callbacks
 * come entirely from NestedScrollViewEx.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bralatec.lib_common.widget.NestedScrollViewEx;

/**
 * A NestedScrollView whose scroll changes callers observe through setOnScrollChangeListener.
 */
public class ObservableNestedScrollView extends NestedScrollViewEx {

    public ObservableNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public ObservableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
