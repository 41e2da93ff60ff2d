/*
 * Combines a count of started activities with screen on/off broadcasts to report whether the app
 * is in view, calling the listener only when that combined state changes. The tracker must be
 * registered both as lifecycle callbacks and as a receiver, which the two Application extensions
 * do and undo with the same instance.
 */
package com.bralatec.lib_common.base

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.bralatec.lib_common.listener.DefaultActivityLifecycleCallbacks

open class VisibilityTracker(
    listener: (Boolean) -> Unit
) : BroadcastReceiver(),
    Application.ActivityLifecycleCallbacks by DefaultActivityLifecycleCallbacks() {
    /**
     * Starts false, so the listener first fires only when the app becomes visible, never with an
     * initial false.
     */
    private var lastUpdate = false
    private var startedActivityCount = 0
    private var hasVisibleActivities = false
    private var screenOn = true
    private val listener = listener

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if (!hasVisibleActivities && startedActivityCount == 1) {
            hasVisibleActivities = true
            updateVisible()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivityCount > 0) {
            startedActivityCount--
        }
        // An activity stopped for a configuration change does not mark the app hidden; the
        // recreated activity then starts without retriggering, since hasVisibleActivities is still
        // true.
        if (hasVisibleActivities && startedActivityCount == 0 && !activity.isChangingConfigurations) {
            hasVisibleActivities = false
            updateVisible()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any action other than screen-off, including screen-on, counts as the screen being on.
        screenOn = intent.action != Intent.ACTION_SCREEN_OFF
        updateVisible()
    }

    private fun updateVisible() {
        val visible = screenOn && hasVisibleActivities
        if (visible != lastUpdate) {
            lastUpdate = visible
            listener(visible)
        }
    }
}

/**
 * Notifies about changes to the visibility of the app
 */
fun Application.registerVisibilityListener(listener: (Boolean) -> Unit): VisibilityTracker {
    val state = VisibilityTracker(listener)
    registerActivityLifecycleCallbacks(state)
    registerReceiver(state, IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_ON)
        addAction(Intent.ACTION_SCREEN_OFF)
    })
    return state
}

fun Application.unregisterVisibilityListener(listener: VisibilityTracker) {
    unregisterActivityLifecycleCallbacks(listener)
    unregisterReceiver(listener)
}
