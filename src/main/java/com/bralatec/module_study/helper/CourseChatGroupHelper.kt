/*
 * Runs a single countdown for a free course preview and tells the callback when it ends, unless
 * stop was called first.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_common.widget.MyCountDownTimer

/**
 *@desc:  课程试看超时助手
 */
class CourseChatGroupHelper {
    private var isStopped: Boolean = false
    private var timer: MyCountDownTimer? = null

    fun stop() {
        isStopped = true
        timer?.cancel()
    }

    fun start() {
        // Each start replaces the timer reference, so stop cancels only the most recent one.
        timer = object : MyCountDownTimer(10000, 30000) {
            override fun onStart() {
            }

            override fun onTick(millisUntilFinished: Long): Boolean {
                return !isStopped
            }

            override fun onFinish() {
                onTimeout()
            }
        }

        timer?.start()
    }

    private fun onTimeout() {
        // If no callback is set when the timer ends, the timeout is silently ignored.
        callback?.onFreeCourseBrowseTimeout()
    }

    interface Callback {
        fun onFreeCourseBrowseTimeout()
    }

    var callback: Callback? = null

}
