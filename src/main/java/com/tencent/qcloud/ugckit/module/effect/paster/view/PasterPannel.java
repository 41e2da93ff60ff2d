/*
 * A plain FrameLayout with only the two standard constructors, so it can be created in code or
 * inflated from an XML layout.
 */
package com.tencent.qcloud.ugckit.module.effect.paster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 贴纸面板
 */
public class PasterPannel extends FrameLayout {

    public PasterPannel(Context context) {
        super(context);
    }

    public PasterPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
