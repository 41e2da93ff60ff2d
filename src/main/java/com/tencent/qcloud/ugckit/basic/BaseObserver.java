/*
 * Unwraps each QueryResult it observes: a null result is ignored, a successful one passes its data
 * to onSuccess, and a failed one passes its code and message to onFailure.
 */
package com.tencent.qcloud.ugckit.basic;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public abstract class BaseObserver<T> implements Observer<QueryResult<T>> {

    @Override
    public void onChanged(@Nullable QueryResult<T> result) {
        if (null == result) {
            return;
        }

        if (result.success) {
            onSuccess(result.data);
        } else {
            onFailure(result.code, result.message);
        }
    }

    protected abstract void onSuccess(T data);
    protected abstract void onFailure(int code, String message);
}
