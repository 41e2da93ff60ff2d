/*
 * Measures elapsed milliseconds between markTrackStart, accumulate and markTrackEnd calls, and
 * adds them to a base total persisted in SharedPrefs under key. The base is the larger of a local
 * value, read at construction, and a remote value set by updateTotalDurationRemote. A prepared
 * TimeoutChecker can supply its own base for storage and can decide restriction. accumulateAuto
 * checks restriction after each step and notifies listeners when it is reached.
 */
package com.bralatec.lib_common.common.vip

import com.bralatec.lib_base.store.SharedPrefs
import kotlin.math.max

open class BaseTimeAccumulator(
    private var key: String,
    private var maxDuration: Long,
    private var timeoutChecker: TimeoutChecker?
) : BaseAccumulator() {

    interface TimeoutChecker {

        val isPrepared: Boolean

        val trackedDurationBase: Long

        /**
         * Returning null defers to the maxDuration check in shouldRestrictInner.
         */
        fun shouldRestrict(
            accumulator: BaseTimeAccumulator,
            trackedDurationBase: Long,
            trackedDuration: Long
        ): Boolean?;
    }

    companion object {
        const val SERIALIZE_THRESHOLD = 5000L

        fun deserializeDuration(key: String): Long {
            val serialized = SharedPrefs.deserializePref(key, Long::class.java, true)
            // A missing stored value becomes -1, which the base logic treats as unknown.
            return serialized ?: -1
        }

        fun serializeDuration(key: String, trackedDuration: Long) {
            SharedPrefs.serializePref(key, trackedDuration, Long::class.java, true)
        }

        fun clearDuration(key: String) {
            SharedPrefs.clearPref(key, true)
        }
    }

    var trackedDuration: Long = 0
        private set
    var lastTrackAt: Long = -1
        private set
    /**
     * -1 means no known base; max() lets a known remote value win over it.
     */
    private var trackedDurationBaseLocal: Long = -1
    private var trackedDurationBaseRemote: Long = -1
    private var lastTrackToken: Any? = null;

    init {
        trackedDurationBaseLocal = deserializeDurationInner()
    }

    fun updateTotalDurationRemote(d: Long) {
        trackedDurationBaseRemote = d
    }

    fun updateTotalDurationLocal(d: Long) {
        trackedDurationBaseLocal = d
    }

    fun clearSerializedDuration() {
        clearDuration(key)
    }

    private fun deserializeDurationInner(): Long {
        return deserializeDuration(key)
    }

    private fun serializeDurationInner() {
        val timeoutChecker = this.timeoutChecker
        // Without a prepared checker, the stored total is trackedDuration plus the larger base.
        // For example, local -1, remote 3000 and tracked 2000 store 5000. If both bases are -1,
        // nothing is written.
        if (timeoutChecker == null || !timeoutChecker.isPrepared) {
            val trackedDurationBase = getBaseTrackDuration()
            if (trackedDurationBase >= 0) {
                serializeDuration(key, trackedDuration + trackedDurationBase)
            }
        } else {
            serializeDuration(key, this.trackedDuration + timeoutChecker.trackedDurationBase)
        }
    }

    fun getLastTrackToken(): Any? {
        return lastTrackToken
    }

    fun markTrackStart(trackToken: Any?) {
        lastTrackToken = trackToken
        lastTrackAt = System.currentTimeMillis()
    }

    fun accumulate(trackToken: Any?, serialize: Boolean) {
        lastTrackToken = trackToken
        // A non-positive lastTrackAt means no open interval, so the first call only starts the
        // clock.
        if (lastTrackAt > 0) {
            this.trackedDuration += (System.currentTimeMillis() - lastTrackAt)
        }
        lastTrackAt = System.currentTimeMillis()

        if (serialize) {
            serializeDurationInner()
        }
    }

    fun accumulateAuto(trackToken: Any?): Boolean {
        //切换时交给 markTrackEnd 保存
        accumulate(trackToken, System.currentTimeMillis() - lastTrackAt >= 5 * 1000L)
        // Restriction is checked on every call, and listeners are notified each time it holds, not
        // just once.
        val reachRestrict = shouldRestrictInner()
        if (reachRestrict) {
            val listeners = getListeners()
            for (listener in listeners) {
                listener.onReachRestrict(this, lastTrackToken)
            }
        }

        return reachRestrict
    }

    fun markTrackEnd() {
        if (lastTrackAt > 0) {
            this.trackedDuration += (System.currentTimeMillis() - lastTrackAt)
        }
        // Resetting to -1 keeps the idle gap before the next markTrackStart out of the total.
        lastTrackAt = -1
        lastTrackToken = null
        serializeDurationInner()
    }

    private fun getBaseTrackDuration(): Long {
        return max(trackedDurationBaseLocal, trackedDurationBaseRemote)
    }

    private fun shouldRestrictInner(): Boolean {
        val timeoutChecker = this.timeoutChecker
        if (timeoutChecker != null) {
            val shouldRestrict = timeoutChecker.shouldRestrict(
                this,
                getBaseTrackDuration(),
                trackedDuration
            )
            if (shouldRestrict != null) {
                return shouldRestrict
            }
        }

        // For example, with maxDuration 60000, base 50000 and tracked 12000, the sum 62000 exceeds
        // the limit and returns true. A maxDuration of 0 or less never restricts.
        return this.maxDuration > 0 && getBaseTrackDuration() + trackedDuration > maxDuration
    }

    fun shouldRestrict(): Boolean {
        return shouldRestrictInner()
    }

    override fun postDataToServer() {

    }
}
