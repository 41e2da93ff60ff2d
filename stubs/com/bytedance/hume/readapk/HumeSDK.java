// Stand-in for the Hume channel reader (com.bytedance.hume.readapk.HumeSDK; library not served here).
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Gives the distribution channel written into the installed package. This build writes none into
 * the APK; a channel can be given as the manifest meta-data "hume_channel". Without it the
 * channel is the empty string.
 */
public final class HumeSDK {

    public static final String META_CHANNEL = "hume_channel";

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String channel = meta == null ? null : meta.getString(META_CHANNEL);
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
