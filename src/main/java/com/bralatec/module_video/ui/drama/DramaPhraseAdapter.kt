/*
 * Binds each English term to a list row showing its name and translation, and routes taps on the
 * row's detail button to the child-click listener.
 */
package com.bralatec.module_video.ui.drama

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.module_video.R

class DramaPhraseAdapter : BaseQuickAdapter<EnglishTermsEntity, BaseViewHolder>(R.layout.drama_item_key_phrase) {
    init {
        // Detail taps reach the fragment only because this id is registered.
        addChildClickViewIds(R.id.tv_action_view_detail)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishTermsEntity) {
        holder.setText(R.id.tv_phrase_phrase, item.name)
            .setText(R.id.tv_phrase_Interpretation, item.tranCn)
    }
}
