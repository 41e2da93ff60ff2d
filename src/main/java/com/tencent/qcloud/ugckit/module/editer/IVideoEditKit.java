/*
 * Contract for the edit screen: it takes a config and a source path, starts and stops the preview,
 * handles back presses, and reports completion with a result, or cancellation, to its
 * OnEditListener.
 */
package com.tencent.qcloud.ugckit.module.editer;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

/**
 * 视频编辑
 */
public interface IVideoEditKit {

    void setConfig(UGCKitEditConfig config);

    void setVideoPath(String videoPath);

    void setOnVideoEditListener(OnEditListener listener);

    /** 开始预览 */
    void start();

    /** 停止预览 */
    void stop();

    void release();

    void backPressed();

    interface OnEditListener {
        /** 视频编辑完成 */
        void onEditCompleted(UGCKitResult result);

        /** 视频编辑取消 */
        void onEditCanceled();
    }
}
