/*
 * Fetches the youth-mode state from the data repository and turns it into a result code for the
 * caller, based on the allowed hours and locally stored usage. The counting itself is handed to
 * the YouthManagerInternal singleton: start() and stop() forward to it together with the timeout
 * listener. The pending request's disposable is kept so stop() can cancel it. initialize must run
 * before start or stop, since the singleton keeps the first context it is given.
 */
package com.bralatec.module_my.base.youth;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.base.YouthModeService;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple6;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_common.utils.TimeUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public class YouthModeServiceImpl implements YouthModeService {
    private Context mContext;
    private Disposable mDisposable;
    private YouthModeTimeoutInvokedListener mYouthModeTimeoutInvokedListener;

    @Override
    public void initialize(Context context) {
        mContext = context;
    }

    @Override
    public void checkYouthModel(LifecycleOwner owner, YouthModeService.Callback callback) {
        NetCallback<AdolescentModelResultEntity> netCallback = new NetCallback<AdolescentModelResultEntity>() {
            @Override
            public void onSuccess(AdolescentModelResultEntity adolescentModelBean) {
                mDisposable = null;
                // A result that arrives after the caller became inactive is dropped without
                // touching storage.
                if (!callback.isActive()) {
                    return;
                }
                handleYouthModeLoaded(adolescentModelBean, callback);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
            }
        };

        // RxLife.toMain ties the request to the owner's lifecycle and delivers results on the main
        // thread.
        Injection.INSTANCE.getDataRepository().getYouthModeInfo()
                .to(RxLife.toMain(owner))
                .subscribe(netCallback);
    }

    /**
     * Codes: 12 when enabled outside the allowed hours, 14 or 13 inside them depending on whether
     * usage is below the limit, and 1 when disabled, after the disabled flag is stored.
     */
    private void handleYouthModeLoaded(AdolescentModelResultEntity adolescentModelResultEntity, Callback callback) {
        if (adolescentModelResultEntity.isEnable()) {
            if (!YouthConstant.inInValidRange()) {
                callback.onYouthModeLoaded(adolescentModelResultEntity.getId(), 12);
            }else {
                long usedDuration;
                Tuple2<Boolean, String> userYouthInfo = YouthSharedPrefs.getYouthModePrefs();
                // A new or null user ID clears stored times and saves the user, so usage starts at
                // zero.
                if (adolescentModelResultEntity.getId() == null ||
                        !adolescentModelResultEntity.getId().equals(userYouthInfo.second)) {
                    usedDuration = 0;
                    YouthSharedPrefs.clearYouthModePrefsTime();
                    YouthSharedPrefs.saveYouthModePrefs(true, adolescentModelResultEntity.getId());
                }else {
                    Tuple2<Long, Long> durations = calculateTime();
                    usedDuration = durations.first;
                    long rest = durations.second;
                    // A negative stored usage is wiped and counted as zero.
                    if (usedDuration < 0) {
                        YouthSharedPrefs.clearYouthModePrefsTime();
                        usedDuration = 0;
                    } else if (rest <= 0) {
                        usedDuration = YouthConstant.MAX_TIME_DURATION;
                    }
                }

                if (YouthConstant.hasRemainTime(usedDuration)) {
                    callback.onYouthModeLoaded(adolescentModelResultEntity.getId(), 14);
                }else {
                    callback.onYouthModeLoaded(adolescentModelResultEntity.getId(), 13);
                }
            }
        } else {
            YouthSharedPrefs.saveYouthModePrefs(false, adolescentModelResultEntity.getId());
            callback.onYouthModeLoaded(adolescentModelResultEntity.getId(), 1);
        }
    }

    /**
     * Same computation as YouthManagerInternal.calculate(). The two must stay in step so the
     * service and the timer agree on remaining time.
     */
    private Tuple2<Long, Long> calculateTime() {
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
                rest = blockedDuration; // 以当天22:00为截止时间
            }
        }else {
            usedDuration = 0;
            rest = maxDuration;
        }

        return new Tuple2<>(usedDuration, rest);
    }

    @Override
    public void start() {
        // The listener is pushed before starting so that a timeout from the new timer reaches it.
        YouthManagerInternal.getInstance(mContext)
                .setYouthModeTimeoutInvokedListener(mYouthModeTimeoutInvokedListener);
        YouthManagerInternal.getInstance(mContext).start();
    }

    @Override
    public void stop() {
        // Cancels a status request still in flight so its callback cannot run after stopping.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        YouthManagerInternal.getInstance(mContext).setYouthModeTimeoutInvokedListener(null);
        YouthManagerInternal.getInstance(mContext).stop();
    }

    @Override
    public void stopAndReset(){
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        YouthManagerInternal.getInstance(mContext).setYouthModeTimeoutInvokedListener(null);
        YouthManagerInternal.getInstance(mContext).stop();
        // Also wipes stored usage times, so the next check starts from zero usage.
        YouthSharedPrefs.clearYouthModePrefsTime();
    }

    @Override
    public void setYouthModeTimeoutInvokedListener(YouthModeTimeoutInvokedListener listener) {
        // Forwarded at once so a timer that is already running reports to the new listener.
        mYouthModeTimeoutInvokedListener = listener;
        YouthManagerInternal.getInstance(mContext)
                .setYouthModeTimeoutInvokedListener(mYouthModeTimeoutInvokedListener);
    }
}
