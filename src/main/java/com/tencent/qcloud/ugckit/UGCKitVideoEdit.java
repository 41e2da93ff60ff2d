/*
 * Wraps the edit screen: a title bar and a subtitle group over the shared VideoEditerSDK editor
 * and PlayerManagerKit preview. setVideoPath loads the file into the SDK and gives the subtitle
 * group the video's size; preview progress then asks that group for the lines at each time. The
 * right button runs generateVideo, which either hands an untouched original straight back or
 * writes the edited video at 720p into the edit folder, and onGenerateComplete reports the result
 * to the OnEditListener. mGenerating is shared by generateVideo and backPressed, so a back press
 * during a write cancels the write instead of leaving the screen.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.editer.IVideoEditKit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.effect.recognize.RecognizeSubtitleGroup;
import com.tencent.qcloud.ugckit.ui.TCVideoEditorActivity;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;

/**
 * 视频编辑：预览、识别字幕和标题栏。The right button produces the edited video; an untouched
 * original without effects is handed back as it is, through the editor screen's detectReturn.
 */
public class UGCKitVideoEdit extends LinearLayout implements IVideoEditKit, PlayerManagerKit.OnPreviewListener,
        TXVideoEditer.TXVideoGenerateListener {

    private final TitleBarLayout         mTitleBar;
    private final RecognizeSubtitleGroup mRecognizeSubtitleGroup;
    private final ProgressDialogUtil     mProgressDialog;
    /**
     * Used here only to choose the right button's label; a fresh default applies until setConfig
     * is called.
     */
    private UGCKitEditConfig             mConfig = new UGCKitEditConfig();
    private OnEditListener               mOnEditListener;
    /**
     * Both flags are set from outside; when the video is the original and no effect was added,
     * generateVideo skips writing.
     */
    private boolean                      mIsOriginal;
    private boolean                      mHasAddEffect;
    /**
     * True from the start of generation until completion or a back press; while it is set, the
     * right button does nothing.
     */
    private boolean                      mGenerating;
    private String                       mOutputPath;

    public UGCKitVideoEdit(Context context) {
        this(context, null);
    }

    public UGCKitVideoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ugckit_video_edit, this);
        mTitleBar = findViewById(R.id.ugc_edit_title_bar);
        mTitleBar.getRightButton().setText("下一步");
        mTitleBar.setOnBackClickListener(v -> backPressed());
        mTitleBar.setOnRightClickListener(v -> generateVideo());
        mRecognizeSubtitleGroup = findViewById(R.id.recognize_subtitle_group);
        mProgressDialog = new ProgressDialogUtil(context);
    }

    @Override
    public void setConfig(UGCKitEditConfig config) {
        mConfig = config;
        // A publishing flow shows 下一步 (next); any other flow shows 完成 (done).
        mTitleBar.getRightButton().setText(config.isPublish ? "下一步" : "完成");
    }

    public void setIsOriginal(boolean isOriginal) {
        mIsOriginal = isOriginal;
    }

    public void setHasAddEffect(boolean hasAddEffect) {
        mHasAddEffect = hasAddEffect;
    }

    @Override
    public void setVideoPath(String videoPath) {
        VideoEditerSDK.getInstance().setVideoPath(videoPath);
        TXVideoEditConstants.TXVideoInfo info = VideoEditerSDK.getInstance().getTXVideoInfo();
        // Without video info, the subtitle group keeps whatever size it had.
        if (info != null) {
            mRecognizeSubtitleGroup.setVideoSize(info.width, info.height);
        }
    }

    public RecognizeSubtitleGroup getRecognizeSubtitleGroup() {
        return mRecognizeSubtitleGroup;
    }

    @Override
    public void setOnVideoEditListener(OnEditListener listener) {
        mOnEditListener = listener;
    }

    @Override
    public void start() {
        PlayerManagerKit.getInstance().startPlay();
    }

    @Override
    public void stop() {
        PlayerManagerKit.getInstance().stopPlay();
    }

    /** Shows the current frame again, e.g. after an effect screen changed it. */
    public void initPlayer() {
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.refreshOneFrame();
        }
    }

    @Override
    public void release() {
        PlayerManagerKit.getInstance().stopPlay();
        mProgressDialog.dismissProgressDialog();
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            // Clearing the generate listener stops a late progress or completion callback from
            // reaching this released view.
            editer.setVideoGenerateListener(null);
        }
    }

    /** Back stops a running generation; otherwise the edit is canceled. */
    @Override
    public void backPressed() {
        if (mGenerating) {
            // A cancelled write is not reported to the listener, and the screen stays open; a
            // second back press then reaches onEditCanceled.
            mGenerating = false;
            TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
            if (editer != null) {
                editer.cancel();
            }
            mProgressDialog.dismissProgressDialog();
            return;
        }
        if (mOnEditListener != null) {
            mOnEditListener.onEditCanceled();
        }
    }

    private void generateVideo() {
        if (mGenerating) {
            return;
        }
        // All three must hold, the original video, no effect and a TCVideoEditorActivity host;
        // then detectReturn handles the return and nothing is written.
        if (mIsOriginal && !mHasAddEffect && getContext() instanceof TCVideoEditorActivity) {
            ((TCVideoEditorActivity) getContext()).detectReturn();
            return;
        }
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer == null) {
            return;
        }
        // The preview stops before generation. The right button is not disabled here, so only
        // mGenerating blocks a repeated tap.
        PlayerManagerKit.getInstance().stopPlay();
        mGenerating = true;
        mProgressDialog.showProgressDialog();
        File dir = VideoDeviceUtil.getExternalFilesDir(getContext(), "edit");
        mOutputPath = new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        editer.setVideoGenerateListener(this);
        editer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mOutputPath);
    }

    @Override
    public void onGenerateProgress(float progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        mGenerating = false;
        mProgressDialog.dismissProgressDialog();
        UGCKitResult ugcKitResult = new UGCKitResult();
        ugcKitResult.errorCode = result.retCode;
        ugcKitResult.descMsg = result.descMsg;
        ugcKitResult.outputPath = mOutputPath;
        // Cover, duration and size are built the same way as in UGCKitVideoCut: the cover comes
        // from the source info and is saved beside the output, and the duration is the cutter end
        // minus the cutter start.
        ugcKitResult.coverPath = UGCKitVideoCut.saveCover(VideoEditerSDK.getInstance().getTXVideoInfo(), mOutputPath);
        ugcKitResult.duration = VideoEditerSDK.getInstance().getCutterEndTime() - VideoEditerSDK.getInstance().getCutterStartTime();
        ugcKitResult.fileSize = new File(mOutputPath).length();
        // The listener is called for failures too and tells them apart by errorCode, with descMsg
        // carrying the editor's message.
        if (mOnEditListener != null) {
            mOnEditListener.onEditCompleted(ugcKitResult);
        }
    }

    @Override
    public void onPreviewProgress(int time) {
        // Each preview tick shows the subtitle lines that belong at that time, so the subtitles
        // follow playback.
        mRecognizeSubtitleGroup.showVideoLinesAtTime(time);
    }

    @Override
    public void onPreviewFinish() {
    }
}
