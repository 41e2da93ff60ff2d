/*
 * Defines the recording component that a host screen drives. setConfig supplies settings, and the
 * three listener setters hook photo, completion, cancel, music-choice and album events. start and
 * stop bracket a recording, and release frees its resources.
 */
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;

/**
 * 视频录制相关接口
 */
public interface IVideoRecord {

    /**
     * 初始化设置
     */
    void setConfig(UGCKitRecordConfig config);

    /**
     * 设置选择音乐回调
     */
    void setOnMusicChooseListener(OnMusicChooseListener musicChooseListener);

    /**
     * 设置相册点击回调
     */
    void setOnAlbumClickListener(OnAlbumClickListener albumClickListener);

    /**
     * 设置录制监听
     */
    void setOnRecordListener(OnRecordListener listener);

    /**
     * 返回按键触发
     */
    boolean backPressed();

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置录制页面背景音乐
     */
    void setRecordMusicInfo(MusicInfo musicInfo);

    /**
     * 屏幕方向变化
     */
    void screenOrientationChange();

    /**
     * 视频录制开始
     */
    void start();

    /**
     * 视频录制停止
     */
    void stop();

    /**
     * Carries results back to the host: onTakePhoto passes a picture location as a string,
     * onRecordCompleted wraps the outcome in a UGCKitResult, and onRecordCanceled carries nothing.
     */
    interface OnRecordListener {
        void onTakePhoto(String pictureUrl);

        /**
         * 视频录制完成
         */
        void onRecordCompleted(UGCKitResult result);

        /**
         * 视频录制取消
         */
        void onRecordCanceled();
    }

    interface OnMusicChooseListener {
        /**
         * 选择音乐
         */
        void onChooseMusic(int index);
    }

    interface OnAlbumClickListener {
        /**
         * 点击相册
         */
        void onAlbumClick(int index);
    }
}
