package com.bralatec.lib_common.common

import com.bralatec.lib_base.base.Injection

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Loads the url that share posters encode as their QR code (the invitation page).
 */
object ShareCodeHelper {

    interface OnCallback {
        fun onCallback(url: String)
    }

    /**
     * The callback runs on the main thread, and only on success; dispose the result to drop it.
     */
    @JvmStatic
    fun getCodeUrl(callback: OnCallback): Disposable {
        return Injection.getDataRepository().getInvitationSetting()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                callback.onCallback(entity.url)
            }, { e ->
                e.printStackTrace()
            })
    }
}
