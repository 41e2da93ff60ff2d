/*
 * Keeps process-wide VIP usage limits. At startup it restores saved settings from shared
 * preferences. It fetches fresh limits from the data repository and serves two lazily created
 * accumulators, one for drama watch time and one for IM message counts. Each fetch saves the
 * mapped settings, stores them, splits them into tracked and available data, resets the IM count
 * and notifies registered listeners. The accumulators read this shared state through callbacks, so
 * their prepared checks stay false until remote data has arrived.
 */
package com.bralatec.lib_common.common.vip

import androidx.lifecycle.ProcessLifecycleOwner
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.store.SharedPrefs
import com.bralatec.lib_common.common.doRequest
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.max

object VipRestrictManager {

    /**
     * Remaining amounts from the last load; the IM callbacks treat null as not prepared and
     * undecided.
     */
    private var restDataRemote: VipAvailableData? = null

    /**
     * Used amounts from the last load; the drama checker takes its drama duration, in
     * milliseconds, as a base.
     */
    private var trackedDataRemote: VipAccumulatedData? = null

    private var _dramaTimeAccumulator: DramaDurationAccumulator? = null
    private var _imAccumulator: ImAccumulator? = null

    private val listeners: MutableSet<Listener> = mutableSetOf()
    /**
     * Reusable buffer behind listenersCopy, so notification iterates a copy rather than the live
     * set.
     */
    private val listenersTmp: MutableSet<Listener> = mutableSetOf()

    private var settings: VipSettings? = null
    private var settingsLocal: VipSettings?  = null
    private var settingRequestDisposable: Disposable? = null

    /**
     * Only the persisted settings are restored here; remote data stays null until a load delivers
     * it.
     */
    init {
        settingsLocal = deserializeTimeAccumulatorSettings()
    }

    private fun deserializeTimeAccumulatorSettings(): VipSettings? {
        return SharedPrefs.deserializeParcelablePref("vip_settings", true, VipSettings::class.java)
    }

    private fun serializeTimeAccumulatorSettings(timeAccumulatorSettings: VipSettings) {
        SharedPrefs.serializeParcelablePref("vip_settings", true, timeAccumulatorSettings)
    }

    /**
     * Created once and cached. The limit is fixed at creation: remote seconds times 1000, or -1
     * when absent or not positive. The checker below rereads current state on every call.
     */
    fun getDramaTimeAccumulator() = if (_dramaTimeAccumulator == null) {
        DramaDurationAccumulator(
            settings?.maxDurationForDrama?.takeIf { it > 0 }?.times(1000L) ?: -1L,
            object : BaseTimeAccumulator.TimeoutChecker {
                override val trackedDurationBase: Long
                    get() = trackedDataRemote?.trackedDurationForDrama ?: 0

                override fun shouldRestrict(
                    accumulator: BaseTimeAccumulator,
                    trackedDurationBase: Long,
                    trackedDuration: Long
                ): Boolean? {
                    // Falls back to the persisted settings when no fetch has landed.
                    val limitList = settings ?: settingsLocal

                    val maxDurationInSecond = limitList?.maxDurationForDrama ?: 0L
                    return if (maxDurationInSecond > 0L) {
                        // Bases and the live count are milliseconds and the limit is seconds. For
                        // example, with a limit of 300 s, a remote base of 120000, a passed base
                        // of 100000 and a live count of 200000: 120000 + 200000 = 320000 > 300000,
                        // so it restricts.
                        max(this.trackedDurationBase, trackedDurationBase) + trackedDuration > maxDurationInSecond * 1000
                    } else {
                        // A missing or non-positive limit gives null and leaves the decision to
                        // the accumulator.
                        null
                    }
                }

                override val isPrepared: Boolean
                    get() = trackedDataRemote != null
            }
        ).also {
            _dramaTimeAccumulator = it
        }
    } else {
        _dramaTimeAccumulator!!
    }

    /**
     * Cached like the drama accumulator; each callback reads restDataRemote at call time, so a
     * later load changes its answers without recreating it.
     */
    fun getImAccumulator(): ImAccumulator  = if (_imAccumulator == null) {
        ImAccumulator(
            -10000,
            object : ImAccumulator.AvailableModeCallback {
                override fun getAvailableCountSnapshot(): Int {
                    return restDataRemote?.availableMessageCountForIm ?: 0
                }

                override fun isPrepared(): Boolean {
                    return restDataRemote != null
                }

                override fun isUnlimited(): Boolean? {
                    // Null means unknown before any load; -1 marks an unlimited count.
                    return if (restDataRemote == null) null else restDataRemote?.availableMessageCountForIm == -1
                }

                override fun shouldRestrict(
                    accumulator: ImAccumulator,
                    availableCount: Int,
                    newAccumulatorCount: Int
                ): Boolean? {
                    if (restDataRemote != null) {
                        val limit = restDataRemote?.availableMessageCountForIm ?: 0
                        // -1 means unlimited
                        if (limit == -1) {
                            return false
                        }

                        // Restricts once the count reaches the limit: with a limit of 5, a count
                        // of 4 leaves 1 and is allowed, while a count of 5 leaves 0 and is
                        // restricted.
                        return limit - newAccumulatorCount <= 0
                    }
                    return null
                }

                override fun prepare() {
                    // Lets the accumulator start a fetch itself.
                    fetchOrUpdateVipRestrictSettings()
                }


                override fun onRemoteDataUpdated(data: VipSettings) {
                    onAccumulatorSettingsAndDataLoaded(data)
                }

            }
        ).also {
            _imAccumulator = it
        }
    } else {
        _imAccumulator!!
    }

    /**
     * Refills the buffer before each notification, so a listener that registers or unregisters
     * inside its callback does not alter the set being iterated.
     */
    private val listenersCopy: Set<Listener>
        get() {
            listenersTmp.clear()
            listenersTmp.addAll(listeners)
            return listenersTmp
        }


    fun registerListener(listener: Listener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Shared sink for fetch results and for data pushed by the IM accumulator; both remote fields
     * are set together, which is what isPrepared checks.
     */
    private fun onAccumulatorSettingsAndDataLoaded(accumulatorSettings: VipSettings) {
        settings = accumulatorSettings
        trackedDataRemote = accumulatorSettings.extractTrackedData()
        restDataRemote = accumulatorSettings.extractRestData()
        // Makes the IM accumulator count again from the new snapshot; nothing happens if it was
        // never created.
        _imAccumulator?.resetTrackedCount()

        listenersCopy.forEach {
            it.onVipSettingsPrepared()
        }
    }

    fun isUserVip() = UserManager.getInstance().isContextVip

    fun isPrepared() = restDataRemote != null && trackedDataRemote != null// remote data is loaded

    fun getRemoteVipAccumulatedData() = trackedDataRemote

    fun getRemoteVipAvailableData() = restDataRemote

    /**
     * Remote settings win; otherwise the values restored at init.
     */
    fun getVipSettings() = settings ?: settingsLocal

    fun fetchOrUpdateVipRestrictSettings() {
        // Cancels any request in flight so only the newest response is applied.
        settingRequestDisposable?.dispose()

        settingRequestDisposable = Injection.getDataRepository().getContextVipLimit()
            .map {
                VipSettings().also { vipSettings ->
                    vipSettings.availableDurationForFilm = it.filmDuration
                    vipSettings.availableDurationForDrama = it.snippetDuration
                    vipSettings.availableMessageCountForIm = it.chatTimes
                }
            }.doOnNext {
                // Saves to preferences before onNext applies the settings.
                serializeTimeAccumulatorSettings(it)
            }
            .doRequest(
                ProcessLifecycleOwner.get(),
                object : RxJavas.DisposableObserver<VipSettings>() {

                    override fun onStart() {
                        super.onStart()

                    }

                    override fun onNext(t: VipSettings) {
                        super.onNext(t)
                        onAccumulatorSettingsAndDataLoaded(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Clears the handle only if it still refers to this observer, so an older
                        // request finishing cannot drop a newer one's handle.
                        if (this == settingRequestDisposable) {
                            settingRequestDisposable = null
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        if (this == settingRequestDisposable) {
                            settingRequestDisposable = null
                        }
                    }

                    // Same check when disposed, including when a newer fetch disposes this one.
                    override fun onDispose() {
                        super.onDispose()
                        if (this == settingRequestDisposable) {
                            settingRequestDisposable = null
                        }

                    }
                }
            )
    }

    /**
     * Called after each load, once settings, remote data and the IM reset are in place.
     */
    interface Listener {
        fun onVipSettingsPrepared()
    }
}
