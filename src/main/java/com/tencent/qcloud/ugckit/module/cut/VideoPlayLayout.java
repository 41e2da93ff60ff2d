/*
 * Hosts a TXCloudVideoView that fills the frame, as the preview area of the editor.
 */
package com.tencent.qcloud.ugckit.module.cut;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Preview area of the editor.
 */
public class VideoPlayLayout extends FrameLayout {

    private final TXCloudVideoView mVideoView;

    public VideoPlayLayout(Context context) {
        this(context, null);
    }

    public VideoPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new TXCloudVideoView(context);
        // MATCH_PARENT on both sides makes the video view take the whole layout, whatever size the
        // parent gives it.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
