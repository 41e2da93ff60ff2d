package com.hyphenate.easeim.common.interfaceOrImplement;

/**
 * Result of an asynchronous IM call.
 */
public abstract class ResultCallBack<T> {

    public abstract void onSuccess(T value);

    public abstract void onError(int error, String errorMsg);
}
