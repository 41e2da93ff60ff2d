/*
 * Binds key-word entities into rows of word and translation, capped at two rows, with the word
 * colour set by isDark and the divider hidden on the last shown row.
 */
package com.bralatec.module_video.adapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.module_video.R

class ItemKeyWordsAdapter @JvmOverloads constructor(private val isDark: Boolean = true) :
    BaseQuickAdapter<MediaKeyWordEntity, BaseViewHolder>(R.layout.video_adapter_item_key_words, null) {

    init {
        // The voice icon and the details view both go to the same child-click listener, which must
        // tell them apart by view id.
        addChildClickViewIds(R.id.ivVoice)
        addChildClickViewIds(R.id.tvDetails)
    }

    override fun convert(holder: BaseViewHolder, item: MediaKeyWordEntity) {
        holder.setText(R.id.tvWord, item.name)
            .setTextColor(
                R.id.tvWord,
                if (isDark) ColorUtils.getColor(R.color.white) else ColorUtils.getColor(R.color.color_666666)
            )
            .setText(R.id.tvTrans, item.tranCn)
            .setGone(R.id.line, holder.bindingAdapterPosition == getDefItemCount() - 1)
    }

    /**
     * An empty list shows no rows; a single item shows one row with no divider, since position 0
     * is then also the last.
     */
    override fun getDefItemCount(): Int {
        val defItemCount = super.getDefItemCount()
        if (defItemCount > 2) {
            return 2
        }
        return defItemCount
    }
}
