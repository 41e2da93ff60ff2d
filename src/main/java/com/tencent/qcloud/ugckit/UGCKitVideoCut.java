/*
 * Wraps the video cutter UI: the inflated title bar and VideoCutLayout sit over the shared
 * VideoEditerSDK and PlayerManagerKit singletons, which hold the loaded video, the chosen start
 * and end times and the editor. setVideoPath loads the file and gives the range view its duration.
 * The right button runs startCut, which stops the preview and asks the editor to write the range
 * at 720p; onGenerateProgress and onGenerateComplete then drive the progress dialog and report the
 * result. mGenerating is the one guard shared by startCut, cancelCut and isCompleted, so only one
 * write runs at a time.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.cut.IVideoCutKit;
import com.tencent.qcloud.ugckit.module.cut.VideoCutLayout;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频裁剪：预览、裁剪区间和标题栏。The title bar's right button writes the chosen range to a new
 * file; the result goes to the OnCutListener.
 */
public class UGCKitVideoCut extends LinearLayout implements IVideoCutKit, TXVideoEditer.TXVideoGenerateListener {

    private final TitleBarLayout mTitleBar;
    private final VideoCutLayout mVideoCutLayout;
    private ProgressDialogUtil   mProgressDialog;
    private OnCutListener        mOnCutListener;
    private String               mOutputPath;
    /**
     * True from startCut until the editor completes or cancelCut runs; it keeps a second tap from
     * starting another write.
     */
    private boolean              mGenerating;

    public UGCKitVideoCut(Context context) {
        this(context, null);
    }

    public UGCKitVideoCut(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ugckit_video_cut, this);
        mTitleBar = findViewById(R.id.ugc_cut_title_bar);
        mTitleBar.getRightButton().setText("下一步");
        mTitleBar.setOnRightClickListener(v -> startCut());
        mVideoCutLayout = findViewById(R.id.ugc_video_cut_layout);
        mProgressDialog = new ProgressDialogUtil(context);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public VideoCutLayout getVideoCutLayout() {
        return mVideoCutLayout;
    }

    /** False while the cut file is being written. */
    public boolean isCompleted() {
        return !mGenerating;
    }

    @Override
    public void setVideoPath(String videoPath) {
        // A non-zero return means the SDK could not load the file; the toast is shown, but the
        // duration is still read and passed on.
        if (VideoEditerSDK.getInstance().setVideoPath(videoPath) != 0) {
            ToastUtil.getInstance().toastShortMessage("视频文件不存在");
        }
        mVideoCutLayout.setVideoDuration(VideoEditerSDK.getInstance().getCutterEndTime());
    }

    @Override
    public void setOnCutListener(OnCutListener listener) {
        mOnCutListener = listener;
    }

    @Override
    public void startPlay() {
        PlayerManagerKit.getInstance().startPlay();
    }

    @Override
    public void stopPlay() {
        PlayerManagerKit.getInstance().stopPlay();
    }

    @Override
    public void cancelCut() {
        // There is nothing to cancel unless a write is running, so the listener hears
        // onCutterCanceled only for a real cancellation.
        if (!mGenerating) {
            return;
        }
        mGenerating = false;
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.cancel();
        }
        mProgressDialog.dismissProgressDialog();
        mTitleBar.setRightButtonClickable(true);
        if (mOnCutListener != null) {
            mOnCutListener.onCutterCanceled();
        }
    }

    @Override
    public void release() {
        PlayerManagerKit.getInstance().stopPlay();
        mProgressDialog.dismissProgressDialog();
        VideoEditerSDK.getInstance().releaseSDK();
    }

    private void startCut() {
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer == null || mGenerating) {
            return;
        }
        // The preview stops before generation begins. The button is disabled and stays so until
        // completion reports a failure or the cut is canceled.
        PlayerManagerKit.getInstance().stopPlay();
        mGenerating = true;
        mTitleBar.setRightButtonClickable(false);
        mProgressDialog.showProgressDialog();
        File dir = VideoDeviceUtil.getExternalFilesDir(getContext(), "cut");
        // The millisecond timestamp keeps each output name distinct within the cut folder, so an
        // earlier result is not overwritten.
        mOutputPath = new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        editer.setCutFromTime(VideoEditerSDK.getInstance().getCutterStartTime(), VideoEditerSDK.getInstance().getCutterEndTime());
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
        // The cover comes from the source video's info, not from the written file, and is saved
        // beside the output.
        ugcKitResult.coverPath = saveCover(VideoEditerSDK.getInstance().getTXVideoInfo(), mOutputPath);
        // Duration is the range length in the SDK's time unit: a start of 2000 and an end of 12000
        // give 10000.
        ugcKitResult.duration = VideoEditerSDK.getInstance().getCutterEndTime() - VideoEditerSDK.getInstance().getCutterStartTime();
        // File.length gives 0 when the file does not exist, so a failed write reports size 0
        // rather than throwing.
        ugcKitResult.fileSize = new File(mOutputPath).length();
        // On success the right button stays disabled, so the same range cannot be written twice
        // from this view.
        if (result.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
            mTitleBar.setRightButtonClickable(true);
        }
        if (mOnCutListener != null) {
            mOnCutListener.onCutterCompleted(ugcKitResult);
        }
    }

    /** Writes the video's cover next to it as a JPEG; null without a cover. */
    static String saveCover(TXVideoEditConstants.TXVideoInfo info, String videoPath) {
        if (info == null || info.coverImage == null) {
            return null;
        }
        // Swaps the extension after the last dot, so /dir/TXVideo_42.mp4 becomes
        // /dir/TXVideo_42.jpg; both callers build paths ending in .mp4.
        String coverPath = videoPath.substring(0, videoPath.lastIndexOf('.')) + ".jpg";
        try (FileOutputStream out = new FileOutputStream(coverPath)) {
            info.coverImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return coverPath;
        } catch (Exception e) {
            // A write failure yields no cover path rather than failing the whole result.
            return null;
        }
    }
}
