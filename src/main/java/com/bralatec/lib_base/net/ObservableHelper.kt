/*
 * Extension helpers that subscribe an Observer by wrapping it in RxJavas.LambdaObserver and
 * returning that wrapper as the Disposable, for plain and lifecycle-bound observables. A converter
 * binds an Observable to a lifecycle owner.
 */
package com.bralatec.lib_base.net

import androidx.lifecycle.LifecycleOwner

import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLifeEx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

inline fun <T> RxLifeEx.ObservableLifeEx<T>.subscribeCompat(observer: Observer<T>): Disposable {
    // The wrapper, not the observer passed in, is what gets subscribed and returned.
    val lambdaObserver = RxJavas.LambdaObserver<T>(observer)
    this.subscribe(lambdaObserver)
    return lambdaObserver
}

inline fun <T> ObservableLife<T>.subscribeCompat(observer: Observer<T>): Disposable {
    val lambdaObserver = RxJavas.LambdaObserver<T>(observer)
    this.subscribe(lambdaObserver)
    return lambdaObserver
}

inline fun <T> Observable<T>.subscribeCompat(observer: Observer<T>): Disposable {
    val lambdaObserver = RxJavas.LambdaObserver<T>(observer)
    this.subscribe(lambdaObserver)
    return lambdaObserver
}

// 没有LifecycleOwner时使用空的LifecycleOwner
fun <T> Observable<T>.convertLifeCycle(
    lifecycleOwner: LifecycleOwner?,
): RxLifeEx.ObservableLifeEx<T> {
    return if (lifecycleOwner != null) {
        to(RxLifeEx.toMain(lifecycleOwner))
    } else {
        // A null owner falls back to an EmptyLifecycleOwner, so callers always get an
        // ObservableLifeEx.
        to(RxLifeEx.toMain(RxJavas.EmptyLifecycleOwner()))
    }
}
