/*
 * Counts instant messages sent in this session against a quota and decides when sending should be
 * restricted. The constructor fixes one of two modes: total mode adds the session count to a base
 * count and compares the sum with a maximum, while available mode subtracts the session count from
 * a remaining count. Each check asks the mode's callback first, which can prepare itself, report
 * unlimited access or decide the result. The accumulator's own numbers are used only when the
 * callback gives no answer. postDataToServer calls subPoints for CHAT, stores the reply through
 * ContextVipHelper and passes a VipSettings built from it to the mode's callback.
 */
package com.bralatec.lib_common.common.vip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.common.doRequest
import com.bralatec.lib_common.utils.ContextVipHelper

import io.reactivex.rxjava3.disposables.Disposable

class ImAccumulator: BaseAccumulator {

    companion object {
        private const val KEY_IS_UNLIMITED = "im_unlimited"
        private const val KEY_AVAILABLE = "im_count_avail_"
        private const val KEY_ACCUMULATED = "im_count_acc_"

        const val USE_LOCAL_CACHE_DATA = false
        const val MODE_TRACK_TOTAL = 1
        const val MODE_TRACK_AVAILABLE = 2
        /**
         * Marks a count as not known. getAvailableCountInner also skips -1, so both values mean
         * that no count has been set.
         */
        const val COUNT_UNKNOWN = -10000
    }

    private var postDisposable: Disposable? = null
    private var isUnlimited:Boolean ?= null
    /**
     * Messages counted since construction or since the last resetTrackedCount. It is added to the
     * base count in total mode and subtracted from the remaining count in available mode.
     */
    private var trackedCount: Int = 0

    private var maxCount: Int = COUNT_UNKNOWN
    private var trackedMessageCountBaseLocal: Int = COUNT_UNKNOWN
    private var trackedMessageCountBaseRemote: Int = COUNT_UNKNOWN
    /**
     * getAvailableCountInner prefers the local remaining count over the remote one when both are
     * set.
     */
    private var restCountLocal: Int = COUNT_UNKNOWN
    private var restCountRemote: Int = COUNT_UNKNOWN

    private var mode = MODE_TRACK_TOTAL

    private var availableModeCallback: AvailableModeCallback? = null
    private var totalModeCallback: TotalModeCallback? = null

    /**
     * Builds an accumulator in available mode. The given count becomes the remote remaining count
     * that the checks fall back to.
     */
    constructor(restCount: Int, checker: AvailableModeCallback) {
        // negative counts other than COUNT_UNKNOWN are clamped to 0
        restCountRemote = if (restCount < 0 && restCount != COUNT_UNKNOWN) 0 else restCount

        this.availableModeCallback = checker
        mode = MODE_TRACK_AVAILABLE
    }

    /**
     * Builds an accumulator in total mode. If maxCount is 0 or less, the fallback check at the end
     * of checkRestrict never restricts.
     */
    constructor(maxCount: Int, checker: TotalModeCallback) {
        this.totalModeCallback = checker
        this.maxCount = maxCount
        mode = MODE_TRACK_TOTAL
    }

    private fun deserializeUnlimitedInner(): Boolean? {
        val value = com.bralatec.lib_base.store.SharedPrefs.deserializePref(KEY_IS_UNLIMITED, Boolean::class.java, true)
        return value
    }

    private fun deserializeRestMessageCountInner(): Int {
        val value = com.bralatec.lib_base.store.SharedPrefs.deserializePref(KEY_AVAILABLE, Int::class.java, true)
        return value ?: -1
    }

    private fun serializeAccumulatedMessageCountInner() {
    }

    private fun deserializeAccumulatedMessageCountInner(): Int {
        val value = com.bralatec.lib_base.store.SharedPrefs.deserializePref(KEY_ACCUMULATED, Int::class.java, true)
        return value ?: -1
    }

    /**
     * Counts the message before checking. With 1 message remaining, the first call leaves 1 - 1 =
     * 0, which is not restricted, and the second leaves -1, which is. Listeners are notified on
     * every call that returns true, not only the first one.
     */
    fun accumulate(prepareIfNecessary: Boolean): Boolean {
        if (prepareIfNecessary) {
            init()
        }

        trackedCount ++

        if (mode == MODE_TRACK_TOTAL) {
            serializeAccumulatedMessageCountInner()
        } else {
            serializeAvailableMessageCountInner()
        }

        val shouldRestrict = checkRestrict()

        if (shouldRestrict) {
            getListeners().forEach {
                it.onReachRestrict(this, null)
            }
        }

        return shouldRestrict
    }

    fun resetTrackedCount() {
        this.trackedCount = 0
    }

    override fun postDataToServer() {
        super.postDataToServer()

        // Disposes the previous request so that only one request is pending at a time.
        if (postDisposable != null) {
            postDisposable!!.dispose()
        }

        var requestObservable = Injection.getDataRepository().subPoints("CHAT", "", 1).map {
            ContextVipHelper.setVipSettings(it)

            VipSettings().apply {
                availableDurationForFilm = it.filmDuration
                availableDurationForDrama = it.snippetDuration
                availableMessageCountForIm = it.chatTimes
            }
        };

        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        postDisposable = doRequest(requestObservable, owner, object : RxJavas.DisposableObserver<VipSettings>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onDispose() {
                super.onDispose()
                // Clears the field only while it still refers to this observer, so a newer
                // request's handle is not lost when an older one ends.
                if (this == postDisposable) {
                    postDisposable = null
                }
            }

            override fun onComplete() {
                super.onComplete()
                if (this == postDisposable) {
                    postDisposable = null
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(vipSettings: VipSettings) {
                super.onNext(vipSettings)

                // The reply goes only to the callback of the current mode. The callback for the
                // other mode is always null, because each constructor sets just one.
                if (mode == MODE_TRACK_TOTAL) {
                    if (
                            totalModeCallback != null
                    ) {
                        totalModeCallback!!.onRemoteDataUpdated(vipSettings)
                    }

                } else {
                    if (
                            availableModeCallback != null
                    ) {
                        availableModeCallback!!.onRemoteDataUpdated(vipSettings)
                    }
                }
            }
        })
    }

    /**
     * Runs the same check as accumulate but does not count a message or notify listeners.
     */
    fun shouldRestrict(prepareIfNecessary: Boolean): Boolean {
        if (prepareIfNecessary) {
            init()
        }

        return checkRestrict()
    }

    // prepares the callback of the current mode if it isn't prepared yet
    private fun init() {

        if (mode == MODE_TRACK_TOTAL) {
            if (
                    totalModeCallback != null
            ) {
                if (!totalModeCallback!!.isPrepared()) {
                    totalModeCallback!!.prepare()
                }
            }
        } else {
            if (
                    availableModeCallback != null
            ) {
                if (!availableModeCallback!!.isPrepared()) {
                    availableModeCallback!!.prepare()
                }
            }
        }
    }

    /**
     * Returns the callback's answer when the callback is prepared and gives a non-null value,
     * otherwise the field. A null result means unlimited access is not known.
     */
    fun isUnlimited(): Boolean? {

        if (
                availableModeCallback != null
        ) {
            if (availableModeCallback!!.isPrepared()) {
                val unlimited = availableModeCallback!!.isUnlimited()
                if (unlimited != null) {
                    return unlimited
                }
            }
        }

        if (this.isUnlimited != null) {
            return this.isUnlimited
        }

        return null
    }

    /**
     * Uses the prepared callback's snapshot and clamps the result at zero, so a snapshot of 5 with
     * 7 tracked messages returns 0.
     */
    fun getAvailableCountNow(): Int {

        if (
                availableModeCallback != null
        ) {
            if (availableModeCallback!!.isPrepared()) {
                var availableCount = availableModeCallback!!.getAvailableCountSnapshot()

                availableCount -= trackedCount
                return if (availableCount < 0) 0 else availableCount
            }
        }

        //here restCount was not modified yet by trackedCount
        val restCount = getAvailableCountInner()

        // With no known remaining count, returns COUNT_UNKNOWN instead of subtracting from the
        // sentinel.
        if (restCount != COUNT_UNKNOWN) {
            return restCount - trackedCount
        }

        return COUNT_UNKNOWN
    }

    /**
     * The checks run in order: the callback's unlimited flag, then the callback's decision, then
     * the field isUnlimited, and finally the accumulator's own counts. A null decision from the
     * callback passes control to the next step.
     */
    private fun checkRestrict(): Boolean {

        if (mode == MODE_TRACK_TOTAL) {
            if (
                totalModeCallback != null
                ) {
                    if (totalModeCallback!!.isUnlimited() == true) {
                        return false
                    }

                    val shouldRestrict = totalModeCallback!!.shouldRestrict(this, getBaseTrackCount(), trackedCount)
                    if (shouldRestrict != null) {
                        return shouldRestrict
                    }
                }

            if (this.isUnlimited == true) {
                return  false
            }

            // A base of 10, 3 tracked messages and a maximum of 12 give 13 > 12, so sending is
            // restricted. Reaching exactly the maximum is still allowed.
            return maxCount > 0 && getBaseTrackCount() + trackedCount > maxCount

        } else {
            if (
                    availableModeCallback != null
            ) {
                if (availableModeCallback!!.isUnlimited() == true) {
                    return false
                }

                //here not directly check trackedCount only, but with restCount together
                val shouldRestrict = availableModeCallback!!.shouldRestrict(this, getAvailableCountInner(), trackedCount)
                if (shouldRestrict != null) {
                    return shouldRestrict
                }
            }

            if (this.isUnlimited == true) {
                return  false
            }

            val availableCount = getAvailableCountInner()
            if (availableCount != COUNT_UNKNOWN) {
                // A remaining count of 2 with 3 tracked messages gives -1 < 0, so sending is
                // restricted. An unknown count never restricts.
                return (availableCount - trackedCount) < 0
            }

            return false
        }
    }

    private fun getBaseTrackCount(): Int {
        return when {
            trackedMessageCountBaseRemote != COUNT_UNKNOWN -> {
                trackedMessageCountBaseRemote
            }
            else -> {
                trackedMessageCountBaseRemote
            }
        }
    }

    /**
     * A local count of -1 with a remote count of 4 returns 4. When both counts are unset, the
     * result is COUNT_UNKNOWN.
     */
    private fun getAvailableCountInner(): Int {
        return when {
            restCountLocal != COUNT_UNKNOWN && restCountLocal != -1 -> {
                restCountLocal
            }
            restCountRemote != COUNT_UNKNOWN && restCountRemote != -1 -> {
                restCountRemote
            }
            else -> COUNT_UNKNOWN
        }
    }

    private fun serializeAvailableMessageCountInner() {
    }

    /**
     * Shared by both modes. init calls prepare only while isPrepared returns false, and the
     * snapshot and isUnlimited values from the callback are read only after preparation.
     */
    interface Callback {

        fun isPrepared(): Boolean

        fun isUnlimited(): Boolean?

        fun prepare()

        fun onRemoteDataUpdated(data: VipSettings)
    }

    interface TotalModeCallback: Callback {
        fun getTrackedCountBaseSnapshot(): Long

        // null if can't decide
        fun shouldRestrict(accumulator: ImAccumulator, baseCount: Int, newAccumulatorCount: Int): Boolean?
    }

    /**
     * In available mode, getAvailableCountNow reads the snapshot from this callback, and
     * checkRestrict asks its shouldRestrict method for a decision.
     */
    interface AvailableModeCallback: Callback {

        fun getAvailableCountSnapshot(): Int

        // null if can't decide
        fun shouldRestrict(accumulator: ImAccumulator, availableCount: Int, newAccumulatorCount: Int): Boolean?
    }
}
