/*
 * Permission callback that, whether permissions are granted or denied, hides the explanation and
 * completes the activity's permission step, marking today's automatic request in shared
 * preferences.
 */
package com.bralatec.module_main.ui

import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_common.common.PermissionsExplainHelper

internal class MainActivityRequestPermissions1(
    private val activity: MainActivity
) : PermissionUtils.FullCallback {

    /**
     * Guards handlePermissionFinished so onAppPermissionFinished and the preference mark run at
     * most once per instance, even if both callbacks fire.
     */
    var finishedCalled: Boolean = false

    override fun onGranted(permissionsGranted: List<String>) {
        PermissionsExplainHelper.hideExplain()
        handlePermissionFinished()
    }

    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
        PermissionsExplainHelper.hideExplain()
        handlePermissionFinished()
        // Logs only the counts of denied permissions, after the finish step has run.
        LogUtils.e("MainActivity", "deniedForever=>${permissionsDeniedForever.size} "
                + "denied=${permissionsDenied.size}")
    }

    private fun handlePermissionFinished() {
        if (!finishedCalled){
            activity.onAppPermissionFinished()
            CommonSharedPrefs.markRequestAutoPermissionToday()
            finishedCalled = true
        }
    }
}
