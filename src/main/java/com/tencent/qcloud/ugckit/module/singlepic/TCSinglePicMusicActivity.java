/*
 * Lets the user attach, replace or remove background music for a single picture while that picture
 * is shown. The choice starts from TCSinglePicManager, lives in mBgmPath and mBgmName while the
 * screen is open, and goes back to the manager only when OK is tapped. Every change, from the
 * delete button or from a returned picker result, passes through setBgm. setBgm switches between
 * the add-music view and the name-with-replace/delete row and starts or releases playback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.ui.TCMusicSelectActivity;
import com.bralatec.lib_base.logger.LogUtils;

import java.util.List;

public class TCSinglePicMusicActivity extends BaseSinglePicActivity implements View.OnClickListener {
    String TAG = "TCSinglePicMusicActivity";
    private ImageView mImageView;

    private LinearLayout mAddMusic;
    private TextView txMusicName;
    private ImageView btnBgmReplace, btnBgmDelete;
    private RelativeLayout rlBgmOperation;
    private ImageView btnBack;
    private Button btnOk;

    private String mBgmPath;
    private String mBgmName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcsingle_pic_music);
        initView();
        initListener();
        // Restores the music saved by an earlier visit; an empty saved path leaves the add-music
        // view showing.
        setBgm(TCSinglePicManager.getInstance().getBgmPath(), TCSinglePicManager.getInstance().getBgmName());
        // post defers the bitmap scaling until the view is attached and laid out, so the view
        // handed to scaleBitmapByView has its final size.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = TCSinglePicManager.getInstance().getShowBitmap();
                mImageView.setImageBitmap(SinglePicUtils.scaleBitmapByView(mImageView, bmp));
            }
        });
    }

    private void initView() {
        mImageView = (ImageView) findViewById(R.id.imageView);

        mAddMusic = (LinearLayout) findViewById(R.id.add_music);
        txMusicName = (TextView) findViewById(R.id.tx_music_name);
        btnBgmReplace = (ImageView) findViewById(R.id.btn_bgm_replace);
        btnBgmDelete = (ImageView) findViewById(R.id.btn_bgm_delete);
        rlBgmOperation = (RelativeLayout) findViewById(R.id.rl_bgm_operation);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnOk = (Button) findViewById(R.id.btn_ok);

    }


    private void initListener() {
        mAddMusic.setOnClickListener(this);
        btnBgmReplace.setOnClickListener(this);
        btnBgmDelete.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }


    /**
     * Updates state, UI and playback together. Null and empty paths both count as no music, so the
     * delete button's empty strings and a result without path extras both stop playback and show
     * the add-music view again.
     */
    private void setBgm(String path, String name) {
        mBgmPath = path;
        mBgmName = name;
        if (TextUtils.isEmpty(path)) {
            rlBgmOperation.setVisibility(View.GONE);
            mAddMusic.setVisibility(View.VISIBLE);
            releasePlay();
        } else {
            rlBgmOperation.setVisibility(View.VISIBLE);
            mAddMusic.setVisibility(View.GONE);
            txMusicName.setText(name);
            playBgm(mBgmPath);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_music) {
            selectMusic();
        } else if (id == R.id.btn_bgm_replace) {
            selectMusic();
        } else if (id == R.id.btn_bgm_delete) {
            setBgm("", "");
        } else if (id == R.id.btn_back) {
            onBack();
        } else if (id == R.id.btn_ok) {
            // Only this branch writes the choice back to the manager; after a delete it saves two
            // empty strings.
            TCSinglePicManager.getInstance().saveBgm(mBgmPath, mBgmName);
            finish();
        }
    }


    private void selectMusic() {
        startActivityForResult(new Intent(this, TCMusicSelectActivity.class), 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches selectMusic; the result code is not checked, and the picker's own
        // reply paths all use code 1.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("bgm_path");
            String name = data.getStringExtra("bgm_name");
            // The position is read only for the log line.
            int position = data.getIntExtra("bgm_position", -1);
            LogUtils.e(TAG, " path = " + path + " name = " + name + " position = " + position);
            setBgm(path, name);
        } else if (requestCode == 188) {
            // result from the picture selector
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, its real path as the music path and its file
            // name as the display name.
            if (!localMedias.isEmpty()) {
                setBgm(localMedias.get(0).getRealPath(), localMedias.get(0).getFileName());
            }
        }

    }

}
