// Stand-in for the LoadSir library (not served here): switches one registered view between its content and the state views.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;

/** Calls from other threads are run on the main thread. */
public class LoadService<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void showSuccess() {
        onMain(loadLayout::showSuccess);
    }

    public void showCallback(Class<? extends Callback> callback) {
        onMain(() -> loadLayout.showCallback(callback));
    }

    /** Runs transport on the state's view, made now if needed; the state must be registered. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        onMain(() -> {
            Callback c = loadLayout.getCallback(callback);
            transport.order(loadLayout.getContext(), c.obtainRootView());
        });
        return this;
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
