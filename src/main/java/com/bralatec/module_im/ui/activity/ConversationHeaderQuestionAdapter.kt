/*
 * Binds assistant questions to a fixed item layout, writing each question's description into the
 * row's text view. It keeps no state of its own.
 */
package com.bralatec.module_im.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity

class ConversationHeaderQuestionAdapter
    : BaseQuickAdapter<AssistantQuestionEntity, BaseViewHolder>(R.layout.layout_item_gpt_header_question){

    override fun convert(holder: BaseViewHolder, item: AssistantQuestionEntity) {
        holder.getView<RTextView>(R.id.tv_q_text).text = item.questionDesc
    }
}
