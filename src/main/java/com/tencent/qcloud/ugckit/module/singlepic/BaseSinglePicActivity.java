/*
 * Base activity that plays one looping background track at half volume and ties it to the
 * lifecycle. Resume starts it, pause pauses it and destroy releases the player. Back opens a
 * confirm dialog whose confirm button finishes the activity. Subclasses call playBgm to switch
 * tracks and releasePlay to drop the music.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_common.dialog.ConfirmDialog;

public class BaseSinglePicActivity extends AppCompatActivity {

    /**
     * Null until playBgm first runs, and null again after releasePlay, so every helper checks for
     * null first.
     */
    protected MediaPlayer mBgmPlayer;

    @Override
    protected void onResume() {
        super.onResume();
        startPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
    }

    protected void playBgm(String path) {
        try {
            if (mBgmPlayer != null) {
                // An existing player is stopped and reset to idle so it accepts a new data source;
                // only the first call creates one.
                stopPlay();
                mBgmPlayer.reset();
            }else {
                mBgmPlayer = new MediaPlayer();
            }
            mBgmPlayer.setDataSource(path);
            mBgmPlayer.setLooping(true);
            mBgmPlayer.setVolume(0.5f, 0.5f);
            // prepare blocks until ready, so startPlay right after can start at once; any failure
            // is printed and leaves the player unstarted.
            mBgmPlayer.prepare();
            startPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void stopPlay() {
        if (mBgmPlayer != null && mBgmPlayer.isPlaying()) {
            mBgmPlayer.stop();
        }
    }

    protected void pausePlay() {
        if (mBgmPlayer != null && mBgmPlayer.isPlaying()) {
            mBgmPlayer.pause();
        }
    }

    protected void startPlay() {
        if (mBgmPlayer != null && !mBgmPlayer.isPlaying()) {
            mBgmPlayer.start();
        }
    }

    protected void releasePlay() {
        if (mBgmPlayer != null) {
            stopPlay();
            mBgmPlayer.release();
            mBgmPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back always goes through the dialog instead of
        // finishing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onBack() {
        showCancelDialog();
    }

    /**
     * 显示放弃提示的对话框
     */
    protected void showCancelDialog() {
        ConfirmDialog.newInstance(null, getString(R.string.confirm_cancel_edit_content), getString(R.string.give_up), getString(R.string.wrong_click), new ConfirmDialog.OnYesOrNoClickListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        }).show(getSupportFragmentManager(), "YesOrNoDialog");
    }

}
