/*
 * Offers one process-wide cached thread pool for background work and a main-looper Handler for UI
 * work; both calls return at once without waiting for the task.
 */
package com.hyphenate.easeui.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background and main-thread runners of the chat kit.
 */
public class EaseThreadManager {
    private static final EaseThreadManager INSTANCE = new EaseThreadManager();
    /**
     * A cached pool reuses idle threads and starts new ones as needed, so tasks never queue behind
     * one another.
     */
    private final ExecutorService io = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EaseThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnIOThread(Runnable runnable) {
        io.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        main.post(runnable);
    }
}
