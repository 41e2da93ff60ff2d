/*
 * Declares the youth-mode service and a LiveEventBus channel named by YOUTH_MODEL that broadcasts
 * (action, result entity) pairs, with actions such as the ACTION_ADOLESCENT_MODE_* strings. The
 * static helpers register observers on that channel, either permanently or tied to a lifecycle,
 * and post new pairs. getInstance and destroyService obtain the implementation from ServiceLoaders
 * and stop it on teardown.
 */
package com.bralatec.lib_base.base;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;

public interface YouthModeService {

    int STATUS_YOUTH_CLOSED = 1;
    int STATUS_YOUTH_USE_TIMEOUT = 13;
    int STATUS_YOUTH_IN_BLOCK_TIME = 12;
    int STATUS_YOUTH_NORMAL = 14;

    String YOUTH_MODEL = "youth_model";
    String ACTION_ADOLESCENT_MODE_CHECK_AND_START = "act_youth_mode_check_and_start";
    String ACTION_ADOLESCENT_MODE_START = "act_youth_mode_start";
    String ACTION_ADOLESCENT_MODE_STOP = "act_youth_mode_stop";
    String ACTION_ADOLESCENT_MODE_PAUSE = "act_youth_mode_pause";
    String ACTION_ADOLESCENT_MODE_RESUME = "act_youth_mode_resume";

    int WHAT_IN_BLOCK_TIME = 1;
    int WHAT_USE_TIMEOUT = 2;

    /**
     * The channel is typed with the raw Tuple2 class, so the generic observer is cast to a raw
     * Observer. Removal must pass the same observer object that was registered.
     */
    static void unregisterYouthModeEvent(Observer<Tuple2<String, AdolescentModelResultEntity>> observer) {
        LiveEventBus.get(YOUTH_MODEL, Tuple2.class).removeObserver((Observer) observer);
    }
    /**
     * An observeForever registration stays until unregisterYouthModeEvent is called with the same
     * observer; the overload below instead ties the observer to the owner's lifecycle.
     */
    static void registerYouthModeEvent(Observer<Tuple2<String, AdolescentModelResultEntity>> observer) {
        LiveEventBus.get(YOUTH_MODEL, Tuple2.class).observeForever((Observer) observer);
    }

    static void registerYouthModeEvent(LifecycleOwner activity, Observer<Tuple2<String, AdolescentModelResultEntity>> observer) {
        LiveEventBus.get(YOUTH_MODEL, Tuple2.class).observe(activity, (Observer) observer);
    }

    static void postYouthModeEvent(String action, AdolescentModelResultEntity youthModeEntity) {
        LiveEventBus.get(YOUTH_MODEL).post(new Tuple2<>(action, youthModeEntity));
    }

    static YouthModeService getInstance() {
        return ServiceLoaders.getInstance(YouthModeService.class, true);
    }

    static YouthModeService getInstanceFromCache() {
        return ServiceLoaders.getInstanceFromCache(YouthModeService.class);
    }

    /**
     * Unlike UserManager.destroyService, nothing here catches exceptions, so a failure in
     * clearService or stop reaches the caller. stop runs only when an instance was returned.
     */
    static void destroyService() {
        YouthModeService service = (YouthModeService) ServiceLoaders.clearService(YouthModeService.class);
        if (service != null) {
            service.stop();
        }
    }

    interface Callback {

        boolean isActive();

        boolean onYouthModeLoaded(String messageTag, int status);
    }

    interface YouthModeTimeoutInvokedListener {

        void onYouthModeTimeoutInvoked(String messageTag, int status);
    }

    void initialize(Context context);

    void setYouthModeTimeoutInvokedListener(@Nullable YouthModeTimeoutInvokedListener listener);

    void checkYouthModel(LifecycleOwner owner, final Callback callback);

    void start();

    void stop();

    void stopAndReset();
}
