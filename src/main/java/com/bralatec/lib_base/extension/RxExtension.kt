/*
 * Adapts a lifecycle-bound observable subscription into success and error callbacks. Any throwable
 * is converted through ExceptionHandel into a BusinessErrorException, and onComplete runs after
 * either outcome.
 */
package com.bralatec.lib_base.extension

import com.rxjava.rxlife.ObservableLife
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 执行网络请求回调
 * @param T 请求结果数据
 * @param onSuccess 请求成功回调
 * @param onError 请求失败回调
 */
fun <T> ObservableLife<T>.netCallback(
    onSuccess: (T) -> Unit,
    onError: (BusinessErrorException) -> Unit = {
        ErrorHandler.showErrorMessage(it)
    },
    onComplete: () -> Unit = {}
): Disposable {
    return subscribe({
        onSuccess(it)
        // Runs after each emitted item, not once when the stream ends.
        onComplete()
    }, {
        onError(ExceptionHandel.handleException(it))
        onComplete()
    })
}
