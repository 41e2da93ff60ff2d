// Stand-in for the map SDK's initializer (SDK not served here): it only records the settings.
package com.baidu.mapapi;

import android.content.Context;

/** Records the application context and the consent/HTTPS settings; nothing is loaded. */
public class SDKInitializer {

    private static volatile Context appContext;
    private static volatile boolean agreePrivacy;
    private static volatile boolean httpsEnable = true;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public static void setHttpsEnable(boolean enable) {
        httpsEnable = enable;
    }

    public static boolean isHttpsEnable() {
        return httpsEnable;
    }

    /** The context given to {@link #initialize}, or null before that. */
    public static Context getContext() {
        return appContext;
    }
}
