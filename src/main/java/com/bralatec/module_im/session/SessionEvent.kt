/*
 * Queued work unit; returning ACTION_STOP from dispatch ends the event loop.
 */
package com.bralatec.module_im.session

interface SessionEvent {

    fun dispatch(): Int

    companion object {
        const val ACTION_NONE = 0
        const val ACTION_STOP = 2
        const val ACTION_CONTINUES = 3
    }
}
