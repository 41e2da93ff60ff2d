/*
 * Holds only a nested callback interface for the record button's start or resume, pause and photo
 * events.
 */
package com.tencent.qcloud.ugckit.module.record.interfaces;

/**
 * 录制按钮
 */
public interface IRecordButton {

    interface OnRecordButtonListener {
        /** 开始或继续录制 */
        void onRecordStart();

        /** 暂停录制 */
        void onRecordPause();

        /** 拍照 */
        void onTakePhoto();
    }
}
