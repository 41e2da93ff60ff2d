/*
 * Follows the same flow as DisposableNetCallback but as a plain Observer. The Disposable comes
 * from onSubscribe, is kept and added to the view model's composite, and is removed on the first
 * value, on completion or on error.
 */
package com.bralatec.lib_base.net

import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @Description 将订阅登记到ViewModel的CompositeDisposable中，并把错误转换为[BusinessErrorException]。
 *
 */
abstract class NetCallback<T : Any> : Observer<T> {

    var disposable: Disposable? = null
    var viewModel: BaseViewModel? = null

    constructor()

    constructor(m: BaseViewModel) {
        this.viewModel = m
    }

    override fun onNext(t: T) {
        // remove also disposes the upstream, so a stream is cut after its first value.
        this.disposable?.let { viewModel?.getCompositeDisposable()?.remove(it) }
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        this.viewModel?.getCompositeDisposable()?.add(d)
    }

    open fun onErr(error: BusinessErrorException) {
        ErrorHandler.showErrorMessage(error)
    }

    override fun onComplete() {
        this.disposable?.let { viewModel?.getCompositeDisposable()?.remove(it) }
    }

    /**
     * Final, so subclasses can change error handling only through onErr, which receives the
     * converted exception.
     */
    final override fun onError(e: Throwable) {
        this.disposable?.let { viewModel?.getCompositeDisposable()?.remove(it) }
        onErr(ExceptionHandel.handleException(e))
    }

    fun cancelRequest() {
        disposable?.dispose()
        disposable = null
    }
}
