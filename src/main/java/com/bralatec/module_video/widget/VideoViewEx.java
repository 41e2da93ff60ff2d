/*
 * Adds nothing to ContextVideoView. Each constructor hands its arguments unchanged to the matching
 * super constructor, so the view can be created in code or inflated from XML, with or without a
 * default style attribute.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The room screens' video view: a ContextVideoView.
 */
public class VideoViewEx extends ContextVideoView {

    public VideoViewEx(@NonNull Context context) {
        super(context);
    }

    public VideoViewEx(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewEx(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
