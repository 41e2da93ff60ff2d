/*
 * A time accumulator stored under "acc_drama". Its postDataToServer cancels any earlier request
 * and starts a new one through doRequest, tied to the process lifecycle. The observer clears
 * postDisposable when it completes or is disposed, so a new post can tell that none is pending.
 */
package com.bralatec.lib_common.common.vip

import androidx.lifecycle.ProcessLifecycleOwner

import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.common.doRequest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class DramaDurationAccumulator(maxDuration: Long, timeoutChecker: BaseTimeAccumulator.TimeoutChecker?) :
    BaseTimeAccumulator("acc_drama", maxDuration, timeoutChecker) {

    private var postDisposable: Disposable? = null

    override fun postDataToServer() {
        super.postDataToServer()
        // Disposing the earlier request first keeps at most one post in flight.
        postDisposable?.dispose()

        val source = Observable.just(VipSettings())
            .doOnNext {  }

        postDisposable = doRequest(source, ProcessLifecycleOwner.get(), object : RxJavas.DisposableObserver<VipSettings>() {

            override fun onNext(t: VipSettings) {
                super.onNext(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }

            override fun onComplete() {
                super.onComplete()
                // Clears the handle only while it still refers to this observer, so a late
                // callback from a replaced request leaves the newer one intact.
                if (this == postDisposable) {
                    postDisposable = null
                }
            }

            override fun onDispose() {
                super.onDispose()
                if (this == postDisposable) {
                    postDisposable = null
                }
            }

            override fun onStart() {
                super.onStart()
            }
        })

    }
}
