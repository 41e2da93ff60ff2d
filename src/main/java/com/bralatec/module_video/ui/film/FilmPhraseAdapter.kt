/*
 * Binds each EnglishTermsEntity to a key-phrase row showing its name and tranCn text. Taps on the
 * detail view arrive through the adapter's child-click listener.
 */
package com.bralatec.module_video.ui.film

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.module_video.R

class FilmPhraseAdapter : BaseQuickAdapter<EnglishTermsEntity, BaseViewHolder>(R.layout.drama_item_key_phrase, null) {
    init {
        // Only views registered here report child clicks.
        addChildClickViewIds(R.id.tv_action_view_detail)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishTermsEntity) {
        holder.setText(R.id.tv_phrase_phrase, item.name)
                .setText(R.id.tv_phrase_Interpretation, item.tranCn)
    }

}
