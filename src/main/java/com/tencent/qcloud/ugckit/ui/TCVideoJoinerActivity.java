/*
 * Gathers the picked videos' paths and summed durations in onCreate and lists their file names.
 * The title bar's right button starts a TXVideoJoiner that writes a timestamped mp4 into the app's
 * "join" files folder. The joiner calls back into this activity as its listener: progress updates
 * the dialog, and completion either shows a failure toast or builds a UGCKitResult, saves a JPEG
 * cover next to the output and finishes with RESULT_OK. mJoining blocks a second start while a
 * join runs and tells onDestroy whether to cancel.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.tencent.ugc.TXVideoJoiner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the videos of the "multi_video" extra (TCVideoFileInfo entries) into one, in order. The
 * result is given as the cut and edit screens give theirs: "key_video_editer_path",
 * "key_video_data", "coverpath" and "key_video_compress".
 */
public class TCVideoJoinerActivity extends FragmentActivity implements TXVideoJoiner.TXVideoJoinerListener {

    /**
     * Filled in onCreate in the order of the extra, and handed to the joiner in that same order.
     */
    private final List<String> mVideoPathList = new ArrayList<>();
    private TXVideoJoiner      mVideoJoiner;
    private ProgressDialogUtil mProgressDialog;
    private String             mOutputPath;
    /**
     * Sum of the picked entries' durations; it is reported as the result's duration instead of a
     * value read from the joined file.
     */
    private long               mDuration;
    /**
     * True from joinVideo until onJoinComplete; it ignores repeated taps and decides whether
     * onDestroy cancels the join.
     */
    private boolean            mJoining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_joiner);
        mProgressDialog = new ProgressDialogUtil(this);

        LinearLayout listView = findViewById(R.id.ugc_video_joiner_list);
        Serializable extra = getIntent().getSerializableExtra("multi_video");
        // A missing extra, or one that is not a List, leaves the path list empty and the screen
        // without names.
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                TCVideoFileInfo fileInfo = (TCVideoFileInfo) item;
                mVideoPathList.add(fileInfo.getFilePath());
                mDuration += fileInfo.getDuration();
                TextView tv = new TextView(this);
                tv.setTextColor(Color.WHITE);
                tv.setPadding(0, 10, 0, 10);
                tv.setText(fileInfo.getFileName());
                listView.addView(tv);
            }
        }

        TitleBarLayout titleBar = findViewById(R.id.ugc_video_joiner_title_bar);
        titleBar.getRightButton().setText("下一步");
        titleBar.setOnBackClickListener(v -> finish());
        titleBar.setOnRightClickListener(v -> startJoin());
    }

    private void startJoin() {
        if (mJoining) {
            return;
        }
        mVideoJoiner = new TXVideoJoiner(this);
        // A nonzero return shows a toast saying a video file does not exist and starts nothing;
        // mJoining is still false, so another tap tries again.
        if (mVideoJoiner.setVideoPathList(mVideoPathList) != 0) {
            ToastUtil.getInstance().toastShortMessage("视频文件不存在");
            return;
        }
        File dir = VideoDeviceUtil.getExternalFilesDir(this, "join");
        // The current time in milliseconds keeps each output name distinct, as
        // TXVideo_<millis>.mp4.
        mOutputPath = new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mJoining = true;
        mProgressDialog.showProgressDialog();
        // Registered before joinVideo so that the join's progress and completion calls reach this
        // activity.
        mVideoJoiner.setVideoJoinerListener(this);
        mVideoJoiner.joinVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mOutputPath);
    }

    @Override
    public void onJoinProgress(float progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onJoinComplete(TXVideoEditConstants.TXJoinerResult result) {
        // Cleared before the result check, so that after a failed join the same button can start
        // again.
        mJoining = false;
        mProgressDialog.dismissProgressDialog();
        // On failure the screen stays open with its list, and the descMsg is appended to the toast
        // text.
        if (result.retCode != TXVideoEditConstants.JOIN_RESULT_OK) {
            ToastUtil.getInstance().toastShortMessage("视频合成失败：" + result.descMsg);
            return;
        }
        UGCKitResult ugcKitResult = new UGCKitResult();
        ugcKitResult.errorCode = result.retCode;
        ugcKitResult.descMsg = result.descMsg;
        ugcKitResult.outputPath = mOutputPath;
        ugcKitResult.duration = mDuration;
        // Measured on disk after the join finishes, so it is the size of the written output.
        ugcKitResult.fileSize = new File(mOutputPath).length();
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mOutputPath);
        if (info != null && info.coverImage != null) {
            // The cover sits beside the video with .jpg in place of .mp4: /x/join/TXVideo_123.mp4
            // gives /x/join/TXVideo_123.jpg. The name built in startJoin always ends in .mp4, so
            // the last dot is the extension's.
            String coverPath = mOutputPath.substring(0, mOutputPath.lastIndexOf('.')) + ".jpg";
            try (FileOutputStream out = new FileOutputStream(coverPath)) {
                info.coverImage.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
                // Reached only when no exception was thrown; on an exception coverPath stays unset
                // and the video is still returned without a cover.
                ugcKitResult.coverPath = coverPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();
        intent.putExtra("key_video_editer_path", mOutputPath);
        intent.putExtra("key_video_data", ugcKitResult);
        intent.putExtra("coverpath", ugcKitResult.coverPath);
        intent.putExtra("key_video_compress", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog.dismissProgressDialog();
        if (mVideoJoiner != null) {
            mVideoJoiner.setVideoJoinerListener(null);
            // After onJoinComplete mJoining is false, so only a join still running is canceled.
            if (mJoining) {
                mVideoJoiner.cancel();
            }
        }
    }
}
