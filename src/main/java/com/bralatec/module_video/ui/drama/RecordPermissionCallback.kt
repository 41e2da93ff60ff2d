/*
 * Handles a permission request result: it hides the explanation overlay in every case, and on any
 * denial shows a centered toast telling the user to enable recording in settings.
 */
package com.bralatec.module_video.ui.drama

import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.PermissionsExplainHelper

class RecordPermissionCallback : PermissionUtils.FullCallback{
    override fun onGranted(granted: MutableList<String>) {
        PermissionsExplainHelper.hideExplain()
    }

    override fun onDenied(
        deniedForever: MutableList<String>,
        denied: MutableList<String>
    ) {
        PermissionsExplainHelper.hideExplain()
        if (denied.isNotEmpty() || deniedForever.isNotEmpty()) {
            ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
        }
    }
}
