/*
 * Wraps the recording screen: a title bar and a RecordControlPanel over the shared VideoRecordSDK
 * recorder and RecordMusicManager. start prepares the recorder, registers this view for progress
 * and completion, and applies speed and camera from the config. The panel's record button then
 * calls onRecordStart and onRecordPause, which move the recorder, the music and the panel
 * together. A recording ends through onClickSubmit or when onRecordProgress reaches the maximum,
 * and each path stores the length in mRecordedMs before calling stopRecord so that
 * onRecordComplete can report it.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordControlPanel;
import com.tencent.qcloud.ugckit.module.record.RecordMusicManager;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordControl;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecord;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;

import java.io.File;

/**
 * 视频录制：预览、录制控制面板与标题栏。Recording starts and pauses from the control panel; submit
 * ends it once the parts reach the minimum length, and reaching the maximum ends it by itself.
 */
public class UGCKitVideoRecord extends FrameLayout implements IVideoRecord, IRecordControl.Callback,
        IRecordButton.OnRecordButtonListener, VideoRecordSDK.OnVideoRecordListener {

    private TitleBarLayout        mTitleBar;
    private RecordControlPanel    mControlPanel;
    /**
     * Defaults to the shared config instance. onAspectSelect writes into whichever object is held,
     * so until setConfig runs, that shared instance is the one changed.
     */
    private UGCKitRecordConfig    mConfig = UGCKitRecordConfig.getInstance();
    private OnRecordListener      mOnRecordListener;
    private OnMusicChooseListener mOnMusicChooseListener;
    private OnAlbumClickListener  mOnAlbumClickListener;
    /**
     * The length reported by the next onRecordComplete; it is set by submit or by reaching the
     * maximum, and cleared to 0 by delete.
     */
    private long                  mRecordedMs;

    public UGCKitVideoRecord(Context context) {
        this(context, null);
    }

    public UGCKitVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ugckit_video_record, this);
        mTitleBar = findViewById(R.id.ugc_record_title_bar);
        // The right button is hidden because submit comes from the control panel instead.
        mTitleBar.setRightButtonVisible(false);
        mControlPanel = findViewById(R.id.ugc_record_control_panel);
        mControlPanel.setCallback(this);
        mControlPanel.setOnRecordButtonListener(this);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public RecordControlPanel getControlPanel() {
        return mControlPanel;
    }

    public boolean isControlVisibility() {
        return mControlPanel.getVisibility() == VISIBLE;
    }

    public void showControlPanel() {
        mControlPanel.setVisibility(VISIBLE);
    }

    @Override
    public void setConfig(UGCKitRecordConfig config) {
        mConfig = config;
        mControlPanel.setConfig(config);
    }

    @Override
    public void setOnMusicChooseListener(OnMusicChooseListener musicChooseListener) {
        mOnMusicChooseListener = musicChooseListener;
    }

    @Override
    public void setOnAlbumClickListener(OnAlbumClickListener albumClickListener) {
        mOnAlbumClickListener = albumClickListener;
    }

    @Override
    public void setOnRecordListener(OnRecordListener listener) {
        mOnRecordListener = listener;
    }

    /** Back pauses a running recording; otherwise it cancels the recording screen. */
    @Override
    public boolean backPressed() {
        int state = VideoRecordSDK.getInstance().getRecordState();
        // Only START and RESUME count as running; in any other state back goes to the listener.
        if (state == VideoRecordSDK.STATE_START || state == VideoRecordSDK.STATE_RESUME) {
            onRecordPause();
            return true;
        }
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordCanceled();
            return true;
        }
        // false lets the host handle back itself, which happens only when nothing is recording and
        // no listener is set.
        return false;
    }

    @Override
    public void release() {
        VideoRecordSDK.getInstance().releaseRecord();
        // Clears the chosen music so the next recording screen starts without it.
        RecordMusicManager.getInstance().setRecordMusicInfo(null);
    }

    @Override
    public void setRecordMusicInfo(MusicInfo musicInfo) {
        RecordMusicManager.getInstance().setRecordMusicInfo(musicInfo);
    }

    @Override
    public void screenOrientationChange() {
        requestLayout();
    }

    @Override
    public void start() {
        // init runs before getRecorder is used for the camera; onRecordStart calls start when
        // getRecorder is still null.
        VideoRecordSDK.getInstance().init();
        VideoRecordSDK.getInstance().setVideoRecordListener(this);
        VideoRecordSDK.getInstance().setRecordSpeed(mConfig.mRecordSpeed);
        VideoRecordSDK.getInstance().getRecorder().switchCamera(mConfig.mFrontCamera);
    }

    /** Pauses a running recording and its music; the parts are kept. */
    @Override
    public void stop() {
        int state = VideoRecordSDK.getInstance().getRecordState();
        if (state == VideoRecordSDK.STATE_START || state == VideoRecordSDK.STATE_RESUME) {
            onRecordPause();
        }
        RecordMusicManager.getInstance().stopPreviewMusic();
    }

    // IRecordButton.OnRecordButtonListener

    @Override
    public void onRecordStart() {
        if (VideoRecordSDK.getInstance().getRecorder() == null) {
            start();
        }
        // A non-zero result leaves the music and the panel untouched, so the UI never shows a
        // recording that did not begin.
        if (VideoRecordSDK.getInstance().startRecord() != 0) {
            ToastUtil.getInstance().toastShortMessage("录制失败");
            return;
        }
        RecordMusicManager.getInstance().startMusic();
        mControlPanel.startRecord();
    }

    @Override
    public void onRecordPause() {
        VideoRecordSDK.getInstance().pauseRecord();
        // The music and the panel follow the recorder so all three stay in step.
        RecordMusicManager.getInstance().stopPreviewMusic();
        mControlPanel.pauseRecord();
    }

    @Override
    public void onTakePhoto() {
        VideoRecordSDK.getInstance().takePhoto(path -> {
            if (mOnRecordListener != null) {
                mOnRecordListener.onTakePhoto(path);
            }
        });
    }

    // IRecordControl.Callback

    @Override
    public void onShowBeautyPanel() {
    }

    @Override
    public void onShowMusicPanel() {
        if (mOnMusicChooseListener != null) {
            MusicInfo musicInfo = RecordMusicManager.getInstance().getMusicInfo();
            // -1 tells the chooser that no track is selected; otherwise it gets the stored
            // position of the current track.
            mOnMusicChooseListener.onChooseMusic(musicInfo == null ? -1 : musicInfo.position);
        }
    }

    @Override
    public void onShowSoundEffectPanel() {
    }

    @Override
    public void onAspectSelect(int aspect) {
        mConfig.mAspectRatio = aspect;
    }

    @Override
    public void onClickDelete() {
        mRecordedMs = 0;
    }

    @Override
    public void onClickSubmit() {
        TXUGCPartsManager partManager = VideoRecordSDK.getInstance().getPartManager();
        // A missing part manager counts as 0, which is refused whenever the minimum is positive.
        int duration = partManager == null ? 0 : partManager.getDuration();
        if (duration < mConfig.mMinDuration) {
            // Integer division rounds the seconds down, so a minimum of 2500 ms reads 至少2秒.
            ToastUtil.getInstance().toastShortMessage("录制时间太短，至少" + mConfig.mMinDuration / 1000 + "秒");
            return;
        }
        mRecordedMs = duration;
        // The commit button stays disabled until onRecordComplete, so a second tap cannot stop the
        // recorder twice.
        mControlPanel.setCommitImgBtnEnable(false);
        VideoRecordSDK.getInstance().stopRecord();
    }

    @Override
    public void onShowSpeed() {
        mControlPanel.toggleSpeed();
    }

    @Override
    public void onClickAlbum(int index) {
        if (mOnAlbumClickListener != null) {
            mOnAlbumClickListener.onAlbumClick(index);
        }
    }

    // VideoRecordSDK.OnVideoRecordListener

    @Override
    public void onRecordProgress(long milliSecond) {
        mControlPanel.updateProgress(milliSecond);
        // Reaching the maximum ends the recording without a submit; mRecordedMs takes the progress
        // value, for example 15000 for a 15000 maximum.
        if (milliSecond >= mConfig.mMaxDuration) {
            mRecordedMs = milliSecond;
            RecordMusicManager.getInstance().stopPreviewMusic();
            VideoRecordSDK.getInstance().stopRecord();
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // The button is re-enabled for every result, failed or not, so the user can submit again.
        mControlPanel.setCommitImgBtnEnable(true);
        UGCKitResult ugcKitResult = new UGCKitResult();
        ugcKitResult.errorCode = result.retCode;
        ugcKitResult.descMsg = result.descMsg;
        ugcKitResult.outputPath = result.videoPath;
        ugcKitResult.coverPath = result.coverPath;
        ugcKitResult.duration = mRecordedMs;
        // A null path leaves fileSize at its default.
        if (result.videoPath != null) {
            ugcKitResult.fileSize = new File(result.videoPath).length();
        }
        // On failure the user sees the SDK's message and the listener is not called, so the result
        // built above is dropped.
        if (result.retCode != TXRecordCommon.RECORD_RESULT_OK) {
            ToastUtil.getInstance().toastShortMessage("录制失败：" + result.descMsg);
            return;
        }
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordCompleted(ugcKitResult);
        }
    }
}
