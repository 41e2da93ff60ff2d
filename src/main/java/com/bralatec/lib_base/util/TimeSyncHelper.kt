/*
 * Keeps the offset between a server clock and the device clock and turns device time into
 * server-adjusted time. adjustCurrentTime stores each new offset. When the offset moved by more
 * than a second and listeners exist, it passes the change to registered callbacks on the main
 * thread. getAdjustCurrentTime reads the stored offset on demand. Until the first positive server
 * time arrives, the offset stays at Long.MAX_VALUE and adjusted time equals device time.
 */
package com.bralatec.lib_base.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs

object TimeSyncHelper {

    /** 服务端时间与手机时间差值 */
    private var timeDifference: Long = Long.MAX_VALUE

    /**
     * A copy-on-write set, so registering or unregistering from inside onAdjustCurrentTime or from
     * another thread is safe while callbacks are being iterated.
     */
    private val callbacks: MutableSet<OnAdjustCurrentTimeCallback> = CopyOnWriteArraySet()

    fun adjustCurrentTime(serverTime: Long) {
        if (serverTime > 0) {
            val newDifference = serverTime - System.currentTimeMillis()
            // The stored offset is replaced even when no notification fires; e.g. old 2,000 ms,
            // new 2,500 ms: the difference of 500 is not over 1,000, so callbacks stay silent but
            // 2,500 is kept.
            val changed = abs(newDifference - timeDifference) > 1000
            timeDifference = newDifference
            if (changed) {
                notifyTimeChanged(serverTime, newDifference)
            }
        }
    }

    private fun notifyTimeChanged(serverTime: Long, newDifference: Long) {
        if (callbacks.isEmpty()) {
            return
        }

        notifyTimeChangedOnMainThread(serverTime, newDifference)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun notifyTimeChangedOnMainThread(serverTime: Long, newDifference: Long) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (callback in callbacks) {
                callback.onAdjustCurrentTime(serverTime, newDifference)
            }
        } else {
            // Removing every pending message (null token) drops any notification not yet
            // delivered, so listeners only see the newest offset.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.post {
                for (callback in callbacks) {
                    callback.onAdjustCurrentTime(serverTime, newDifference)
                }
            }
        }
    }

    @JvmStatic
    fun getAdjustCurrentTime(): Long {
        // Example: server time 10,000 with device time 8,000 stores 2,000; a later device reading
        // of 9,000 returns 11,000.
        return if (timeDifference == -1L || timeDifference == Long.MAX_VALUE) {
            System.currentTimeMillis()
        } else {
            System.currentTimeMillis() + timeDifference
        }
    }

    fun registerCallback(callback: OnAdjustCurrentTimeCallback) {
        callbacks.add(callback)
    }

    fun unregisterCallback(callback: OnAdjustCurrentTimeCallback) {
        callbacks.remove(callback)
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    interface OnAdjustCurrentTimeCallback {
        fun onAdjustCurrentTime(serverTime: Long, diff: Long)
    }
}
