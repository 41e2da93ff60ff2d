/*
 * Holds share deeplink arguments in static fields and install-referral data in preferences. Saving
 * an argument object may fill both the business slot and the invitation slot, each only when its
 * own validity check passes. The business slot can be read once and cleared through consume, and
 * the install flag reads as first call until markGotInstallParams stores true.
 */
package com.bralatec.lib_base.common;

import com.bralatec.lib_base.base.BaseNavigatorContent;
import com.bralatec.lib_base.base.NavigatorContent;
import com.bralatec.lib_base.store.SharedPrefs;

public class ShareLinkStorage {

    private static NavigatorContent shareBusinessArgs;
    //handle share deeplink
    private static BaseNavigatorContent shareFromArgs;

    public static void clearShareInvitationArgs() {
        shareFromArgs = null;
    }

    /**
     * With consume true the slot is cleared after reading, so a second call returns null.
     */
    public static NavigatorContent getShareBusinessArgs(boolean consume) {
        NavigatorContent args = shareBusinessArgs;

        if (consume) {
            shareBusinessArgs = null;
        }

        return args;
    }

    public static void saveShareInvitationArgs(BaseNavigatorContent args) {
        // Business args are kept only for NavigatorContent instances passing isValidBusinessArgs;
        // failing input leaves the previous value in place.
        if (args instanceof NavigatorContent) {
            NavigatorContent businessArgs = (NavigatorContent) args;
            if (businessArgs.isValidBusinessArgs()) {
                shareBusinessArgs = businessArgs;
            }
        }
        if (args.isValid()) {
            shareFromArgs = args;
        }
    }

    public static BaseNavigatorContent getShareInvitationArgs() {
        return shareFromArgs;
    }

    public static void clearInstallParams() {
        SharedPrefs.serializePref("_install_from_", "", String.class, false);
    }

    public static void saveInstallParams(String userId) {
        SharedPrefs.serializePref("_install_from_", userId, String.class, false);
    }

    public static String getInstallParams() {
        return SharedPrefs.deserializePref("_install_from_", String.class, false);
    }

    public static boolean isFirstCallInstallParams() {
        Boolean gotParams = SharedPrefs.deserializePref("got_install_params", Boolean.class, false);
        return gotParams == null || !gotParams;
    }

    public static void markGotInstallParams() {
        SharedPrefs.serializePref("got_install_params", true, Boolean.class, false);
    }
}
