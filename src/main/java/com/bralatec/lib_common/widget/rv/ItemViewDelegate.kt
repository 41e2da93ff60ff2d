package com.bralatec.lib_common.widget.rv

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the rows of one item type in a [MultiTypeAdapter]. The adapter sets itself
 * into [adapter] when the delegate is registered.
 */
abstract class ItemViewDelegate<T, VH : RecyclerView.ViewHolder> {

    lateinit var adapter: MultiTypeAdapter

    /**
     * The items of the adapter this delegate is registered with.
     */
    @Suppress("UNCHECKED_CAST")
    val adapterItems: List<Any>
        get() = adapter.items as List<Any>

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)

    /**
     * Without payloads (a full rebind) this is the two-argument bind.
     */
    open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) {
        onBindViewHolder(holder, item)
    }

    open fun getItemId(item: T): Long = RecyclerView.NO_ID

    open fun onViewRecycled(holder: VH) {}

    open fun onFailedToRecycleView(holder: VH): Boolean = false

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}
}
