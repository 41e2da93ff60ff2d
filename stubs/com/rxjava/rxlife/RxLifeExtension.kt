// Stand-in for the RxLife library (not served here): the Kotlin shorthand for to(RxLife.toMain(..)).
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

fun <T> Observable<T>.lifeOnMain(scope: Scope): ObservableLife<T> = to(RxLife.toMain(scope))

fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = to(RxLife.toMain(owner))
