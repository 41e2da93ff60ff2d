/*
 * Shows assistant question categories as selectable chips; the base selection adapter's
 * isItemChecked decides which chip is highlighted. A full bind sets the colours and a padded
 * title. A payload bind runs the base handling and then sets only the colours, so a selection
 * change repaints a chip without resetting its text.
 */
package com.bralatec.module_im.ui.activity

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.qa.AssistantCategoryQuestions
import com.bralatec.lib_common.utils.BaseSelectionAdapter
import java.util.Locale

class ConversationHeaderQuestionCategoryAdapter
    : BaseSelectionAdapter<AssistantCategoryQuestions>(null, R.layout.layout_item_gpt_header_question_category) {

    override fun convert(holder: BaseViewHolder, item: AssistantCategoryQuestions, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        setupCheckStatus(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: AssistantCategoryQuestions) {
        setupCheckStatus(holder, item)
        holder.getView<RTextView>(R.id.tv_q_text).text = ensureTitleLength(item.displayName(), 2)
    }

    // Pads short titles on both sides with en spaces
    private fun ensureTitleLength(text: String, lengthMin: Int): String {
        // Titles shorter than lengthMin get en spaces on both sides, half the shortfall per side
        // but at least one. With lengthMin 2, the title "A" has a shortfall of 1, half is 0,
        // raised to 1, giving en space, A, en space. An empty title has a shortfall of 2 and gets
        // one space per side.
        return if (text.length < lengthMin) {
            val tmp = StringBuilder()
            val placeholder = String.format(Locale.getDefault(), "%s", "\u2002")
            val lengthNeed = (lengthMin - text.length) / 2
            val nNeed = when {
                lengthNeed > 0 -> lengthNeed
                else -> 1
            }
            repeat(nNeed){
                tmp.append(placeholder)
            }

            tmp.append(text)

            repeat(nNeed){
                tmp.append(placeholder)
            }

            tmp.toString()
        } else text
    }

    private fun setupCheckStatus(holder: BaseViewHolder, item: AssistantCategoryQuestions) {

        val tvQText = holder.getView<RTextView>(R.id.tv_q_text)
        val context = tvQText.context

        // Each bind sets the fill, border and text colour in both branches, so a recycled view
        // never keeps the previous item's look. A checked chip gets an accent fill and border with
        // white text; an unchecked one gets a white fill, gray border and gray text.
        if (isItemChecked(item)) {
            tvQText.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.colorAccent))
            tvQText.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.colorAccent))
            tvQText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            tvQText.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.colorWhite))
            tvQText.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.colorGray))
            tvQText.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }
    }
}
