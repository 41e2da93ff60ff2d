/*
 * Binds English word entries into a keyword list that shows each headword and its meaning. The
 * voice and details views are registered as child click targets, so taps on them reach the
 * adapter's child click listener.
 */
package com.bralatec.module_video.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_video.R

class VlogKeyWordsAdapter :
    BaseQuickAdapter<EnglishWordEntity, BaseViewHolder>(R.layout.video_adapter_vlog_key_words) {

    init {
        addChildClickViewIds(R.id.ivVoice)
        addChildClickViewIds(R.id.tvDetails)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishWordEntity) {
        // The meaning is built from the nested content's trans field through EnglishWordHelperKt
        // with its flag set to false.
        val content = item.content.word.content
        holder
            .setText(R.id.tvWord, item.headWord)
            .setText(R.id.tvTrans, EnglishWordHelperKt.getEnglishWordMeaning(content.trans, false))
    }
}
