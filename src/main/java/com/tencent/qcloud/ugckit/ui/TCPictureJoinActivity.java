/*
 * The picture list read in onCreate drives the whole screen: its first entry is the preview and
 * later the cover, and its size is shown as a count. The title bar's right button decodes the
 * pictures, hands them to the shared editor and generates an MP4 into the app's join folder, with
 * this activity as the generate listener. Progress feeds the dialog. On success, the output's
 * duration and size go into a UGCKitResult returned with RESULT_OK; on failure, a toast is shown
 * and the screen stays open.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.util.ArrayList;

/**
 * Makes one video out of the pictures in the PIC_PATHLIST_KEY extra. The result carries the
 * pictures under PIC_PATHLIST_KEY, the first picture as "coverpath" and the video as
 * "video_result".
 */
public class TCPictureJoinActivity extends FragmentActivity implements TXVideoEditer.TXVideoGenerateListener {

    public static final String PIC_PATHLIST_KEY = "pic_list";

    private ArrayList<String>  mPicPathList;
    private ProgressDialogUtil mProgressDialog;
    private String             mOutputPath;
    /**
     * True from the start of generation until onGenerateComplete; it blocks a second tap and tells
     * onDestroy whether to cancel.
     */
    private boolean            mGenerating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_join);
        mPicPathList = getIntent().getStringArrayListExtra(PIC_PATHLIST_KEY);
        // A missing extra becomes an empty list, so the later size, isEmpty and loop calls never
        // see null.
        if (mPicPathList == null) {
            mPicPathList = new ArrayList<>();
        }
        mProgressDialog = new ProgressDialogUtil(this);

        TitleBarLayout titleBar = findViewById(R.id.ugc_picture_join_title_bar);
        titleBar.getRightButton().setText("下一步");
        titleBar.setOnBackClickListener(v -> finish());
        titleBar.setOnRightClickListener(v -> startGenerate());

        ImageView preview = findViewById(R.id.ugc_picture_join_preview);
        if (!mPicPathList.isEmpty()) {
            preview.setImageBitmap(BitmapFactory.decodeFile(mPicPathList.get(0)));
        }
        TextView tvCount = findViewById(R.id.ugc_picture_join_count);
        tvCount.setText("共" + mPicPathList.size() + "张图片");
    }

    private void startGenerate() {
        if (mGenerating) {
            return;
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String path : mPicPathList) {
            // Unreadable pictures are skipped instead of failing the join; e.g. three paths with
            // one unreadable picture give a two-picture video.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        if (bitmaps.isEmpty()) {
            ToastUtil.getInstance().toastShortMessage("图片无法读取");
            return;
        }
        VideoEditerSDK.getInstance().initSDK();
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        editer.setPictureList(bitmaps, 20);
        File dir = VideoDeviceUtil.getExternalFilesDir(this, "join");
        // A timestamped name gives each join its own output file instead of overwriting the last
        // one.
        mOutputPath = new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mGenerating = true;
        mProgressDialog.showProgressDialog();
        // The dialog is shown and the listener is set before generateVideo starts, so the first
        // progress callback finds both ready.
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
        // Any code other than OK ends here with a toast and no result.
        if (result.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
            ToastUtil.getInstance().toastShortMessage("视频合成失败：" + result.descMsg);
            return;
        }
        UGCKitResult ugcKitResult = new UGCKitResult();
        ugcKitResult.errorCode = result.retCode;
        ugcKitResult.descMsg = result.descMsg;
        ugcKitResult.outputPath = mOutputPath;
        // get(0) is always reachable here, because an empty list never starts generation.
        ugcKitResult.coverPath = mPicPathList.get(0);
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mOutputPath);
        // The duration is 0 when the reader cannot open the output.
        ugcKitResult.duration = info == null ? 0 : info.duration;
        ugcKitResult.fileSize = new File(mOutputPath).length();

        Intent intent = new Intent();
        intent.putStringArrayListExtra(PIC_PATHLIST_KEY, mPicPathList);
        intent.putExtra("coverpath", ugcKitResult.coverPath);
        intent.putExtra("video_result", ugcKitResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog.dismissProgressDialog();
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            // Only an unfinished generation is cancelled; the listener is then removed so the
            // shared editor stops calling this destroyed activity.
            if (mGenerating) {
                editer.cancel();
            }
            editer.setVideoGenerateListener(null);
        }
    }
}
