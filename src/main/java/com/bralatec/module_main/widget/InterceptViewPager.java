package com.bralatec.module_main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatec.lib_base.view.FixedViewPager;

/**
 * Main screen pager. MainActivity treats it as a FixedViewPager (swipe switch and safe state
 * restore come from there).
 */
public class InterceptViewPager extends FixedViewPager {

    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
