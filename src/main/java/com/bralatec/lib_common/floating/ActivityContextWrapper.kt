/*
 * Wraps a context so its base can be swapped later, letting views keep one context object while it
 * points at a new host. scanForTarget walks a chain of ContextWrapper bases until it finds an
 * instance of the wanted class.
 */
package com.bralatec.lib_common.floating

import android.content.Context
import android.content.ContextWrapper
import android.content.MutableContextWrapper

class ActivityContextWrapper(base: Context) : MutableContextWrapper(base) {

    fun replaceContext(base: Context) {
        baseContext = base
    }

    companion object {
        @JvmStatic
        fun <T> scanForTarget(c: Context?, target: Class<T>): T? {
            if (c == null) return null

            // The context is tested before it is unwrapped, so a wrapper that itself matches the
            // target is returned as is.
            if (target.isInstance(c)) {
                return c as T
            }

            // Any other context ends the chain, and the search returns null.
            return if (c is ContextWrapper) {
                scanForTarget((c as ContextWrapper).baseContext, target)
            } else {
                null
            }
        }
    }
}
