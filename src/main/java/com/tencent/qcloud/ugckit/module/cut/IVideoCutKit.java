/*
 * Contract for a video cut screen: it takes a source path, plays and stops a preview, can cancel a
 * running cut, and reports the result or the cancellation to the listener given to
 * setOnCutListener.
 */
package com.tencent.qcloud.ugckit.module.cut;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

/**
 * 视频裁剪
 */
public interface IVideoCutKit {

    void setVideoPath(String videoPath);

    void setOnCutListener(OnCutListener listener);

    void startPlay();

    void stopPlay();

    /** 取消正在进行的裁剪 */
    void cancelCut();

    void release();

    interface OnCutListener {
        /** 视频裁剪完成 */
        void onCutterCompleted(UGCKitResult result);

        /** 视频裁剪取消 */
        void onCutterCanceled();
    }
}
