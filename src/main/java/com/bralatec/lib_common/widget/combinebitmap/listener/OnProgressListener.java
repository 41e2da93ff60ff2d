package com.bralatec.lib_common.widget.combinebitmap.listener;

import android.graphics.Bitmap;

/**
 * Told when combining starts and, on the main thread, when the combined bitmap is ready.
 */
public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap bitmap);
}
