package com.tencent.qcloud.ugckit.module.record.interfaces;

/**
 * 录制速度选择
 */
public interface IRecordSpeedLayout {

    interface OnRecordSpeedListener {
        /** speed: 0 slowest to 4 fastest, 2 normal */
        void onSpeedSelect(int speed);
    }
}
