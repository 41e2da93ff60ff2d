/*
 * Runs RxJava requests keyed by a (tag, category) pair and sends their results to per-tag
 * live-data notifiers, with an optional per-tag cache and loading signals. requestDataInternal
 * cancels any request already under the same pair. It then writes a record of (state, request id,
 * disposable) into requestRecords and subscribes a callback. The callback acts on a result only
 * while that record still holds its id. On success it drops the record, hides loading, caches the
 * data and passes it to the global data handler, then the per-call handler, then the notifiers.
 * Errors take the same route through the error handlers. A registry of observers per tag mirrors
 * what was attached to the notifiers, so observers can later be removed by tag, type, owner or
 * instance.
 */
package com.bralatec.lib_base.vm

import android.util.Log
import androidx.arch.core.internal.SafeIterableMap
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.LogUtils
import com.rxjava.rxlife.RxLifeEx
import com.bralatec.lib_base.base.BaseSavedStateViewModel
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.event.MySingleLiveData
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subclasses supply onCreateRequestObservable for tag-based requests, or pass observables or
 * factories straight to requestOrLoadData. They receive results through the notifiers returned by
 * getNotifier, or through the onRequestSuccess and onRequestError hooks.
 */
abstract class BaseRequestViewModel : BaseSavedStateViewModel {

    companion object {

        /**
         * Key for the fallback loading notifier. It shares loadingNotifierContainer with the tag
         * keys, so a tag equal to this string would take the same slot.
         */
        const val WILD_CARD_LOADING_NOTIFIER = "WilCardLoadingNotifier"

        /**
         * Stored as the first element of a record. isInRequest accepts this state and
         * REQUESTING_WITHOUT_LOADING, while isInRequestAndLoading accepts only this one.
         */
        const val REQUESTING_WITH_LOADING = 1

        const val REQUESTING_WITHOUT_LOADING = 2

        const val DEFAULT_TAG = "def"

        const val DUMP_REQUEST_ID = -1
    }

    /**
     * Consulted first in onSuccess, onErr and onDispose. Returning true stops the per-call
     * handler, the common error message and the notifiers.
     */
    val globalErrorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)? = null

    val globalDataHandler: ((tag: Any?, category: Int, args: Any?, data: Any?) -> Boolean)? = null

    /**
     * Keyed by tag alone, so requests with the same tag but different categories overwrite one
     * slot. Written by cacheData, read by getCurrentData, emptied by clearCacheData and
     * clearAllInternal.
     */
    protected var dataCache: MutableMap<Any?, Any?> = ArrayMap()

    /**
     * Maps (tag, category) to (state, request id, disposable). There is at most one record per
     * pair. The disposable slot starts null and is filled in once the subscription starts, so
     * cancelling can dispose it.
     */
    internal val requestRecords = HashMap<Tuple2<Any, Int>, Tuple3<Int, Long, Disposable?>?>()

    private var lastRequestId = 0L

    /** The start time in milliseconds, moved past the previous id when needed so ids stay unique. */
    private fun nextRequestId(): Long {
        // Ids rise strictly within one instance. Two calls in the same millisecond 1000 yield 1000
        // and 1001, and if the clock then reads 990 the next id is 1002.
        lastRequestId = maxOf(System.currentTimeMillis(), lastRequestId + 1)
        return lastRequestId
    }

    constructor() : super()

    constructor(handle: SavedStateHandle) : super(handle)

    protected val dataCacheInternal: MutableMap<Any?, Any?>
        get() = dataCache

    /**
     * Tracks each observer passed to observe, observeForever or observeAll, grouped by tag.
     * SafeIterableMap lets entries be removed while its forEach is running, which
     * removeObservers() relies on.
     */
    private val mObservers: SafeIterableMap<Any, MutableSet<Observer<*>>> = SafeIterableMap()

    /**
     * One notifier per tag, created lazily by getNotifier. Each value is (tag, success flag, args,
     * data, error). The "*" key receives every notification that notifyRequestData and
     * notifyRequestError send while it has observers.
     */
    private val notifierHolder: MutableMap<Any, UnPeekLiveData<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>>> =
        HashMap()

    //注意：key是否会重复导致数据丢失
    protected var loadingNotifierContainer: HashMap<Any, MySingleLiveData<Tuple4<Boolean, Tag, Title, Cancelable>>> =
        HashMap()

    /**
     * Replaces any wildcard notifier registered before. showLoadingUi and dismissLoadingUi use it
     * for every tag that has no notifier of its own.
     */
    open fun registerWildCardLoadingNotifier(loadingNotifier: MySingleLiveData<Tuple4<Boolean, Tag, Title, Cancelable>>) {
        this.loadingNotifierContainer[WILD_CARD_LOADING_NOTIFIER] = loadingNotifier
    }

    /**
     * With null the wildcard entry is removed unconditionally. Otherwise it is removed only when
     * the stored notifier equals the one given, so one screen cannot remove another's
     * registration.
     */
    open fun removeWildCardLoadingNotifier(loadingNotifier: MySingleLiveData<Tuple4<Boolean, Tag, Title, Cancelable>>? = null) {
        if (loadingNotifier == null) {
            this.loadingNotifierContainer.remove(WILD_CARD_LOADING_NOTIFIER)
        } else {
            if (this.loadingNotifierContainer[WILD_CARD_LOADING_NOTIFIER] == loadingNotifier) {
                this.loadingNotifierContainer.remove(WILD_CARD_LOADING_NOTIFIER)
            }
        }
    }

    /**
     * A later call with the same tag replaces the earlier notifier, as the note above warns.
     */
    open fun registerLoadingNotifier(
        tag: Tag = DEFAULT_TAG,
        loadingNotifier: MySingleLiveData<Tuple4<Boolean, Tag, Title, Cancelable>>
    ) {
        this.loadingNotifierContainer[tag] = loadingNotifier
    }

    open fun removeLoadingNotifier(
        tag: Tag = DEFAULT_TAG,
    ) {
        this.loadingNotifierContainer.remove(tag)
    }

    protected open fun removeCacheData(tag: Tag) {
        clearCacheData<Any?>(tag)
    }

    /**
     * The entry is removed even when the value is not of type T. In that case the safe cast
     * returns null, so the caller gets null and the data is gone.
     */
    protected open fun <T> clearCacheData(tag: Tag = DEFAULT_TAG): T? {
        val data = this.dataCache[tag]
        this.dataCache.remove(tag)
        return data as? T
    }

    /**
     * Looks up the tag's own notifier first and falls back to the wildcard. It returns true when a
     * notifier received the event, and false when it fell back to showLoading.
     */
    protected fun showLoadingUi(
        tag: Tag = DEFAULT_TAG,
        title: String?,
        cancellable: Boolean,
    ): Boolean {
        var loadingNotifier = this.loadingNotifierContainer[tag]
        if (loadingNotifier == null) {
            loadingNotifier = this.loadingNotifierContainer[WILD_CARD_LOADING_NOTIFIER]
        }

        return if (loadingNotifier != null) {
            // The tuple is (visible, tag, title, cancellable). Observers of a shared wildcard
            // notifier can tell requests apart by the tag.
            loadingNotifier.postValue(Tuple4(true, tag, title, cancellable))
            true
        } else {
            showLoading(title, cancellable, tag)
            false
        }
    }

    /**
     * Uses the same lookup as showLoadingUi. The hide event carries a null title and a cancellable
     * flag of true.
     */
    protected fun dismissLoadingUi(tag: Tag = DEFAULT_TAG): Boolean {
        var loadingNotifier = this.loadingNotifierContainer[tag]
        if (loadingNotifier == null) {
            loadingNotifier = this.loadingNotifierContainer[WILD_CARD_LOADING_NOTIFIER]
        }

        return if (loadingNotifier != null) {
            loadingNotifier.postValue(Tuple4(false, tag, null, true))
            true
        } else {
            dismissLoading(tag)
            false
        }
    }

    /**
     * Scans every key, because a tag may appear under several categories. Any record of that tag
     * in either requesting state counts.
     */
    protected fun isInRequest(tag: Any = DEFAULT_TAG): Boolean {
        for (key in this.requestRecords.keys) {
            if (key.first == tag) {
                this.requestRecords[key]?.let {
                    if (it.first == REQUESTING_WITH_LOADING || it.first == REQUESTING_WITHOUT_LOADING) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Like the tag version, but matches the category part of the key, so any tag in that category
     * counts.
     */
    protected fun isInRequest(category: Int): Boolean {
        for (key in this.requestRecords.keys) {
            if (key.second == category) {
                this.requestRecords[key]?.let {
                    if (it.first == REQUESTING_WITH_LOADING || it.first == REQUESTING_WITHOUT_LOADING) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Only records started with showLoading true match. A request under the same tag without
     * loading does not count.
     */
    protected fun isInRequestAndLoading(tag: Any = DEFAULT_TAG): Boolean {
        for (key in this.requestRecords.keys) {
            if (key.first == tag) {
                this.requestRecords[key]?.let {
                    if (it.first == REQUESTING_WITH_LOADING) {
                        return true
                    }
                }
            }
        }

        return false
    }

    protected fun isInRequestAndLoadingTag(category: Int): Boolean {
        for (key in this.requestRecords.keys) {
            if (key.second == category) {
                this.requestRecords[key]?.let {
                    if (it.first == REQUESTING_WITH_LOADING) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Returns the tag of the first loading record found in the category. With several such
     * records, which tag comes back depends on HashMap iteration order.
     */
    protected fun getInRequestAndLoadingTag(category: Int): Any? {
        for (key in this.requestRecords.keys) {
            if (key.second == category) {
                this.requestRecords[key]?.let {
                    if (it.first == REQUESTING_WITH_LOADING) {
                        return key.first
                    }
                }
            }
        }

        return null
    }

    /**
     * The keys are copied first because cancelKeyRequestInternal removes entries from
     * requestRecords, and that may not happen while its key set is being iterated. The method
     * returns true whether or not anything matched.
     */
    protected fun cancelRequests(category: Int): Boolean {
        if (this.requestRecords.keys.isNotEmpty()) {
            val temp = LinkedHashSet<Tuple2<Any, Int>>()
            temp.addAll(this.requestRecords.keys)

            temp.forEach {
                if (it.second == category) {
                    cancelKeyRequestInternal(it)
                }
            }

            temp.clear()
        }

        return true
    }

    /**
     * cancel the requests whose request id is contained in the given set
     */
    open fun cancelRequests(requestIds: Set<Any?>) {
        if (requestIds.isEmpty()) {
            return
        }

        val recordKeyToRemove = LinkedHashSet<Tuple2<Any, Int>>()
        this.requestRecords.keys.forEach {
            val value = this.requestRecords[it]
            if (value != null) {
                if (value.second != null && requestIds.contains(value.second)) {
                    recordKeyToRemove.add(it)
                    value.third?.dispose()
                }
            }
        }

        removeDisposed()

        if (recordKeyToRemove.isNotEmpty()) {
            recordKeyToRemove.forEach {
                this.requestRecords.remove(it)
            }
        }
    }

    /**
     * cancel request (if has the given tag request)
     *
     * @return true if cancelled a request, otherwise, false
     */
    open fun cancelRequest(
        tag: Any = DEFAULT_TAG,
    ): Boolean {
        return cancelTagRequestInternal(tag)
    }

    /**
     * Attaches the disposable only when the record still carries requestId. A request that was
     * replaced or cancelled meanwhile leaves the newer record alone.
     */
    protected open fun updateRequestMarkDisposable(
        tag: Any,
        category: Int,
        requestId: Long,
        d: Disposable
    ) {
        val key = Tuple2(tag, category)
        val value = this.requestRecords[key]
        if (value != null && value.second == requestId) {
            value.third = d
        } else {
            Log.e(
                "BaseRequestViewModel",
                "updateRequestMarkDisposable but 被取消了"
            )
        }
    }

    /**
     * Writes a record without loading and with a fresh id, replacing any record under the same key
     * without disposing it. The returned triple holds the id to pass later to clearRequestMark.
     */
    protected open fun markInRequest(
        tag: Any,
        category: Int,
        d: Disposable?
    ): Tuple3<Int, Long, Disposable?>? {
        val key = Tuple2(tag, category)
        val value =
            Tuple3(REQUESTING_WITHOUT_LOADING, nextRequestId(), d)
        this.requestRecords[key] = value
        return value
    }

    /**
     * The id check keeps a late callback from an older request from removing the record of a newer
     * request under the same key.
     */
    protected open fun clearRequestMark(
        tag: Any,
        category: Int,
        requestId: Long
    ) {
        val key = Tuple2(tag, category)
        val value = this.requestRecords[key]
        if (value != null && value.second == requestId) {
            this.requestRecords.remove(key)
        } else {
            Log.e(
                "BaseRequestViewModel",
                "clearRequestMark onSuccess but 被取消了"
            )
        }
    }

    /**
     * Returns the first key whose tag matches, in HashMap iteration order.
     */
    private fun findRequestRecordKeyByTag(tag: Any): Tuple2<Any, Int>? {
        for (key in this.requestRecords.keys) {
            if (key.first == tag) {
                return key
            }
        }

        return null
    }

    private fun findRequestRecordValueByTag(tag: Any): Tuple3<Int, Long, Disposable?>? {
        val key = findRequestRecordKeyByTag(tag)
        if (key != null) {
            return this.requestRecords[key]
        }

        return null
    }

    /**
     * The record is removed whether or not a disposable was attached. A request whose subscription
     * has not stored its disposable yet loses its record, so its later callbacks fail the id check
     * and are treated as cancelled. The method returns true only when something was disposed, and
     * false for a missing key.
     */
    private fun cancelKeyRequestInternal(key: Tuple2<Any, Int>): Boolean {
        val value = this.requestRecords[key]
        if (value != null && value.third != null) {

            value.third!!.dispose()
            this.requestRecords.remove(key)
            removeDisposed()

            return true
        } else {
            this.requestRecords.remove(key)
            return false
        }
    }

    private fun cancelTagRequestInternal(tag: Any): Boolean {
        val key = findRequestRecordKeyByTag(tag)
        if (key != null) {
            return cancelKeyRequestInternal(key)
        }

        return false
    }

    /**
     * Each key is cancelled from a copy for the same reason as cancelRequests(category). The final
     * clear drops any records written during those cancellations.
     */
    fun cancelAllRequests() {
        if (this.requestRecords.keys.isNotEmpty()) {
            val temp = LinkedHashSet<Tuple2<Any, Int>>()
            temp.addAll(this.requestRecords.keys)

            temp.forEach {
                cancelKeyRequestInternal(it)
            }

            temp.clear()
            this.requestRecords.clear()
        }
    }

    /**
     * The decider receives each record's tag and category, and every key it accepts is cancelled.
     * Keys are copied first because cancelling removes map entries.
     */
    protected fun cancelRequests(decider: ((Any, Int) -> Boolean)) {
        if (this.requestRecords.keys.isEmpty()) {
            return
        }

        val temp = LinkedHashSet<Tuple2<Any, Int>>()
        temp.addAll(this.requestRecords.keys)

        temp.forEach {
            if (decider.invoke(it.first, it.second)) {
                cancelKeyRequestInternal(it)
            }
        }
    }

    /**
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param firstLoadCache true to notify the cached data (if any) instead of sending a request.
     * @return the request id as returned by [requestDataInternal], or -1 if no request was sent.
     */
    protected open fun requestOrLoadData(
        tag: Tag = DEFAULT_TAG,
        args: Args,
        showLoading: Boolean,
        cacheData: Boolean,
        firstLoadCache: Boolean,
        handleErrorCommon :Boolean,
        errorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)? = null
    ): Any {

        if (firstLoadCache) {
            // This local shadows the Boolean parameter cacheData only inside this block. The call
            // further down still passes the flag.
            val cacheData = getCurrentData<Data?>(tag)
            if (cacheData != null) {
                notifyRequestData(tag, cacheData, args, true)
                return -1
            }
        }

        val observable = onCreateRequestObservable<Any?>(tag, args)
        if (observable == null) {
            return -1
        }

        return requestDataInternal(
            observable,
            showLoading,
            tag,
            args,
            cacheData,
            handleErrorCommon,
            errorHandler
        )
    }

    /**
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param firstLoadCache true to notify the cached data (if any) instead of sending a request.
     * @return the request id as returned by [requestDataInternal], or -1 if no request was sent.
     */
    protected open fun <T> requestOrLoadData(
        observableCreate: () -> Observable<T>,
        showLoading: Boolean,
        tag: Any = DEFAULT_TAG,
        args: Any?,
        cacheData: Boolean = true,
        firstLoadCache: Boolean = false,
        handleErrorCommon :Boolean=true,
        errorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)? = null
    ): Any {
        if (firstLoadCache) {
            val cacheData = getCurrentData<Any?>(tag)
            if (cacheData != null) {
                notifyRequestData(tag, cacheData, args, true)
                return -1
            }
        }

        val observable = observableCreate.invoke()
        return requestDataInternal(
            observable,
            showLoading,
            tag,
            args,
            cacheData,
            handleErrorCommon,
            errorHandler
        )
    }

    /**
     * @param showLoading loading status is only for convenience to handler request and update ui loading.
     * @param tag the key for record the request scope(start from this call), must be unique.
     * @param args any other params, passed back with the result.
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param handleErrorCommon true if show (or handle) the error message, otherwise, false.
     */
    protected open fun <T> requestDataInternal(
        observable: Observable<T>,
        showLoading: Boolean,
        tag: Any = DEFAULT_TAG,
        args: Any?,
        cacheData: Boolean = true,
        handleErrorCommon :Boolean=true,
    ) {
        requestDataInternal(observable, showLoading, tag, args, cacheData, handleErrorCommon, null)
    }

    /**
     * @param showLoading loading status is only for convenience to handler request and update ui loading.
     * @param tag the key for record the request scope(start from this call), must be unique.
     * @param args any other params, passed back with the result.
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param handleErrorCommon true if show (or handle) the error message, otherwise, false.
     * @param errorHandler the callback when an error occurs.
     */
    protected fun <T> requestDataInternal(
        observable: Observable<T>,
        showLoading: Boolean,
        tag: Any = DEFAULT_TAG,
        args: Any?,
        cacheData: Boolean = true,
        handleErrorCommon :Boolean=true,
        errorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)?
    ): Any {
        // Fixes the category at 0 and passes no data handler. The global data handler still runs
        // in onSuccess.
        return requestDataInternal(
            observable,
            showLoading,
            tag,
            category = 0,
            args,
            cacheData,
            null,
            handleErrorCommon,
            errorHandler
        )
    }

    /**
     * @param showLoading loading status is only for convenience to handler request and update ui loading.
     * @param tag the key for record the request scope(start from this call), must be unique.
     * @param category the category is just for appending in case of in request case.
     * @param args any other params, passed back with the result.
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param firstLoadCache true to notify the cached data (if any) instead of sending a request.
     * @param dataHandler if returned true, [notifyRequestData] will not be invoked.
     * @param handleErrorCommon true if show (or handle) the error message, otherwise, false.
     * @param errorHandler the callback when an error occurs.
     */
    protected open fun <T> requestOrLoadData(
        observableCreate: () -> Observable<T>,
        showLoading: Boolean,
        tag: Any = DEFAULT_TAG,
        category: Int = 0,
        args: Any?,
        cacheData: Boolean = true,
        firstLoadCache: Boolean = false,
        dataHandler: ((tag: Any?, category: Int, args: Any?, data: T) -> Boolean)? = null,
        handleErrorCommon :Boolean=true,
        errorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)? = null
    ) {

        val currentData = if (firstLoadCache) getCurrentData<T?>(tag) else null
        if (currentData != null) {
            val handled = dataHandler?.invoke(tag, category, args, currentData) ?: false
            if (!handled) {
                notifyRequestData(tag, category, currentData, args, true)
            }
        } else {
            val observable = observableCreate.invoke()
            requestDataInternal(
                observable,
                showLoading,
                tag,
                category,
                args,
                cacheData,
                dataHandler,
                handleErrorCommon,
                errorHandler
            )
        }
    }

    /**
     * @param showLoading loading status is only for convenience to handler request and update ui loading.
     * @param tag the key for record the request scope(start from this call), must be unique.
     * @param category the category is just for appending in case of in request case.
     * @param args any other params, passed back with the result.
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param firstLoadCache true to notify the cached data (if any) instead of sending a request.
     * @param dataHandler if returned true, [notifyRequestData] will not be invoked.
     * @param handleErrorCommon true if show (or handle) the error message, otherwise, false.
     * @param errorHandler the callback when an error occurs.
     */
    protected open fun <T> requestOrLoadData(
        observable: Observable<T>,
        showLoading: Boolean,
        tag: Any = DEFAULT_TAG,
        category: Int = 0,
        args: Any?,
        cacheData: Boolean = true,
        firstLoadCache: Boolean = false,
        dataHandler: ((tag: Any?, category: Int, args: Any?, data: T) -> Boolean)? = null,
        handleErrorCommon :Boolean=true,
        errorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)? = null
    ) {

        val currentData = if (firstLoadCache) getCurrentData<T?>(tag) else null
        if (currentData != null) {
            val handled = dataHandler?.invoke(tag, category, args, currentData) ?: false
            if (!handled) {
                notifyRequestData(tag, category, currentData, args, true)
            }
        } else {
            requestDataInternal(
                observable,
                showLoading,
                tag,
                category,
                args,
                cacheData,
                dataHandler,
                handleErrorCommon,
                errorHandler
            )
        }
    }

    /**
     * @param showLoading loading status is only for convenience to handler request and update ui loading.
     * @param tag the key for record the request scope(start from this call), must be unique.
     * @param category the category is just for appending in case of in request case.
     * @param args any other params, passed back with the result.
     * @param cacheData true for cache the request result data, otherwise, false.
     * @param dataHandler if returned true, [notifyRequestData] will not be invoked.
     * @param handleErrorCommon true if show (or handle) the error message, otherwise, false.
     * @param errorHandler the callback when an error occurs.
     * @return the request id
     */
    protected fun <T> requestDataInternal(
        observable: Observable<T>,
        showLoading: Boolean,
        tag: Any = DEFAULT_TAG,
        category: Int = 0,
        args: Any?,
        cacheData: Boolean = true,
        dataHandler: ((tag: Any?, category: Int, args: Any?, data: T) -> Boolean)? = null,
        handleErrorCommon :Boolean=true,
        errorHandler: ((tag: Any?, category: Int, args: Any?, error: BusinessErrorException) -> Boolean)?
    ): Any {
        //Cancel request with the same tag and category internally
        val recordKey = Tuple2(tag, category)
        // Cancelling first keeps one live request per (tag, category). Because the old record is
        // removed, the old request's callbacks fail the id check below. For example, a second load
        // of the same list drops the first one's result.
        cancelKeyRequestInternal(recordKey)

        if (showLoading) {
            // Loading is shown before the record is written. If no notifier is registered for the
            // tag or the wildcard, showLoading is called instead.
            showLoadingUi(tag, null, false)
        }

        var requestState = REQUESTING_WITHOUT_LOADING
        if (showLoading) {
            requestState = REQUESTING_WITH_LOADING
        }

        // The start time in milliseconds, moved past the previous id when needed so ids stay
        // unique, is the request id. It is stored in the record, compared
        // by every callback, and returned to the caller. A callback acts only while the record
        // under its key still holds this exact value.
        val currentTime = nextRequestId()
        // The disposable starts null. onSubscribeInternal fills it in when the subscription
        // starts, and until then cancelKeyRequestInternal can only remove the record.
        val value = Tuple3<Int, Long, Disposable?>(requestState, currentTime, null)
        this.requestRecords[recordKey] = value

        // The observable goes through RxLifeEx.toMain with a scope from createUniqueScope. It is
        // then subscribed with a callback that keeps requestRecords in step with the request's
        // life.
        observable
            .to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe(object : DisposableNetCallback<T>()
            {
                // Set once a result or error is handled or the request is disposed. onDispose
                // sends the synthetic cancel error only while this is false.
                var isEmit = false

                override fun onComplete() {
                    super.onComplete()
                    requestRecords[recordKey]?.third?.isDisposed
                }

                // Acts only while the record holds this request's id. Example: request A gets id
                // 1000 under ("t", 0), then B replaces it with id 1005. When A's data arrives the
                // record holds 1005, so A takes the else branch: onRequestSuccess is called with
                // disposed true, and nothing is cached or notified.
                override fun onSuccess(data: T) {
                    isEmit = true

                    val recordValue = requestRecords[recordKey]
                    if (recordValue != null && recordValue.second != null && recordValue.second == currentTime) {
                        recordValue.third?.isDisposed

                        // The record is removed before any handler runs, so isInRequest for this
                        // tag or category already returns false inside the handlers.
                        this@BaseRequestViewModel.requestRecords.remove(recordKey)

                        if (showLoading) {
                            this@BaseRequestViewModel.dismissLoadingUi(tag)
                        }

                        // The hook runs before caching and notification, with disposed false.
                        onRequestSuccess(
                            false,
                            tag,
                            category,
                            data,
                            args
                        )

                        // Whether the data is stored depends on the cacheData flag. The slot is
                        // the tag alone, so the category is ignored.
                        cacheData(tag, category, data, args, cacheData)

                        // Handlers run in a fixed order: globalDataHandler, then the per-call
                        // dataHandler, then the notifiers. Each step runs only if nothing before
                        // it returned true.
                        var dataHandlerConsumed = false
                        if (globalDataHandler != null) {
                            dataHandlerConsumed = globalDataHandler.invoke(
                                tag,
                                category,
                                args,
                                data
                            )
                        }

                        if (!dataHandlerConsumed) {
                            dataHandlerConsumed = dataHandler?.invoke(
                                tag,
                                category,
                                args,
                                data as T
                            ) == true
                        }

                        //if not handled by 'data handler', notify data publicly.
                        if (!dataHandlerConsumed) {
                            this@BaseRequestViewModel.notifyRequestData(
                                tag,
                                category,
                                data,
                                args,
                                false
                            )
                        }
                    } else {
                        Log.e(
                            "BaseRequestViewModel",
                            "requestDataInternal onSuccess but 被取消了"
                        )

                        onRequestSuccess(
                            true,
                            tag,
                            category,
                            data,
                            args
                        )
                    }
                }

                // A stale error, where the id differs or the record is gone, only reaches
                // onRequestError with disposed true. No handler, message or notification follows.
                override fun onErr(e: BusinessErrorException) {
                    isEmit = true

                    val recordValue = requestRecords[recordKey]
                    if (recordValue != null && recordValue.second != null && recordValue.second == currentTime) {
                        // Removed before the handlers for the same reason as in onSuccess.
                        requestRecords.remove(recordKey)

                        if (showLoading) {
                            this@BaseRequestViewModel.dismissLoadingUi(tag)
                        }

                        onRequestError(
                            false,
                            tag,
                            category,
                            e,
                            args
                        )

                        // The global handler runs first. If it consumes the error, the per-call
                        // handler, the common message and the notifiers are all skipped.
                        var errorHandled = false
                        if (globalErrorHandler != null) {
                            errorHandled =
                                globalErrorHandler.invoke(tag, category, args, e)
                        }

                        if (!errorHandled) {
                            errorHandled = errorHandler?.invoke(tag, category, args, e) == true
                            // The common message is shown only when no handler consumed the error
                            // and handleErrorCommon is true. notifyRequestError below runs
                            // whenever the error was not consumed, whatever handleErrorCommon
                            // says.
                            if (!errorHandled && handleErrorCommon) {
                                ErrorHandler.showErrorMessage(e)
                            }

                            if (!errorHandled) {
                                notifyRequestError(tag, category, e, args)
                            }
                        }
                    } else {
                        Log.e(
                            "BaseRequestViewModel",
                            "requestDataInternal onErr but 被取消了"
                        )

                        onRequestError(true, tag, category, e, args)
                    }
                }

                // Stores the callback's own disposable in the record so the cancel methods can
                // dispose it. If the callback is already disposed at start, it removes whatever
                // record is under the key. A record holding a different id is left untouched,
                // apart from a log line.
                fun onSubscribeInternal(d: Disposable) {
                    if (d.isDisposed) {
                        Log.e("BaseRequestViewModel",
                            "requestDataInternal onSubscribe isDisposed=TRUE")

                        requestRecords.remove(recordKey)

                    } else {
                        val recordValue = requestRecords[recordKey]
                        if (recordValue != null && recordValue.second != null && recordValue.second == currentTime) {
                            recordValue.third = d
                        } else {
                            Log.e(
                                "BaseRequestViewModel",
                                "requestDataInternal onSubscribe but 被取消了"
                            )
                        }
                    }
                }

                // The callback passes itself as the Disposable, because the subscriber is the
                // handle that cancelling disposes.
                override fun onStart() {
                    super.onStart()
                    onSubscribeInternal(this)
                }

                // When the request ends before any result and args is an ArgsWrapper with
                // notifyDisposeEvent set, a cancel error is built. It goes through the same
                // handler chain as onErr, with disposed true. In every case the record under the
                // key is then removed and loading is hidden.
                override fun onDispose() {
                    super.onDispose()
                    if (!isEmit && args is ArgsWrapper<*> && (args as ArgsWrapper<*>).notifyDisposeEvent) {
                        val error = BusinessErrorException(-1, null, "请求已取消", 20, null)
                        onRequestError(true,
                            tag,
                            category,
                            error,
                            args)

                        var errorHandled = false
                        if (globalErrorHandler != null) {
                            errorHandled =
                                globalErrorHandler.invoke(tag, category, args, error)
                        }

                        if (!errorHandled) {
                            errorHandled = errorHandler?.invoke(tag, category, args, error) == true
                            if (!errorHandled && handleErrorCommon) {
                                ErrorHandler.showErrorMessage(error)
                            }

                            if (!errorHandled) {
                                notifyRequestError(tag, category, error, args)
                            }
                        }
                    }

                    // Marks the request as finished, so a later dispose call does not send the
                    // cancel error again.
                    isEmit = true

                    // This removal does not compare ids. It drops whatever record is under the key
                    // at the time of disposal.
                    this@BaseRequestViewModel.requestRecords.remove(recordKey)
                    removeDisposed()

                    if (showLoading) {
                        this@BaseRequestViewModel.dismissLoadingUi(tag)
                    }
                }
            })

        // The same Long that is stored in the record. Passing it to cancelRequests(setOf(id))
        // cancels this request while it is still running.
        return currentTime
    }

    /**
     * Returning null makes the tag-based requestOrLoadData return -1 without sending anything.
     */
    protected abstract fun <T> onCreateRequestObservable(tag: Any = DEFAULT_TAG, args: Args): Observable<T>?

    open fun getNotifierNullable(tag: Tag = DEFAULT_TAG): UnPeekLiveData<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>>? {
        return this.notifierHolder[tag]
    }

    /**
     * 获取tag对应的通知者，不存在时创建
     */
    open fun getNotifier(tag: Tag = DEFAULT_TAG): UnPeekLiveData<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>> {
        // Creates and stores the notifier on first use, so observers may attach before any request
        // with that tag exists.
        var liveData = this.notifierHolder[tag]
        if (liveData == null) {
            liveData = UnPeekLiveData()
            this.notifierHolder[tag] = liveData
        }
        return liveData
    }

    /**
     * disposed is true when the result belongs to a request that was replaced or cancelled.
     * Nothing else is done with such data.
     */
    protected open fun onRequestSuccess(
        disposed: Boolean,
        tag: Any = DEFAULT_TAG,
        category: Int = 0,
        data: Any?,
        args: Args
    ) {
        //可重写它去做一些处理
    }

    protected open fun notifyRequestData(tag: Tag, data: Data, args: Args) {
        notifyRequestData(tag, data, args, false)
    }

    /**
     * Forwards with category 0. The isCacheData flag is passed along, but the tuple sent to
     * observers does not carry it.
     */
    protected open fun notifyRequestData(
        tag: Tag,
        data: Data,
        args: Args,
        isCacheData: Boolean = false
    ) {

        notifyRequestData(tag, 0, data, args, isCacheData)
    }

    /**
     * Neither category nor isCacheData is put into the tuple. Observers tell success from error by
     * the second element and can learn the category only from args.
     */
    protected open fun notifyRequestData(
        tag: Tag,
        category: Int,
        data: Data,
        args: Args,
        isCacheData: Boolean = false
    ) {

        // The tag's own notifier and the "*" notifier are each posted only when that notifier
        // already has observers.
        if (getNotifierNullable(tag)?.hasObservers() == true) {

            getNotifierNullable(tag)?.postValue(
                Tuple5(
                    tag,
                    true,
                    args,
                    data,
                    null
                )
            )
        }

        //Wild card notifier
        if (getNotifierNullable("*")?.hasObservers() == true) {
            getNotifierNullable("*")?.postValue(
                Tuple5(
                    tag,
                    true,
                    args,
                    data,
                    null
                )
            )
        }
    }

    /**
     * Sends (tag, false, args, null, err) to the tag's notifier and to "*" if they have observers.
     * The category is not part of the tuple.
     */
    protected open fun notifyRequestError(
        tag: Tag,
        category: Int,
        err: BusinessErrorException,
        args: Args,
    ) {
        // The guard makes sure the tag notifier exists before getNotifier below. The "*" notifier
        // has its own guard in the same way.
        if (getNotifierNullable(tag)?.hasObservers() == true) {

            getNotifier(tag).postValue(
                Tuple5(
                    tag,
                    false,
                    args,
                    null,
                    err
                )
            )
        }

        //Wild card notifier
        if (getNotifierNullable("*")?.hasObservers() == true) {
            getNotifier("*").postValue(
                Tuple5(
                    tag,
                    false,
                    args,
                    null,
                    err
                )
            )
        }
    }

    protected open fun notifyRequestError(tag: Tag, err: BusinessErrorException, args: Args) {

        notifyRequestError(tag, 0, err, args)
    }

    /**
     * Only the tag decides the slot, and category and args are ignored. When userCacheData is
     * false, any earlier cached value stays in place.
     */
    protected open fun cacheData(
        tag: Tag = DEFAULT_TAG,
        category: Int = 0,
        data: Data,
        args: Args,
        userCacheData: Boolean
    ) {
        if (userCacheData) {
            this.dataCache[tag] = data
        }
    }

    /**
     * The cast to T is unchecked. A cached value of another type fails only where the caller uses
     * it, not here.
     */
    protected fun <T> getCurrentData(tag: Tag = DEFAULT_TAG): T? {
        return this.dataCache[tag] as T?
    }

    /**
     * 记录tag下注册的观察者
     * @see removeObservers
     */
    protected open fun cacheObserver(tag: Tag = DEFAULT_TAG, observer: Observer<*>) {
        run breaking@{
            this.mObservers.forEach {
                if (tag == it.key) {

                    var set = it.value
                    if (set == null) {
                        set = LinkedHashSet()
                        this.mObservers.putIfAbsent(tag, set)
                    }

                    set.add(observer)

                    return@breaking
                }
            }

            val observerSet = LinkedHashSet<Observer<*>>()
            observerSet.add(observer)
            this.mObservers.putIfAbsent(tag, observerSet)
        }
    }

    /**
     * 删除指定注册的观察者
     * @see removeObservers
     */
    private fun removeCacheObservers(
        tag: Tag = DEFAULT_TAG,
        observerType: Class<*>
    ): Set<Observer<*>?> {
        val toRemove = HashSet<Observer<*>?>()

        this.mObservers.forEach {
            if (tag == it.key) {

                val observers = it.value
                observers?.forEach { observer ->
                    if (observerType.isInstance(observer)) {
                        toRemove.add(observer)
                    }
                }

                observers?.removeAll(toRemove)

                // Ends only this call of the lambda, and iteration goes on. Keys are unique, so no
                // later entry can match.
                return@forEach
            }
        }

        return toRemove
    }

    /**
     * 删除指定注册的观察者
     * @see removeObservers
     */
    private fun removeCacheObserver(tag: Tag = DEFAULT_TAG, observer: Observer<*>) {

        this.mObservers.forEach {
            if (tag == it.key) {

                it.value?.remove(observer)

                return@forEach
            }
        }
    }

    /**
     * 删除全部注册的观察者
     * @see removeObservers
     */
    private fun removeCacheObserver(tag: Tag = DEFAULT_TAG): MutableSet<Observer<*>>? {

        this.mObservers.forEach {

            if (tag == it.key) {

                val observers = it.value?.let {
                    HashSet(it)
                }
                it.value?.clear()

                return observers
            }
        }

        return null
    }

    /**
     * 删除指定注册的观察者
     * @see removeObservers
     */
    private fun removeCacheObservers(tag: Tag = DEFAULT_TAG, observer: Set<Observer<*>>) {

        this.mObservers.forEach {
            if (tag == it.key) {

                it.value?.removeAll(observer)

                return@forEach
            }
        }
    }

    /**
     * 删除观察者
     * @see removeObservers
     */
    private fun removeCacheObserver(observer: Observer<*>) {

        this.mObservers.forEach {

            it.value?.remove(observer)
        }
    }

    /**
     * 获取全部注册的观察者
     * @see removeObservers
     */
    protected open fun getAllObservers(): Set<Observer<*>> {
        val observers = HashSet<Observer<*>>()

        this.mObservers.forEach {

            it.value?.let { temp ->

                observers.addAll(temp)
            }
        }

        return observers
    }

    /**
     * 获取全部注册的观察者
     *
     * @see removeObservers
     */
    protected open fun getObservers(tag: Tag = DEFAULT_TAG): Set<Observer<*>>? {
        var observers: Set<Observer<*>>? = null

        this.mObservers.forEach {
            if (tag == it.key) {
                observers = it.value
                return@forEach
            }
        }

        return observers
    }

    /**
     * 注册观察者
     * @see removeObservers
     */
    protected open fun observeForever(
        tag: Tag = DEFAULT_TAG,
        observer: Observer<*>
    ) {

        // The observer is attached to the notifier first and then recorded, so the removeObservers
        // methods can find it by tag.
        getNotifier(tag).observeForever(observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>?>)
        cacheObserver(tag, observer)
    }

    /**
     * 获取全部注册的观察者
     * @see removeObservers
     */
    protected open fun getObservers(tag: Tag = DEFAULT_TAG, observerType: Class<*>): Set<Observer<*>> {
        val observers = HashSet<Observer<*>>()

        this.mObservers.forEach {
            if (tag == it.key) {

                val temp = it.value
                temp?.forEach {
                    if (observerType.isInstance(it)) {
                        observers.add(it)
                    }
                }

                return@forEach
            }
        }

        return observers
    }

    /**
     * Wraps the observer so it gets only "*" events whose tag string starts with tagPrefix. For
     * example, with prefix "user_" the tag "user_list" passes and "order_1" does not. The registry
     * stores the wrapper under "*", so removeObserver called with the original observer cannot
     * find it.
     */
    protected open fun observeAll(
        tagPrefix: String, owner: LifecycleOwner,
        observer: Observer<*>
    ) {
        val mediateObserver: Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>> =
            object : Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>> {
                override fun onChanged(t: Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>) {
                    val first = t.first
                    if (first != null && first.toString().startsWith(tagPrefix)) {
                        (observer as Observer<in Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>>).onChanged(t)
                    }
                }
            }

        getNotifier("*").observe(owner, mediateObserver)
        cacheObserver("*", mediateObserver)
    }

    /**
     * The category is not in the tuple, so the filter reads requestCategory from args. Events
     * whose args are not an ArgsWrapper never reach the observer.
     */
    protected open fun observeAll(
        category: Int, owner: LifecycleOwner,
        observer: Observer<*>
    ) {
        val mediateObserver: Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>> =
            object : Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>> {
                override fun onChanged(t: Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>) {
                    val args = t.third
                    if (args is ArgsWrapper<*> && (args as? ArgsWrapper<*>)?.requestCategory == category) {
                        (observer as Observer<in Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>>).onChanged(t)
                    }
                }
            }

        getNotifier("*").observe(owner, mediateObserver)
        cacheObserver("*", mediateObserver)
    }

    /**
     * 注册观察者
     * @see removeObservers
     */
    protected open fun observe(tag: Tag = DEFAULT_TAG, owner: LifecycleOwner,
                               observer: Observer<*>
    ) {

        // Attaches with the given owner's lifecycle and records the observer under the tag.
        getNotifier(tag).observe(owner, observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>>)
        cacheObserver(tag, observer)
    }

    /**
     * 注册观察者
     * @see removeObservers
     */
    protected open fun observe(
        tag: Tag = DEFAULT_TAG, owner: LifecycleOwner,
        observer: Observer<*>,
        alwaysActive: Boolean
    ) {

        getNotifier(tag).observe(owner, observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>>, alwaysActive)
        cacheObserver(tag, observer)
    }

    /**
     * 可删除指定的观察者对象
     * @see getNotifier
     */
    open fun removeObserver(observer: Observer<*>) {
        this.notifierHolder.forEach {

            it.value?.removeObserver(observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>?>)

            if (it.value?.hasObservers() != true) {
                it.value?.clearData()
            }
        }

        removeCacheObserver(observer)
    }

    /**
     * 可删除指定的观察者对象
     * @see getNotifier
     */
    protected open fun removeObserver(
        tag: Tag = DEFAULT_TAG,
        observer: Observer<*>
    ) {
        getNotifierNullable(tag)?.removeObserver(observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>?>)
        removeCacheObserver(tag, observer)
    }

    /**
     * Does nothing when the tag has no notifier. Otherwise the observers tied to owner are taken
     * from the notifier and then removed from the registry under the tag.
     */
    protected open fun removeObservers(
        tag: Tag,
        owner: LifecycleOwner
    ) {
        val notifier = getNotifierNullable(tag)
        if (notifier == null) {
            return
        }

        LogUtils.e("BaseRequestViewModel", "Observers(tag: Any, owner: LifecycleOwner) ")

        val observers = notifier.removeAndGetObservers(owner)
        if (!observers.isEmpty()) {
            removeCacheObservers(tag, observers)
        }
    }

    /**
     * 可删除指定注册的观察者对象
     * @see getNotifier
     */
    protected open fun removeObservers(
        tag: Tag = DEFAULT_TAG,
        type: Class<*>
    ) {
        val observerSet: Set<Observer<*>?> =
            removeCacheObservers(tag, type)
        LogUtils.e(
            "BaseRequestViewModel",
            "Observers(tag: Any = DEFAULT_TAG, type: Class<*>) observerSet is null ? ${observerSet == null}"
        )
        val notifier = getNotifierNullable(tag) ?: return

        observerSet.forEach { observer ->
            notifier.removeObserver(observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>?>)
        }
    }

    /**
     * 可删除指定注册的观察者对象
     * @see getNotifier
     */
    protected open fun removeObservers(tag: Tag = DEFAULT_TAG) {

        val observerSet = removeCacheObserver(tag)
        if (observerSet != null) {
            val notifier = getNotifierNullable(tag) ?: return

            observerSet.forEach { observer ->
                notifier.removeObserver(observer as Observer<Tuple5<Tag, Boolean, Args, Data, BusinessErrorException?>?>)
            }

            LogUtils.e("BaseRequestViewModel", "removeObservers(tag: Any = DEFAULT_TAG)")

            notifier.clearObservers()
            notifier.clearDataDirectly()
            this.notifierHolder.remove(tag)
        }
    }

    /**
     * 可删除指定注册的观察者对象
     */
    protected open fun removeObserversV2(tag: Tag = DEFAULT_TAG) {

        removeCacheObserver(tag)
        getNotifierNullable(tag)?.clearObservers()
        LogUtils.e("BaseRequestViewModel", "removeObserversV2(tag: Any = DEFAULT_TAG)")
        this.notifierHolder.remove(tag)
    }

    /**
     * 可删除所有指定注册的观察者对象
     * @see getNotifier
     */
    protected open fun removeObservers() {

        this.mObservers.forEach {
            removeObservers(it.key)
            this.mObservers.remove(it.key)
        }

        LogUtils.e("BaseRequestViewModel", "removeObservers()")
        this.notifierHolder.clear()
    }

    /**
     * 可删除所有指定注册的观察者对象
     */
    protected open fun removeObserversV2() {

        this.mObservers.forEach {
            this.mObservers.remove(it.key)
        }
        this.notifierHolder.forEach {
            it.value?.clearObservers()
        }

        this.notifierHolder.clear()
    }

    /**
     * 清除所有注册的观察者，
     * 取消所有的网络请求
     * 清除所有的缓存数据
     */
    override fun clearAllInternal() {
        super.clearAllInternal()

        try {
            removeObservers()
            cancelAllRequests()
            this.dataCache.clear()
        } catch (e: Throwable) {
        }
    }

    /**
     * disposed is true for a stale error from a replaced request, or for the cancel error built in
     * onDispose.
     */
    protected open fun onRequestError(
        disposed: Boolean,
        tag: Any,
        category: Int,
        err: BusinessErrorException,
        args: Args
    ) {
        //可重写它去做一些处理
    }

    fun requestUsingCoroutine() {

    }

    fun test() {
    }
}
