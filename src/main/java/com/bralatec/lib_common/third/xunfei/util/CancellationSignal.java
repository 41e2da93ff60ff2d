/*
 * Cancel flag with a listener list. cancel() sets the flag once and notifies the listeners
 * registered until then. addOnCancelListener either stores a listener or, once cancelled, runs it
 * on the caller's thread.
 */
package com.bralatec.lib_common.third.xunfei.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancels a running recognition. Unlike android.os.CancellationSignal it takes any number of
 * listeners; one added after cancel() runs at once.
 */
public class CancellationSignal {

    private boolean mIsCanceled;
    private final List<OnCancelListener> mListeners = new ArrayList<>();

    public boolean isCanceled() {
        synchronized (this) {
            return mIsCanceled;
        }
    }

    public void cancel() {
        List<OnCancelListener> listeners;
        synchronized (this) {
            // A repeated cancel() returns here, so listeners fire only for the first one.
            if (mIsCanceled) {
                return;
            }
            mIsCanceled = true;
            // The listeners are copied and the list cleared under the lock, but run outside it, so
            // a listener may call back into this signal; each one runs at most once.
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        for (OnCancelListener listener : listeners) {
            listener.onCancel();
        }
    }

    public void addOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            if (!mIsCanceled) {
                mListeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, like the calls in cancel().
        listener.onCancel();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
