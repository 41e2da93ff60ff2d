/*
 * Adds myDebounce overloads that wrap the source in ObservableDebounceTimed with the given
 * timeout; the second overload defaults the scheduler to Schedulers.computation().
 */
package com.bralatec.lib_common.utils.keyboard

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.myDebounce(
    timeout: Long,
    unit: TimeUnit,
    scheduler: Scheduler
): Observable<T> {
    return ObservableDebounceTimed(this, timeout, unit, scheduler)
}

fun <T : Any> Observable<T>.myDebounce(
    timeout: Long,
    unit: TimeUnit
): Observable<T> {
    return ObservableDebounceTimed(this, timeout, unit, Schedulers.computation())
}
