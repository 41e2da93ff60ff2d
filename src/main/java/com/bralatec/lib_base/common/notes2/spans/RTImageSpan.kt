package com.bralatec.lib_base.common.notes2.spans

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import java.io.File

/**
 * An image in the rich text. It shows the local file when there is one, else a grey box of the
 * image's size, and writes the image's source (remote URL, else local path) to HTML.
 */
class RTImageSpan(val image: RTImage) : ImageSpan(createDrawable(image), image.getSource() ?: "") {

    override fun getSource(): String? = image.getSource()

    companion object {
        private const val DEFAULT_SIZE = 200

        private fun createDrawable(image: RTImage): Drawable {
            val maxWidth = ScreenUtils.getScreenWidth() / 2
            val path = image.getFilePath(RTFormat.SPANNED)
            val bitmap = if (path != null && File(path).isFile) BitmapFactory.decodeFile(path) else null
            val drawable = if (bitmap != null) BitmapDrawable(Utils.getApp().resources, bitmap) else ColorDrawable(Color.LTGRAY)
            var width = if (image.getWidth() > 0) image.getWidth() else bitmap?.width ?: DEFAULT_SIZE
            var height = if (image.getHeight() > 0) image.getHeight() else bitmap?.height ?: DEFAULT_SIZE
            if (width > maxWidth && maxWidth > 0) {
                height = height * maxWidth / width
                width = maxWidth
            }
            drawable.setBounds(0, 0, width, height)
            return drawable
        }
    }
}
