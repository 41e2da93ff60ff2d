/*
 * Records and checks the app-launch and terms-agreement flags in the default MMKV store through
 * SharedPrefs, with keys that are not tied to a user. Agreement counts only for the app version
 * code stored alongside it, so after an update isTermsAgreed returns false until markTermsAgreed
 * runs again.
 */
package com.bralatec.lib_base.store;

import com.blankj.utilcode.util.AppUtils;

public class LoginSharedPrefs {

    /**
     * 同意条款标识
     *
     */
    public static void markTermsAgreed(boolean agreed) {
        // The current version code is stored even when agreed is false, and it is written before
        // the flag.
        SharedPrefs.serializePref("_terms_agreed_version_", AppUtils.getAppVersionCode(), Integer.class, false);
        SharedPrefs.serializePref("_terms_agreed_", agreed, Boolean.class, false);
    }

    /**
     * 是否同意条款
     *
     */
    public static boolean isTermsAgreed() {
        // A missing key reads as false, because the Boolean getter falls back to false.
        boolean termsAgreed = SharedPrefs.deserializePref("_terms_agreed_", Boolean.class, false);
        if (!termsAgreed) {
            return false;
        }

        int currentVersionCode = AppUtils.getAppVersionCode();
        Integer termsAgreedVersion = SharedPrefs.deserializePref("_terms_agreed_version_", Integer.class, false);
        // A missing version reads as -1 rather than null, so this check fails for any real version
        // code.
        if (termsAgreedVersion == null || termsAgreedVersion != currentVersionCode) {
            return false;
        }

        return true;
    }

    /**
     * 是否第一次开启app
     *
     */
    public static boolean isAppFirstLaunch() {
        boolean appLaunched = SharedPrefs.deserializePref("_is_launched_", Boolean.class, false);
        return !appLaunched;
    }

    /**
     * app设置已经启动标识
     *
     */
    public static void markAppLaunched() {
        SharedPrefs.serializePref("_is_launched_", true, Boolean.class, false);
    }

}
