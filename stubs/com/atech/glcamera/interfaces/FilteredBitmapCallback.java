// Stand-in for GLCamera's picture callback (GLCamera is not served here).
package com.atech.glcamera.interfaces;

import android.graphics.Bitmap;

public interface FilteredBitmapCallback {
    /** Receives the picture taken. */
    void onData(Bitmap bitmap);
}
