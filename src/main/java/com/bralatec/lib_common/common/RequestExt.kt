package com.bralatec.lib_common.common

import androidx.lifecycle.LifecycleOwner

import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.net.RxJavas

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes the observer on the main thread, bound to the owner's lifecycle. Unlike
 * CommonRequestPluginKt.doRequest, nothing is tracked: the caller keeps the returned disposable.
 */
fun <T> doRequest(o: Observable<T>, owner: LifecycleOwner, observer: RxJavas.DisposableObserver<T>): Disposable {
    return o.to(RxLife.toMain(owner))
        .subscribeWith(observer)
}

// Named apart on the JVM: with the receiver as first parameter it has the signature of the function above.
@JvmName("doRequestOn")
fun <T> Observable<T>.doRequest(owner: LifecycleOwner, observer: RxJavas.DisposableObserver<T>): Disposable {
    return doRequest(this, owner, observer)
}
