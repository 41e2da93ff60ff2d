package com.bralatec.lib_player.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_player.player.VideoView;

/**
 * What a control component may do: the player's side (play, seek, full screen, speed) and the
 * controller's side (show, hide, lock, progress), plus the toggles that combine them.
 */
public class ControlWrapper implements IVideoController {

    private final VideoView<?> mPlayerControl;
    private final IVideoController mController;

    public ControlWrapper(VideoView<?> playerControl, IVideoController controller) {
        mPlayerControl = playerControl;
        mController = controller;
    }

    // ---------------------------------------------------------------- player

    /** Starts or resumes at the user's request. */
    public void start() {
        mPlayerControl.start(true);
    }

    public void pause() {
        mPlayerControl.pause(true);
    }

    public long getDuration() {
        return mPlayerControl.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayerControl.getCurrentPosition();
    }

    public void seekTo(long position) {
        mPlayerControl.seekTo(position);
    }

    public boolean isPlaying() {
        return mPlayerControl.isPlaying();
    }

    public int getCurrentPlayState() {
        return mPlayerControl.getCurrentPlayState();
    }

    public int getBufferedPercentage() {
        return mPlayerControl.getBufferedPercentage();
    }

    public void startFullScreen() {
        mPlayerControl.startFullScreen();
    }

    public void stopFullScreen() {
        mPlayerControl.stopFullScreen();
    }

    public boolean isFullScreen() {
        return mPlayerControl.isFullScreen();
    }

    public void setMute(boolean isMute) {
        mPlayerControl.setMute(isMute);
    }

    public boolean isMute() {
        return mPlayerControl.isMute();
    }

    public void setScreenScaleType(int screenScaleType) {
        mPlayerControl.setScreenScaleType(screenScaleType);
    }

    public void setSpeed(float speed) {
        mPlayerControl.setSpeed(speed);
    }

    public float getSpeed() {
        return mPlayerControl.getSpeed();
    }

    public int[] getVideoSize() {
        return mPlayerControl.getVideoSize();
    }

    public void replay(boolean resetPosition) {
        mPlayerControl.replay(resetPosition);
    }

    /** The subtitle line at the position (seconds), null when there is none. */
    public SubtitleInterface getCurrentVideoLines(long position) {
        return mPlayerControl.getCurrentVideoLines(position);
    }

    // ---------------------------------------------------------------- controller

    @Override
    public void startFadeOut() {
        mController.startFadeOut();
    }

    @Override
    public void stopFadeOut() {
        mController.stopFadeOut();
    }

    @Override
    public boolean isShowing() {
        return mController.isShowing();
    }

    @Override
    public boolean isAlwaysShowing() {
        return mController.isAlwaysShowing();
    }

    @Override
    public void setLocked(boolean locked) {
        mController.setLocked(locked);
    }

    @Override
    public boolean isLocked() {
        return mController.isLocked();
    }

    @Override
    public void startProgress() {
        mController.startProgress();
    }

    @Override
    public void stopProgress() {
        mController.stopProgress();
    }

    @Override
    public void hide() {
        mController.hide();
    }

    @Override
    public void show() {
        mController.show();
    }

    @Override
    public boolean hasCutout() {
        return mController.hasCutout();
    }

    @Override
    public int getCutoutHeight() {
        return mController.getCutoutHeight();
    }

    // ---------------------------------------------------------------- both

    /** Pauses a playing video, else starts or resumes it; both count as the user's doing. */
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Leaves full screen back to portrait, or enters it in landscape. Nothing happens without a
     * live activity.
     */
    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }

    public void toggleLockState() {
        setLocked(!isLocked());
    }

    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }
}
