/*
 * Predicate that finds a stale player for a position: one at the given position whose item id
 * differs from the adapter's item there, which it stops before returning true.
 */
package com.bralatec.module_vlog.adapter

import com.bralatec.module_video.data.PlayerInfo
import com.bralatec.module_video.helper.VlogHelper
import kotlin.jvm.internal.Lambda

internal class VideoItemAdapterFindPlayerInfo1(
    private val position: Int,
    private val adapter: VideoItemAdapter
) :
    Lambda<Boolean>(1), Function1<PlayerInfo, Boolean> {

    override operator fun invoke(playerInfo: PlayerInfo): Boolean {
        // Example: position 3 now holds item B while the player still carries A's id, so both
        // players stop and true is returned; a matching id returns false.
        return if (playerInfo.pos == position && playerInfo.itemId != VlogHelper.retrieveVlogItemId(
                adapter.getItem(
                    position
                )
            )
        ) {
            playerInfo.vlogVideoView?.stopPlay()
            playerInfo.vodPlayer?.stopPlay(false)
            true
        } else {
            false
        }
    }
}
