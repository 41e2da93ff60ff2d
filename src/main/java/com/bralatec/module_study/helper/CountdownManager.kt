/*
 * Counts down many items on one shared once-a-second timer and reports to a single main callback
 * plus a set of extra callbacks. Each item is kept by id with an absolute expiry time, registered
 * either from a duration or from an expiry time. On each tick, every item is compared with the
 * adjusted current time. startTimer must be called before any tick happens.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.widget.MyCountDownTimer

class CountdownManager {
    private var listener: CountdownManagerCallback? = null
    private var listeners: MutableSet<CountdownManagerCallback>? = null
    /**
     * Maps each id to its expiry moment on the adjusted clock, not to a remaining duration.
     */
    private val timerItems = mutableMapOf<String, Long>()

    private var startedAt: Long = -1
    private var autoRemoveFinishedItems = true

    private val listenersTmp = mutableSetOf<CountdownManagerCallback>()
    private val tmpFinishedItems = mutableListOf<String>()

    private var isCancelled = false

    private val globalTimer = object : MyCountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
        override fun onStart() {

        }

        override fun onTick(millisUntilFinished: Long): Boolean {
            // With no callback at all, the tick returns false before checking expiry, so finished
            // items stay in the map.
            if (listener == null && listeners.isNullOrEmpty()) {
                return false
            } else {
                // Ids are collected during the loop and removed only after it, because removing
                // from timerItems while iterating it would fail.
                tmpFinishedItems.clear()

                val currentTime = TimeSyncHelper.getAdjustCurrentTime()
                val listeners = getTimerListeners()
                timerItems.forEach { entry ->
                    val remainDuration = entry.value - currentTime
                    if (remainDuration > 0) {
                        listener?.onItemTicked(entry.key, remainDuration)
                        if (listeners != null) {
                            listeners.forEach { listener ->
                                listener.onItemTicked(entry.key, remainDuration)
                            }
                        }
                    } else {
                        // An expired item is reported on every tick for as long as it stays in the
                        // map.
                        tmpFinishedItems.add(entry.key)
                        listener?.onTimerFinished(entry.key)
                        if (listeners != null) {
                            listeners.forEach { listener ->
                                listener.onTimerFinished(entry.key)
                            }
                        }
                    }
                }
            }

            if (autoRemoveFinishedItems) {
                tmpFinishedItems.forEach {
                    timerItems.remove(it)
                }
            }

            return !isCancelled
        }

        override fun onFinish() {

        }
    }

    fun cancelAll() {
        isCancelled = true
        listener = null

        // Clears the items and the main callback but leaves the listeners set untouched.
        timerItems.clear()
        tmpFinishedItems.clear()
        globalTimer.cancel()
    }

    fun pause() {
        globalTimer.pause()
    }

    fun resume() {
        globalTimer.resume()
    }

    fun startTimer() {
        startedAt = System.currentTimeMillis()
        globalTimer.start()
    }

    fun registerItemTimerForDuration(id: String, expiredDuration: Long) {
        // Zero or negative durations are ignored rather than registered as already finished.
        if (expiredDuration <= 0) {
            return
        }

        // Registering an id again replaces its old deadline with the new one.
        timerItems.put(id, expiredDuration + TimeSyncHelper.getAdjustCurrentTime())
    }

    fun registerItemTimerForServerDuration(id: String, expiredDuration: Long) {
        if (expiredDuration <= 0) {
            return
        }

        timerItems.put(id, expiredDuration + TimeSyncHelper.getAdjustCurrentTime())
    }

    fun registerItemTimerForExpireTime(id: String, expiredAt: Long) {
        // There is no range check, so an expiry time already past makes the item finish on the
        // next tick.
        timerItems.put(id, expiredAt)
    }

    fun unregisterItemTimer(id: String) {
        timerItems.remove(id)
    }

    fun registerTimerListener(l: CountdownManagerCallback?) {
        // Replaces the single main callback rather than adding to it, and null clears it.
        this.listener = l
    }

    fun removeTimerListener(l: CountdownManagerCallback) {
        // Nothing is removed when no extra listener has ever been added.
        this.listeners ?: return
        this.listeners?.remove(l)
    }

    fun addTimerListener(l: CountdownManagerCallback) {
        if (this.listeners == null) {
            this.listeners = mutableSetOf()
        }
        this.listeners?.add(l)
    }

    fun clearTimerListeners() {
        this.listeners?.clear()
    }

    // Snapshot of the listeners so callbacks may modify the original set while ticking
    private fun getTimerListeners(): MutableSet<CountdownManagerCallback>? {
        listeners ?: return null

        listenersTmp.clear()
        // listenersTmp is reused for each snapshot, so the returned set is overwritten on the next
        // tick.
        listenersTmp.addAll(listeners!!)

        return listenersTmp
    }

    interface CountdownManagerCallback {
        fun onItemTicked(id: String, millisUntilFinished: Long)
        fun onTimerFinished(id: String)
    }
}
