package com.bralatec.module_vlog.adapter

import android.view.View
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A tap on a row's cloud video view goes to the adapter's item-child click listener, as a tap on
 * any other child view of the row does.
 */
class CloudVideoClickListener(
    private val item: VLogMediaInterface,
    private val adapter: VlogItemAdapterV2,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = adapter.getItemPosition(item)
        if (position >= 0) {
            adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, v, position)
        }
    }
}
