/*
 * Runs a single shared one-second countdown, keeping the seconds left in curTime so pause can stop
 * it and resume can restart from that value. The completion listener fires only when a run
 * finishes on its own, never on pause, stop or restart.
 */
package com.bralatec.lib_common.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 浏览时间计时管理器
 */
object BrowseCountDownManager {
    private var mOnCompleteListener: ((() -> Unit)?) = null
    private var mDisposable: Disposable? = null

    /**
     * 当前剩余时间--单位秒
     */
    private var curTime = 0L

    /**
     * 开始计时--单位秒
     */
    fun start(time: Long) {
        curTime = time
        startCountDown(time)
    }

    /**
     * 暂停计时
     */
    fun pause() {
        stopCountDown(true)
    }

    /**
     * 恢复计时
     */
    fun resume() {
        // Resuming restarts a full one-second wait, so part of a second elapsed before pause is
        // lost; after start(5) and two ticks, curTime is 3 and resume runs three more seconds.
        startCountDown(curTime)
    }

    private fun startCountDown(time: Long) {
        stopCountDown(true)
        // A zero or negative time ends here with no subscription, so the completion listener is
        // not called.
        if (time <= 0) return
        // Emits 0..time-1, the first after one second. For time=5, curTime goes 4,3,2,1,0 and
        // completion follows after 5 s.
        Observable.intervalRange(0, time, 1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(t: Long) {
                    curTime = time - t - 1
                }

                override fun onError(e: Throwable) {
                    stopCountDown(true)
                }

                override fun onComplete() {
                    stopCountDown(false)
                }
            })
    }

    /**
     * 停止计时
     */
    fun stop() {
        stopCountDown(true)
    }

    /**
     * The listener is called only when a subscription existed and isCancel is false, which only
     * onComplete passes.
     */
    private fun stopCountDown(isCancel: Boolean) {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) mDisposable?.dispose()
            mDisposable = null
            if (isCancel.not())
                mOnCompleteListener?.invoke()
        }
    }

    fun setOnCompleteListener(l: (() -> Unit)?) {
        mOnCompleteListener = l
    }
}
