/*
 * Builds intents and pending intents that lead the user to an app's launch screen, its app info
 * page or system settings, and shows a snackbar that offers a route to this app's settings.
 * Settings navigation first tries the standard application details screen for the current package.
 * If starting that screen throws, it falls back to vendor permission screens chosen by RomUtils,
 * and from there to FloatWindowManager.navigatePermissionPage. The companion object holds only
 * stateless functions; the @JvmStatic ones can be called from Java as static methods.
 */
package com.bralatec.lib_common.utils.permisson

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.blankj.utilcode.util.RomUtils
import com.google.android.material.snackbar.Snackbar
import com.bralatec.lib_common.R

class PermissionsHelper {
    companion object {

        /**
         * 获取某个应用的启动 intent
         */
        fun getInstalledAppLaunchIntent(
            context: Context,
            packageName: String
        ): PendingIntent {
            // The intent is chosen in three steps: the package's own launcher activity, then an
            // ACTION_SHOW_APP_INFO handler, then the system details screen. The details intent is
            // never null, so an intent always reaches PendingIntent.getActivity.
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent == null) {
                // The same name is passed as both store and app, so ACTION_SHOW_APP_INFO is looked
                // up only inside the target package itself.
                intent = getAppStoreLink(context, packageName, packageName)
            }
            if (intent == null) {
                intent = getAppDetailIntent(packageName)
            }
            // Assigning flags replaces any flags the chosen intent already carried, leaving only
            // NEW_TASK.
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call whose intent is
            // filterEquals-equal reuses this PendingIntent and replaces its extras. FLAG_IMMUTABLE
            // stops the holder from filling in the intent.
            return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun getAppDetailIntent(packageName: String): Intent {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            return intent
        }

        private fun resolveIntent(context: Context, intent: Intent): Intent? {
            // resolveActivity returns the best single match or null. The rebuilt intent keeps only
            // the action and an explicit class, so data and extras of the input are dropped.
            val resolveInfo = context.packageManager.resolveActivity(intent, 0)
            return if (resolveInfo == null) {
                null
            } else Intent(intent.action)
                .setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
        }

        private fun getAppStoreLink(
            context: Context,
            internalAppStore: String,
            appPackage: String
        ): Intent? {
            val redirectIntent =
                Intent(Intent.ACTION_SHOW_APP_INFO).setPackage(internalAppStore)
            val storeApp = resolveIntent(context, redirectIntent)
            if (storeApp != null) {
                // The package to show is added after resolving, because resolveIntent returns a
                // fresh intent without extras.
                storeApp.putExtra(Intent.EXTRA_PACKAGE_NAME, appPackage)
                return storeApp
            }
            return null
        }


        /**
         * 判断Intent在系统中是否存在
         */
        @JvmStatic
        fun isIntentAvailable(context: Context, intent: Intent): Boolean {
            // MATCH_DEFAULT_ONLY counts only activities declaring CATEGORY_DEFAULT, which are the
            // ones startActivity can pick for an implicit intent. An empty list gives false.
            val resolveInfoList = context.applicationContext.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            return resolveInfoList.size > 0
        }

        @JvmStatic
        fun openPermissionSetting(context: Context) {
            // The vendor-specific screens are tried only when the standard details screen fails to
            // start, for example with ActivityNotFoundException.
            try {
                context.startActivity(buildSystemAppSettingsIntent(context))
            } catch (E: java.lang.Exception) {
                if (RomUtils.isXiaomi()) {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.component = ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    // The security center reads the package from this extra, so the editor opens
                    // on the calling app.
                    intent.putExtra("extra_pkgname", context.packageName)
                    try {
                        context.startActivity(intent)
                    } catch (E1: Exception) {
                        navigateAppDetailSettingDefaultOrCustom(
                            context
                        )
                    }
                } else if (RomUtils.isMeizu()) {
                    val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.putExtra("packageName", context.packageName)
                    try {
                        context.startActivity(intent)
                    } catch (E1: Exception) {
                        navigateAppDetailSettingDefaultOrCustom(
                            context
                        )
                    }
                } else if (RomUtils.isHuawei()) {
                    try {
                        val intent = Intent()
                        // The Huawei intent is explicit by component and adds NEW_TASK. Any
                        // failure, such as a missing component, falls through to the custom page.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val comp = ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.permissionmanager.ui.MainActivity"
                        )//华为权限管理
                        intent.component = comp
                        context.startActivity(intent)
                    } catch (E: java.lang.Exception) {
                        navigateAppDetailSettingDefaultOrCustom(
                            context
                        )
                    }
                } else {
                    navigateAppDetailSettingDefaultOrCustom(context)
                }
            }
        }

        /**
         * Despite its name, this function only ever takes the custom route through
         * navigateAppSettingsIntentCustom.
         */
        private fun navigateAppDetailSettingDefaultOrCustom(context: Context) {
            navigateAppSettingsIntentCustom(context)
        }

        @JvmStatic
        fun buildAppSettingsIntent(context: Context): Intent {
            return buildSystemAppSettingsIntent(context)
        }

        @JvmStatic
        fun navigateAppSettingsIntent(context: Context) {
            try {
                context.startActivity(buildSystemAppSettingsIntent(context))
            } catch (e: Exception) {
                navigateAppSettingsIntentCustom(context)
            }
        }

        @JvmStatic
        fun navigateSystemAppSettings(context: Context) {
            // A failure here is swallowed with no fallback, unlike navigateAppSettingsIntent, so
            // nothing may open.
            try {
                context.startActivity(buildSystemAppSettingsIntent(context))
            } catch (e: Exception) {
            }
        }

        private fun navigateAppSettingsIntentCustom(context: Context) {
            FloatWindowManager.navigatePermissionPage(context)
        }

        private fun buildSystemAppSettingsIntent(context: Context): Intent {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            // NEW_TASK lets this be started from non-Activity contexts such as an application or
            // service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun showPermissionSnackBar(context: Activity, view: View?, hintText: String?) {
            // A null or empty hint is replaced below by the default
            // permission_close_and_open_manual string.
            var hintText: String = hintText ?: ""
            var view = view
            if (hintText == null || hintText.isEmpty()) {
                hintText = context.resources.getString(R.string.permission_close_and_open_manual)
            }
            // When no anchor view is given, the activity's content view is used. If that is also
            // missing, the function returns without showing anything.
            if (view == null) {
                view = getActivityRoot(context)
            }
            if (view == null) {
                return
            }
            val snackbar = Snackbar.make(view, hintText, Snackbar.LENGTH_LONG)
            // Tapping the action opens the details screen, or the custom page if that fails.
            snackbar.setAction(
                context.resources.getString(R.string.permission_setting)
            ) { navigateAppSettingsIntent(context) }
            snackbar.show()
        }

        @JvmStatic
        fun showPermissionSnackBar(context: Activity, view: View?) {
            // Passing null selects the default hint text.
            showPermissionSnackBar(context, view, null)
        }

        private fun getActivityRoot(activity: Activity?): View? {
            if (activity == null) return null
            try {
                // android.R.id.content is the frame that holds the activity's setContentView
                // layout. Exceptions are printed and null is returned.
                val contentView: View? =
                    activity.window.decorView.findViewById(android.R.id.content)
                if (contentView != null) {
                    return contentView
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
