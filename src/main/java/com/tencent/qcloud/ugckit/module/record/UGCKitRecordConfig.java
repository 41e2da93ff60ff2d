package com.tencent.qcloud.ugckit.module.record;

import android.content.Intent;

/**
 * Shared settings of the recording screen; reset() restores the defaults before read() takes the
 * caller's extras.
 */
public class UGCKitRecordConfig {

    /** 拍照 */
    public static final int VIDEO_MODE_PHOTO = 1;
    /** 录视频 */
    public static final int VIDEO_MODE_VIDEO = 2;

    private static final UGCKitRecordConfig sInstance = new UGCKitRecordConfig();

    public static UGCKitRecordConfig getInstance() {
        return sInstance;
    }

    /** 0 until set; 1 takes a photo, 2 records a video. */
    public int       mVideoMode;
    public boolean   takePictureOnly;
    public boolean   mFrontCamera;
    /** ms */
    public int       mMinDuration;
    /** ms */
    public int       mMaxDuration;
    /** 0 = 9:16, 1 = 3:4, 2 = 1:1 */
    public int       mAspectRatio;
    /** 0 to 4, 2 being normal speed */
    public int       mRecordSpeed;
    public MusicInfo musicInfo;

    private UGCKitRecordConfig() {
        reset();
    }

    public UGCKitRecordConfig reset() {
        mVideoMode = 0;
        takePictureOnly = false;
        mFrontCamera = false;
        mMinDuration = 2 * 1000;
        mMaxDuration = 60 * 1000;
        mAspectRatio = 0;
        mRecordSpeed = 2;
        musicInfo = null;
        return this;
    }

    public void read(Intent intent) {
        if (intent == null) {
            return;
        }
        mVideoMode = intent.getIntExtra("record_config_video_mode", mVideoMode);
        takePictureOnly = intent.getBooleanExtra("record_config_take_picture_only", takePictureOnly);
    }
}
