/*
 * Keeps one process-wide instance that drives youth-mode time accounting. From the stored user and
 * usage it decides whether to start a YouthCountDownTimer, and it persists usage on every tick.
 * While a timer has started, a registered visibility tracker pauses or resumes it. When time runs
 * out or the allowed hours end, it tears everything down and reports the stored user ID with a
 * result code to the timeout listener.
 */
package com.bralatec.module_my.base.youth;

import android.app.Application;
import android.content.Context;

import com.bralatec.lib_base.base.YouthModeService;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple6;
import com.bralatec.lib_common.base.VisibilityTracker;
import com.bralatec.lib_common.base.VisibilityTrackerKt;
import com.bralatec.lib_common.utils.TimeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class YouthManagerInternal implements YouthCountDownTimer.Listener {

    private static YouthManagerInternal sYouthService;
    private YouthCountDownTimer mYouthCountDownTimer;
    private Context mContext;
    private Application mApplication;
    private VisibilityTracker mVisibilityTracker;
    private YouthModeService.YouthModeTimeoutInvokedListener mYouthModeTimeoutInvokedListener;

    /**
     * Only the first call's context is kept and later contexts are ignored. Registering visibility
     * needs that context to be non-null.
     */
    public static synchronized YouthManagerInternal getInstance(Context context) {
        if (sYouthService == null) {
            sYouthService = new YouthManagerInternal();
            sYouthService.mContext = context;
        }

        return sYouthService;
    }

    public void clearYouthModeData() {
        YouthSharedPrefs.clearYouthModePrefsTime();
    }

    private void handleYouthModeInvoked(String userId, int result){
        if (mYouthModeTimeoutInvokedListener != null){
            mYouthModeTimeoutInvokedListener.onYouthModeTimeoutInvoked(userId, result);
        }
    }

    public void setYouthModeTimeoutInvokedListener(YouthModeService.YouthModeTimeoutInvokedListener youthModeTimeoutInvokedListener) {
        mYouthModeTimeoutInvokedListener = youthModeTimeoutInvokedListener;
    }

    /**
     * Outside the allowed hours this reports code 1. Inside them, the timer starts only if usage
     * is below the limit, and otherwise code 2 is reported. A disabled mode stops everything.
     */
    public void handleYouthModeLoaded(boolean enable, String userId) {
        if (enable) {
            if (!YouthConstant.inInValidRange()) {
                handleYouthModeInvoked(userId, 1);
            }else {
                Tuple2<Boolean, String> userYouthInfo = YouthSharedPrefs.getYouthModePrefs();

                long usedDuration;
                // A null user ID, or one different from the stored ID, saves the new user and zero
                // usage timestamped now, so usage never carries over between users.
                if (userId == null || !userId.equals(userYouthInfo.second)) {
                    usedDuration = 0;
                    YouthSharedPrefs.saveYouthModePrefs(true, userId);
                    YouthSharedPrefs.saveYouthUseDuration(0, System.currentTimeMillis());
                }else if (TimeUtil.isToday(YouthSharedPrefs.getYouthLastRecordedAt())) {
                    usedDuration = YouthSharedPrefs.getYouthUseDuration();
                }else {
                    // On a new day usage counts as zero. Storage is left as it is, and calculate()
                    // also treats a record not from today as zero.
                    usedDuration = 0;
                }

                if (YouthConstant.hasRemainTime(usedDuration)) {
                    start();
                }else {
                    handleYouthModeInvoked(userId, 2);
                }
            }
        } else {
            stop();
        }
    }

    private void registerScreenOrUserEvent() {
        final Context context = mContext;
        // Unregistering first keeps a single visibility listener even if start() runs twice.
        unregisterScreenOrUserEvent();

        mApplication = ((Application)context.getApplicationContext());
        mVisibilityTracker = VisibilityTrackerKt.registerVisibilityListener((Application)context.getApplicationContext(), new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    resumeRecord();
                } else {
                    pauseRecord();
                }

                return null;
            }
        });
    }

    private void unregisterScreenOrUserEvent() {
        if (mVisibilityTracker != null && mApplication != null) {
            VisibilityTrackerKt.unregisterVisibilityListener(mApplication, mVisibilityTracker);

            mVisibilityTracker = null;
        }
    }

    /**
     * Only the timer is dropped. The visibility listener stays so resumeRecord can restart
     * counting.
     */
    void pauseRecord() {
        stopTimer();
    }

    void resumeRecord() {
        // The first visible event after registration comes while start()'s timer is still running.
        if (mYouthCountDownTimer == null) {
            // The new timer continues from the usage saved at the last tick, and ticks come every
            // 5 seconds.
            startTimerInternal();
        }
    }

    @Override
    public void onTick(long usedDuration) {
        checkoutTimeout(usedDuration);
    }

    @Override
    public void onTimeout(long usedDuration) {
        handleTimeout(usedDuration);
    }

    /**
     * Usage is saved with the current timestamp before the hours check. Outside the allowed hours
     * this tears down and reports code 1.
     */
    private void checkoutTimeout(long usedDuration) {
        boolean inInValidRange = YouthConstant.inInValidRange();
        YouthSharedPrefs.saveYouthUseDuration(usedDuration, System.currentTimeMillis());
        if (!inInValidRange) {
            stopInternal();

            Tuple2<Boolean, String> userYouthInfo = YouthSharedPrefs.getYouthModePrefs();
            handleYouthModeInvoked(userYouthInfo.second, 1);
        }
    }

    /**
     * Because rest may be capped at 22:00, a timeout at that moment falls outside the allowed
     * hours and reports code 1. A timeout inside the allowed hours means the limit was used up and
     * reports code 2.
     */
    private void handleTimeout(long usedDuration){
        YouthSharedPrefs.saveYouthUseDuration(usedDuration, System.currentTimeMillis());
        stopInternal();

        Tuple2<Boolean, String> userYouthInfo = YouthSharedPrefs.getYouthModePrefs();

        if (!YouthConstant.inInValidRange()) {
            handleYouthModeInvoked(userYouthInfo.second, 1);
        }else {
            handleYouthModeInvoked(userYouthInfo.second, 2);
        }
    }

    void stopInternal() {
        stopTimer();
        unregisterScreenOrUserEvent();
    }

    /**
     * Pausing also unregisters visibility tracking, so returning to the foreground does not resume
     * counting until start() is called again.
     */
    void pauseInternal() {
        stopTimer();
        unregisterScreenOrUserEvent();
    }

    /**
     * The listener is detached first, so this manager gets no further tick or timeout from the old
     * timer.
     */
    private void stopTimer() {
        if (mYouthCountDownTimer != null) {
            mYouthCountDownTimer.setListener(null);
            mYouthCountDownTimer.stop();
            mYouthCountDownTimer = null;
        }
    }

    public void start() {
        if (startTimerInternal()) {
            registerScreenOrUserEvent();
        }
    }

    private boolean startTimerInternal() {
        Tuple2<Long, Long> durations = calculate();
        final long usedDuration = durations.first;
        final long rest = durations.second;
        long maxDuration = YouthConstant.MAX_TIME_DURATION;
        // No timer starts when no time is left, including when the 22:00 cap has already passed,
        // or when the stored usage is negative.
        if (rest <= 0 || usedDuration < 0) {
            return false;
        }

        YouthCountDownTimer timer = new YouthCountDownTimer(usedDuration, rest);
        timer.setListener(this);
        this.mYouthCountDownTimer = timer;
        timer.start();
        return true;
    }

    /**
     * Returns (used, rest) in milliseconds. For a record from today, rest is the smaller of the
     * limit minus usage and the time until 22:00 today. Example: used 120000 at 21:58:30 gives
     * 180000 against 90000, so rest is 90000. For a record from another day, usage resets to zero
     * and rest is the full limit with no cap.
     */
    private Tuple2<Long, Long> calculate() {
        long usedDuration = YouthSharedPrefs.getYouthUseDuration();
        long maxDuration = YouthConstant.MAX_TIME_DURATION;
        long rest = maxDuration - usedDuration;

        boolean today = TimeUtil.isToday(YouthSharedPrefs.getYouthLastRecordedAt());
        if (today) {
            //同一天使用再计算使用时长
            Tuple6<Integer, Integer, Integer, Integer, Integer, Integer> nowDateTimes = TimeUtil.today();
            long blockedAt = TimeUtil.certainTime(nowDateTimes.first, nowDateTimes.second, nowDateTimes.third,
                    22, 0, 0);
            long blockedDuration = blockedAt - System.currentTimeMillis();

            if (blockedDuration <= rest) {
                rest = blockedDuration;// 以当天22:00为截止时间
            }
        }else {
            usedDuration = 0;
            rest = maxDuration;
        }

        return new Tuple2<>(usedDuration, rest);
    }

    public void pause(){
        pauseInternal();
    }

    public void stop(){
        stopInternal();
    }
}
