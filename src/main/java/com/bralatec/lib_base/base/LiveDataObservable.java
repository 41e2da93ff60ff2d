package com.bralatec.lib_base.base;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds the latest posted value and hands every posted value to its observers, each on the
 * executor it registered with. A new observer gets the current value at once when one has been
 * posted. An observer added with a lifecycle owner is removed when that owner is destroyed.
 */
public class LiveDataObservable<T> implements Observable<T> {

    private final Object mLock = new Object();

    private final List<Entry<T>> mObservers = new ArrayList<>();

    private T mValue;

    private boolean mHasValue;

    @Override
    public void addObserver(Executor executor, Observer<? super T> observer) {
        addObserver(executor, observer, null);
    }

    @Override
    public void addObserver(Executor executor, Observer<? super T> observer, LifecycleOwner lifecycleOwner) {
        Entry<T> entry = new Entry<>(executor, observer);
        T value;
        boolean hasValue;
        synchronized (mLock) {
            mObservers.add(entry);
            value = mValue;
            hasValue = mHasValue;
        }
        if (lifecycleOwner != null) {
            runOnMain(() -> {
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    removeObserver(observer);
                    return;
                }
                lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(observer);
                    }
                });
            });
        }
        synchronized (mLock) {
            // A value posted since the snapshot was already handed to this entry by postValue, so
            // the older snapshot must not follow it.
            if (hasValue && value == mValue) {
                entry.dispatch(value);
            }
        }
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        synchronized (mLock) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                if (mObservers.get(i).observer == observer) {
                    mObservers.remove(i).active = false;
                }
            }
        }
    }

    @Override
    public void clearObservers() {
        synchronized (mLock) {
            for (Entry<T> entry : mObservers) {
                entry.active = false;
            }
            mObservers.clear();
        }
    }

    /**
     * Completes with the latest posted value, or with null when nothing was posted yet.
     */
    @Override
    public ListenableFuture<T> fetchData() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            synchronized (mLock) {
                completer.set(mValue);
            }
            return "fetchData";
        });
    }

    public void postValue(T value) {
        List<Entry<T>> observers;
        synchronized (mLock) {
            mValue = value;
            mHasValue = true;
            observers = new ArrayList<>(mObservers);
        }
        for (Entry<T> entry : observers) {
            entry.dispatch(value);
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static class Entry<T> {
        final Executor executor;
        final Observer<? super T> observer;
        volatile boolean active = true;

        Entry(Executor executor, Observer<? super T> observer) {
            this.executor = executor;
            this.observer = observer;
        }

        void dispatch(T value) {
            executor.execute(() -> {
                if (active) {
                    observer.onNewData(value);
                }
            });
        }
    }
}
