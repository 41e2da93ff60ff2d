/*
 * Tells whether given client apps are installed by asking the package manager for their package
 * info. The second check accepts either of two packages.
 */
package com.bralatec.flo_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the share and login clients (WeChat, QQ) are installed.
 */
public class AppInstalledUtil {
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for a package that is not installed; that case becomes
            // false, and any other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
