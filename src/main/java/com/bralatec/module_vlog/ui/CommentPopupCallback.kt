/*
 * Callback that receives a comment-count change for one vlog item: it adds the change to the
 * item's comment count, posts a statistic event built from the item, then refreshes that item's
 * row in the player fragment's adapter with payload 0.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.event.business.CommonStatisticEvent

internal class CommentPopupCallback(
    private val item: VlogVideoItemEntity, private val fragment: VlogPlayerFragmentV1, private val position: Int
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        item.moment?.momentStatistic?.commentCount = item.moment!!.momentStatistic!!.commentCount + count

        CommonStatisticEvent(VlogPlayerFragmentV1::class.java)
            .copyEntityToEvent(item, 259)
            .postEvent()

        fragment.adapter.notifyItemChanged(position, 0)
    }
}
