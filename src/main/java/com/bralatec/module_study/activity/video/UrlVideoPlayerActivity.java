/*
 * Plays a video from the URL passed in the "url" extra in a VideoView with a MediaController. A
 * loading overlay is posted to appear once the view is attached and is hidden when the player is
 * prepared or fails. Preparing starts playback. An error shows a network toast and sets
 * isVideoFinish, which suppresses the completion toast. Each video size change scales the surface
 * to the screen width while keeping the aspect ratio. Rotation follows the sensor, and
 * configuration changes toggle the window's fullscreen flags.
 */
package com.bralatec.module_study.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.CommonVideoPlayerActivityBinding;

/**
 * web视频播放
 */
public class UrlVideoPlayerActivity extends BaseActivity<CommonVideoPlayerActivityBinding, BaseViewModel> {

    static final String TAG = "UrlVideoPlayerActivity";
    /**
     * Set only by the error listener; while it is true, reaching the end shows no "finished"
     * toast.
     */
    private boolean isVideoFinish = false;

    private String url;

    /**
     * 启动视频播放器
     */
    public static void start(Context context, String url) {
        // Launches the player with the URL in the "url" extra, which initView reads back. The URL
        // is also logged.
        Intent intent = new Intent();
        intent.setClass(context, UrlVideoPlayerActivity.class);
        intent.putExtra("url", url);
        LogUtils.e(TAG, url);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.common_video_player_activity;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        // FULL_SENSOR lets the screen rotate to any orientation the sensor reports, which is what
        // makes onConfigurationChanged relevant.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        url = getIntent().getStringExtra("url");

        MediaController controller = new MediaController(this);
        binding.vv.setMediaController(controller);
        // 设置视频路径
        binding.vv.setVideoURI(Uri.parse(url));

        //显示加载中
        binding.vv.post(() -> showLoading());
        //准备完成后开始播放
        binding.vv.setOnPreparedListener(mp -> {
            // Hides the overlay before starting, so the spinner never covers a playing video.
            cancelLoading();
            binding.vv.start();
        });

        //播放出错时的提示
        binding.vv.setOnErrorListener((mp, what, extra) -> {
            cancelLoading();
            ToastUtil.showCenter(getResString(R.string.study_badnetworK_and_check));
            isVideoFinish = true;
            // Returning true tells VideoView the error is handled, so it does not show its own
            // error dialog.
            return true;
        });
        //播放信息加载
        binding.vv.setOnInfoListener((mp, what, extra) -> {
            LogUtils.e(TAG, String.format("OnInfo %d %d", what, extra));
            // A new size listener is set on each info event and replaces the previous one. It
            // reads the current video size from the player.
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                int  videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                LogUtils.e(TAG, String.format("OnInfo %d %d", videoWidth, videoHeight));
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Both sizes must be positive, which avoids dividing by zero before the player
                // knows the video size.
                if (videoHeight > 0 && videoWidth > 0) {
                    int screenWidth = metrics.widthPixels;
                    LogUtils.e(TAG, "屏幕宽度：" + metrics.widthPixels);
                    // Height is derived from the screen width and the aspect ratio. For example, a
                    // 1280x720 video gives a ratio of about 1.778, and on a 1080-pixel-wide screen
                    // the height becomes (int)(1080 / 1.778) = 607.
                    float ratio = (float) videoWidth / videoHeight;
                    int videoWidthActual = screenWidth;
                    int videoHeightActual = (int) (videoWidthActual / ratio);
                    LogUtils.e(TAG, "最终视频大小：" + videoWidthActual + " mVideoHeight=" + videoHeightActual);
                    // setFixedSize resizes the surface buffer, and requestLayout makes the view
                    // measure again with it.
                    binding.vv.getHolder().setFixedSize(videoWidthActual, videoHeightActual);
                    binding.vv.requestLayout();
                }
            });
            // Returning false leaves the info event to VideoView's default handling.
            return false;
        });
        binding.vv.setOnCompletionListener(mp -> {
            if(!isVideoFinish) {
                ToastUtil.showCenter("播放完毕");
            }
        });
    }

    /**
     * The overlay and its R.anim.loading animation are paired: showLoading starts both, and
     * cancelLoading hides the overlay and clears the animation.
     */
    private void showLoading() {
        binding.llLoading.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.loading);
        binding.animateLoading.startAnimation(loadAnimation);
    }
    private void cancelLoading(){
        binding.llLoading.setVisibility(View.GONE);
        binding.animateLoading.clearAnimation();
    }

    @Override
    public void initViewObservable() {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses and then suspends the VideoView, which releases its player resources when the
        // screen goes away.
        binding.vv.pause();
        binding.vv.suspend();
        cancelLoading();
        System.gc();
    }

    // 横竖屏切换时执行的操作
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e(TAG, "on configuration changed");
        // The orientation is read from the current resources, not from newConfig. Both branches
        // apply the same centered MATCH_PARENT layout and differ only in the window flags:
        // landscape goes fullscreen, and portrait clears fullscreen and forces the status bar
        // back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.vv.setLayoutParams(layoutParams);
            LogUtils.e(TAG, "现在是横屏");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.e(TAG, "现在是竖屏");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.vv.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
}
