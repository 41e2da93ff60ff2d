/*
 * Base view model that drives its page through events posted on uiChange and tracks RxLife
 * subscriptions. Loading, navigation, finish and back requests become uiChange events;
 * startActivity packs its arguments into a map keyed by ParameterField. As an RxLife Scope, each
 * subscription started on it is added to one lazily created MyCompositeDisposable. onDestroy and
 * onCleared both dispose that container through clearAllInternal, which also sets isCleared.
 * createUniqueScope hands out scopes that share the same container but remove and dispose only
 * their own subscription.
 */
package com.bralatec.lib_base.base

import android.os.Bundle
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.Postcard
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.Scope
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.event.UIChangeLiveData
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import io.reactivex.rxjava3.disposables.Disposable

open class BaseViewModel: ViewModel(), IBaseViewModel, Scope {

    /**
     * Null until onScopeStart, getCompositeDisposable or createUniqueScope first creates it, so
     * clearAllInternal does nothing if no subscription was ever recorded.
     */
    private var mDisposables: MyCompositeDisposable? = null

    val model: DataRepository by lazy { Injection.getDataRepository() }

    /**
     * Set by clearAllInternal and never reset in this class, so callers can check it before
     * starting more work.
     */
    var isCleared: Boolean = false

    val uiChange: UIChangeLiveData = UIChangeLiveData()

    @Deprecated("没有用到")
    val tvTitle: ObservableField<String> = ObservableField("")

    fun showLoading(title: String? = "加载中", cancellable:Boolean,
        requestEvent: Any?) {
        // postValue lets this be called off the main thread; the Tuple3 carries requestEvent,
        // title and cancellable in that order.
        uiChange.showLoadingWithRequestEvent.postValue(Tuple3(requestEvent, title, cancellable))
    }

    fun showLoading(title: String? = "加载中") {
        showLoading(title, false, null)
    }

    /**
     * Subscribes to a request bound to this view model; see [ObservableLife.netCallback].
     */
    fun <T> netCallback(
        observable: ObservableLife<T>,
        onSuccess: (T) -> Unit,
        onError: (BusinessErrorException) -> Unit = { ErrorHandler.showErrorMessage(it) }
    ): Disposable {
        return observable.netCallback(onSuccess, onError)
    }

    fun dismissLoading() {
        uiChange.dismissDialogEvent.call()
    }

    /**
     * Sets value directly instead of posting it, so the tag is delivered synchronously on the
     * calling thread.
     */
    fun dismissLoading(requestTag: Any?) {
        uiChange.dismissDialogEvent.value = requestTag
    }

    fun startActivity(postCard: Postcard, finish: Boolean?) {
        val params: MutableMap<String, Any> = HashMap()
        params[ParameterField.ROUTE_POST_CARD] = postCard
        uiChange.startActivityEvent.postValue(params)
        // A null finish is treated like false.
        if (finish == true) {
            finish(true)
        }
    }

    fun startActivity(routePath: String, bundle: Bundle? = null) {
        startActivity(routePath, bundle, false)
    }

    fun startActivity(routePath: String, bundle: Bundle? = null, finish: Boolean?) {
        val params: MutableMap<String, Any> = HashMap()
        params[ParameterField.ROUTE_PATH] = routePath
        // BUNDLE is added only when a bundle was given; REQUEST_CODE is never put into the map in
        // this class.
        bundle?.let { params[ParameterField.BUNDLE] = bundle }
        uiChange.startActivityEvent.postValue(params)
        if (finish == true) {
            finish(true)
        }
    }

    fun finish() {
        this.finish(false)
    }

    /**
     * async false sets the event at once on the calling thread; async true posts it, which is what
     * both startActivity overloads request.
     */
    fun finish(async: Boolean) {
        if (!async) {
            uiChange.finishEvent.value = null
        } else {
            uiChange.finishEvent.postValue(null)
        }
    }

    fun onBackPressed() {
        uiChange.onBackPressedEvent.call()
    }

    override fun onCreate() {
        //页面创建
    }

    /**
     * Releases subscriptions as soon as the page is destroyed; onCleared later runs
     * clearAllInternal again.
     */
    override fun onDestroy() {
        //页面销毁
        clearAllInternal()
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
        //界面的声明周期的监听
    }

    override fun onStart() {
        //页面启动
    }

    override fun onResume() {
        //页面可见
    }

    override fun onPause() {
        //页面不可见
    }

    override fun onStop() {
        //页面停止（隐藏）
    }

    /**
     * RxLife calls this when a subscription starts on this scope; recordDisposable always returns
     * true here, so every non-null disposable is added. A container already disposed is kept and
     * reused, with only a log line.
     */
    override fun onScopeStart(d: Disposable?) {
        if (!recordDisposable()) {
            return
        }
        if (mDisposables?.disposed == true) {
            Log.e("BaseViewModel", "BaseViewModel=>" + this.toString() + " 重复使用了，disposed=TRUE")
        }
        if (mDisposables == null) {
            mDisposables = MyCompositeDisposable()
        }
        if (d != null) {
            mDisposables?.add(d)
        }
    }

    /**
     * Leaves the container alive and only calls its removeDisposed, unlike clearAllInternal, which
     * disposes it.
     */
    override fun onScopeEnd() {
        removeDisposed()
    }

    protected fun removeDisposed() {
        mDisposables?.removeDisposed()
    }

    protected fun recordDisposable() = true

    override fun onCleared() {
        super.onCleared()
        clearAllInternal()
    }

    /**
     * Open for subclasses; an override should call super so isCleared is set and the container is
     * disposed.
     */
    protected open fun clearAllInternal() {
        isCleared = true
        mDisposables?.dispose()
    }

    /**
     * Creates the container if needed, so the result is never null and is the same one that scopes
     * and clearAllInternal use.
     */
    fun getCompositeDisposable(): MyCompositeDisposable {
        if (mDisposables == null) {
            mDisposables = MyCompositeDisposable()
        }
        return mDisposables!!
    }

    protected fun createUniqueScope(): Scope {
        if (mDisposables == null) {
            mDisposables = MyCompositeDisposable()
        }
        // Each call returns a new ScopeImpl over the shared container.
        return ScopeImpl(mDisposables!!)
    }

    /**
     * Tracks one subscription: it is added on start and, on end, removed from the shared container
     * and disposed, leaving the container's other entries in place.
     */
    class ScopeImpl(val compositeDisposable: MyCompositeDisposable): Scope {

        private var disposable: Disposable? = null

        override fun onScopeStart(d: Disposable) {
            disposable = d
            compositeDisposable.add(d)
        }

        override fun onScopeEnd() {
            disposable?.let {
                compositeDisposable.remove(it)
                it.dispose()
                disposable = null
            }
        }
    }

    object ParameterField {
        const val ROUTE_POST_CARD = "ROUTE_POST_CARD"
        const val ROUTE_PATH = "ROUTE_PATH"
        const val REQUEST_CODE = "REQUEST_CODE"
        const val BUNDLE = "BUNDLE"
    }
}
