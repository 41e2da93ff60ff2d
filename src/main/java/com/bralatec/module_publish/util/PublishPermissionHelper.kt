/*
 * Requests camera and microphone permissions together and reduces the outcome to the optional
 * SimpleCallback: onGranted only when every requested permission was granted, onDenied otherwise.
 * While the request is pending, an explanation message is shown, and it is hidden again on either
 * result.
 */
package com.bralatec.module_publish.util

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.module_publish.R

class PublishPermissionHelper {

    companion object {

        @JvmStatic
        fun requestPublishPermissions(context: Context, callback: PermissionUtils.SimpleCallback? = null) {

            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

            PermissionUtils.permission(*permissions)?.callback(object: PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String>) {
                    PermissionsExplainHelper.hideExplain();

                    // Example: only CAMERA granted gives a size of 1 against 2, which is reported
                    // as a denial.
                    if (granted.size == permissions.size) {
                        callback?.onGranted();
                    } else {
                        callback?.onDenied();
                    }
                }

                override fun onDenied(
                    deniedForever: List<String>,
                    denied: List<String>
                ) {
                    PermissionsExplainHelper.hideExplain();
                    callback?.onDenied();
                }
            })?.explain { activity, allPermissions, chain ->
                val message = context.resources.getString(R.string.common_permission_explain_audio_camera);
                PermissionsExplainHelper.showExplainDelayed(message);
                // Continues the request chain once the explanation has been scheduled.
                chain.start(true);
            }?.request();
        }
    }
}
