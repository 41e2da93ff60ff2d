/*
 * Click listener for a video list item: a first tap toggles the current player's play state, then
 * has the adapter load the URL for this item's position.
 */
package com.bralatec.module_vlog.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.util.ClickUtil

class VideoItemAdapterConvertCourse4(
    private val item: VlogVideoItemEntity,
    private val adapter: VideoItemAdapter,
    private val holder: BaseViewHolder
) : ClickUtil.OnDoubleClickListener(2, 300) {

    override fun onDoubleClick(v: View) {
        item.moment?.like
    }

    override fun onFirstClick(v: View, pos: Int) {
        if (adapter.currentPlayer != null) {
            adapter.currentPlayer?.setPlayStatus()
        }
        // The position is read when the tap happens, not captured at bind time, so it follows
        // later insertions and removals.
        adapter.checkLoadURL(holder.bindingAdapterPosition, false)
    }
}
