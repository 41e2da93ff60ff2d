package com.hyphenate.easeui.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.bralatec.lib_base.util.GlideEngine;

/**
 * Pickers the chat screens open.
 */
public class EaseCompat {

    /**
     * One picture from the gallery or the camera, compressed; it comes back to the activity's onActivityResult
     * under requestCode as a PictureSelector result.
     */
    public static void openImageAndTakePhoto(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isAndroidQTransform(true)
                .isCompress(true)
                .forResult(requestCode);
    }
}
