/*
 * LiveData whose setValue may be called from any thread: on the main looper it sets the value
 * directly, elsewhere it falls back to postValue. The one-argument postValue and postDirectValue
 * forward with true as the second argument. The Builder copies its null-allowance flag into the
 * inherited mIsAllowNullValue field.
 */
package com.bralatec.lib_base.event;

import android.os.Looper;

import androidx.lifecycle.ProtectedUnPeekLiveData;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    @Override
    public void postValue(T value) {
        postValue(value, true);
    }

    @Override
    public void postValue(T value, boolean restore) {
        super.postValue(value, restore);
    }

    @Override
    public void postDirectValue(T value) {
        postDirectValue(value, true);
    }

    @Override
    public void postDirectValue(T value, boolean restore) {
        super.postDirectValue(value, restore);
    }

    /**
     * The flag stays false unless setAllowNullValue is called, and each create call returns a new
     * instance.
     */
    public static class Builder<T>{

        private boolean mIsAllowNullValue;

        public Builder<T> setAllowNullValue(boolean isAllowNullValue){
            mIsAllowNullValue = isAllowNullValue;
            return this;
        }

        public UnPeekLiveData<T>     create(){
            UnPeekLiveData<T> liveData = new UnPeekLiveData<>();
            liveData.mIsAllowNullValue = mIsAllowNullValue;
            return liveData;
        }
    }
}
