/*
 * Picture editor screen that shows the current picture scaled to its ImageView and opens the music
 * and subtitle screens. Chosen music plays through the base class. OK stores the speech path in
 * TCSinglePicManager and finishes. The picture path arrives as an intent extra, and all edit state
 * lives in that shared manager, which onDestroy clears.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.R;

/**
 * 简化版编辑器
 */
@Deprecated
public class TCSinglePicEditorActivityV2 extends BaseSinglePicActivity implements View.OnClickListener {

    private ImageView btnBack;
    private ImageView mImageView;
    private LinearLayout mAddMusic;
    private LinearLayout mAddSubtitle;
    private Button btnOk;
    private String mSpeakPath; // 文字朗读音频pcm文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcsingle_pic_editor_v2);
        initView();
        initListener();
        // The extra becomes the manager's original image path; a missing extra stores null.
        if (getIntent() != null){
            String picPath = getIntent().getStringExtra("fragment_single_pic");
            TCSinglePicManager.getInstance().setImagePath(picPath);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // post waits until layout gives the ImageView its real size; before that its size is zero
        // and scaleBitmapByView would return the original unchanged.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                // Reloaded on every resume, so paths changed in the manager elsewhere show up on
                // return, with the composite preferred over the original.
                Bitmap origin = TCSinglePicManager.getInstance().getShowBitmap();
                // 缩放img
                Bitmap scale = SinglePicUtils.scaleBitmapByView(mImageView, origin);
                mImageView.setImageBitmap(scale);
            }
        });
        // 获取字幕文字
        startSubtitleSpeaking(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView(){
        mImageView = findViewById(R.id.imageView);
        mAddMusic = findViewById(R.id.add_music);
        mAddSubtitle = findViewById(R.id.add_subtitle);
        btnBack = findViewById(R.id.btn_back);
        btnOk = findViewById(R.id.btn_ok);
    }

    private void initListener(){
        mAddMusic.setOnClickListener(this);
        mAddSubtitle.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        int viewId = view.getId();
        if (viewId == R.id.add_music){
            // 选择音乐
            selectMusic();
        } else if (viewId == R.id.add_subtitle){
            // 字幕
            startActivity(new Intent(this, TCSinglePicSubtitleActivityV2.class));
        } else if (viewId == R.id.btn_back){
            onBack();
        } else if (viewId == R.id.btn_ok){
            TCSinglePicManager.getInstance().setSpeakPath(mSpeakPath);
            finish();
        }
    }

    /**
     * 跳转到选择音乐的界面
     */
    private void selectMusic() {
        Intent intent = new Intent(this, TCSinglePicMusicActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches selectMusic. resultCode is not checked, so the manager's path
        // decides: a non-empty path plays that track, and an empty one releases the player.
        if (requestCode == 1) {
            String path = TCSinglePicManager.getInstance().getBgmPath();
            if (!TextUtils.isEmpty(path)) {
                playBgm(path);
            } else {
                releasePlay();
            }
        }
    }

    /**
     * 获取全部字幕文字
     */
    private void startSubtitleSpeaking(int sourceId) {
        TCSinglePicManager.getInstance().getAllTextEn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared manager resets the picture, music and subtitle state before any
        // later session.
        TCSinglePicManager.getInstance().clear();
    }
}
