package com.bralatec.lib_common.widget.rv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An [ItemViewDelegate] that works on the row's view directly; the holder only carries the view.
 */
abstract class ViewDelegate<T, V : View> : ItemViewDelegate<T, ViewDelegate.Holder<V>>() {

    class Holder<V : View>(val view: V) : RecyclerView.ViewHolder(view)

    abstract fun onCreateView(context: Context, parent: ViewGroup): V

    abstract fun onBindView(view: V, item: T)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): Holder<V> {
        return Holder(onCreateView(context, parent))
    }

    override fun onBindViewHolder(holder: Holder<V>, item: T) {
        onBindView(holder.view, item)
    }
}
