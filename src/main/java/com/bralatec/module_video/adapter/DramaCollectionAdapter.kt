/*
 * Binds each SnippetGatherEntity to a collection row showing the cover, English name, duration, a
 * playing indicator, the description, a like icon and the like count. The cover is loaded into the
 * ll_lines_node view through BaseGlideRequestHelper, and every other field comes from
 * item.snippet.
 */
package com.bralatec.module_video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_common.utils.BaseGlideRequestHelper
import com.bralatec.lib_common.utils.TimeUtil
import com.bralatec.module_video.R

/**
 * @ClassName DramaCollectionAdapter
 * @Description 片段收藏适配器
 */
class DramaCollectionAdapter :
    BaseQuickAdapter<SnippetGatherEntity, BaseViewHolder>(R.layout.video_activity_drama_collection_item) {

    override fun convert(holder: BaseViewHolder, item: SnippetGatherEntity) {
        //封面
        BaseGlideRequestHelper.loadNetImage(
            holder.getView(R.id.ll_lines_node),
            item.snippet?.video?.cover
        )
        //英文
        holder.getView<TextView>(R.id.tv_drama_line_en).text = item.snippet?.name
        // The duration is divided by 1000 before formatting, so a value of 125000 is passed to
        // secondToTime as 125.
        holder.getView<TextView>(R.id.tv_drama_line_time).text =
            TimeUtil.secondToTime(item.snippet?.video?.duration!! / 1000L)
        val statePlayingView = holder.getView<ImageView>(R.id.video_status_playing)
        // GONE rather than INVISIBLE, so the indicator takes no space in rows that are not
        // playing.
        if (item.isPlayer) {
            statePlayingView.visibility = View.VISIBLE
        } else {
            statePlayingView.visibility = View.GONE
        }
        // 解释
        holder.getView<TextView>(R.id.tv_drama_line_cn).text = item.snippet?.description
        //喜欢图标或者是喜欢的数量
        if (item.snippet?.like!!) {
            // The icon is set in both branches so that recycled rows never keep another item's
            // like state.
            holder.getView<ImageView>(R.id.video_drama_like_icon)
                .setImageResource(R.drawable.common_svg_like_success)
        } else {
            holder.getView<ImageView>(R.id.video_drama_like_icon)
                .setImageResource(R.drawable.common_svg_like)
        }

        holder.getView<TextView>(R.id.video_like_num).text = ""
        // The like label is cleared first and written only when a count is present.
        item.snippet?.snippetStatistic?.likeCount?.let {

            // Gives text such as "12 likes"; the count is read again from the item rather than
            // from the let argument.
            holder.getView<TextView>(R.id.video_like_num).text =
                "${item.snippet?.snippetStatistic?.likeCount} likes"
        }
    }
}
