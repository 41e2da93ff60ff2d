// Stand-in for Tencent UGC's TXUGCRecord (camera recorder; no camera here, so it only keeps the camera and torch state).
package com.tencent.ugc;

import android.content.Context;

public class TXUGCRecord {
    private static TXUGCRecord sInstance;

    private boolean frontCamera = true;
    private boolean torchOn;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXUGCRecord();
        }
        return sInstance;
    }

    public void switchCamera(boolean isFront) {
        frontCamera = isFront;
        if (isFront) {
            torchOn = false;
        }
    }

    /** The front camera has no torch, so this fails there. */
    public boolean toggleTorch(boolean enable) {
        if (frontCamera && enable) {
            return false;
        }
        torchOn = enable;
        return true;
    }
}
