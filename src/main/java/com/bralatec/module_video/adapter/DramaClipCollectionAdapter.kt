/*
 * Binds collected drama snippets, which are DynamicCollectEntity items wrapping a DramaEntity
 * under document.snippet, into list rows. Each row shows the collection time, uploader avatar and
 * name, a cover thumbnail, follow state, labels with a summary, and a bottom bar built by
 * VideoItemBottomLayoutHelper. A full bind goes through convert, which fills every part of the
 * row. A payload bind only flips the hi and follow icons before the bottom bar is rebuilt. Taps on
 * the registered child views reach callers through the base adapter's child click mechanism, and
 * bottom bar taps go to the listener passed in here.
 */
package com.bralatec.module_video.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_video.R
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

/**
 * 资源收藏片段
 */
class DramaClipCollectionAdapter :
    BaseQuickAdapter<DynamicCollectEntity, BaseViewHolder>(R.layout.video_adapter_drama_clip_collection) {

    /**
     * Handed to VideoItemBottomLayoutHelper on every full and payload bind, so a listener set
     * later reaches a row only when that row is rebound.
     */
    private var onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener? = null

    fun setOnBottomItemClickListener(l: VideoItemBottomLayoutHelper.OnItemClickListener?) {
        this.onBottomItemClickListener = l
    }

    /**
     * These ids must exist in the item layout for their taps to be reported to the adapter's child
     * click listener.
     */
    init {
        addChildClickViewIds(
            R.id.prepare_view,
            R.id.view_video_prepare_start_play_hint,
            R.id.tv_video_drama_name,
            R.id.iv_video_drama_series_avatar,
            R.id.iv_video_drama_series_hi,
            R.id.iv_video_drama_series_follow,
            R.id.tv_summary

        )
    }

    override fun convert(holder: BaseViewHolder, item: DynamicCollectEntity) {

        // An item with a null document or snippet is skipped entirely, so a recycled holder keeps
        // whatever the previous item showed.
        item.document?.snippet ?: return

        holder.setText(R.id.tvCollectTime, "收藏时间：${DateUtil.formatDateAndTime(item.createTime)}")

        convertDrama(holder, item.document!!.snippet)

        VideoItemBottomLayoutHelper.populateBottomLayout(holder, item.document!!.snippet, "SNIPPET", true, onBottomItemClickListener)
    }

    /**
     * A non-empty payload list updates only the hi and follow icons instead of rebinding the whole
     * row, while an empty list falls back to the full convert.
     */
    override fun convert(holder: BaseViewHolder, data: DynamicCollectEntity, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, data, payloads)
        } else {
            // On the payload path, an item without a snippet returns before any view is touched.
            data.document?.snippet ?: return
            data.document!!.snippet.let {
                holder.setVisible(R.id.iv_video_drama_series_hi, it.isFollow)
                    .setVisible(R.id.iv_video_drama_series_follow, !it.isFollow)
            }
        }

        // Runs after either branch, so the bottom bar is refreshed on payload binds too; after an
        // empty payload list the full convert has already filled it once.
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, data.document!!.snippet, "SNIPPET", true, onBottomItemClickListener)
    }

    /**
     * Fills the upper part of the row from the DramaEntity: the avatar, a center-cropped cover
     * using the common video placeholder in all three image slots, the uploader name, the time
     * since publishing and the follow state.
     */
    private fun convertDrama(holder: BaseViewHolder, item: DramaEntity) {
        holder.getView<PendantAvatarWrapperLayout>(R.id.iv_video_drama_series_avatar).also { view ->
            view.displayAvatar(item.user.avatar)
        }
        val ivThumb = holder.getView<ImageView>(R.id.thumb)
        ivThumb.scaleType = ImageView.ScaleType.CENTER_CROP
        ivThumb.load(
            item.video.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true,
            true
        )

        // Exactly one of the hi and follow icons is visible, chosen by isFollow.
        holder.setText(R.id.tv_video_drama_name, item.user.name)
            .setText(R.id.tv_video_drama_time, TimeUtil.getTimeSpanByNow(item.createTime))
            .setVisible(R.id.iv_video_drama_series_hi, item.isFollow)
            .setVisible(R.id.iv_video_drama_series_follow, !item.isFollow)

        val relatedTagsView = holder.getView<FlexBoxLayoutMaxLines>(R.id.fbl_dynamic_tag)
        val summaryView: TextView = holder.getView(R.id.tv_summary)

        // Tags are capped at two rows and at the first five labels. A null label list stays null
        // when passed to toSimpleLabels, and a missing description becomes an empty string.
        relatedTagsView.maxLines = 2
        val dynamicLabelCreator = DynamicLabelCreator(
            context,
            "SNIPPET",
            relatedTagsView,
            DynamicLabelCreator.toSimpleLabels(item.labels?.take(5)),
            summaryView,
            item.description ?: ""
        )
        dynamicLabelCreator.setIsAppendHead(false)
        dynamicLabelCreator.setDark(true)
        dynamicLabelCreator.create()
    }
}
