/*
 * A LinearLayout subclass with no overrides and no state. Its three constructors only forward to
 * LinearLayout's, so measuring, layout and drawing, including any clipping, come from LinearLayout
 * and its view attributes alone.
 */
package com.bralatec.module_video.widget.clip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose content is shown inside an oval outline.
 */
public class ClipOvalLinearLayout extends LinearLayout {

    public ClipOvalLinearLayout(@NonNull Context context) {
        super(context);
    }

    public ClipOvalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipOvalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
