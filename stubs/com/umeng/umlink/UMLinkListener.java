// Stand-in for Umeng link SDK's UMLinkListener (deep link and install parameter callbacks).
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> queryParams, Uri data);

    void onError(String error);
}
