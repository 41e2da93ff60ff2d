/*
 * Binds each recommended drama entry to one data-bound row showing cover, name, title, like count
 * and formatted duration. BaseQuickAdapter inflates the layout and calls convert once per row it
 * binds.
 */
package com.bralatec.module_video.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_player.util.PlayerUtils
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoLayoutIntroRecommendItemBinding

class DramaRecommendedAdapter : BaseQuickAdapter<DramaItemEntity, BaseDataBindingHolder<VideoLayoutIntroRecommendItemBinding>>(
    R.layout.video_layout_intro_recommend_item) {
    override fun convert(holder: BaseDataBindingHolder<VideoLayoutIntroRecommendItemBinding>, item: DramaItemEntity) {
        // When the holder has no binding, nothing inside this block runs and the row is left
        // unbound.
        holder.dataBinding?.apply {
            ivFilmIcon.load(item.video.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true)

            tvIntroRecommendTitle.text = item.name
            tvIntroRecommendIntro.text = item.title
            // The like count is shown as a number followed by the word likes.
            tvIntroRecommendLikeNum.text = "${item.snippetStatistic.likeCount} likes"
            // A missing video or duration falls back to 0, so the row still shows a formatted zero
            // time.
            tvIntroItemPlayerTime.text = PlayerUtils.stringForTime(item.video?.duration?:0)
        }
    }
}
