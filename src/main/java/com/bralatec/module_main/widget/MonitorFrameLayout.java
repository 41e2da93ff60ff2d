/*
 * Re-exposes the common MonitorFrameLayout in this package through its four standard View
 * constructors, adding no behaviour, so layouts here can name it.
 */
package com.bralatec.module_main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MonitorFrameLayout extends com.bralatec.lib_common.widget.MonitorFrameLayout {
    /**
     * Each constructor passes its arguments unchanged to the matching superclass constructor; the
     * two-argument form is the one XML inflation uses.
     */
    public MonitorFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
