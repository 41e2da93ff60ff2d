/*
 * Receives a request's final result code and turns returned intent data into a GalleryItem.
 */
package com.bralatec.lib_gallery;

import android.content.Intent;

import com.bralatec.lib_base.bean.gallery.GalleryItem;

public interface GalleryCallback {
    public void onResult(GalleryAct call, int resultCode);
    public GalleryItem onHandleResult(Intent intent, int reqCode);
}
