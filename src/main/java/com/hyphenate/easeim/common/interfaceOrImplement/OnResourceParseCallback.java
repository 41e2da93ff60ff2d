package com.hyphenate.easeim.common.interfaceOrImplement;

/**
 * Receives the outcome of a Resource: its data, or its error.
 */
public abstract class OnResourceParseCallback<T> {

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }
}
