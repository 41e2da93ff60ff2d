/*
 * Builds a video thumbnail bitmap of the requested size, picking the thumbnail API by SDK level
 * and then scaling and center-cropping the result.
 */
package com.bralatec.lib_base.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.util.Size
import java.io.File
import java.io.IOException

class MediaMetaHelper {

    companion object {

        @Throws(IOException::class)
        fun getVideoThumbnail(
            videoPath: String,
            width: Int,
            height: Int,
            kind: Int,
            signal: CancellationSignal?
        ): Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, the File/Size API is used and honors signal, while kind is ignored.
            ThumbnailUtils.createVideoThumbnail(File(videoPath), Size(width, height), signal)
        } else {
            ThumbnailUtils.createVideoThumbnail(videoPath, kind)
        }?.run {
            // A null from either API skips this step; the crop yields exactly width×height and
            // recycles the intermediate bitmap.
            ThumbnailUtils.extractThumbnail(
                this,
                width,
                height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        }
    }
}
