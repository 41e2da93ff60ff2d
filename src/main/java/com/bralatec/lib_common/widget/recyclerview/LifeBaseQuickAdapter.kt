package com.bralatec.lib_common.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Tells its [LifeBaseViewHolder]s and [LifeBaseBindingViewHolder]s when they are bound (after
 * convert) and recycled. The position given to onBind is the adapter position, headers included.
 */
abstract class LifeBaseQuickAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        dispatchBind(holder, position, null)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Without payloads the base class goes through the two-argument bind, which dispatches.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            dispatchBind(holder, position, payloads)
        }
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        when (holder) {
            is LifeBaseViewHolder -> holder.onRecycled()
            is LifeBaseBindingViewHolder<*> -> holder.onRecycled()
        }
    }

    private fun dispatchBind(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>?) {
        when (holder) {
            is LifeBaseViewHolder -> holder.onBind(position, payloads)
            is LifeBaseBindingViewHolder<*> -> holder.onBind(position, payloads)
        }
    }
}
