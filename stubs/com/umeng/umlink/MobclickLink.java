// Stand-in for Umeng link SDK's MobclickLink: parses the link itself; install parameters come from system property stub.umlink.install (a URI), else none.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        if (uri == null) {
            listener.onError("no link");
            return;
        }
        listener.onLink(uri.getPath(), queryOf(uri));
    }

    /**
     * The clipboardEnabled flag is ignored in this stub; the Umeng link SDK uses it to allow
     * matching install parameters through the clipboard.
     */
    public static void getInstallParams(Context context, boolean clipboardEnabled, UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        String link = System.getProperty("stub.umlink.install", "");
        Uri uri = link.isEmpty() ? null : Uri.parse(link);
        listener.onInstall(uri == null ? new HashMap<>() : queryOf(uri), uri);
    }

    private static HashMap<String, String> queryOf(Uri uri) {
        HashMap<String, String> map = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
        }
        return map;
    }
}
