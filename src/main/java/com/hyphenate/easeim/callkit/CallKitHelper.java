/*
 * Call-kit entry points with empty behaviour. Both view-type checks return false, so no message is
 * treated as a call item, and the launch and checker methods do nothing.
 */
package com.hyphenate.easeim.callkit;

import android.app.Activity;

import com.hyphenate.chat.EMMessage;

public class CallKitHelper {

    public static boolean isVoiceCallViewType(EMMessage item) {
        return false;
    }

    public static boolean isVideoCallViewType(EMMessage item) {
        return false;
    }

    public static void launchSingleVoiceCallScreen(EMMessage message) {

    }

    public static void launchSingleVideoCallScreen(EMMessage message) {

    }

    public static void createSingleCallChecker(String callerNameOrIdStr) {
    }

    public static void createMultiCallChecker(Activity activity, String groupId) {
    }
}
