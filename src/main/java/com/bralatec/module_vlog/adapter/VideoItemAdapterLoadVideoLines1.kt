/*
 * Callback for an item's loaded video lines: caches them by item id, then, if the row at the
 * player's position still shows that item, stores them on the player and updates the language
 * switch icon and lines container.
 */
package com.bralatec.module_vlog.adapter

import android.view.View
import android.widget.ImageView
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.module_video.R
import com.bralatec.module_video.data.PlayerInfo
import com.bralatec.module_video.helper.VlogHelper
import kotlin.jvm.internal.Lambda

internal class VideoItemAdapterLoadVideoLines1(
    private val playerInfo: PlayerInfo,
    private val adapter: VideoItemAdapter,
    private val item: VlogVideoItemEntity
) : Lambda<Unit>(1), Function1<List<VideoLinesEntity>, Unit> {

    override operator fun invoke(videoLines: List<VideoLinesEntity>): Unit {
        // Caching comes before any view check, so the lines are kept even when the row is off
        // screen or reused.
        adapter.vlogHelper.cacheVlogLines(VlogHelper.retrieveVlogItemId(item), videoLines)
        val viewRoot = adapter.getViewByPosition(playerInfo.pos, R.id.layout_root)
        if (viewRoot != null) {
            // The root view's tag must still equal this item's id; a recycled row now showing
            // another item is left untouched.
            if (VlogHelper.retrieveVlogItemId(item) == (adapter.getItemViewTag(viewRoot))) {
                // The cast throws if the icon is absent, so the row layout must contain it
                // whenever layout_root is found.
                val ivVideoCnSwitchEn = adapter.getViewByPosition(
                    playerInfo.pos,
                    R.id.iv_video_cn_switch_en
                ) as ImageView
                playerInfo.videoLines = videoLines
                // Null or empty lines hide the icon; only a non-empty list shows it and refreshes
                // the switch with the adapter's current line index.
                ivVideoCnSwitchEn.visibility =
                    if (playerInfo.videoLines != null && !playerInfo.videoLines?.isEmpty()!!) View.VISIBLE else View.GONE
                if (playerInfo.videoLines != null && !playerInfo.videoLines?.isEmpty()!!) {
                    adapter.updateLinesSwitchView(
                        adapter.mLangIndexer.lineIndex, ivVideoCnSwitchEn,
                        adapter.getViewByPosition(playerInfo.pos, R.id.llLinesContainer)
                    )
                }
            }
        }
    }
}
