/*
 * Youth-mode callback for MainActivity: status 1 makes the activity drop its youth-mode manager
 * reference; other statuses leave it.
 */
package com.bralatec.module_main.ui

import com.bralatec.module_main.service.YouthModeServiceManager

internal class MainActivityRefreshUserTokenAsync111(
    private val activity: MainActivity
) : YouthModeServiceManager.Callback {

    override fun onYouthModeLoaded(status: Int) {
        if (status == 1) {
            activity.mYouthModeServiceManager = null
        }
    }
}
