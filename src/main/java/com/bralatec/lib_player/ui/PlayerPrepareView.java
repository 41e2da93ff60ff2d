package com.bralatec.lib_player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.R;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.util.PlayerUtils;

/**
 * The cover shown before playback: the thumbnail (R.id.thumb, filled by the page), a play button
 * and a loading indicator while preparing. On a mobile network it can hold playback back with a
 * notice until the user goes on (see setAlwaysPlayable). Hidden once the video plays.
 */
public class PlayerPrepareView extends FrameLayout implements IPlayerControlComponent {

    /** Set once the user chose to play over the mobile network; holds for the process. */
    private static boolean sMobilePlayConfirmed;

    protected ControlWrapper mControlWrapper;
    protected final ImageView mThumb;
    protected final ImageView mStartPlay;
    protected final View mLoading;
    protected final View mNetWarning;

    private boolean mDisplayProgress = true;
    private boolean mHidePlayIcon;
    private boolean mAlwaysPlayable = true;
    private boolean mDisplayThumbOnce;

    public PlayerPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            sMobilePlayConfirmed = true;
            mNetWarning.setVisibility(GONE);
            if (mControlWrapper != null) {
                mControlWrapper.start();
            }
        });
    }

    /** A tap on the cover starts playback. */
    public void setClickStart() {
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.start();
            }
        });
    }

    /** A tap on the cover goes to the listener, which decides whether to play. */
    public void setClickStart(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** Shows the loading indicator while preparing (default on). */
    public void setDisplayProgress(boolean displayProgress) {
        mDisplayProgress = displayProgress;
    }

    /** Hides the play button for good. */
    public void hidePlayIcon() {
        mHidePlayIcon = true;
        mStartPlay.setVisibility(GONE);
    }

    /**
     * false holds playback back on a mobile network until the user goes on; true (the default)
     * plays on any network.
     */
    public void setAlwaysPlayable(boolean alwaysPlayable) {
        mAlwaysPlayable = alwaysPlayable;
    }

    /** With true the next thumb bitmap shows the cover over a paused player, until the play state changes. */
    public void setDisplayThumbOnce(boolean displayThumbOnce) {
        mDisplayThumbOnce = displayThumbOnce;
    }

    public void setThumbImageScaleType(ImageView.ScaleType scaleType) {
        mThumb.setScaleType(scaleType);
    }

    /** Puts the bitmap on the cover; with show (and display-once set) the cover shows now. */
    public void setThumbImageBitmap(Bitmap bitmap, boolean show) {
        mThumb.setImageBitmap(bitmap);
        if (show && mDisplayThumbOnce) {
            mDisplayThumbOnce = false;
            setVisibility(VISIBLE);
            mStartPlay.setVisibility(mHidePlayIcon ? GONE : VISIBLE);
            mLoading.setVisibility(GONE);
            mNetWarning.setVisibility(GONE);
        }
    }

    /** True when playback should wait for the user's consent to use mobile data. */
    public boolean showNetWarning() {
        return !mAlwaysPlayable && !sMobilePlayConfirmed
                && PlayerUtils.getNetworkType(getContext()) == PlayerUtils.NETWORK_MOBILE;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(mHidePlayIcon ? GONE : VISIBLE);
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLoading.setVisibility(mDisplayProgress ? VISIBLE : GONE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onToggleComponentOnLocked(boolean toVisible, Animation anim) {
    }
}
