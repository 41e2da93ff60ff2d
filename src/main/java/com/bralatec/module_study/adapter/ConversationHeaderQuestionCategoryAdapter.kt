/*
 * Renders question categories as selectable chips on top of BaseSelectionAdapter, which supplies
 * isItemChecked. A full bind sets both the check colours and the displayName label. A bind with
 * payloads calls the base method and then repaints only the colours, so a selection change can
 * refresh chips without resetting text.
 */
package com.bralatec.module_study.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.qa.AssistantCategoryQuestions
import com.bralatec.lib_common.utils.BaseSelectionAdapter
import com.bralatec.module_study.R

class ConversationHeaderQuestionCategoryAdapter : BaseSelectionAdapter<AssistantCategoryQuestions>(
    null,
    R.layout.study_adapter_item_header_question_category){

    override fun convert(
        holder: BaseViewHolder,
        item: AssistantCategoryQuestions,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        setupCheckStatus(holder, item);
    }

    override fun convert(holder: BaseViewHolder, question: AssistantCategoryQuestions) {
        setupCheckStatus(holder, question);
        holder.getView<RTextView>(R.id.tv_q_text).text = question.displayName()
    }

    private fun setupCheckStatus(holder: BaseViewHolder, question: AssistantCategoryQuestions) {

        holder.getView<RTextView>(R.id.tv_q_text).let {
            val context = it.context

            // Checked chips get accent fill and border with white text. Unchecked chips get white
            // fill, a gray border and dark gray text. Each branch sets all three, so a recycled
            // view never keeps the other state's colours.
            if (isItemChecked(question)) {
                it.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.colorAccent))
                it.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.colorAccent))
                it.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            } else {
                it.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.colorWhite))
                it.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.colorGray))
                it.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
        }
    }
}
