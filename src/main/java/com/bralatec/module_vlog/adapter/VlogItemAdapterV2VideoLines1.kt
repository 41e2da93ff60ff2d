/*
 * Callback for loaded video lines: stores them on the player, sets the language icon's visibility
 * if its view is found, and passes them to the adapter when the player is current.
 */
package com.bralatec.module_vlog.adapter

import android.view.View
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.module_video.R
import com.bralatec.module_video.data.PlayerInfo
import kotlin.jvm.internal.Lambda

internal class VlogItemAdapterV2VideoLines1(
    private val playerInfo: PlayerInfo,
    private val adapter: VlogItemAdapterV2
) :
    Lambda<Unit>(1), Function1<List<VideoLinesEntity>, Unit> {

    override operator fun invoke(it: List<VideoLinesEntity>): Unit {
        playerInfo.videoLines = it
        val langView = adapter.getViewByPosition(
            playerInfo.pos,
            R.id.iv_video_cn_switch_en
        )
        if (langView != null) {
            // isEmpty() == false holds only for a non-null, non-empty list, so null or empty lines
            // hide the icon.
            langView.visibility =
                if (playerInfo.videoLines?.isEmpty() == false) View.VISIBLE else View.GONE
        }
        // Only the player at curPos replaces adapter.videoLines.
        if (playerInfo.pos == adapter.curPos) {
            adapter.videoLines = it
        }
    }
}
