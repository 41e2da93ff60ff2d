/*
 * Binds each SnippetGatherEntity to a series intro item showing the cover with placeholders, the
 * formatted duration and the description as the item name. Only the item marked isPlayer shows the
 * wave tag and a selected name.
 */
package com.bralatec.module_video.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_player.util.PlayerUtils
import com.bralatec.module_video.R

/**
 * 视频系列Adapter
 */
class DramaIntroAdapter :
    BaseQuickAdapter<SnippetGatherEntity, BaseViewHolder>(R.layout.video_layout_drama_series_intro_item) {

    /**
     * A missing duration is shown as stringForTime(0), and a missing description as empty text.
     */
    override fun convert(holder: BaseViewHolder, item: SnippetGatherEntity) {

        //封面
        holder.getView<ImageView>(R.id.tv_intro_item_bg).load(
            item.snippet?.video?.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true
        )

        //顶部小波浪
        holder.setGone(R.id.wave_view_intro_item_player_tag, !item.isPlayer)
            .setText(
                R.id.tv_intro_item_player_time,
                PlayerUtils.stringForTime(item.snippet?.video?.duration ?: 0)
            )
            .setText(R.id.tv_intro_item_name, item.snippet?.description ?: "")
        // Set on every bind so the RTextView's selected styling follows isPlayer and recycled rows
        // lose a stale highlight.
        holder.getView<RTextView>(R.id.tv_intro_item_name).isSelected = item.isPlayer
    }
}
