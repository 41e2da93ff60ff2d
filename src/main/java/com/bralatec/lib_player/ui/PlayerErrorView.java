/*
 * Error overlay that stays hidden until the attached ControlWrapper reports STATE_ERROR, then
 * brings itself to the front and shows. Its retry button hides it and asks the wrapper to replay
 * with false. Its back button is shown only in full screen and sets the activity to portrait
 * before leaving full screen. The wrapper stored by attach is read from both click handlers and
 * from onPlayStateChanged, so attach must come before any of them.
 */
package com.bralatec.lib_player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.R;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.util.PlayerUtils;

/**
 * Shown over the picture when playback fails: a message (R.id.message, the page may change the
 * text), a retry button that plays again from where it stopped, and in full screen a back button.
 */
public class PlayerErrorView extends FrameLayout implements IPlayerControlComponent {

    protected ControlWrapper mControlWrapper;
    protected final View mStopFullscreen;

    public PlayerErrorView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_error_view, this, true);
        // Hides at once instead of waiting for the next play state; a replay that fails again
        // reports STATE_ERROR and shows the overlay anew.
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            setVisibility(GONE);
            mControlWrapper.replay(false);
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mStopFullscreen.setOnClickListener(v -> {
            // Does nothing outside full screen, and also needs an activity found through the
            // context chain that is not finishing before it changes orientation.
            if (mControlWrapper.isFullScreen()) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mControlWrapper.stopFullScreen();
                }
            }
        });
        //防止点击到下面的控制栏
        setClickable(true);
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
        // Any state other than STATE_ERROR hides the overlay, so leaving the error state by any
        // route clears it.
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
            // The back button follows the full-screen state at the moment of the error;
            // onPlayerStateChanged keeps it in step afterwards.
            mStopFullscreen.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Updated even while the overlay is hidden, so the button is already right when the next
        // error shows it.
        mStopFullscreen.setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN ? VISIBLE : GONE);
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
