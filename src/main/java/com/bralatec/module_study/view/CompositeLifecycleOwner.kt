/*
 * Merges several LifecycleOwners into one Lifecycle. It observes every owner, and on any event
 * from any of them it recomputes a combined state and writes it into its own LifecycleRegistry.
 * The combined state is RESUMED when all owners are resumed, DESTROYED when any owner is
 * destroyed, and STARTED otherwise. destroy only stops observing the owners and leaves the
 * registry at its last state.
 */
package com.bralatec.module_study.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 仅会在所有生命周期都变为RESUME的时候，CompositeLifecycleOwner的状态才会变成RESUME，
 * 任意一个变为PAUSE，CompositeLifecycleOwner就会变成PAUSE
 *
 */
class CompositeLifecycleOwner(owners: Collection<LifecycleOwner>) : LifecycleOwner, LifecycleEventObserver {

    private val owners: MutableSet<LifecycleOwner> = mutableSetOf<LifecycleOwner>()
    private val lifecycleRegistry: LifecycleRegistry
    private var currentState: Lifecycle.State? = null

    init {
        this.owners.addAll(owners)
        lifecycleRegistry = LifecycleRegistry(this)

        owners.forEach {
            it.lifecycle.addObserver(this)
        }
    }

    /**
     * Registering with the owner's lifecycle replays catch-up events to this observer, which
     * recomputes the combined state at once.
     */
    fun addObserver(owner: LifecycleOwner) {
        owners.add(owner)
        owner.lifecycle.addObserver(this)
    }


    fun destroy() {
        owners.forEach {
            it.lifecycle.removeObserver(this)
        }
        owners.clear()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private fun collectState(): Lifecycle.State {
        // With no owners, all() is true, so the combined state is RESUMED.
        if (!owners.all {
                return@all it.lifecycle.currentState == Lifecycle.State.RESUMED
            }) {
            // 任意lifecycle内的任意对象被销毁了，CompositeLifecycleOwner也直接变为DESTROYED状态
            if (owners.any {
                    it.lifecycle.currentState == Lifecycle.State.DESTROYED
                }) {
                return Lifecycle.State.DESTROYED
            }

            return Lifecycle.State.STARTED
        }

        return Lifecycle.State.RESUMED
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val newState = collectState()

        // Unchanged states are skipped, so the registry is written only on a real change.
        if (currentState == newState) {
            return
        }

        currentState = newState

        try {
            // Any exception from the registry is swallowed, so currentState can end up different
            // from the registry's own state.
            lifecycleRegistry.currentState = newState
        } catch (e: Exception) {
        }
    }

    private fun printState() {
    }

}
