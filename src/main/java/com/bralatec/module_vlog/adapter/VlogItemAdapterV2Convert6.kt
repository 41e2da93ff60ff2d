/*
 * Tap handling for a vlog item: a double tap stars the item through the adapter's callback, and a
 * first tap toggles the current player and loads this item's URL.
 */
package com.bralatec.module_vlog.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.ClickUtil

class VlogItemAdapterV2Convert6(
    private val item: VLogMediaInterface,
    private val adapter: VlogItemAdapterV2,
    private val holder: BaseViewHolder
) : ClickUtil.OnDoubleClickListener(2, 300) {

    override fun onDoubleClick(v: View) {
        // Already liked: no callback, so repeated double taps send nothing.
        if (item.isLiked) {
            return
        }

        // A failed audit check also stops the callback.
        if (!adapter.checkAuditStatus(item)) {
            return
        }

        // absoluteAdapterPosition is the position in the RecyclerView's whole adapter, while
        // checkLoadURL below gets bindingAdapterPosition within this adapter.
        adapter.onVlogCallback?.onStarClick(holder.absoluteAdapterPosition, item)
    }

    override fun onFirstClick(v: View, pos: Int) {
        LogUtils.e(VlogItemAdapterV2.TAG, "pos " + holder.position + " onFirstClick")
        if (adapter.currentPlayer != null) {
            adapter.currentPlayer?.setPlayStatus()
        }
        adapter.checkLoadURL(holder.bindingAdapterPosition, false)
    }
}
