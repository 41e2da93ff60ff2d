/*
 * Shows collected words grouped under time headers, with an optional selection mode. Each word row
 * can hide its head word and its meaning behind a mask background. In selection mode, a checkbox
 * appears on word rows and the row content shifts right, and each header swaps its time icon for a
 * group checkbox. Setting isSelectable redraws every row, because both convert and convertHeader
 * read it.
 */
package com.bralatec.module_study.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.WordCollectionWrapperEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_study.R
import android.view.View

class WordCollectionAdapter :
    BaseSectionQuickAdapter<WordCollectionWrapperEntity, BaseViewHolder>(
        R.layout.study_adapter_word_collection_header,
        R.layout.study_adapter_word_collection_word
    ) {

    /**
     * The setter refreshes all rows, so checkboxes and offsets update immediately.
     */
    var isSelectable = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Registers these view ids so that the base adapter forwards taps on them to its child-click
     * listener. A word row and a header checkbox each have their own id.
     */
    init {
        addChildClickViewIds(R.id.tvWord)
        addChildClickViewIds(R.id.tvInterpretation)
        addChildClickViewIds(R.id.btnReview)
        addChildClickViewIds(R.id.ivActionPlay)
        addChildClickViewIds(R.id.tvActionDetail)
        addChildClickViewIds(R.id.ivSelect)
        addChildClickViewIds(R.id.ivSelectChild)
    }

    override fun convert(holder: BaseViewHolder, item: WordCollectionWrapperEntity) {
        // A wrapper with no word renders nothing, so a recycled view keeps its previous content.
        val word = item.word ?: return
        val tvWord = holder.getView<TextView>(R.id.tvWord)
        // A hidden head word is blanked and given the mask background, which lets the user test
        // recall. The meaning below follows the same pattern.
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

        // In selection mode the word content moves 44dp to the right to make room for the
        // checkbox. Otherwise it is reset to 0, which matters for recycled views.
        if (isSelectable) {
            holder.setGone(R.id.ivSelect, false)
            holder.getView<View>(R.id.clWord).translationX = SizeUtils.dp2px(44f).toFloat()
        } else {
            holder.setGone(R.id.ivSelect, true)
            holder.getView<View>(R.id.clWord).translationX = 0f
        }
        // The divider is hidden on the last child of a section.
        holder.setGone(R.id.line, item.lastChild)
            .setImageResource(
                R.id.ivSelect,
                if (item.isWordSelected) {
                    R.drawable.check_box_on
                } else {
                    R.drawable.check_box_off
                }
            )
    }

    override fun convertHeader(holder: BaseViewHolder, item: WordCollectionWrapperEntity) {
        // Shows the characters at indices 5 through 9 of headTitle. A null headTitle prints the
        // text null, and a title shorter than 10 characters throws. In selection mode the time
        // icon hides and the group checkbox appears.
        holder.setText(R.id.tvTime, "标记时间：${item.headTitle?.substring(5, 10)}")
            .setGone(R.id.ivTime, isSelectable)
            .setGone(R.id.ivSelectChild, !isSelectable)
            .setImageResource(
                R.id.ivSelectChild,
                if (item.isChildSelected) {
                    R.drawable.check_box_on
                } else {
                    R.drawable.check_box_off
                }
            )

    }


}
