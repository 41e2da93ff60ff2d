package com.bralatec.module_video.vm.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls onLifeCycleDestroy once when the owner is destroyed, and stops observing it.
 */
abstract class VitaDestroyObserver(private val owner: LifecycleOwner) : LifecycleEventObserver {

    abstract fun onLifeCycleDestroy()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
            onLifeCycleDestroy()
        }
    }
}
