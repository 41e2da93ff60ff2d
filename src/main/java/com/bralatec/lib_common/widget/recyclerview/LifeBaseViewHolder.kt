package com.bralatec.lib_common.widget.recyclerview

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A holder told by [LifeBaseQuickAdapter] when it is bound and when it is recycled.
 */
open class LifeBaseViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * payloads is null for a full bind, otherwise the payloads of a partial one.
     */
    open fun onBind(position: Int, payloads: MutableList<out Any>?) {}

    open fun onRecycled() {}
}
