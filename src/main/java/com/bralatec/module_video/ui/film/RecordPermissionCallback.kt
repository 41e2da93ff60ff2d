/*
 * Permission result handler that hides the explanation shown by PermissionsExplainHelper on both
 * outcomes and, when denied, shows a centered toast asking the user to enable recording permission
 * in settings.
 */
package com.bralatec.module_video.ui.film

import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.PermissionsExplainHelper

class RecordPermissionCallback : PermissionUtils.FullCallback {

    override fun onGranted(granted: MutableList<String>) {
        PermissionsExplainHelper.hideExplain()
    }

    override fun onDenied(
        deniedForever: MutableList<String>,
        denied: MutableList<String>
    ) {
        PermissionsExplainHelper.hideExplain()
        // The toast appears only when at least one permission was reported denied, either now or
        // for good.
        if (denied.isNotEmpty() || deniedForever.isNotEmpty()) {
            ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
        }
    }
}
