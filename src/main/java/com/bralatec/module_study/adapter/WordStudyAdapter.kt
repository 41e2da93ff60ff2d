/*
 * Shows words grouped under time headers for study, without selection. Each word row can mask its
 * head word and meaning independently and colours liked words differently. Headers show part of
 * the title as a time label. Taps on the registered child views are forwarded through the base
 * adapter's child-click mechanism.
 */
package com.bralatec.module_study.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.WordCollectionWrapperEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_study.R

class WordStudyAdapter : BaseSectionQuickAdapter<WordCollectionWrapperEntity, BaseViewHolder>(
    R.layout.study_adapter_word_study_header, R.layout.study_adapter_word_study_word
) {

    /**
     * These ids match those of WordCollectionAdapter except for the selection checkboxes, so the
     * same child-click handling can apply.
     */
    init {
        addChildClickViewIds(R.id.tvWord)
        addChildClickViewIds(R.id.tvInterpretation)
        addChildClickViewIds(R.id.btnReview)
        addChildClickViewIds(R.id.ivActionPlay)
        addChildClickViewIds(R.id.tvActionDetail)
    }

    override fun convert(holder: BaseViewHolder, item: WordCollectionWrapperEntity) {
        // A wrapper with no word leaves the recycled row unchanged.
        val word = item.word ?: return
        val tvWord = holder.getView<TextView>(R.id.tvWord)
        if (word.isShowHead) {
            tvWord.text = word.headWord
            tvWord.setBackgroundResource(R.drawable.word_white_bg)
        } else {
            tvWord.text = ""
            tvWord.setBackgroundResource(R.drawable.word_mask_bg)
        }
        val tvInterpretation = holder.getView<TextView>(R.id.tvInterpretation)
        if (word.isShowValue) {
            tvInterpretation.text = EnglishWordHelperKt.getEnglishWordMeaning(word, false)
            tvInterpretation.setBackgroundResource(R.drawable.word_white_bg)
        } else {
            tvInterpretation.text = ""
            tvInterpretation.setBackgroundResource(R.drawable.word_mask_bg)
        }
        // Both texts are recoloured in each branch, so a recycled row never keeps the highlight
        // from another word.
        if (word.isLike) {
            tvWord.setTextColor(ContextCompat.getColor(context, R.color.color_FF7385))
            tvInterpretation.setTextColor(ContextCompat.getColor(context, R.color.color_FF7385))
        } else {
            tvWord.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            tvInterpretation.setTextColor(ContextCompat.getColor(context, R.color.color_333))
        }
        // The divider is hidden under the last word of a group.
        holder.setGone(R.id.line, item.lastChild)
    }

    override fun convertHeader(holder: BaseViewHolder, item: WordCollectionWrapperEntity) {
        // Takes indices 5 through 9 of headTitle, the same as in WordCollectionAdapter. A null
        // value prints null, and a title shorter than 10 characters throws.
        holder.setText(R.id.tvTime, "标记时间：${item.headTitle?.substring(5, 10)}")
    }

}
