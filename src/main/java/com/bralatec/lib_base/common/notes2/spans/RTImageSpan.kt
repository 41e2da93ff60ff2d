package com.bralatec.lib_base.common.notes2.spans

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Spannable
import android.text.style.ImageSpan
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.extension.MyImageGlideUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * An image in the rich text. It shows the local file when there is one, else a grey box of the
 * image's size until load() brings the served picture, and writes the image's source (remote URL,
 * else local path) to HTML.
 */
class RTImageSpan(val image: RTImage) : ImageSpan(createDrawable(image), image.getSource() ?: "") {

    override fun getSource(): String? = image.getSource()

    /**
     * A served picture (no local file) is fetched through Glide for view; once it arrives it takes
     * the grey box's place, as wide as the local file's picture would be, and view lays its text
     * out again.
     */
    fun load(view: TextView) {
        val box = drawable as? LevelListDrawable ?: return
        val url = image.getSource()?.takeIf { it.startsWith("http") } ?: return
        Glide.with(view).asBitmap().load(MyImageGlideUrl(url)).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                box.addLevel(1, 1, BitmapDrawable(view.resources, resource))
                box.level = 1
                fit(box, resource.width, resource.height)
                val text = view.text as? Spannable ?: return
                val span = this@RTImageSpan
                if (text.getSpanStart(span) >= 0) {
                    text.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span))
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                box.level = 0
            }
        })
    }

    companion object {
        private const val DEFAULT_SIZE = 200

        private fun createDrawable(image: RTImage): Drawable {
            val path = image.getFilePath(RTFormat.SPANNED)
            val bitmap = if (path != null && File(path).isFile) BitmapFactory.decodeFile(path) else null
            val drawable = if (bitmap != null) BitmapDrawable(Utils.getApp().resources, bitmap) else LevelListDrawable().apply { addLevel(0, 0, ColorDrawable(Color.LTGRAY)) }
            val width = if (image.getWidth() > 0) image.getWidth() else bitmap?.width ?: DEFAULT_SIZE
            val height = if (image.getHeight() > 0) image.getHeight() else bitmap?.height ?: DEFAULT_SIZE
            fit(drawable, width, height)
            return drawable
        }

        /** Sizes the drawable to the picture's width and height, scaled down to half the screen wide at most. */
        private fun fit(drawable: Drawable, width: Int, height: Int) {
            val maxWidth = ScreenUtils.getScreenWidth() / 2
            if (width > maxWidth && maxWidth > 0) {
                drawable.setBounds(0, 0, maxWidth, height * maxWidth / width)
            } else {
                drawable.setBounds(0, 0, width, height)
            }
        }
    }
}
