package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's SmartRefreshLayout type for layouts; it adds no behaviour of its own.
 */
public class SmartRefreshLayoutEx extends SmartRefreshLayout {

    public SmartRefreshLayoutEx(Context context) {
        super(context);
    }

    public SmartRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
