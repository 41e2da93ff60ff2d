/*
 * Caches the invitation reward amount read from app settings and keeps a threshold constant and a
 * red-dot flag as shared mutable state. getRewardAmount answers from the cache when a value is
 * set; otherwise it requests the settings and delivers the result on the Android main thread.
 */
package com.bralatec.lib_common.utils

import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.data.DataRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

/**
 * 裂变帮助类
 */
object FissionHelper {
    /**
     * 阈值
     */
    const val mThresholdValue = 200

    /**
     * The repository is looked up only on first use.
     */
    private val model: DataRepository by lazy {
        Injection.getDataRepository()
    }

    var rewardAmount: Float? = null
    /**
     * Starts as true; no method of this object reads or changes it.
     */
    var hasRedDot = true

    @JvmStatic
    fun getRewardAmount(callback: RewardAmountCallback) {
        val value = rewardAmount
        // While the cache is null, whether never fetched or because the settings lacked
        // invitationSetting or rewardAmount, each call sends a new request.
        if (value != null) {
            callback.onRewardAmount(value)
        } else {
            // On an error the callback gets null and the cache stays unset, so the next call
            // retries.
            model.getAppSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { entity ->
                        rewardAmount = entity.invitationSetting?.rewardAmount
                        callback.onRewardAmount(rewardAmount)
                    },
                    { e ->
                        callback.onRewardAmount(null)
                    }
                )
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda; null means no amount is available.
     */
    fun interface RewardAmountCallback {
        fun onRewardAmount(rewardAmount: Float?)
    }
}
