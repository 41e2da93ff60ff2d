/*
 * Observer base for network calls that registers itself in a BaseViewModel's CompositeDisposable
 * on start and takes itself out on the first value, on completion or on error. Subclasses get the
 * value through onSuccess, or a BusinessErrorException through onErr. The observer is its own
 * Disposable, so both cancelRequest and clearing the composite stop it.
 */
package com.bralatec.lib_base.net

import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel

import io.reactivex.rxjava3.disposables.Disposable

/**
 * @Description 与[NetCallback]类似，但基于[RxJavas.DisposableObserver]。
 *
 */
abstract class DisposableNetCallback<T> : RxJavas.DisposableObserver<T> {

    var disposable: Disposable? = null
    var viewModel: BaseViewModel? = null

    var anyObj:Any? = null

    constructor(anyObj: Any?) {
        this.anyObj = anyObj
    }

    constructor()

    constructor(m: BaseViewModel) {
        this.viewModel = m
    }


    override fun onNext(t: T) {
        super.onNext(t)
        // CompositeDisposable.remove also disposes, so this observer is disposed before onSuccess
        // sees the first value.
        this.disposable?.let { viewModel?.getCompositeDisposable()?.remove(it) }
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)

    open fun onErr(error: BusinessErrorException) {
        ErrorHandler.showErrorMessage(error)
    }

    override fun onComplete() {
        super.onComplete()
        this.disposable?.let { viewModel?.getCompositeDisposable()?.remove(it) }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        this.disposable?.let { viewModel?.getCompositeDisposable()?.remove(it) }
        onErr(ExceptionHandel.handleException(e))
    }

    override fun onStart() {
        super.onStart()
        // Storing the observer itself lets the later removals and cancelRequest act on this
        // subscription.
        this.disposable = this
        this.disposable?.let { viewModel?.getCompositeDisposable()?.add(it) }

    }

    override fun onDispose() {
        super.onDispose()
    }

    fun cancelRequest() {
        disposable?.dispose()
        disposable = null
    }
}
