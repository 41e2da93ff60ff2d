package com.bralatec.lib_base.common.notes2.api

import android.content.Context
import android.graphics.BitmapFactory
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTImageImpl
import com.bralatec.lib_base.common.notes2.api.media.RTVideo
import java.io.File

/**
 * A remote source (http or https) is an uploaded image; any other source is a local file, whose
 * size is read from the file.
 */
class RTMediaFactoryImpl(context: Context, private val externalStorage: Boolean) : RTMediaFactory<RTImage, RTAudio, RTVideo> {

    private val context: Context = context.applicationContext

    override fun createImage(src: String): RTImage {
        if (src.startsWith("http://") || src.startsWith("https://")) {
            return RTImageImpl(src, src, 0, 0)
        }
        val path = src.removePrefix("file://")
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (File(path).isFile) {
            BitmapFactory.decodeFile(path, options)
        }
        return RTImageImpl(path, null, maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
