// Stand-in for Huawei AppGallery Connect's AGConnectInstance (initialisation only).
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static AGConnectInstance sInstance;

    private AGConnectInstance() {
    }

    /**
     * The Huawei SDK reads the app's agconnect-services.json configuration here; this stub only
     * creates the instance.
     */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AGConnectInstance();
        }
    }

    public static AGConnectInstance getInstance() {
        return sInstance;
    }
}
