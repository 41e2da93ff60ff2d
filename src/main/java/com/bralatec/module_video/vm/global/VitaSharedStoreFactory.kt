/*
 * Holds one shared store per view model class, keyed by the class name, and hands it to lifecycle
 * owners. getOrCreate reuses a mapped store and registers the owner on it, or builds a new store
 * with this factory as its callback. When that store's last owner is destroyed, onStoreClear drops
 * the mapping.
 */
package com.bralatec.module_video.vm.global

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class VitaSharedStoreFactory : VitaSharedStore.Callback {

    private val storeMap: HashMap<String, VitaSharedStore> = HashMap()

    private fun <T : ViewModel> get(clazz: Class<T>, owner: LifecycleOwner) : VitaSharedStore? {
        val store = storeMap[clazz.name]
        if (store != null) {
            store.addOwner(owner)
        }

        return store
    }

    private fun <T : ViewModel> get(clazz: Class<T>) : VitaSharedStore? {
        return storeMap[clazz.name]
    }

    private fun <T : ViewModel> create(clazz: Class<T>, owner: LifecycleOwner) : VitaSharedStore {
        val store = VitaSharedStore.create(clazz, this)
        store.addOwner(owner)

        storeMap[clazz.name] = store

        return store
    }

    fun <T : ViewModel> getOrCreate(clazz: Class<T>, owner: LifecycleOwner) : VitaSharedStore {
        val store = get(clazz, owner)

        return store ?: create(clazz, owner)
    }

    /**
     * With an owner, a found store also registers that owner. Without one, it is a plain lookup
     * that leaves owners untouched. Both return null when no store is mapped.
     */
    fun <T : ViewModel> getStore(clazz: Class<T>, owner: LifecycleOwner? = null) : VitaSharedStore? {
        return if (owner != null) {
            get(clazz, owner)
        } else {
            get(clazz)
        }
    }

    fun <T : ViewModel> removeStore(clazz: Class<T>) : VitaSharedStore? {
        return storeMap.remove(clazz.name)
    }

    /**
     * Called by the store when its last owner has been removed. A newer store already mapped in
     * its place, after removeStore, stays.
     */
    override fun onStoreClear(clazz: Class<*>, store: VitaSharedStore) {
        storeMap.remove(clazz.name, store)
    }
}
