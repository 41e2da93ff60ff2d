/*
 * Renders search suggestion rows and colors the part of each suggested word that matches the text
 * the user typed.
 */
package com.bralatec.module_study.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.module_study.R

class CourseSearchTipsAdapter : BaseQuickAdapter<SearchSuggestionEntryEntity, BaseViewHolder>(
    R.layout.study_adapter_course_search_tips
) {

    /**
     * Text to highlight. It is a plain field, so assigning it redraws nothing until the rows are
     * bound again. When it is empty, no highlight is applied.
     */
    var mKeyword = ""

    override fun convert(holder: BaseViewHolder, item: SearchSuggestionEntryEntity) {
        var tvKeyWords = holder.getView<TextView>(R.id.tvKeyWords)
        val keywork: String = item.word
        var str = SpannableString(keywork)
        val foregroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_FF7385))
        // Only the first occurrence is colored, and the match is case-sensitive. For example, the
        // word "speak english" with the keyword "eng" gives indexOf 6, so characters 6 up to 9 are
        // colored.
        if (!TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(keywork) && keywork.contains(
                mKeyword
            )
        ) {
            str.setSpan(
                foregroundColorSpan,
                keywork.indexOf(mKeyword),
                keywork.indexOf(mKeyword) + mKeyword.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvKeyWords.text = str
    }

}
