// Stand-in for Umeng share SDK's TrackerManager: a device id of this install, and a track code made locally.
package com.umeng.socialize.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

public class TrackerManager {
    private TrackerManager() {
    }

    public static String getUMID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("stub_umeng", Context.MODE_PRIVATE);
        String id = sp.getString("umid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("umid", id).apply();
        }
        return id;
    }

    public static void requestTrackerCode(Context context, String appKey, String umid, String url, String channel,
                                          Map<String, String> params, TrackerResultHandler handler) {
        if (handler == null) {
            return;
        }
        if (umid == null || umid.isEmpty() || url == null || url.isEmpty()) {
            handler.codeGenerateFailed(new IllegalArgumentException("umid and url are required"));
            return;
        }
        // Here the code is a local hash of umid and url; the Umeng SDK gets it from its service.
        handler.codeGenerateSuccess(Integer.toHexString((umid + "|" + url).hashCode()));
    }
}
