/*
 * Each instance tracks the last translation it started: translate disposes that one, tells the
 * callback a new one has begun, maps the query through the repository on an io thread, and
 * delivers either the result string or a BusinessErrorException on the main thread, bound to the
 * owner's lifecycle. translateToEnglish fixes the languages to "auto" and "en".
 */
package com.bralatec.lib_common.common

import androidx.lifecycle.LifecycleOwner

import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Translates one text at a time: a new request disposes the one before it.
 */
class TranslationPluginKt {

    interface TranslationCallback {
        fun onTranslating(query: String, from: String, to: String)
        fun onTranslateSuccess(query: String, from: String, to: String, result: String)
        fun onTranslateFailure(query: String, from: String, to: String, cause: BusinessErrorException)
    }

    /**
     * Not cleared when the request completes; disposing an already finished request again does
     * nothing.
     */
    private var mRequest: Disposable? = null

    fun cancelRequest() {
        mRequest?.dispose()
        mRequest = null
    }

    fun translateToEnglish(owner: LifecycleOwner, query: String, callback: TranslationCallback?): Disposable {
        return translate(owner, query, "auto", "en", callback)
    }

    /**
     * from is only handed back to the callback; the repository call receives just the query and
     * the target language.
     */
    fun translate(owner: LifecycleOwner, query: String, from: String, to: String, callback: TranslationCallback?): Disposable {
        // Disposing first means a late result of an older query can no longer reach the callback.
        cancelRequest()
        callback?.onTranslating(query, from, to)
        // The blocking repository call runs on io; results come back on the main thread.
        val observer = Observable.just(query)
            .observeOn(Schedulers.io())
            .map { Injection.getDataRepository().autoTranslateTo(it, to).getResultString() }
            .to(RxLife.toMain(owner))
            .subscribeWith(object : DisposableNetCallback<String>() {
                override fun onSuccess(t: String) {
                    callback?.onTranslateSuccess(query, from, to, t)
                }

                override fun onErr(error: BusinessErrorException) {
                    callback?.onTranslateFailure(query, from, to, error)
                }
            })
        mRequest = observer
        return observer
    }
}
