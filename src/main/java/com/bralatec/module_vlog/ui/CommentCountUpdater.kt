/*
 * Applies a comment-count change to the item, posts the updated statistics as an event typed
 * COURSE for advertisements or MOMENT otherwise, then redraws that adapter row.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.event.business.CommonStatisticEvent

import kotlin.jvm.functions.Function1

internal class CommentCountUpdater(private val item: VLogMediaInterface, private val fragment: VlogPlayerFragmentV2, private val pos: Int) : Function1<Int, Unit> {

    override fun invoke(i: Int) {
        val statistic = item.statistic()
        if (statistic != null) {
            val current = statistic.commentCount.toInt()
            // i is a delta, so a count of 5 with i = -1 becomes 4; with no statistics nothing
            // changes, but the event is still posted.
            item.statistic()!!.commentCount = current + i
        }

        CommonStatisticEvent(VlogPlayerFragmentV2::class.java)
            .copyStatisticsEntityToEvent(if (item.isAdvertisement()) "COURSE" else "MOMENT", item.id(), item.statistic(), item.isLiked(), 259)
                .postEvent()

        fragment.adapter.notifyItemChanged(pos, 0)
    }
}
