package com.bralatec.lib_base.util

import java.lang.ref.WeakReference

/**
 * A result callback that holds its owner (an activity, a fragment...) weakly, so a dialog or a
 * request keeping the callback does not keep the owner. Results that come after the owner is gone
 * are dropped.
 */
abstract class WeakContextCallback<T : Any>(context: T) {

    private val contextRef = WeakReference(context)

    val context: T?
        get() = contextRef.get()

    /**
     * Hands the result to [invokeOnSuccess] while the owner is still there.
     */
    fun onSuccess(resultCode: Int, obj: Any) {
        val outerClass = contextRef.get() ?: return
        invokeOnSuccess(outerClass, resultCode, obj)
    }

    abstract fun invokeOnSuccess(outerClass: T, payBottomDialogResultCode: Int, obj: Any)

    abstract fun onError(throwable: Throwable)
}
