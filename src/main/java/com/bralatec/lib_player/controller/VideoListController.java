package com.bralatec.lib_player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.R;
import com.bralatec.lib_player.player.VideoView;

/**
 * Controller of a player that moves between the rows of a list. A tap may go to a listener (to
 * open the row) instead of showing the controls; a loading indicator shows while preparing and
 * buffering unless turned off; the playing token names what the player was last set to play, so
 * late progress for an earlier row can be told apart.
 */
public class VideoListController extends GestureVideoController {

    /** Told of a single tap on the player. */
    public interface OnSingleTapUpListener {
        void onSingleTapUp();
    }

    private View mLoadingProgress;
    private boolean mDisplayProgress = true;
    @Nullable
    private OnSingleTapUpListener mOnSingleTapUpListener;
    @Nullable
    private IVideoController.PlayerProgressListener mPlayerProgressListener;
    @Nullable
    private Object mPlayingToken;

    public VideoListController(@NonNull Context context) {
        super(context);
    }

    public VideoListController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoListController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_layout_list_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingProgress = findViewById(R.id.pb_player_list_loading);
    }

    /** Shows the loading indicator while preparing and buffering (default on). */
    public void setDisplayProgress(boolean displayProgress) {
        mDisplayProgress = displayProgress;
        if (!displayProgress) {
            mLoadingProgress.setVisibility(GONE);
        }
    }

    /** With a listener, a tap goes to it instead of showing or hiding the controls. */
    public void setOnSingleTapUp(@Nullable OnSingleTapUpListener listener) {
        mOnSingleTapUpListener = listener;
    }

    public void setPlayerProgressListener(@Nullable IVideoController.PlayerProgressListener listener) {
        mPlayerProgressListener = listener;
    }

    public void setPlayingToken(@Nullable Object playingToken) {
        mPlayingToken = playingToken;
    }

    @Nullable
    public Object getPlayingToken() {
        return mPlayingToken;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mOnSingleTapUpListener != null) {
            mOnSingleTapUpListener.onSingleTapUp();
            return true;
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(mDisplayProgress ? VISIBLE : GONE);
                break;
            default:
                mLoadingProgress.setVisibility(GONE);
                break;
        }
    }

    @Override
    protected void onVideoProgressUpdated(long duration, long position) {
        if (mPlayerProgressListener != null) {
            mPlayerProgressListener.onProgressChanged(duration, position);
        }
    }
}
