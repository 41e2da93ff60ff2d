/*
 * Callback handing back the captured map as a Bitmap.
 */
package com.bralatec.lib_common.map;

import android.graphics.Bitmap;

public interface IMapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);
}
