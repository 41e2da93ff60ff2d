package com.tencent.qcloud.ugckit.utils;

import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;

/**
 * Background-music calls on the recorder, in one place. Callers check that the recorder exists.
 */
public enum UGCFixer {
    INSTANCE;

    /** Sets the track and returns its length in ms. */
    public long setBGM(String path) {
        return VideoRecordSDK.getInstance().getRecorder().setBGM(path);
    }

    public void playBGMFromTime(int startTime, int endTime) {
        VideoRecordSDK.getInstance().getRecorder().playBGMFromTime(startTime, endTime);
    }

    public void stopBGM() {
        VideoRecordSDK.getInstance().getRecorder().stopBGM();
    }
}
