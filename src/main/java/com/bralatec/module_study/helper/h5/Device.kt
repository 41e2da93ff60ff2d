/*
 * Gathers a JSON snapshot of the device and app for a web page. It includes the OS and hardware
 * names, the screen density and pixel size, the installed app version, device identifiers, the
 * channel and fixed version labels. Build strings that are missing become "UNKNOWN".
 */
package com.bralatec.module_study.helper.h5

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.bralatec.lib_base.util.DeviceIdUtils

import org.json.JSONObject

class Device {

    companion object {

        fun getDevicePropertiesInternal(context: Context) : JSONObject {
            val values = JSONObject()
            values.put("prop_os", "Android")
            values.put("prop_os_version", Build.VERSION.RELEASE ?: "UNKNOWN")
            values.put("prop_device_manufacturer", Build.MANUFACTURER ?: "UNKNOWN")
            values.put("prop_device_brand", Build.BRAND ?: "UNKNOWN")
            values.put("prop_device_model", Build.MODEL ?: "UNKNOWN")
            // The metrics come from the default display, so the sizes are in pixels.
            val metric = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                metric
            )
            values.put("prop_screen_dpi", metric.densityDpi)
            values.put("prop_screen_height", metric.heightPixels)
            values.put("prop_screen_width", metric.widthPixels)
            var versionName = ""
            var versionCode = 0
            // If the package lookup fails, the version name stays empty and the version code stays
            // zero.
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName
                versionCode = packageInfo.versionCode
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            values.put("prop_app_ver", versionName)
            values.put("prop_app_ver_code", versionCode)

            // Both identifiers are added only when they are non-blank, so a page must treat these
            // keys as optional.
            val deviceId = DeviceIdUtils.generateDeviceId()
            if (!deviceId.isNullOrBlank()) {
                values.put("_deviceId_", deviceId)
            }

            val androidId = DeviceIdUtils.generateRawAndroidId()
            if (!androidId.isNullOrBlank()) {
                values.put("_androidId_", androidId)
            }

            values.put("_channelCode_", DeviceIdUtils.getInternalChannelName())
            values.put("_version_", "4.8.9")
            values.put("_appVersion_", "android_4.8.9_489_202402232139")

            return values
        }
    }
}
