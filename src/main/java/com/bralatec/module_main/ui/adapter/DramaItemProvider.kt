/*
 * Renders home feed rows of view type 1, each wrapping a snippet DramaEntity: author avatar and
 * name, relative creation time, cropped cover, label chips with the description, and a shared
 * bottom bar from VideoItemBottomLayoutHelper. A bind with payloads hides the hi and follow icons
 * and refreshes only the bottom bar. Child view taps and row taps become
 * HomeAdapter.OnActionListener calls with the drama or its author. A wrapper without a snippet is
 * left unbound and ignores clicks.
 */
package com.bralatec.module_main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_main.R
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

class DramaItemProvider(
    private val onActionListener: HomeAdapter.OnActionListener,
    private val onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener) : BaseItemProvider<HomeDataWrapperEntity>() {

    override val itemViewType: Int get() = 1

    override val layoutId: Int get() = R.layout.main_home_item_drama

    init {
        addChildClickViewIds(
            R.id.prepare_view,
            R.id.view_video_prepare_start_play_hint,
            R.id.tv_video_drama_name,
            R.id.iv_video_drama_series_avatar,
            R.id.iv_video_drama_series_hi,
            R.id.iv_video_drama_series_follow,
            R.id.tv_summary)
    }

    override fun convert(holder: BaseViewHolder, item: HomeDataWrapperEntity) {

        // Stores the holder's current adapter position on the item view at each full bind.
        holder.itemView.tag = holder.bindingAdapterPosition

        val dramaEntity = item.snippet ?: return

        convertDrama(holder, dramaEntity)
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, dramaEntity, "SNIPPET", false, onBottomItemClickListener)

        // The interval view is gone when the next feed item is also a drama, so drama rows in a
        // row sit without the gap.
        holder.setGone(R.id.interval, nextIsDrama(item))
    }

    override fun convert(holder: BaseViewHolder, item: HomeDataWrapperEntity, payloads: List<Any>) {
        // A non-empty payload list means a partial refresh that leaves the cover, text and labels
        // as they are.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            item.snippet ?: return
            holder.setVisible(R.id.iv_video_drama_series_hi, false)
                .setVisible(R.id.iv_video_drama_series_follow, false)
        }
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, item.snippet!!, "SNIPPET", false, onBottomItemClickListener)
    }

    private fun convertDrama(holder: BaseViewHolder, item: DramaEntity) {
        run {
            val avatar = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_video_drama_series_avatar)
            avatar.displayAvatar(item.user.avatar)
        }
        run {
            val imageView = holder.getView<ImageView>(R.id.thumb)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            imageView.load(item.video.cover, R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true,
                true
            )
        }

        holder.setText(R.id.tv_video_drama_name, item.user.name)
            .setText(R.id.tv_video_drama_time, TimeUtil.getTimeSpanByNow(item.createTime))

        // The hi and follow icons are hidden on every bind, full or partial.
        holder.setVisible(R.id.iv_video_drama_series_hi, false)
            .setVisible(R.id.iv_video_drama_series_follow, false)

        val flexboxLayout = holder.getView<FlexBoxLayoutMaxLines>(R.id.fbl_dynamic_tag)
        val tvSummary = holder.getView<TextView>(R.id.tv_summary)
        // The label area is limited to two lines and to the first five labels, and a null
        // description is passed as an empty string.
        flexboxLayout.setMaxLines(2)
        val creator = DynamicLabelCreator(
            context,
            "SNIPPET",
            flexboxLayout,
            DynamicLabelCreator.toSimpleLabels(item.labels?.take(5)),
            tvSummary,
            item.description ?: "")
        creator.setIsAppendHead(false)
        creator.setDark(false)
        creator.setBorder(false)
        creator.create()
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        item: HomeDataWrapperEntity,
        position: Int
    ) {
        val dramaEntity = item.snippet ?: return
        // The summary opens the detail screen, the prepare views start playback at this position,
        // name or avatar open the author's user center, hi opens chat and follow sends the
        // author's id.
        when (view.id) {
            R.id.tv_summary -> {
                onActionListener.navigateDramaDetailScreen(dramaEntity)
            }
            R.id.prepare_view, R.id.view_video_prepare_start_play_hint -> {
                onActionListener.playDrama(position, dramaEntity)
            }
            R.id.tv_video_drama_name, R.id.iv_video_drama_series_avatar -> {
                onActionListener.navigateUserCenterScreen(dramaEntity.user?.id)
            }

            R.id.iv_video_drama_series_hi -> {
                val user = ImUserEntity().apply {
                    setFollowNullable(dramaEntity.follow)
                    avatar = dramaEntity.user.avatar ?: ""
                    name = dramaEntity.user.name ?: ""
                    setRongYunId(dramaEntity.user.imId ?: "")
                    id = dramaEntity.user.id
                }
                onActionListener.navigateChat(dramaEntity.user)
            }
            R.id.iv_video_drama_series_follow -> {
                onActionListener.onFollow(dramaEntity.user?.id)
            }
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: HomeDataWrapperEntity,
        position: Int
    ) {
        val dramaEntity = item.snippet ?: return
        onActionListener.navigateDramaDetailScreen(dramaEntity)
    }

    /**
     * Finds the item by equality, so with duplicates the first match wins. For data [drama, drama,
     * film] it gives true for the first item and false for the second. The last item, or a row
     * with no adapter, gives false.
     */
    private fun nextIsDrama(item: HomeDataWrapperEntity): Boolean {
        val adapter = getAdapter()
        if (adapter != null) {
            val index = adapter.data.indexOf(item)
            if (index >= 0 && index < adapter.data.size - 1) {
                val nextItem = adapter.data[index + 1]
                return nextItem.itemType == 1
            }
        }
        return false
    }
}
