/*
 * Binds subtitle-line entities into rows of English line over translation, showing no more than
 * two rows however long the list is. The English colour comes from the isDark flag fixed at
 * construction, and the divider hides on whichever row is last under the capped count.
 */
package com.bralatec.module_video.adapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.module_video.R

class ItemCollectionSentenceAdapter @JvmOverloads constructor(private val isDark: Boolean = true) :
    BaseQuickAdapter<VideoLinesEntity, BaseViewHolder>(R.layout.video_adapter_item_collection_sentence, null) {

    override fun convert(holder: BaseViewHolder, item: VideoLinesEntity) {
        holder.setText(R.id.tvSentence, item.lineEn)
            .setTextColor(
                R.id.tvSentence,
                if (isDark) ColorUtils.getColor(R.color.white) else ColorUtils.getColor(R.color.color_666666)
            )
            .setText(R.id.tvTranslate, item.lineCn)
            .setGone(R.id.line, holder.bindingAdapterPosition == getDefItemCount() - 1)
    }

    /**
     * With five items this returns 2, so only positions 0 and 1 are bound and the divider hides at
     * position 1; lists of two or fewer pass through unchanged.
     */
    override fun getDefItemCount(): Int {
        val defItemCount = super.getDefItemCount()
        if (defItemCount > 2) {
            return 2
        }
        return defItemCount
    }
}
