/*
 * Completion overlay for a room video player that, when playback completes, either counts down to
 * the next video or shows an add-video button. When the callback allows auto-advance, a TimerImpl
 * drives the countdown text on mNextAutoPlayer and calls onAutoPlayNext when it finishes.
 * Otherwise the button follows a rule shared by several methods: hidden if mAddViewHidden is set,
 * else visible only for admins. mAutoPlayCountDownTimer is the one shared timer: a new countdown,
 * replay and cancelTimer cancel it, and notifyPlayEnd and resumeAutoPlayNow act only when it is
 * absent, finished or cancelled.
 */
package com.bralatec.module_video.widget.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.widget.MyCountDownTimer;
import com.bralatec.lib_common.widget.TextViewCountDownTimer;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.module_video.R;

public class RoomDetailVideoCompleteView extends PlayerCompleteView {
    /**
     * Add-video button; outside a running countdown its visibility follows mAddViewHidden first,
     * then mIsAdmin.
     */
    private View mAddVideoView;
    /**
     * Current auto-advance timer, or null when none has been started or it has been cleared.
     */
    private TimerImpl mAutoPlayCountDownTimer;
    private boolean mIsAdmin;
    /**
     * When true, keeps the add-video button hidden whatever the admin status.
     */
    private boolean mAddViewHidden = false;

    public RoomDetailVideoCompleteView(Context context) {
        super(context);
        setupUi();
    }

    public RoomDetailVideoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUi();
    }

    public RoomDetailVideoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_player_layout_complete_view;
    }

    private void setupUi() {
        mAddVideoView = findViewById(R.id.view_video_add);
        mAddVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which checkIfTooFast(1000) reports true are dropped.
                if (AntiShakeHelper.newInstance().checkIfTooFast(1000)) {
                    return;
                }
                // Only a CompleteViewCallbackExt can receive the pick; with a plain
                // CompleteViewCallback the click does nothing.
                if (mCompleteViewCallback instanceof CompleteViewCallbackExt) {
                    ((CompleteViewCallbackExt)mCompleteViewCallback).onPickVideoClick();
                }
            }
        });

        // Starts hidden until a completion, an admin update or the end of a countdown decides its
        // visibility.
        mAddVideoView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 5: playback completed
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // Handles completion here instead of in the superclass: it matches the stop-fullscreen
            // control to the current mode, picks the countdown or the add button, then raises and
            // shows this view.
            mStopFullscreen.setVisibility(
                    mControlWrapper.isFullScreen() ? View.VISIBLE : View.GONE);
            startAutoPlayCountDownTimerIfNeeded();
            bringToFront();
            setVisibility(View.VISIBLE);
        } else {
            super.onPlayStateChanged(playState);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
    }

    @Override
    protected void onReplayClick() {
        // Cancelling first keeps a pending countdown from firing onAutoPlayNext after the user
        // chose to replay.
        if (mAutoPlayCountDownTimer != null) {
            mAutoPlayCountDownTimer.cancel();
            mAutoPlayCountDownTimer = null;
        }

        super.onReplayClick();
    }

    public void cancelTimer(boolean updateUi) {
        if (mAutoPlayCountDownTimer != null) {

            // Read before cancel(), because cancelling changes these flags; the UI is reset only
            // when a countdown was actually cut short, not after it had already finished.
            boolean doCancel = !mAutoPlayCountDownTimer.isFinished() && !mAutoPlayCountDownTimer.isCancelled();

            mAutoPlayCountDownTimer.cancel();
            mAutoPlayCountDownTimer = null;

            if (updateUi && doCancel) {
                mNextAutoPlayer.setVisibility(View.GONE);

                if (mAddViewHidden) {
                    mAddVideoView.setVisibility(View.GONE);
                } else if (mIsAdmin) {
                    mAddVideoView.setVisibility(View.VISIBLE);
                } else {
                    mAddVideoView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void cancelTimer() {
        cancelTimer(false);
    }

    /**
     * Does nothing when the admin flag is unchanged; otherwise it reapplies the button rule, with
     * mAddViewHidden taking priority.
     */
    public void updateControllerUi(boolean isAdmin) {
        if (mIsAdmin == isAdmin) {
            return;
        }

        mIsAdmin = isAdmin;

        if (mAddViewHidden) {
            mAddVideoView.setVisibility(GONE);
        } else {
            mAddVideoView.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passing false only clears the flag; the button keeps its current state until another method
     * reapplies the rule.
     */
    public void setAddViewHidden(boolean hiddenOrShown) {
        mAddViewHidden = hiddenOrShown;
        if (hiddenOrShown) {
            mAddVideoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyControlComponent() {
        super.destroyControlComponent();

        if (mAutoPlayCountDownTimer != null) {
            mAutoPlayCountDownTimer.cancel();
        }
    }

    /**
     * Returns false when no callback is set, so completion then never starts a countdown.
     */
    private boolean checkCanAutoPlayNext() {
        if (mCompleteViewCallback != null) {
            return mCompleteViewCallback.canAutoPlayNextVideoNow();
        }

        return false;
    }

    /**
     * Ignored while a countdown is running; otherwise hides the next-video text and applies the
     * button rule.
     */
    public void notifyPlayEnd() {

        if (mAutoPlayCountDownTimer == null || mAutoPlayCountDownTimer.isFinished() || mAutoPlayCountDownTimer.isCancelled()) {

            mNextAutoPlayer.setVisibility(View.GONE);

            if (mAddViewHidden) {
                mAddVideoView.setVisibility(View.GONE);
            } else if (mIsAdmin) {
                mAddVideoView.setVisibility(View.VISIBLE);
            } else {
                mAddVideoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets a caller trigger auto-advance at once, but only when no countdown is running and the
     * callback still allows it.
     */
    public void resumeAutoPlayNow() {

        if (mAutoPlayCountDownTimer == null || mAutoPlayCountDownTimer.isFinished() || mAutoPlayCountDownTimer.isCancelled()) {

            if (mCompleteViewCallback != null && checkCanAutoPlayNext()) {
                mCompleteViewCallback.onAutoPlayNext();
            }
        }
    }

    private void startAutoPlayCountDownTimerIfNeeded() {
        TextView autoPlayTextView = mNextAutoPlayer;

        // onVideoFinished is called on both branches: before the countdown starts, or after the
        // button has been updated.
        if (checkCanAutoPlayNext()) {

            if (mCompleteViewCallback != null) {
                mCompleteViewCallback.onVideoFinished();
            }

            autoPlayTextView.setVisibility(View.VISIBLE);
            mAddVideoView.setVisibility(View.GONE);

            // Stops an earlier countdown before the new one replaces it.
            if (mAutoPlayCountDownTimer != null) {
                mAutoPlayCountDownTimer.cancel();
            }

            // 3400 and 500 are passed to TextViewCountDownTimer as countDownIntervalInSeconds and
            // realTickInMilliseconds, with a %d progress format, no start text and a final text.
            mAutoPlayCountDownTimer = new TimerImpl(3400, 500, autoPlayTextView, "%d秒后自动播放下一条视频", null, "即将自动播放下一条视频");
            mAutoPlayCountDownTimer.setCallback(new MyCountDownTimer.DefaultCallback() {
                @Override
                public void onFinish(MyCountDownTimer timer) {
                    super.onFinish(timer);

                    // Clears the field only if this timer is still the current one, so a replaced
                    // timer that finishes late cannot drop the newer one.
                    if (timer == mAutoPlayCountDownTimer) {
                        mAutoPlayCountDownTimer = null;
                    }

                    if (mAddViewHidden) {
                        mAddVideoView.setVisibility(View.GONE);
                    } else if (mIsAdmin) {
                        mAddVideoView.setVisibility(View.VISIBLE);
                    } else {
                        mAddVideoView.setVisibility(View.GONE);
                    }
                    if (mCompleteViewCallback != null) {
                        mCompleteViewCallback.onAutoPlayNext();
                    }
                }

                @Override
                public void onTick(MyCountDownTimer timer, long millisUntilFinished) {
                    super.onTick(timer, millisUntilFinished);

                    // Keeps the add button hidden on every tick, even if another method showed it
                    // during the countdown.
                    RoomDetailVideoCompleteView.this.mAddVideoView.setVisibility(View.GONE);
                }
            });

            mAutoPlayCountDownTimer.start();

        } else {
            autoPlayTextView.setVisibility(View.GONE);

            if (mAddViewHidden) {
                mAddVideoView.setVisibility(View.GONE);
            } else if (mIsAdmin) {
                mAddVideoView.setVisibility(View.VISIBLE);
            } else {
                mAddVideoView.setVisibility(View.GONE);
            }
            if (mCompleteViewCallback != null) {
                mCompleteViewCallback.onVideoFinished();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setCompleteViewCallback(CompleteViewCallback completeViewCallback) {
        super.setCompleteViewCallback(completeViewCallback);
    }

    public void setCompleteViewCallback(CompleteViewCallbackExt completeViewCallback) {
        super.setCompleteViewCallback(completeViewCallback);
    }

    public interface CompleteViewCallbackExt extends CompleteViewCallback {

        boolean onPickVideoClick();
    }

    /**
     * Countdown tied to the host activity of this view: onTick returns false and skips the update
     * once that activity cannot be found or is finishing.
     */
    class TimerImpl extends TextViewCountDownTimer {

        public TimerImpl(int countDownIntervalInSeconds,
                         TextView textViewToShowCountDownText,
                         String inProgressTextFormat, String startText) {
            super(countDownIntervalInSeconds, textViewToShowCountDownText, inProgressTextFormat, startText);
        }

        public TimerImpl(int countDownIntervalInSeconds,
                         long realTickInMilliseconds,
                         TextView textViewToShowCountDownText,
                         String inProgressTextFormat, String startText, String endText) {
            super(countDownIntervalInSeconds, realTickInMilliseconds, textViewToShowCountDownText, inProgressTextFormat, startText, endText);
        }

        @Override
        public boolean onTick(long millisUntilFinished) {
            if (!isUiActive()) {
                return false;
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

        /**
         * Walks the view's context to its Activity with ViewsKt.scanForActivity; a null or
         * finishing activity counts as inactive.
         */
        @Override
        protected boolean isUiActive() {
            Activity activity = ViewsKt.scanForActivity(RoomDetailVideoCompleteView.this.getContext());
            if (activity == null) {
                return false;
            }

            return !activity.isFinishing();
        }
    }
}
