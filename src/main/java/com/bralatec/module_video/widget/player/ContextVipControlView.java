/*
 * Overlay control component that measures how long a video has really been playing, reports that
 * time to a listener, and counts a play-time allowance down against it. Play-state changes drive
 * playingChange, which opens and closes timing slices on mPlayStartTime and adds each slice to
 * mTotalPlayTime. A 10-second runnable also banks slices during long, uninterrupted play. The
 * countdown subtracts only the play time gained since its last update (mUpdateCountDownTime), so
 * paused time does not use up the allowance. In play state 4, a restriction panel is raised if the
 * callback reports a restriction, and both its button and the countdown text forward to the
 * callback's VIP navigation.
 */
package com.bralatec.module_video.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.module_video.R;

/**
 * 上下文会员播放控制视图
 */

public class ContextVipControlView extends LinearLayout implements IPlayerControlComponent {

    public static final String TAG = ContextVipControlView.class.getSimpleName();

    /**
     * Restriction panel; it is shown only when the play state is 4 and the callback says
     * restricted, and any other call to onPlayStateChanged hides it.
     */
    private LinearLayout llRestrict;
    private TextView tvCountDown;

    private boolean isPlaying = false;
    /**
     * Wall-clock start of the open timing slice, or -1 when no slice is open.
     */
    private long mPlayStartTime = -1;
    /**
     * Play time banked from closed slices, in milliseconds; getRealPlayTime adds the open slice on
     * top of it.
     */
    private long mTotalPlayTime = 0;
    /**
     * Remaining allowance in milliseconds; updateCountDown clamps it to 0 or above.
     */
    private long mTimeLimit = 0;        //播放时间限制
    /**
     * Value of getRealPlayTime at the last countdown update; countDown subtracts only play time
     * gained after it.
     */
    private long mUpdateCountDownTime = 0;
    /**
     * The per-second ticker runs only while this flag is set, playback is on and the limit is
     * positive.
     */
    private boolean isShowTimeLimit = false;

    private OnContextVipCallback mCallback;
    private OnCountDownListener mOnCountDownListener;
    private OnPlayTimeListener mOnPlayTimeListener;

    public ContextVipControlView(Context context) {
        this(context, null);
    }

    public ContextVipControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.video_player_layout_context_vip, this, true);
        llRestrict = findViewById(R.id.llRestrict);
        // Clickable so that touches on the restriction panel are consumed by it and do not reach
        // views beneath it.
        llRestrict.setClickable(true);
        tvCountDown = findViewById(R.id.tvCountDown);
        findViewById(R.id.btnOpen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateVipPage();
            }
        });
        tvCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateVipPage();
            }
        });
    }

    public ContextVipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.video_player_layout_context_vip, this, true);
        llRestrict = findViewById(R.id.llRestrict);
        llRestrict.setClickable(true);
        tvCountDown = findViewById(R.id.tvCountDown);
        findViewById(R.id.btnOpen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateVipPage();
            }
        });
        tvCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateVipPage();
            }
        });
    }

    /**
     * Does nothing when no callback has been registered.
     */
    private void navigateVipPage() {
        if (mCallback != null) {
            mCallback.navigateVipPage();
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {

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
        // 3: playing, 4: restriction may apply
        if (playState == 3) {
            playingChange(true);
        } else {
            playingChange(false);
        }
        if (playState == 4) {
            if (mCallback != null) {
                if (mCallback.isRestricted()) {
                    // Raises this component above its siblings so the panel covers the other
                    // player controls.
                    bringToFront();
                    llRestrict.setVisibility(VISIBLE);
                    return;
                }
            }
        }

        llRestrict.setVisibility(GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvCountDown.getLayoutParams();
        // Only states 10 and 11 change the margin; any other value keeps the current margin and
        // just reapplies the params.
        if (10 == playerState) {
            layoutParams.rightMargin = SizeUtils.dp2px(8);
        } else if (11 == playerState) {
            layoutParams.rightMargin = SizeUtils.dp2px(50);
        }
        tvCountDown.setLayoutParams(layoutParams);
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

    /**
     * Acts only on a real transition, so repeated reports of the same state do not open or close a
     * slice twice. On start, mPlayStartTime is normally -1 after the last pause, so the duration
     * is 0. On stop, the open slice is banked and the start reset to -1. isPlaying changes before
     * banking, so countDown, which reads getRealPlayTime, counts the slice once through
     * mTotalPlayTime. Example: playing from t=1000 and pausing at t=4000 banks 3000 ms, and with
     * no tick in between countDown takes those 3000 ms off the limit.
     */
    private void playingChange(boolean isPlaying) {
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying;
            long playDuration = 0;
            if (isPlaying) {
                // Removes any pending copy first so only one banking runnable is queued.
                removeCallbacks(mNotifyPlayTimeRun);
                postDelayed(mNotifyPlayTimeRun, mNotifyPlayTimeInterval);
                if (mPlayStartTime != -1) {
                    playDuration = System.currentTimeMillis() - mPlayStartTime;
                    mPlayStartTime = System.currentTimeMillis();
                } else {
                    mPlayStartTime = System.currentTimeMillis();
                }
                if (mTimeLimit > 0 && isShowTimeLimit) {
                    startCountDown();
                }
            } else {
                removeCallbacks(mNotifyPlayTimeRun);
                stopCountDown();
                if (mPlayStartTime != -1) {
                    playDuration = System.currentTimeMillis() - mPlayStartTime;
                    mPlayStartTime = -1;
                } else {
                    mPlayStartTime = -1;
                }
            }
            mTotalPlayTime += playDuration;
            if (mTimeLimit > 0) countDown();
            LogUtils.e(TAG, "mTotalPlayTime = " + mTotalPlayTime + " playDuration = " + playDuration + " isPlaying = " + isPlaying);
            notifyPlayTime(mTotalPlayTime, playDuration);
        }
    }

    /**
     * The listener receives the running total and the slice just banked; slices of 0 ms or less
     * are not reported, so a start transition reports nothing.
     */
    private void notifyPlayTime(long totalPlayTime, long playDuration) {
        if (mOnPlayTimeListener != null) {
            if (playDuration > 0) {
                mOnPlayTimeListener.onPlayTime(totalPlayTime, playDuration);
            }
        }
    }

    /**
     * Banked time plus the open slice while playing, without changing state; e.g. a total of 5000
     * with a slice started 2000 ms ago gives 7000.
     */
    private long getRealPlayTime() {
        long mTmpTotalPlayTime = mTotalPlayTime;
        if (isPlaying && mPlayStartTime != -1) {
            mTmpTotalPlayTime += System.currentTimeMillis() - mPlayStartTime;
        }
        return mTmpTotalPlayTime;
    }

    /**
     * Adds 500 ms to any positive limit, e.g. 60000 becomes 60500, which setCountDownText shows as
     * minute 1, second 0, and after the first one-second tick 59500 shows 59 seconds. A zero or
     * negative limit goes through updateCountDown, which clamps it to 0 and fires onComplete.
     */
    public void setTimeLimit(long timeLimit) {
        if (timeLimit > 0) timeLimit += 500;
        updateCountDown(timeLimit);
        if (timeLimit > 0 && isPlaying && isShowTimeLimit) {
            startCountDown();
        }
    }

    /**
     * The text's visibility is set on every call, but counting changes only when the flag flips;
     * hiding stops the ticker and runs one countDown so that play time since the last tick is
     * still deducted.
     */
    public void showTimeLimit(boolean isShow) {
        tvCountDown.setVisibility(isShow ? VISIBLE : GONE);
        if (isShowTimeLimit != isShow) {
            isShowTimeLimit = isShow;
            if (isShowTimeLimit) {
                if (mTimeLimit > 0 && isPlaying) {
                    startCountDown();
                }
            } else {
                stopCountDown();
                if (mTimeLimit > 0) countDown();
            }
        }
    }

    /**
     * Deducts elapsed play time once per second and reschedules itself until the limit reaches 0.
     */
    protected Runnable mCountDownRun = new Runnable() {
        @Override
        public void run() {
            countDown();
            if (mTimeLimit > 0) postDelayed(mCountDownRun, 1000);
        }
    };

    /**
     * Clearing the pending copy first keeps repeated starts to one ticker, whose first tick comes
     * one second later.
     */
    private void startCountDown() {
        removeCallbacks(mCountDownRun);
        postDelayed(mCountDownRun, 1000);
    }

    private void stopCountDown() {
        removeCallbacks(mCountDownRun);
    }

    /**
     * Example: a limit of 59500 with a mark of 1000 and a real play time of 2000 leaves 58500, and
     * updateCountDown then moves the mark to 2000.
     */
    private void countDown() {
        long playDuration = getRealPlayTime() - mUpdateCountDownTime;
        mTimeLimit -= playDuration;
        updateCountDown(mTimeLimit);
    }

    /**
     * Clamps values of 0 or less to 0, re-marks real play time, refreshes the text and calls
     * onCountDown; onComplete fires on every update that ends at 0, not only the first.
     */
    private void updateCountDown(long time) {
        mUpdateCountDownTime = getRealPlayTime();
        if (time <= 0) {
            mTimeLimit = 0;
        } else {
            mTimeLimit = time;
        }
        setCountDownText(mTimeLimit);
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onCountDown(mTimeLimit);
        }
        if (mTimeLimit == 0) {
            if (mOnCountDownListener != null) {
                mOnCountDownListener.onComplete();
            }
        }
    }

    /**
     * Milliseconds are truncated to whole seconds, and the hour appears only when it is at least
     * one. Example: 3725000 ms gives 3725 s, minute 62, hour 1, minuteOfHour 2, second 5, shown as
     * "1:" followed by 2 and 5 as formatted by DateUtil.unitFormat.
     */
    private void setCountDownText(long time) {
        time = time / 1000;
        long minute = time / 60;
        int hour = (int) (minute / 60);
        int minuteOfHour = (int) (minute % 60);
        int second = (int) (time % 60);
        if (hour > 0) {
            tvCountDown.setText(hour + ":" + DateUtil.unitFormat(minuteOfHour) + ":" + DateUtil.unitFormat(second));
        } else {
            tvCountDown.setText(DateUtil.unitFormat(minuteOfHour) + ":" + DateUtil.unitFormat(second));
        }
    }

    public void setOnContextVipCallback(OnContextVipCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setOnCountDownListener(OnCountDownListener l) {
        mOnCountDownListener = l;
    }

    public void setOnPlayTimeListener(OnPlayTimeListener l) {
        mOnPlayTimeListener = l;
    }

    public interface OnContextVipCallback {
        // 跳转到会员充值页面
        void navigateVipPage();
        // 是否播放受限
        boolean isRestricted();
    }

    public interface OnCountDownListener {
        void onCountDown(long countDown);
        void onComplete();
    }

    public interface OnPlayTimeListener {
        void onPlayTime(long totalPlayTime, long playDuration);
    }

    private long mNotifyPlayTimeInterval = 10000;
    /**
     * While playing, banks the slice since mPlayStartTime, restarts the slice at now, reports it
     * and reschedules itself after mNotifyPlayTimeInterval. getRealPlayTime stays correct because
     * the start moves with each bank. It stops rescheduling once isPlaying is false.
     */
    protected Runnable mNotifyPlayTimeRun = new Runnable() {
        @Override
        public void run() {
            if (isPlaying) {
                long playDuration = 0;
                if (mPlayStartTime != -1) {
                    playDuration = System.currentTimeMillis() - mPlayStartTime;
                }
                mPlayStartTime = System.currentTimeMillis();
                mTotalPlayTime += playDuration;
                LogUtils.e(TAG, "mTotalPlayTime = " + mTotalPlayTime + " playDuration = " + playDuration + " isPlaying = " + isPlaying);
                notifyPlayTime(mTotalPlayTime, playDuration);
                postDelayed(mNotifyPlayTimeRun, mNotifyPlayTimeInterval);
            }
        }
    };

}
