/*
 * Describes a data source that pushes values or errors to observers on a chosen executor,
 * optionally tied to a lifecycle owner, and that can also be read once as a Guava future.
 */
package com.bralatec.lib_base.base;

import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface Observable<T> {

    void addObserver(Executor executor, Observer<? super T> observer);

    void addObserver(Executor executor, Observer<? super T> observer, LifecycleOwner lifecycleOwner);

    void removeObserver(Observer<? super T> observer);

    void clearObservers();

    ListenableFuture<T> fetchData();

    interface Observer<T> {
        void onNewData(T data);

        void onError(Throwable error);
    }
}
