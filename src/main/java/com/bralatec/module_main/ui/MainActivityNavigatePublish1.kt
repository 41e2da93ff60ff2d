/*
 * Permission callback for publishing: it opens the publish route only when every requested
 * permission is granted, and on any denial hides the explanation and tells the activity.
 */
package com.bralatec.module_main.ui

import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.common.PermissionsExplainHelper

import kotlin.jvm.internal.Ref

internal class MainActivityNavigatePublish1(
    private val permissions: Ref.ObjectRef<Array<String>>,
    private val activity: MainActivity
) : PermissionUtils.FullCallback {

    override fun onGranted(permissionsGranted: MutableList<String>) {
        // Compares against the size of the array held in the shared Ref, so a partial grant
        // neither navigates nor hides the explanation.
        if (permissionsGranted.size == this.permissions.element.size) {
            PermissionsExplainHelper.hideExplain()
            RouteCenter.navigate("/dynamic/publish/home")
        }
    }

    override fun onDenied(
        permissionsDeniedForever: MutableList<String>,
        permissionsDenied: MutableList<String>
    ) {
        PermissionsExplainHelper.hideExplain()
        activity.onPublishPermissionRefused()
    }
}
