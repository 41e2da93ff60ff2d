package com.bralatec.lib_common.widget.recyclerview

import android.view.View
import androidx.databinding.ViewDataBinding
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder

/**
 * A [BindingViewHolder] told by [LifeBaseQuickAdapter] when it is bound and when it is recycled.
 */
open class LifeBaseBindingViewHolder<BD : ViewDataBinding> : BindingViewHolder<BD> {

    constructor(binding: BD) : super(binding)

    constructor(view: View) : super(view)

    /**
     * payloads is null for a full bind, otherwise the payloads of a partial one.
     */
    open fun onBind(position: Int, payloads: MutableList<Any>?) {}

    open fun onRecycled() {}
}
