/*
 * Passes youth-mode updates inside this module over a LiveEventBus channel keyed by one string.
 * Every post carries true as the first tuple element and the result entity as the second, and
 * observers receive them bound to the given lifecycle owner.
 */
package com.bralatec.module_my.base.youth;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;

public class YouthEventHelper {

    static final String EVENT_KEY_YOUTH_MODE_MODULE = "youth_mode_internal";

    public static void postYouthModeUpdatedInternal(AdolescentModelResultEntity model) {
        LiveEventBus
                .get(EVENT_KEY_YOUTH_MODE_MODULE, Tuple2.class)
                .post(new Tuple2<>(true, model));
    }

    /**
     * The raw Observer cast is needed because the channel is typed with the raw Tuple2 class,
     * while callers supply the generic tuple type.
     */
    public static void observeYouthModeUpdatedInternal(LifecycleOwner owner, Observer<Tuple2<Boolean, AdolescentModelResultEntity>> observer) {
        LiveEventBus
                .get(EVENT_KEY_YOUTH_MODE_MODULE, Tuple2.class)
                .observe(owner, (Observer) observer);
    }
}
