/*
 * Binds key-phrase entities into rows of phrase and translation, capped at two rows, with the
 * phrase colour set by isDark and the divider hidden on the last shown row.
 */
package com.bralatec.module_video.adapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.module_video.R

class ItemKeyPhraseAdapter @JvmOverloads constructor(private val isDark: Boolean = true) :
    BaseQuickAdapter<EnglishTermsEntity, BaseViewHolder>(R.layout.video_adapter_item_key_phrase, null) {

    init {
        // Registers the details view for child clicks, so taps on it reach the adapter's
        // child-click listener together with the row position.
        addChildClickViewIds(R.id.tvDetails)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishTermsEntity) {
        holder.setText(R.id.tvSentence, item.name)
            .setTextColor(
                R.id.tvSentence,
                if (isDark) ColorUtils.getColor(R.color.white) else ColorUtils.getColor(R.color.color_666666)
            )
            .setText(R.id.tvTranslate, item.tranCn)
            .setGone(R.id.line, holder.bindingAdapterPosition == getDefItemCount() - 1)
    }

    /**
     * Returns at most 2, so three or more phrases still show only positions 0 and 1.
     */
    override fun getDefItemCount(): Int {
        val defItemCount = super.getDefItemCount()
        if (defItemCount > 2) {
            return 2
        }
        return defItemCount
    }
}
