package com.tencent.qcloud.ugckit.module.cut;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.component.slider.VideoCutView;

/**
 * The cut controls under the preview.
 */
public class VideoCutLayout extends LinearLayout {

    private final VideoCutView mVideoCutView;
    /** Rotation of the picture in degrees; the cut screen does not rotate, so it stays 0. */
    private int mRotation;

    public VideoCutLayout(Context context) {
        this(context, null);
    }

    public VideoCutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mVideoCutView = new VideoCutView(context);
        addView(mVideoCutView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public VideoCutView getVideoCutView() {
        return mVideoCutView;
    }

    public int getmRotation() {
        return mRotation;
    }

    public void setVideoDuration(long durationMs) {
        mVideoCutView.setMediaDuration(durationMs);
    }
}
