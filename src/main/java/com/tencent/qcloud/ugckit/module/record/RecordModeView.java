/*
 * Two text tabs are added in code, each bound to a mode constant from UGCKitRecordConfig. A tap
 * first highlights its own tab through selectedByModel and then reports the mode to the listener,
 * while a direct call to selectedByModel only updates the look. No tab is selected until a tap or
 * an outside call to selectedByModel.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Photo / video switch under the record button (modes 1 and 2 of UGCKitRecordConfig).
 */
public class RecordModeView extends LinearLayout {

    private final TextView       mTvPhoto;
    private final TextView       mTvVideo;
    private OnRecordModeListener mListener;

    public RecordModeView(Context context) {
        this(context, null);
    }

    public RecordModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTvPhoto = addMode(context, "拍照", UGCKitRecordConfig.VIDEO_MODE_PHOTO);
        mTvVideo = addMode(context, "视频", UGCKitRecordConfig.VIDEO_MODE_VIDEO);
    }

    private TextView addMode(Context context, String name, final int mode) {
        TextView tv = new TextView(context);
        tv.setText(name);
        tv.setPadding(30, 10, 30, 10);
        // The lambda captures this tab's own mode, so the same code serves both tabs.
        tv.setOnClickListener(v -> {
            selectedByModel(mode);
            if (mListener != null) {
                mListener.onRecordModeSelect(mode);
            }
        });
        addView(tv);
        return tv;
    }

    public void setOnRecordModeListener(OnRecordModeListener listener) {
        mListener = listener;
    }

    /**
     * Any value other than the two mode constants, such as the config's default 0, leaves both
     * tabs unselected and grey.
     */
    public void selectedByModel(int mode) {
        mTvPhoto.setSelected(mode == UGCKitRecordConfig.VIDEO_MODE_PHOTO);
        mTvVideo.setSelected(mode == UGCKitRecordConfig.VIDEO_MODE_VIDEO);
        mTvPhoto.setTextColor(mTvPhoto.isSelected() ? Color.WHITE : Color.GRAY);
        mTvVideo.setTextColor(mTvVideo.isSelected() ? Color.WHITE : Color.GRAY);
    }

    /**
     * Only hides the tab; its mode can still be selected by calling selectedByModel.
     */
    public void disableTakePhoto() {
        mTvPhoto.setVisibility(GONE);
    }

    public void disableTakeVideo() {
        mTvVideo.setVisibility(GONE);
    }

    public interface OnRecordModeListener {
        void onRecordModeSelect(int mode);
    }
}
