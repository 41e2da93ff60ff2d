/*
 * Adapts a Handler to Executor: execute posts each command to the handler's queue, so it runs
 * later, in posting order, on that handler's thread, which is the main thread by default.
 */
package com.bralatec.lib_common.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs every command on the main looper.
 */
public class HandlerExecutor implements Executor {
    private final Handler mHandler;

    public HandlerExecutor() {
        this(new Handler(Looper.getMainLooper()));
    }

    public HandlerExecutor(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        mHandler.post(command);
    }
}
