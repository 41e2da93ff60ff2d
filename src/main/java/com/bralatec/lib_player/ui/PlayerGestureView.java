/*
 * Feedback box for slide gestures. onStartSlide hides the regular controls and shows the centre
 * box. onPositionChange, onBrightnessChange or onVolumeChange then fill the same icon, text and
 * bar for whichever value the gesture moves, and onStopSlide hides everything again. A seek hides
 * the bar and shows a pair of times, while brightness and volume show a percentage with the bar.
 * Play states in which no video is running hide the view even in the middle of a slide.
 */
package com.bralatec.lib_player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.R;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IGestureComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.util.PlayerUtils;

/**
 * The box in the middle of the picture while sliding: the target time against the duration, or
 * the brightness or volume in percent with a bar.
 */
public class PlayerGestureView extends FrameLayout implements IGestureComponent {

    protected ControlWrapper mControlWrapper;
    protected final View mCenterContainer;
    protected final ImageView mIcon;
    protected final TextView mTextPercent;
    protected final ProgressBar mProPercent;

    public PlayerGestureView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerGestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerGestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_gesture_control_view, this, true);
        mCenterContainer = findViewById(R.id.center_container);
        mIcon = findViewById(R.id.iv_icon);
        mTextPercent = findViewById(R.id.tv_percent);
        mProPercent = findViewById(R.id.pro_percent);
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
    public void onStartSlide() {
        // Hides the control bar through the wrapper so it does not sit over the box; bringToFront
        // then puts this view above the sibling components.
        mControlWrapper.hide();
        mCenterContainer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
    }

    @Override
    public void onStopSlide() {
        mCenterContainer.setVisibility(GONE);
        setVisibility(GONE);
    }

    @Override
    public void onPositionChange(long slidePosition, long currentPosition, long duration) {
        // The bar belongs only to brightness and volume; a seek shows just the icon and the time
        // text.
        mProPercent.setVisibility(GONE);
        // The direction picks the icon: a target after the current position shows fast forward,
        // and an equal or earlier one shows rewind.
        mIcon.setImageResource(slidePosition > currentPosition
                ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
        // Both values go through stringForTimeSecond, so a target of 75 and a duration of 3725
        // read as 01:15/1:02:05.
        mTextPercent.setText(String.format("%s/%s",
                PlayerUtils.stringForTimeSecond(slidePosition), PlayerUtils.stringForTimeSecond(duration)));
    }

    @Override
    public void onBrightnessChange(int percent) {
        mProPercent.setVisibility(VISIBLE);
        mIcon.setImageResource(R.drawable.player_ic_brightness);
        mTextPercent.setText(percent + "%");
        mProPercent.setProgress(percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        mProPercent.setVisibility(VISIBLE);
        // Zero or below shows the silent icon, while the text and bar still show the raw percent.
        mIcon.setImageResource(percent <= 0 ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        mTextPercent.setText(percent + "%");
        mProPercent.setProgress(percent);
    }

    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle, aborted, preparing, prepared, error and completed states hide the box. Other
        // states leave it as it is, so a slide can go on.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_START_ABORT
                || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_PREPARED
                || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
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
