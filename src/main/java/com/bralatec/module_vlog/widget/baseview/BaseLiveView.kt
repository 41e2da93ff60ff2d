/*
 * Base frame for views that report clicks to a callback of type T. Construction inflates the
 * subclass's layout into the frame and then runs init. mOnClickCallBack holds whatever
 * setOnClickCallBack last passed, null included.
 */
package com.bralatec.module_vlog.widget.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bralatec.lib_base.extension.load
import com.bralatec.module_vlog.widget.baseinterface.IBaseLiveViewCallBack

/**
 * A frame that inflates getLayoutRes() into itself, then calls init(); clicks go to the callback
 * set with setOnClickCallBack.
 */
abstract class BaseLiveView<T : IBaseLiveViewCallBack>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), View.OnClickListener {

    protected var mOnClickCallBack: T? = null

    /**
     * getLayoutRes and init run inside this base-class block, before any subclass property
     * initializer. They may use the inflated views but not subclass properties.
     */
    init {
        // A null resource skips inflating; attachToRoot true adds the inflated views as children
        // of this frame.
        getLayoutRes()?.let { LayoutInflater.from(context).inflate(it, this, true) }
        init()
    }

    abstract fun getLayoutRes(): Int?

    abstract fun init()

    fun setOnClickCallBack(callBack: T?) {
        mOnClickCallBack = callBack
    }

    protected fun setImageViewNetIcon(url: String?, imageView: ImageView) {
        imageView.load(url)
    }

    protected fun setTextViewText(text: String?, textView: TextView) {
        // A null text clears the view to an empty string.
        textView.text = text ?: ""
    }
}
