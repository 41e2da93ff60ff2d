/*
 * Keeps the listeners told when an accumulator reaches its restriction, and offers
 * postDataToServer as an overridable, empty hook.
 */
package com.bralatec.lib_common.common.vip

open class BaseAccumulator() {

    fun interface Listener {

        fun onReachRestrict(accumulator: BaseAccumulator, token: Any?)
    }

    private val listeners = LinkedHashSet<Listener>()
    private val listenersTmp = LinkedHashSet<Listener>()

    /**
     * Returns a copy, so a listener can unregister during notification without breaking the loop;
     * the copy set is reused, so callers must not keep it across calls.
     */
    protected fun getListeners(): Set<Listener> {
        listenersTmp.clear()
        listenersTmp.addAll(listeners)
        return listenersTmp;
    }

    fun registerListener(listener: Listener) {
        this.listeners.add(listener)
    }

    fun unregisterListener(listener: Listener) {
        this.listeners.remove(listener)
    }

    open fun postDataToServer() {

    }
}
