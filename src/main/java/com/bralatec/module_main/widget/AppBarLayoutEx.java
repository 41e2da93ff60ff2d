/*
 * Adds no behaviour: each constructor passes its arguments straight to AppBarLayout, so it lays
 * out and scrolls like the Material app bar.
 */
package com.bralatec.module_main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar of the V2 home page.
 */
public class AppBarLayoutEx extends AppBarLayout {

    public AppBarLayoutEx(Context context) {
        super(context);
    }

    public AppBarLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBarLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
