/*
 * Passes a one-off signal through LiveEventBus under a private key: notifyPartTimeFlowFinished
 * posts true, and observePartTimeFlowFinished delivers it to observers bound to a lifecycle.
 */
package com.bralatec.module_study.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

class PartTimeHelper {

    companion object {
        private const val KEY_PART_TIME_SUCCESS = "_key_part_time_success_"

        fun notifyPartTimeFlowFinished() {
            LiveEventBus.get<Any>(KEY_PART_TIME_SUCCESS).post(true)
        }

        fun observePartTimeFlowFinished(owner: LifecycleOwner, observer: Observer<Any?>) {
            // This is set before each observe, so the key's settings apply before the observer
            // attaches.
            LiveEventBus.config(KEY_PART_TIME_SUCCESS).autoClear(true)
            LiveEventBus.get<Any?>(KEY_PART_TIME_SUCCESS).observe(owner, observer)
        }
    }
}
