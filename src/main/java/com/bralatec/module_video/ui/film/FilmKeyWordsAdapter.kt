/*
 * Binds each English word to a key-word row showing its head word and a meaning taken from
 * EnglishWordHelperKt. It also registers the play and view-detail views, so taps on them reach the
 * adapter's child-click listener.
 */
package com.bralatec.module_video.ui.film

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_video.R

class FilmKeyWordsAdapter : BaseQuickAdapter<EnglishWordEntity, BaseViewHolder>(R.layout.drama_item_key_words, null) {

    init {
        addChildClickViewIds(R.id.iv_action_play)
        addChildClickViewIds(R.id.tv_action_view_detail)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishWordEntity) {
        holder.setText(R.id.tv_word_word, item.headWord)
            .setText(R.id.tv_word_Interpretation, EnglishWordHelperKt.getEnglishWordMeaning(item, false))
    }
}
