/*
 * Binds each gathered snippet to a row showing cover, name, description, duration and like count,
 * and switches the playing indicators by isPlayer.
 */
package com.bralatec.module_video.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_player.util.PlayerUtils
import com.bralatec.module_video.R

class FilmMoreAdapter : BaseQuickAdapter<SnippetGatherEntity,
        BaseViewHolder>(R.layout.video_layout_film_more_item) {

    override fun convert(holder: BaseViewHolder, item: SnippetGatherEntity) {
        holder.getView<ImageView>(R.id.iv_film_more_icon)
            .load(item.snippet?.video?.cover)
        holder.setText(R.id.tv_more_title, item.snippet?.name)
            .setText(R.id.tv_more_des, item.snippet?.description)
            .setText(R.id.iv_more_item_duration, PlayerUtils.stringForTime(item.snippet?.video?.duration ?: 0))
            .setText(R.id.tv_more_like_num,"${item.snippet?.snippetStatistic?.likeCount?:0} likes")
            .setGone(R.id.iv_more_item_player,item.isPlayer)
            .setGone(R.id.iv_film_more_player_tag,!item.isPlayer)
            .setGone(R.id.tv_more_player,!item.isPlayer)
            .setGone(R.id.progress_bar_more_item,!item.isPlayer)
    }
}
