/*
 * Keeps a view model store alive while at least one lifecycle owner is registered, and clears it
 * once the last one goes. addOwner records each owner under its string key and attaches a destroy
 * observer. That observer calls removeOwner, and when no keys remain the store clears its view
 * models and reports itself through Callback so its holder can forget it.
 */
package com.bralatec.module_video.vm.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MyViewModelStore
import androidx.lifecycle.ViewModel

import com.bralatec.lib_base.util.StacktraceUtils

/**
 * ViewModel store shared by several lifecycle owners; it is cleared once the last owner is destroyed.
 */
class VitaSharedStore private constructor(private val clazz: Class<*>, private val callback: Callback) : MyViewModelStore(), LifecycleObserver {

    interface Callback {
        fun onStoreClear(clazz: Class<*>, store: VitaSharedStore)
    }

    /**
     * Owners are tracked by toString(), so two owners that print the same string count as one.
     */
    private val owners : HashSet<String> = HashSet()

    private fun createDestroyObserver(owner: LifecycleOwner) : VitaDestroyObserver {
        return object : VitaDestroyObserver(owner) {
            override fun onLifeCycleDestroy() {
                removeOwner(owner)
            }
        }
    }

    private fun getOwnerKey(owner: LifecycleOwner) : String {
        return owner.toString()
    }

    fun addOwner(owner: LifecycleOwner) {
        if (owners.contains(getOwnerKey(owner))) {
            logD(this, "$owner is already added")
            return
        }

        // An owner that is already destroyed is refused, so no key is left in owners without a
        // later destroy event to remove it.
        if(Lifecycle.State.DESTROYED == owner.lifecycle.currentState) {
            logE(this, "registered $owner currentState error ${StacktraceUtils.printCallStack()}")
            return
        }
        owners.add(getOwnerKey(owner))
        owner.lifecycle.addObserver(createDestroyObserver(owner))
        logD(this, "$owner registered in $this as owner of ${clazz.simpleName}, current state=${owner.lifecycle.currentState}")
    }

    /**
     * A key that is absent still goes through the emptiness check, so the store is cleared and
     * reported whenever the set ends up empty.
     */
    fun removeOwner(owner: LifecycleOwner) {
        owners.remove(getOwnerKey(owner))
        logD(this, "$owner unregistered from $this as ${clazz.simpleName}'s owner. current owners: $owners")
        if (owners.isEmpty()) {
            // The view models are cleared before the callback runs, so the holder only drops the
            // store once its contents are gone.
            this.clear()
            callback.onStoreClear(clazz, this)
            logD(this, "$this, store of ${clazz.simpleName} cleared")
        }
    }

    companion object {

        internal fun <T : ViewModel> create(
            clazz: Class<T>,
            callback: Callback
        ): VitaSharedStore {

            return VitaSharedStore(clazz, callback)
        }
    }
}
