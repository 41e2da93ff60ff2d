/*
 * Plays back a recorded video before publishing and passes it on. initData reads the video and
 * cover paths from the intent and sets the video source. onResume attaches a completion listener
 * that restarts playback and a progress listener that drives the progress bar, then prepares and
 * starts the player. onPause pauses playback. The next button forwards both paths unchanged to
 * IssueActivity.
 */
package com.bralatec.flo_app.videorecorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.ijkplayer.VideoView;
import com.bralatec.flo_app.utils.Check;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频预览
 */
public class VideoPreviewActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private String videoPath;
    /**
     * Not shown on this screen; it is only carried through to IssueActivity.
     */
    private String coverPath;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        top_bar_view.config("视频预览");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            videoPath = b.getString("INVIDEO_PATH");
            coverPath = b.getString("IMAGE_PATH");
        }
        // An empty or missing path leaves the player without a source.
        if (!Check.isEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Check.isEmpty(videoPath) && !videoView.isPlaying()) {
            // Looping is turned off below, so this listener is what replays the clip each time it
            // ends.
            videoView.getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (!videoView.isPlaying()) {
                        videoView.start();
                    }
                }
            });
        }

        videoView.setOnVideoProgressUpdateListener(new VideoView.OnVideoProgressListener() {
            @Override
            public void onProgress(float progress, long currentTime) {
                Log.d("setOnVideoProgress", "currentTime:" + currentTime);
                // progress is scaled by 100 before being cast to int, so 0.37 becomes 37.
                mProgressBar.setProgress((int) (progress * 100));
            }
        });

        try {
            videoView.setLooping(false);
            videoView.prepareAsync();
        } catch (Exception e) {
            // If preparation throws, the exception is caught and playback is paused.
            if (videoView != null) {
                videoView.pause();
            }
        }

        // This runs whether or not preparation succeeded and whether or not a path was set.
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!Check.isEmpty(videoPath)) {
            videoView.pause();
        }
    }

    @OnClick(R.id.tv_next)
    void nextClick() {
        Bundle bundle = new Bundle();
        bundle.putString("INVIDEO_PATH", videoPath);
        bundle.putString("IMAGE_PATH", coverPath);
        openActivity(IssueActivity.class, bundle);
    }

}
