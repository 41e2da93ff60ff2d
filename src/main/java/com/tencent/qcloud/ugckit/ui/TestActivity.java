/*
 * Tests picture-to-video generation. onCreate keeps an image path from the intent. Each click on
 * the gen view initialises the editor, loads that image twice into a bitmap list, applies
 * transition 1 and starts PictureGenerateKit, which reports progress, completion with the output
 * and cover paths, or cancellation to the log.
 */
package com.tencent.qcloud.ugckit.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.module.PictureGenerateKit;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.picturetransition.PictureTransitionKit;
import com.tencent.ugc.TXVideoEditConstants;
import com.bralatec.lib_base.logger.LogUtils;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
 String TAG = "TestActivity";
 /**
  * May become null if the intent has no path extra. TextUtils.isEmpty in onClick covers both null
  * and empty.
  */
 String defaultSelectPic="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        findViewById(R.id.gen).setOnClickListener(this);
        if (getIntent() != null){
            defaultSelectPic = getIntent().getStringExtra("key_video_editer_path");
        }
    }

    @Override
    public void onClick(View v) {
        VideoEditerSDK.getInstance().initSDK();
        PlayerManagerKit.getInstance().stopPlay();
        TXVideoEditConstants.TXVideoInfo videoInfo = new TXVideoEditConstants.TXVideoInfo();
        // Sets a 0 to 10000 ms cut range and matching video info, which initTransition later
        // replaces with the transition's own duration.
        VideoEditerSDK.getInstance().setCutterStartTime(0,10000);
        VideoEditerSDK.getInstance().constructVideoInfo(videoInfo, 10 * 1000);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // With no path the list stays empty and is still passed to the editor.
        if (!TextUtils.isEmpty(defaultSelectPic)){
            LogUtils.e(TAG,"选择图片路径："+defaultSelectPic);
            Bitmap bitmap = BitmapFactory.decodeFile(defaultSelectPic);
            // The same file is decoded twice, giving two separate bitmaps, so the picture list
            // holds two images.
            Bitmap bitmap2 = BitmapFactory.decodeFile(defaultSelectPic);
            bitmaps.add(bitmap);
            bitmaps.add(bitmap2);
        }

        if (VideoEditerSDK.getInstance().getEditer() != null){
            VideoEditerSDK.getInstance().getEditer().setPictureList(bitmaps, 20);
        }else{
            LogUtils.e(TAG, "editer null");
        }
        initTransition(1);
        // The listener is set before startGenerate so no progress or completion callback happens
        // before it is in place.
        PictureGenerateKit.getInstance().setOnUpdateUIListener(new OnUpdateUIListener() {
            @Override
            public void onUIProgress(float progress) {
                Log.e(TAG, "onUIProgress progress=》"+progress);
            }

            @Override
            public void onUIComplete(int retCode, String descMsg) {
                Log.e(TAG, "合成完毕了，UGCKitPictureJoin onUIComplete  dismissLoadingProgress=>"+System.currentTimeMillis());
                Log.e(TAG, "retCode:"+retCode+"  descMsg:"+descMsg);
                Log.e(TAG, "视频路径：" +PictureGenerateKit.getInstance().getVideoOutputPath());
                Log.e(TAG, "封面路径：" +PictureGenerateKit.getInstance().getCoverPath());

            }

            @Override
            public void onUICancel() {
                Log.e(TAG, "取消了");
            }
        });

        PictureGenerateKit.getInstance().startGenerate();
    }

    private void initTransition(int id) {
        // The transition returns its total duration. The cut range and video info are rebuilt from
        // that value before preview playback restarts.
        long duration = PictureTransitionKit.getInstance().pictureTransition(id);
        PlayerManagerKit.getInstance().stopPlay();
        TXVideoEditConstants.TXVideoInfo videoInfo = new TXVideoEditConstants.TXVideoInfo();
        VideoEditerSDK.getInstance().setCutterStartTime(0,duration);
        VideoEditerSDK.getInstance().constructVideoInfo(videoInfo, duration);
        LogUtils.e(TAG,"initTransition(int type) ==这里调用了播放视频的方法startPlay();");
        PlayerManagerKit.getInstance().startPlay();
    }

}
