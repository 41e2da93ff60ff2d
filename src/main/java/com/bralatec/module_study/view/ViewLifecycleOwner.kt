package com.bralatec.module_study.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of a view: RESUMED while it is attached to a window, CREATED while it is not.
 */
class ViewLifecycleOwner(view: View) : LifecycleOwner, View.OnAttachStateChangeListener {

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState =
            if (view.isAttachedToWindow) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onViewDetachedFromWindow(v: View) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
