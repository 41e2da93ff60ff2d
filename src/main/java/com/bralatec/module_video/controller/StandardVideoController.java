/*
 * A player controller built on the gesture controller that inflates its own layout, wires a
 * lock-screen button and a loading spinner, and reacts to player callbacks. Player-state callbacks
 * for normal and full screen set this view's size and the lock button's visibility. Play-state
 * callbacks drive the spinner and reset the lock button, and progress callbacks are forwarded to
 * an optional listener. mShowLockView and mDisplayProgress are host-set switches read inside those
 * callbacks, which use the views found in initView.
 */
package com.bralatec.module_video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_base.util.CommonDisplayUtils;
import com.bralatec.lib_player.controller.GestureVideoController;
import com.bralatec.lib_player.controller.IVideoController;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.lib_player.ui.PlayerErrorView;
import com.bralatec.lib_player.ui.PlayerPrepareView;
import com.bralatec.lib_player.ui.PlayerVodControlView;
import com.bralatec.module_video.R;

/**
 * 标准的播放器控制器
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {

    /**
     * Looked up in initView and null if the layout lacks the id; the click setup,
     * setLockButtonVisible and onPlayerStateChanged check for null before using it.
     */
    protected View mLockButton;

    protected ProgressBar mLoadingProgress;
    /**
     * When false, each lock-button update guarded by this flag in the callbacks below is skipped.
     */
    protected boolean mShowLockView = true;

    /**
     * Optional; while null, progress updates are dropped.
     */
    private IVideoController.PlayerProgressListener mPlayerProgressListener;

    /**
     * Read only on entering the preparing or buffering state, so a change takes effect at the next
     * such state.
     */
    private boolean mDisplayProgress = true;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_layout_standard_controller;
    }

    public void setPlayerProgressListener(IVideoController.PlayerProgressListener playerProgress) {
        mPlayerProgressListener = playerProgress;
    }

    /**
     * 设置显示加载进度
     * @param displayProgress
     */
    public void setDisplayProgress(boolean displayProgress) {
        mDisplayProgress = displayProgress;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering this controller as the click listener routes lock-button taps to onClick.
        mLockButton = findViewById(R.id.view_video_control_lock_screen);
        if (mLockButton != null) {
            mLockButton.setOnClickListener(this);
        }
        mLoadingProgress = findViewById(R.id.pb_video_loading);
    }

    public void setLockButtonVisible(boolean visible) {
        mShowLockView = visible;
        if (mLockButton != null) {
            // Also records the choice in mShowLockView, so the callbacks that check it stop
            // changing the button once it is hidden.
            mLockButton.setVisibility(visible?VISIBLE:GONE);
        }
    }

    /**
     * Adds the completion, error and prepare overlays as one group, then the on-demand control
     * bar, and turns on position changes.
     */
    public void addDefaultControlComponent(String title) {
        PlayerCompleteView completeView = new PlayerCompleteView(getContext());
        PlayerErrorView errorView = new PlayerErrorView(getContext());
        PlayerPrepareView prepareView = new PlayerPrepareView(getContext());
        prepareView.setClickStart();
        addControlComponent(completeView, errorView, prepareView);
        PlayerVodControlView controlView = new PlayerVodControlView(getContext());
        addControlComponent(controlView);
        setCanChangePosition(true);
    }

    @Override
    public boolean stopFullScreen() {
        return super.stopFullScreen();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the lock button's id is handled; clicks on other views do nothing.
        if (id == R.id.view_video_control_lock_screen) {
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The button's selected flag mirrors isLocked while the lock view is enabled.
        if(mShowLockView) {
            if (isLocked) {
                mLockButton.setSelected(true);
            } else {
                mLockButton.setSelected(false);
            }
        }

    }

    @Override
    protected void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock button follows the control bar only in full screen; in normal mode it stays as
        // onPlayerStateChanged left it.
        if (mControlWrapper.isFullScreen() && mShowLockView) {
            if (isVisible) {
                // Shows and animates only when the button is currently GONE, so repeated show
                // events don't restart the animation on a button that is already visible.
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        mLockButton.startAnimation(anim);
                    }
                }
            } else {
                // The anim passed for this change is played on hide as well as on show.
                mLockButton.setVisibility(GONE);
                if (anim != null) {
                    mLockButton.startAnimation(anim);
                }
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Returning to normal size makes this view fill its parent again and hides the
                // lock button, which this class shows only in full screen.
                this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (mShowLockView && mLockButton != null) {
                    mLockButton.setVisibility(GONE);
                }
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                if (mShowLockView && mLockButton != null) {
                    // On entering full screen the lock button appears only if the controls are
                    // showing at that moment, keeping it in step with the control bar.
                    if(isShowing()){
                        mLockButton.setVisibility(VISIBLE);
                    }else{
                        mLockButton.setVisibility(GONE);
                    }
                }
                break;
        }
        if (mActivity != null && hasCutout()) {
            int rotation = mActivity.getRequestedOrientation();
            int dp24 = CommonDisplayUtils.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            // Idle resets the lock button to unselected and hides the spinner.
            case VideoView.STATE_IDLE:
                if(mShowLockView){
                    mLockButton.setSelected(false);
                }
                mLoadingProgress.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // With mDisplayProgress false, the spinner stays hidden even while preparing or
                // buffering.
                if(mDisplayProgress){
                    mLoadingProgress.setVisibility(VISIBLE);
                }else{
                    mLoadingProgress.setVisibility(GONE);
                }
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                // Error, prepared, playing, paused and buffered all hide the spinner.
                mLoadingProgress.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLoadingProgress.setVisibility(GONE);
                // On completion the lock button is hidden and unselected, so it no longer shows as
                // locked.
                if (mShowLockView) {
                    mLockButton.setVisibility(GONE);
                    mLockButton.setSelected(false);
                }
                break;
        }
    }

    @Override
    protected void onVideoProgressUpdated(long duration, long position) {
        // Receives the total duration and current position and passes them through unchanged.
        if(mPlayerProgressListener != null){
            mPlayerProgressListener.onProgressChanged(duration, position);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Order matters here. While locked, back only reveals the controls and shows a hint,
        // consuming the press without leaving full screen. Only when unlocked does back exit full
        // screen; otherwise the base class decides.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.video_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
