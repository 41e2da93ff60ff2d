/*
 * Keeps the startup initializers recorded by AbsInitializer.create and replays their
 * onReinitialize once after a pending mark is set, so markInitializerPendingReinitialize must come
 * before makeInitializerReinitializeIfNecessary. init sets the network base URL, RxJava's global
 * error handler and MMKV.
 */
package com.bralatec.lib_base.initializer;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.bralatec.lib_base.constant.NetworkConstants;
import com.bralatec.lib_base.net.NetworkRequestConfig;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.HashSet;
import java.util.Set;

public class BaseInitializerHelper {

    public static boolean INITIALIZER_NEW = true;

    /**
     * A HashSet, so an initializer recorded twice (equal per equals) is replayed once, and the
     * replay order is unspecified.
     */
    private static Set<AbsInitializer> sBaseInitializers = new HashSet<>();
    private static boolean sPendingReinitializeMark = false;

    static void recordBaseInitializer(AbsInitializer initializer) {
        sBaseInitializers.add(initializer);
    }

    public static void markInitializerPendingReinitialize() {
        sPendingReinitializeMark = true;
    }

    public static void makeInitializerReinitializeIfNecessary() {
        if (!sPendingReinitializeMark) {
            return;
        }

        for (AbsInitializer initializer : sBaseInitializers) {
            if (initializer != null) {
                initializer.onReinitialize();
            }
        }

        // Cleared after the loop, so a second call without a new mark does nothing.
        sPendingReinitializeMark = false;
    }

    public static void init(Context context) {
        NetworkRequestConfig.INSTANCE.init(NetworkConstants.getBaseUrl());

        // With a handler installed, RxJava passes undeliverable errors here instead of rethrowing
        // them to the thread by default.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors reaching the global handler are ignored
            }
        });

        // 初始化MMKV
        MMKV.initialize(context, MMKVLogLevel.LevelNone);
    }
}
