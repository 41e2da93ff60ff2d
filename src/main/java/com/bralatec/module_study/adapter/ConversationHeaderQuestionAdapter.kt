/*
 * Shows each suggested assistant question as a single text chip holding its questionDesc. It adds
 * no click handling of its own.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.module_study.R

class ConversationHeaderQuestionAdapter : BaseQuickAdapter<AssistantQuestionEntity, BaseViewHolder>(
    R.layout.study_adapter_item_header_question
) {
    override fun convert(holder: BaseViewHolder, question: AssistantQuestionEntity) {
        holder.getView<RTextView>(R.id.tv_q_text).text = question.questionDesc
    }
}
