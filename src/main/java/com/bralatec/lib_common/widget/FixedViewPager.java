package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lib_common name of lib_base's FixedViewPager, under which the layouts and bindings refer to
 * it.
 */
public class FixedViewPager extends com.bralatec.lib_base.view.FixedViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
