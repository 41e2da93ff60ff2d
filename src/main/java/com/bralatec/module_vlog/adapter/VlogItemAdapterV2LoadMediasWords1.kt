/*
 * Stores loaded words on the player's info and, when the player is current, on the adapter as
 * well.
 */
package com.bralatec.module_vlog.adapter

import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.module_video.data.PlayerInfo
import kotlin.jvm.internal.Lambda

internal class VlogItemAdapterV2LoadMediasWords1(
    private val playerInfo: PlayerInfo,
    private val adapter: VlogItemAdapterV2
) :
    Lambda<Unit>(1), Function1<List<MediasWordEntity>, Unit> {

    override operator fun invoke(it: List<MediasWordEntity>): Unit {
        playerInfo.mediasWords = it
        // A result for a player not at curPos stays on that player only, leaving the adapter's
        // words for the shown item unchanged.
        if (playerInfo.pos == adapter.curPos) {
            adapter.mediasWords = it
        }
    }
}
