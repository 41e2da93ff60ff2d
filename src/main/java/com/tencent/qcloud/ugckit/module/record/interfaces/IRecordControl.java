/*
 * Defines the contract between a recording page's control bar and its host. The host registers one
 * Callback to hear taps on the beauty, music, sound-effect, aspect, speed, delete, submit and
 * album controls. The setters set each control's icon resource, text size, text color and enabled
 * flag.
 */
package com.tencent.qcloud.ugckit.module.record.interfaces;

/**
 * 录制控制相关接口，录制页面控制ui显示与隐藏
 */
public interface IRecordControl {

    void setCallback(Callback callback);

    interface Callback {

        /**
         * 美颜点击回调
         */
        void onShowBeautyPanel();

        /**
         * 音乐点击回调
         */
        void onShowMusicPanel();

        /**
         * 音效点击回调
         */
        void onShowSoundEffectPanel();

        /**
         * 比例点击回调
         */
        void onAspectSelect(int aspect);

        /**
         * 点击删除按钮回调
         */
        void onClickDelete();

        /**
         * 点击提交按钮回调
         */
        void onClickSubmit();

        void onShowSpeed();

        /**
         * 点击相册按钮回调
         */
        void onClickAlbum(int index);
    }

    /**
     * The aspect setters take raw ints: a color value for the title, a text size, and an array of
     * icon resources in place of a single icon.
     */
    void setAspectTextColor(int titleColorSelect);

    void setAspectTextSize(int titleSize);

    void setAspectIconList(int[] aspectIconList);

    void setAspectIconEnable(boolean aspectIconEnable);

    void setMusicIconResource(int musicIconResource);

    void setMusicTextSize(int titleSize);

    void setMusicTextColor(int titleColorSelect);

    void setMusicIconEnable(boolean musicIconEnable);

    void setSoundEffectIconResource(int soundEffectIconResource);

    void setSoundEffectTextSize(int titleSize);

    void setSoundEffectTextColor(int titleColorSelect);

    void setSoundEffectIconEnable(boolean soundEffectIconEnable);

    void setBeautyIconResource(int beautyIconResource);

    void setBeautyTextSize(int titleSize);

    void setBeautyTextColor(int titleColorSelect);
}
