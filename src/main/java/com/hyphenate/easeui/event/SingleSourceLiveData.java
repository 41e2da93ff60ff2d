/*
 * A MutableLiveData that relays values from one swappable source LiveData. It subscribes to that
 * source only while it has active observers. setSource detaches the shared observer from the old
 * source, and onActive and onInactive attach and detach it as observers come and go.
 */
package com.hyphenate.easeui.event;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceLiveData<T> extends MutableLiveData<T> {

    @Nullable
    private LiveData<T> lastSource;

    private T lastData;

    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(@Nullable T t) {
            //在此处加上过滤逻辑
            if(t != null && t == lastData){
                return;
            }
            lastData = t;
            setValue(t);
        }
    };

    public void setSource(LiveData<T> source) {
        if (lastSource == source) {
            return;
        }
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        lastSource = source;
        // With no active observer, subscribing to the new source waits until onActive.
        if (hasActiveObservers() && lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }
}
