/*
 * Data Binding adapters that fill an ImageView from a URL through Glide, from an observable
 * resource id, or from drawables. Each function is static so that generated binding code can call
 * it for the named XML attributes. Because requireAll is false, any subset of the attributes may
 * be set.
 */
package com.bralatec.lib_base.binding.viewadapter.image

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt

import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

object ViewAdapter {
    /**
     * ImageView显示网络图片,并设置placeHolder
     */
    @BindingAdapter(value = ["url", "placeholder", "error"], requireAll = false)
    @JvmStatic
    fun setImageUri(imageView: ImageView, url: String?, placeholder: Drawable?, error: Drawable? = null) {
        // An empty or null URL skips loading and leaves the current image in place.
        if (!TextUtils.isEmpty(url)){
            //使用Glide框架加载图片
            Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView)
        }
    }

    @BindingAdapter(value = ["src"], requireAll = false)
    @JvmStatic
    fun setImageRes(imageView: ImageView,resId: ObservableInt?) {
        if (resId == null) return
        // Zero means there is no resource: the view is hidden but keeps its layout space.
        if (resId.get()!=0) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(resId.get())
        } else {
            imageView.visibility = View.INVISIBLE
        }
    }

    @BindingAdapter(value = ["imgRes", "imgBgRes"], requireAll = false)
    @JvmStatic
    fun setImage(imageView: ImageView, resDrawable: Drawable?,bg : Drawable?) {
        // A null argument leaves the existing image or background unchanged.
        if (resDrawable!=null) {
            imageView.setImageDrawable(resDrawable)
        }
        if (bg!=null) {
            imageView.background = bg
        }
    }

}
