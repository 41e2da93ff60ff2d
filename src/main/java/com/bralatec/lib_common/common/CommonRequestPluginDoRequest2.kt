/*
 * Adapts NetCallback to CallbackExt with untyped request and result values, forwarding success and
 * failure unless already disposed.
 */
package com.bralatec.lib_common.common

import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

import io.reactivex.rxjava3.disposables.Disposable

internal class CommonRequestPluginDoRequest2(
    private val callback: CommonRequestPluginKt.CallbackExt<Any?, Any?>?,
    private val plugin: CommonRequestPluginKt,
    private val request: Any?
) : NetCallback<Any>() {
    public override fun onSuccess(t: Any) {
        if (disposable?.isDisposed == true) {
            return
        }

        callback?.onRequestSuccess(plugin, request, t)
    }

    public override fun onErr(error: BusinessErrorException) {
        if (disposable?.isDisposed == true) {
            return
        }

        callback?.onRequestFailure(plugin, request, error)
    }

    /**
     * Storing the subscription in plugin.mRequest lets the plugin's cancelRequest and its next
     * doRequest dispose this request.
     */
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        plugin.mRequest = d
    }
}
