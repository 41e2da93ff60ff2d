/*
 * Drives a camera screen that previews through a GLCameraView, takes filtered JPEG photos or
 * records video depending on a mode flag, and hands a finished video with its first-frame cover to
 * a preview screen. initData wires the views, builds two parallel filter lists and registers the
 * activity as the recording listener. After that, the capture button routes to onCapture or
 * onRecord. onRecord and a Handler-driven Runnable share timer, mRecordingEnabled and the progress
 * bar, and onPause and onStop stop the tick and the recording. onData stores the recorded file
 * path that submitClick later reads.
 */
package com.bralatec.flo_app.videorecorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atech.glcamera.interfaces.FileCallback;
import com.atech.glcamera.interfaces.FilteredBitmapCallback;
import com.atech.glcamera.utils.FileUtils;
import com.atech.glcamera.utils.FilterFactory.FilterType;
import com.atech.glcamera.views.GLCameraView;
import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class GLCameraActivity extends BaseActivity implements View.OnClickListener, FileCallback {

    @BindView(R.id.img_switch)
    TextView imgSwitch;
    @BindView(R.id.img_capture)
    ImageView img_capture;

    /**
     * These are looked up by id in initData rather than bound, so they stay null until initData
     * runs.
     */
    ImageView imgFilter;
    ImageView imgMode;

    GLCameraView mCameraView;

    RecyclerView rv;


    /**
     * Mirrors the state last passed to changeRecordingState; onRecord flips it and onStop reads
     * it.
     */
    private boolean mRecordingEnabled = false;

    /**
     * In captureClick, 1 selects photo capture and any other value selects video recording. It
     * starts at 2, so the screen opens in video mode, and img_mode toggles it between 1 and 2.
     */
    private int mode = 2;

    /**
     * Parallel to infos: entry i shown by the adapter must be filter i here, because the selection
     * callback looks up filters.get(position).
     */
    private List<FilterType> filters = new ArrayList<>();
    private List<FilterInfo> infos = new ArrayList<>();
    /**
     * Tracks whether the filter strip rv is visible; img_filter toggles it and a tap on the
     * preview clears it.
     */
    private boolean isShowing = false;


    @BindView(R.id.mTvRecordTip)
    TextView mTvRecordTip;
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    @BindView(R.id.mLlRecordOp)
    LinearLayout mLlRecordOp;
    @BindView(R.id.mProgress)
    MaterialProgressBar mProgress;

    // 当前进度条位置
    private int timer = 0;
    // 进度条最大值
    private int maxProgress = 200;
    // 每步进度的间隔，单位为100毫秒
    private long maxSec = 1;

    // 本地文件绝对路径
    private String path;
    // 第一帧图片绝对路径
    private String coverPath;

    /**
     * Created on the thread that builds the activity, so the runnable runs there and may update
     * views.
     */
    Handler handler = new Handler();
    /**
     * Ticks while recording: each run advances timer and reposts itself after maxSec*100 ms. With
     * maxSec 1 and maxProgress 200 it ticks every 100 ms, so the bar reaches 199 after about 19.9
     * s. The 200th tick, near 20 s, calls onRecord, which stops recording because ticks are only
     * scheduled while recording is on.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer++;
            if (timer < maxProgress) {
                mProgress.setProgress(timer);
                handler.postDelayed(this, maxSec*100);
            } else {
                Log.d("到最大拍摄时间", "");
                onRecord();
                long finishTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        imgMode = (ImageView) findViewById(R.id.img_mode);
        imgFilter = (ImageView) findViewById(R.id.img_filter);
        mCameraView = (GLCameraView) findViewById(R.id.glcamera);
        rv = (RecyclerView) findViewById(R.id.rv);

        imgMode.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        imgFilter.setOnClickListener(this);
        // Matches the bar's range to the tick count, so each tick moves it one step.
        mProgress.setMax(maxProgress);

        // Must run after mCameraView is found, since it also registers the recording-finished
        // listener on that view.
        initFilters();

        LinearLayoutManager manager = new LinearLayoutManager(GLCameraActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        FilterAdapter adapter = new FilterAdapter(this, infos);
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        adapter.setFilterSeletedListener(new SelectedListener() {
            @Override
            public void onFilterSelected(int position) {
                // position comes from the adapter over infos and is used directly as an index into
                // filters.
                mCameraView.updateFilter(filters.get(position));
            }
        });

        // Tapping the preview only hides an open filter strip; it never opens one.
        mCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing) {
                    rv.setVisibility(View.INVISIBLE);
                    isShowing = false;
                }
            }
        });

        // Starts the preview unfiltered, matching index 0 of the strip.
        mCameraView.updateFilter(FilterType.Original);
    }

    /**
     * Fills filters and infos in the same order. Adding, removing or reordering an entry in one
     * list without the other makes every later selection apply the wrong filter or index past the
     * end of filters.
     */
    private void initFilters() {
        //initializing filters
        filters.add(FilterType.Original);
        filters.add(FilterType.Sunrise);
        filters.add(FilterType.Sunset);
        filters.add(FilterType.BlackWhite);
        filters.add(FilterType.WhiteCat);
        filters.add(FilterType.BlackCat);
        filters.add(FilterType.SkinWhiten);
        filters.add(FilterType.Healthy);
        filters.add(FilterType.Sakura);
        filters.add(FilterType.Romance);
        filters.add(FilterType.Latte);
        filters.add(FilterType.Warm);
        filters.add(FilterType.Calm);
        filters.add(FilterType.Cool);
        filters.add(FilterType.Brooklyn);
        filters.add(FilterType.Sweets);
        filters.add(FilterType.Amaro);
        filters.add(FilterType.Antique);
        filters.add(FilterType.Brannan);

        //initializing corresponding filters info
        infos.add(new FilterInfo(R.drawable.filter_thumb_original, "原图"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_sunrise, "日出"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_sunset, "日落"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_1977, "黑白"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_whitecat, "白猫"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_blackcat, "黑猫"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_beauty, "美白"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_healthy, "健康"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_sakura, "樱花"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_romance, "浪漫"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_latte, "拿铁"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_warm, "温暖"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_calm, "安静"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_cool, "寒冷"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_brooklyn, "纽约"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_sweets, "甜品"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_amoro, "Amaro"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_antique, "复古"));
        infos.add(new FilterInfo(R.drawable.filter_thumb_brannan, "Brannan"));

        // Registers this activity as the FileCallback, so onData receives the recorded file.
        mCameraView.setrecordFinishedListnener(this);

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glcamera;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_filter:
                if (isShowing) {
                    rv.setVisibility(View.INVISIBLE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                }

                // Flipped after the visibility is set, so isShowing describes the state just
                // applied.
                isShowing = !isShowing;
                break;
            case R.id.img_mode:
                // Toggles between photo (1) and video (2) and tells the user which mode is active.
                if (mode == 1) {
                    mode = 2;
                    Toast.makeText(this, "处于录像模式", Toast.LENGTH_SHORT).show();
                } else {
                    mode = 1;
                    Toast.makeText(this, "处于拍照模式", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_switch:
                mCameraView.switchCamera();
                break;
        }
    }


    /**
     * Asks the camera view for a filtered still. The callback writes it to a new image file as
     * JPEG at quality 100, recycles the bitmap and asks the media scanner to index the file.
     */
    private void onCapture() {
        mCameraView.takePicture(new FilteredBitmapCallback() {
            @Override
            public void onData(Bitmap d) {
                File file = FileUtils.createImageFile();
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    d.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Recycled only after compress has written the pixels; the bitmap must not be
                    // used afterwards.
                    d.recycle();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream when an exception skipped the close in the try block.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Toggles only while recording, so a repeated onStop cannot start recording. The tick was
     * already removed in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mRecordingEnabled) {
            // Stops recording and resets the timer, progress bar and tip.
            onRecord();
        } else {
            // When not recording, this passes false so the camera view stays stopped, without
            // touching the timer or views.
            mCameraView.changeRecordingState(mRecordingEnabled);
        }
    }

    /**
     * Single toggle for starting and stopping. Starting hides the operation row, shows the bar and
     * schedules the first tick. Stopping restores the row, resets timer and bar to 0 and removes
     * pending ticks, so a stale tick cannot call onRecord and start recording again.
     */
    private void onRecord() {
        mRecordingEnabled = !mRecordingEnabled;
        mCameraView.changeRecordingState(mRecordingEnabled);
        if (mRecordingEnabled) {
            mTvRecordTip.setText( "点击完成拍摄");
            mLlRecordOp.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, maxSec*100);
        } else {
            mLlRecordOp.setVisibility(View.VISIBLE);
            mTvRecordTip.setText("点击重新拍摄");
            mProgress.setVisibility(View.INVISIBLE);
            mProgress.setProgress(0);
            // Resetting to 0 gives the next recording the full 200 ticks again.
            timer = 0;
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    protected void onPause() {
        // Only the tick is removed here; ending the recording itself is left to onStop.
        super.onPause();
        // 暂停或跳转时移除handler
        handler.removeCallbacks(runnable);
    }

    @OnClick(R.id.mBtnSubmit)
    void submitClick(){
        // path stays null until onData delivers a recording; this existence check decides whether
        // a preview opens at all.
        if(com.bralatec.flo_app.utils.FileUtils.isExists(path)) {
            // Extracts the video's first frame to a file, then opens VideoPreviewActivity with the
            // video path under INVIDEO_PATH and that image under IMAGE_PATH.
            MediaUtils.getImageForVideo(path, new MediaUtils.OnLoadVideoImageListener() {
                @Override
                public void onLoadImage(File file) {
                    Log.d(TAG, "获取到了第一帧");
                    coverPath = file.getAbsolutePath();
                    // The launch is posted to the UI thread, whichever thread delivers the frame.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("INVIDEO_PATH", path);
                            bundle.putString("IMAGE_PATH", coverPath);
                            openActivity(VideoPreviewActivity.class,bundle);
                        }
                    });
                }
            });
        }
    }

    @OnClick({R.id.img_capture})
    void captureClick(){
        ll_upload.setVisibility(View.INVISIBLE);
        // mode 1 takes a photo; any other value starts or stops a recording.
        if (mode == 1) {
            onCapture();
        } else {
            onRecord();
        }
    }

    @OnClick({R.id.mBtnCancle})
    void cancleClick(){
        // Returns to the idle layout. path is kept, so a later submit still uses the last recorded
        // file.
        ll_upload.setVisibility(View.VISIBLE);
        mLlRecordOp.setVisibility(View.INVISIBLE);
        mTvRecordTip.setText("点击开始拍摄");
    }

    @OnClick({R.id.img_upload})
    void imgUploadClick(){
        startActivity(new Intent(this, FileListActivity.class));
    }

    /**
     * Called with the finished recording: asks the media scanner to index it and keeps its
     * absolute path for submitClick.
     */
    @Override
    public void onData(File fileh264) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileh264)));
        path = fileh264.getAbsolutePath();
    }
}
