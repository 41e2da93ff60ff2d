/*
 * Runs viewing-time reminders for a video room. start() launches a two-hour countdown that ticks
 * every 30 seconds, and those ticks also check whether ten minutes have passed, at which point the
 * callback is told to open the chat group entry. When the two hours end, the callback may handle
 * the timeout itself; otherwise a confirm dialog appears together with a 20-minute popup countdown
 * that reports onPopupTimeout unless the user confirms first. stop() cancels both countdowns, and
 * the shared mStopped flag makes any later tick return false.
 */
package com.bralatec.module_video.ui.helper;

import androidx.fragment.app.FragmentManager;

import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.widget.MyCountDownTimer;

public class VideoRoomTimer {

    private MyCountDownTimer mRoomTimer;
    private MyCountDownTimer mPopupTimer;
    private VideoRoomTimerCallback mVideoRoomTimerCallback;
    private boolean mStopped;

    /**
     * Start time in epoch milliseconds; -1 means start() has not run yet, which the > 0 check in
     * the tick skips.
     */
    private long showChatGroupCountdownStart = -1;
    /**
     * Set once the chat group timeout has fired and never cleared, so that callback fires at most
     * once per instance even if start() runs again.
     */
    private boolean showChatGroupCountdownEnded = false;
    /**
     * 10 × 60 × 1000 = 600,000 ms.
     */
    static final long SHOW_CHAT_GROUP_COUNTDOWN_DURATION = 10 * 60 * 1000;

    public void setVideoRoomTimerCallback(VideoRoomTimerCallback videoRoomTimerCallback) {
        mVideoRoomTimerCallback = videoRoomTimerCallback;
    }

    public void stop() {
        mStopped = true;

        if (mRoomTimer != null) {
            mRoomTimer.cancel();
            mRoomTimer = null;
        }

        if(mPopupTimer != null){
            mPopupTimer.cancel();
            mPopupTimer = null;
        }
    }

    public void start() {
        showChatGroupCountdownStart = System.currentTimeMillis();

        // 2 × 60 × 60 × 1000 = 7,200,000 ms in total with a 30,000 ms interval, so the ten-minute
        // check runs only on ticks and fires on the first tick after more than 600,000 ms have
        // elapsed, up to about 30 seconds late.
        MyCountDownTimer countDownTimer = new MyCountDownTimer(2 * 60 * 60 * 1000, 30 * 1000){
            @Override
            public boolean onTick(long millisUntilFinished) {

                if (mStopped) {
                    return false;
                }

                if (!showChatGroupCountdownEnded && showChatGroupCountdownStart > 0) {

                    if ((System.currentTimeMillis() - showChatGroupCountdownStart) > SHOW_CHAT_GROUP_COUNTDOWN_DURATION) {
                        showChatGroupCountdownEnded = true;
                        if (mVideoRoomTimerCallback != null) {
                            // The boolean this returns is ignored here.
                            mVideoRoomTimerCallback.onChatGroupCountdownTimeout();
                        }
                    }
                }

                return true;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                onTimeout();
            }
        };

        countDownTimer.start();
        mRoomTimer = countDownTimer;
    }

    private void onPopupTimeout() {
        if(mVideoRoomTimerCallback != null) {
            mVideoRoomTimerCallback.onPopupTimeout();
        }
    }

    private void onTimeout() {

        if(mVideoRoomTimerCallback == null) {
            return;
        }
        // A true result means the callback handled the timeout itself, so neither the popup
        // countdown nor the dialog is started.
        if(mVideoRoomTimerCallback.onTimeout()) {
            return;
        }

        // Started before the dialog is shown, so the 20-minute window runs while the dialog is on
        // screen.
        startPopupCountdown();

        FragmentManager fragmentManager = mVideoRoomTimerCallback.getFragmentManager();

        ConfirmDialog dialog = ConfirmDialog.newInstance(null, "您已观影已超过2小时哟，让眼睛休息一下？", "OK", null, new ConfirmDialog.OnYesOrNoClickListener() {
            @Override
            public void confirm() {
                // Confirming cancels the popup countdown so onPopupTimeout is not reported after
                // the user has answered.
                cancelPopupCountdown();

                if(mVideoRoomTimerCallback != null) {
                    mVideoRoomTimerCallback.onTimeoutConfirmClick();
                }
            }

            // Does nothing, so only confirm stops the popup countdown.
            @Override
            public void cancel() {}
        });
        dialog.show(fragmentManager, "timeout");
    }

    private void cancelPopupCountdown() {
        if (mPopupTimer != null) {
            mPopupTimer.cancel();
            mPopupTimer = null;
        }
    }

    private void startPopupCountdown() {
        // 20 × 60 × 1000 = 1,200,000 ms with 10,000 ms ticks; the ticks only check mStopped, and
        // the finish reports onPopupTimeout.
        MyCountDownTimer countDownTimer = new MyCountDownTimer(20 * 60 * 1000, 10 * 1000) {
            @Override
            public boolean onTick(long millisUntilFinished) {
                if(!mStopped) {

                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                onPopupTimeout();
            }
        };

        countDownTimer.start();
        mPopupTimer = countDownTimer;
    }

    public interface VideoRoomTimerCallback {
        /**
         * 打开聊天群入口
         */
        boolean onChatGroupCountdownTimeout();

        /**
         * 倒计时弹窗超时
         */
        void onPopupTimeout();

        /**
         * 总超时
         */
        boolean onTimeout();

        /**
         * 在超时弹窗点击确认
         */
        void onTimeoutConfirmClick();

        FragmentManager getFragmentManager();
    }
}
