/*
 * Extends the player's completion overlay with a countdown that auto-plays the next video. When
 * playback reaches the completed state, the view asks the callback whether auto-play is allowed,
 * reports the finish, and starts a timer bound to the next-video label that calls onAutoPlayNext
 * when it ends. Replay, cancelTimer, notifyPlayEnd and resumeAutoPlayNow all read the single timer
 * field and check whether it is still running, then decide whether to hide the label or start the
 * next video. The inner timer treats the UI as inactive when no hosting activity is found or that
 * activity is finishing.
 */
package com.bralatec.module_study.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.widget.MyCountDownTimer;
import com.bralatec.lib_common.widget.TextViewCountDownTimer;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.module_study.R;

public class CourseVideoCompleteView extends PlayerCompleteView {
    /**
     * Countdown currently driving auto-play; null when none was started, or after replay,
     * cancelTimer or its own finish cleared it.
     */
    private TimerImpl mAutoPlayCountDownTimer;

    public CourseVideoCompleteView(Context context) {
        super(context);
        setupUi();
    }

    public CourseVideoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUi();
    }

    public CourseVideoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_player_layout_complete_view;
    }

    private void setupUi() {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 5: playback completed
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // The exit-fullscreen control is shown only while the controller is in full screen.
            mStopFullscreen.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
            startAutoPlayCountDownTimerIfNeeded();

            // The overlay is raised above the other children before it is made visible, so it is
            // drawn on top of the player.
            bringToFront();
            setVisibility(VISIBLE);
        } else {
            // Every other state is handled by the base overlay.
            super.onPlayStateChanged(playState);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
    }

    @Override
    protected void onReplayClick() {

        // Replay cancels a pending countdown, so the next video is not started after the user
        // chose to watch this one again.
        if (mAutoPlayCountDownTimer != null) {
            mAutoPlayCountDownTimer.cancel();
            mAutoPlayCountDownTimer = null;
        }
        super.onReplayClick();
    }

    public void cancelTimer(boolean hidePlayer) {
        if (mAutoPlayCountDownTimer != null) {
            // Read the running state before cancel(), because cancelling would make isCancelled
            // true and hide the difference; the label is hidden only when a still-running
            // countdown was interrupted.
            boolean shouldHide = !mAutoPlayCountDownTimer.isFinished() && !mAutoPlayCountDownTimer.isCancelled();

            mAutoPlayCountDownTimer.cancel();
            mAutoPlayCountDownTimer = null;

            if (hidePlayer && shouldHide) {
                mNextAutoPlayer.setVisibility(GONE);
            }
        }
    }

    /**
     * Cancels without hiding the next-video label.
     */
    public void cancelTimer() {
        cancelTimer(false);
    }

    @Override
    public void destroyControlComponent() {
        super.destroyControlComponent();
        // Stops a countdown still in progress when the component is torn down.
        if (mAutoPlayCountDownTimer != null) {
            mAutoPlayCountDownTimer.cancel();
        }
    }

    /**
     * Auto-play needs a callback that allows it; with no callback the answer is false.
     */
    private boolean checkCanAutoPlayNext() {
        if (mCompleteViewCallback != null) {
            return mCompleteViewCallback.canAutoPlayNextVideoNow();
        }
        return false;
    }

    /**
     * A running countdown keeps its label so it can finish; otherwise the next-video label is
     * hidden.
     */
    public void notifyPlayEnd() {
        if (mAutoPlayCountDownTimer != null && !mAutoPlayCountDownTimer.isFinished() && !mAutoPlayCountDownTimer.isCancelled()) {
            //倒计时还在执行
        } else {
            mNextAutoPlayer.setVisibility(GONE);
        }
    }

    /**
     * Starts the next video at once only when no countdown is running and the callback allows it;
     * a running countdown makes that call itself when it finishes.
     */
    public void resumeAutoPlayNow() {
        if (mAutoPlayCountDownTimer != null && !mAutoPlayCountDownTimer.isFinished() && !mAutoPlayCountDownTimer.isCancelled()) {
            //倒计时还在执行
        } else {
            if (checkCanAutoPlayNext() && mCompleteViewCallback != null) {
                mCompleteViewCallback.onAutoPlayNext();
            }
        }
    }

    private void startAutoPlayCountDownTimerIfNeeded() {
        TextView autoPlayer = mNextAutoPlayer;
        // Without auto-play the label is hidden and the finish is still reported, but no timer is
        // created.
        if (!checkCanAutoPlayNext()) {
            autoPlayer.setVisibility(GONE);
            if (mCompleteViewCallback != null) {
                mCompleteViewCallback.onVideoFinished();
            }
            return;
        }

        // 通知 视频播放完毕
        if (mCompleteViewCallback != null) {
            mCompleteViewCallback.onVideoFinished();
        }
        autoPlayer.setVisibility(VISIBLE);

        // An earlier timer is cancelled first, so two countdowns never both call onAutoPlayNext.
        if (mAutoPlayCountDownTimer != null) {
            mAutoPlayCountDownTimer.cancel();
        }
        // Bound to the next-video label with a 500 ms tick interval, a progress format, no start
        // text and an end text.
        mAutoPlayCountDownTimer = new TimerImpl(3400, 500L, autoPlayer, "%d秒后自动播放下一条视频", null, "即将自动播放下一条视频");
        mAutoPlayCountDownTimer.setCallback(new MyCountDownTimer.DefaultCallback() {
            @Override
            public void onFinish(MyCountDownTimer timer) {
                super.onFinish(timer);
                isAttachedToWindow();
                // The field is cleared only if it still holds this timer, so a newer timer started
                // meanwhile is kept.
                if (timer == mAutoPlayCountDownTimer) {
                    mAutoPlayCountDownTimer = null;
                }

                if (mCompleteViewCallback != null) {
                    mCompleteViewCallback.onAutoPlayNext();
                }
            }

            @Override
            public void onTick(MyCountDownTimer timer, long millisUntilFinished) {
                super.onTick(timer, millisUntilFinished);
            }
        });
        mAutoPlayCountDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setCompleteViewCallback(CompleteViewCallback completeViewCallback) {
        super.setCompleteViewCallback(completeViewCallback);
    }

    class TimerImpl extends TextViewCountDownTimer {
        public TimerImpl(int seconds, TextView textView, String inProgressTextFormat, String startText) {
            super(seconds, textView, inProgressTextFormat, startText);
        }

        public TimerImpl(int seconds, long countDownInterval, TextView textView, String inProgressTextFormat, String startText, String endText) {
            super(seconds, countDownInterval, textView, inProgressTextFormat, startText, endText);
        }

        @Override
        public boolean onTick(long millisUntilFinished) {

            // Activeness is checked on every tick, so the countdown does not go on after the
            // hosting activity is finishing.
            if (!isUiActive()) {
                return false;//ui not active would stop the countdown.
            }

            return super.onTick(millisUntilFinished);
        }

        @Override
        public void onStart() {
            super.onStart();
            isUiActive();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            isUiActive();
        }

        @Override
        public void onCancel() {
            super.onCancel();
            isUiActive();
        }

        @Override
        protected boolean isUiActive() {
            // The view's context may wrap the activity, so it is scanned for one; no activity
            // found or a finishing one counts as inactive.
            Activity activity = ViewsKt.scanForActivity(CourseVideoCompleteView.this.getContext());
            if (activity == null) {
                return false;
            }
            return !activity.isFinishing();
        }
    }
}
