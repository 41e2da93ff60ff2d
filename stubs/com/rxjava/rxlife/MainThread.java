// Stand-in for the RxLife library (not served here): runs lifecycle and view calls on the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

final class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
