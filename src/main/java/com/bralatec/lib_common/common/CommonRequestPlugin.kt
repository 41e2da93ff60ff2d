/*
 * Runs chat-group join requests and general single-slot network requests over RxJava, delivering
 * results on the main thread tied to a LifecycleOwner. The companion functions turn join failures
 * into result codes: errors that classify as full or non-public become normal Tuple2(groupId,
 * code) emissions, while other errors still reach the caller's observer as errors. Each instance
 * tracks at most one request in mRequest. Each doRequest disposes the previous request before
 * subscribing, and cancelRequest disposes whatever is tracked. CommonRequestPluginDoRequest2 also
 * writes mRequest, which is why the field is internal.
 */
package com.bralatec.lib_common.common

import androidx.lifecycle.LifecycleOwner

import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.convertLifeCycle
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ExceptionHandel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CommonRequestPluginKt {

    companion object {
        /**
         * Result codes emitted as the second Tuple2 value; V2 also throws 2002 and 2003 as custom
         * BusinessErrorException codes and matches them back later.
         */
        const val REQUEST_JOIN_OPEN_RESULT_OK = 2001
        const val REQUEST_JOIN_OPEN_RESULT_FULL = 2002
        const val REQUEST_JOIN_OPEN_RESULT_PRIVATE = 2003

        /**
         * Returns true when a business-code error with code 400 or 403 has a message containing
         * the marker text, or when any non-null exception's msg contains it; a null exception
         * gives false because the empty fallback never matches.
         */
        @JvmStatic
        fun isChatGroupFullException(ex: BusinessErrorException?): Boolean {
            if (ex?.isBusinessCodeError() == true) {
                if (ex.code == 400 || ex.code ==403) {
                    if ((ex?.message ?: "").contains("人员已满")) {
                        return true
                    }
                }
            }
            return (ex?.msg ?: "").contains("人员已满")
        }

        /**
         * Uses the same two-step test as isChatGroupFullException, with the marker text checked
         * below instead.
         */
        @JvmStatic
        fun isPrivateChatGroupException(ex: BusinessErrorException?): Boolean {

            if (ex?.isBusinessCodeError() == true) {
                if (ex.code == 400 || ex.code ==403) {
                    if ((ex?.message ?: "").contains("公开")) {
                        return true
                    }
                }
            }

            return (ex?.msg ?: "").contains("公开")
        }

        /**
         * Calls join directly and classifies any failure afterwards; the passed observer is
         * subscribed and also returned, so callers keep a handle for disposal.
         */
        @JvmStatic
        fun joinOpenChatGroupV1(groupId: String, owner: LifecycleOwner, observer: Observer<Tuple2<String, Int>>): Observer<Tuple2<String, Int>> {
            Injection.getDataRepository().joinOpenChatGroup(groupId)
                .map<Tuple2<String, Int>> {
                    Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_OK)
                }
                .onErrorResumeNext { e ->
                    val exception = ExceptionHandel.handleException(e)
                    // When ExceptionHandel yields null, the original throwable is passed on
                    // unchanged.
                    if (exception != null) {
                        return@onErrorResumeNext if (isChatGroupFullException(exception)) {
                            Observable.just(Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_FULL))
                        } else if (isPrivateChatGroupException(exception)) {
                            Observable.just(Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_PRIVATE))
                        } else {
                            Observable.error(e)
                        }
                    } else {
                        Observable.error(e)
                    }
                }.to(RxLife.toMain(owner))
                .subscribeWith(observer)

            return observer
        }

        /**
         * 先检查再加入
         */
        @JvmStatic
        fun joinOpenChatGroupV2(groupId: String, owner: LifecycleOwner, observer: Observer<Tuple2<String, Int>>): Observer<Tuple2<String, Int>> {
            // Checks group info before joining, so full and non-public groups are reported without
            // a join call; for example, memberNum 50 with maxMemberNum 50 throws code 2002, which
            // becomes Tuple2(groupId, 2002).
            Injection.getDataRepository().getChatGroupInfo(groupId, "").concatMap {
                if (!it.isPublic) {
                    throw BusinessErrorException(errorCode = REQUEST_JOIN_OPEN_RESULT_PRIVATE, errorCodeType = BusinessErrorException.ERROR_TYPE_CUSTOM)
                }

                if (it.memberNum >= it.maxMemberNum) {
                    throw BusinessErrorException(errorCode = REQUEST_JOIN_OPEN_RESULT_FULL, errorCodeType = BusinessErrorException.ERROR_TYPE_CUSTOM)
                }

                return@concatMap Injection.getDataRepository().joinOpenChatGroup(groupId)
            }
                .map<Tuple2<String, Int>> {
                    Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_OK)
                }
                .onErrorResumeNext { e ->
                    val exception = ExceptionHandel.handleException(e)
                    if (exception != null) {
                        // Codes thrown above are matched first; other codes fall back to the
                        // message checks used by V1, so failures from the join call itself are
                        // still classified.
                        return@onErrorResumeNext when (exception.code) {
                            REQUEST_JOIN_OPEN_RESULT_FULL -> {
                                Observable.just(Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_FULL))
                            }
                            REQUEST_JOIN_OPEN_RESULT_PRIVATE -> {
                                Observable.just(Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_PRIVATE))
                            }
                            else -> {
                                if (isChatGroupFullException(exception)) {
                                    Observable.just(Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_FULL))
                                } else if (isPrivateChatGroupException(exception)) {
                                    Observable.just(Tuple2(groupId, REQUEST_JOIN_OPEN_RESULT_PRIVATE))
                                } else {
                                    Observable.error(e)
                                }
                            }
                        }
                    } else {
                        Observable.error(e)
                    }
                }.to(RxLife.toMain(owner))
                .subscribeWith(observer)

            return observer
        }
    }

    /**
     * Request lifecycle callbacks keyed by the request value; CallbackExt also passes the plugin
     * instance, so one listener can serve several plugins.
     */
    interface Callback<T, R> {
        fun onRequesting(request: T)

        fun onRequestDispose(request: T)
        fun onRequestSuccess(request: T, result: R)
        fun onRequestFailure(request: T, error: BusinessErrorException)
    }

    interface CallbackExt<T, R> {
        fun onRequesting(plugin: CommonRequestPluginKt, request: T)

        fun onRequestDispose(plugin: CommonRequestPluginKt, request: T)
        fun onRequestSuccess(plugin: CommonRequestPluginKt, request: T, result: R)
        fun onRequestFailure(plugin: CommonRequestPluginKt, request: T, error: BusinessErrorException)
    }

    /**
     * Disposable of the current request; null when none is tracked or after cancelRequest.
     */
    internal var mRequest: Disposable? = null

    fun cancelRequest() {
        mRequest?.dispose()
        mRequest = null
    }

    /**
     * Builds the Observable from creator(request), binds it to lifecycleOwner through
     * convertLifeCycle and reports through callback; when callback is null, results are dropped.
     */
    fun <T, R : Any> doRequest(
        request: T,
        creator: (T) -> Observable<R>,
        callback: CallbackExt<T, R>?,
        lifecycleOwner: LifecycleOwner?
    ): Disposable {
        // Disposing the previous request first keeps only one request live per plugin.
        mRequest?.let {
            it.dispose()
            mRequest = null
        }

        callback?.onRequesting(this, request)
        return creator(request).convertLifeCycle(lifecycleOwner)
            .subscribeWith(object : DisposableNetCallback<R>() {
                override fun onSuccess(t: R) {
                    // Skips callbacks once this subscriber's disposable reports disposed, so a
                    // cancelled request does not deliver late results.
                    if (disposable?.isDisposed == true) {
                        return
                    }

                    callback?.onRequestSuccess(this@CommonRequestPluginKt, request, t)
                }

                override fun onErr(error: BusinessErrorException) {
                    if (disposable?.isDisposed == true) {
                        return
                    }

                    callback?.onRequestFailure(this@CommonRequestPluginKt, request, error)
                }

                // Records this subscriber as the current request once it starts, so cancelRequest
                // and the next doRequest can dispose it.
                override fun onStart() {
                    super.onStart()
                    mRequest = this
                }

                // Any disposal, including through cancelRequest, reports onRequestDispose for this
                // request.
                override fun onDispose() {
                    super.onDispose()
                    callback?.onRequestDispose(this@CommonRequestPluginKt, request)
                }
            })
    }

    /**
     * Variant that takes a ready Observable and observer; the subscription runs on the main thread
     * bound to owner and is stored as the current request.
     */
    fun <T> doRequest(o: Observable<T>, owner: LifecycleOwner, observer: RxJavas.DisposableObserver<T>): Disposable {
        mRequest?.let {
            it.dispose()
            mRequest = null
        }

        val observable = o.to(RxLife.toMain(owner))
            .subscribeWith(observer)

        mRequest = observable
        return observable
    }
}
