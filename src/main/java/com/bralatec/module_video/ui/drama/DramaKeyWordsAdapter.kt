/*
 * Binds English word entries to rows that show the head word and a meaning from
 * EnglishWordHelperKt.getEnglishWordMeaning with false passed. The play icon and the view-detail
 * text are registered as child click views, so the host's child click listener receives taps on
 * them separately from row clicks.
 */
package com.bralatec.module_video.ui.drama

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_video.R

class DramaKeyWordsAdapter : BaseQuickAdapter<EnglishWordEntity, BaseViewHolder> (R.layout.drama_item_key_words, null) {



    init {
        this.addChildClickViewIds(R.id.iv_action_play)
        this.addChildClickViewIds(R.id.tv_action_view_detail)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishWordEntity) {
        holder.setText(R.id.tv_word_word, item.headWord).setText(
            R.id.tv_word_Interpretation,
            EnglishWordHelperKt.getEnglishWordMeaning(item, false)
        )
    }

}
