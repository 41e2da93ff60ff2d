package com.bralatec.lib_common.utils.keyboard

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Emits an item only after the source has been quiet for the timeout, on the given scheduler.
 */
class ObservableDebounceTimed<T : Any>(
    private val source: ObservableSource<T>,
    private val timeout: Long,
    private val unit: TimeUnit,
    private val scheduler: Scheduler
) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.wrap(source).debounce(timeout, unit, scheduler).subscribe(observer)
    }
}
