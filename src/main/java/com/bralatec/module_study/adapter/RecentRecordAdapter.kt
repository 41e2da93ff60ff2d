/*
 * Builds each recent-record row as a date in MM-dd form plus one styled sentence. The sentence
 * tells how many words were newly learned and how many were reviewed. The sentence is assembled
 * with blankj SpanUtils, which is bound to tvRecord.
 */
package com.bralatec.module_study.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CalendarRecentRecordEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.module_study.R

class RecentRecordAdapter :
    BaseQuickAdapter<CalendarRecentRecordEntity, BaseViewHolder>(R.layout.study_adapter_recent_record) {
    override fun convert(holder: BaseViewHolder, item: CalendarRecentRecordEntity) {
        holder.setText(R.id.tvDate, DateUtil.formatDate(item.day, "MM-dd"))

        val spanUtils = SpanUtils.with(holder.getView(R.id.tvRecord))
        if (item.newlyLearnedNum > 0) {
            // setForegroundColor applies to the segment appended just before it, so only the
            // number is colored.
            spanUtils.append("学习了 ").append("${item.newlyLearnedNum}").setForegroundColor(
                ContextCompat.getColor(context, R.color.color_FF7385)
            ).append("个单词")
        }
        if (item.newlyLearnedNum > 0 && item.reviewNum > 0) {
            // The comma appears only when both parts are present. For example, 5 and 3 give "学习了
            // 5个单词，复习了 3个单词".
            spanUtils.append("，")
        }
        if (item.reviewNum > 0) {
            spanUtils.append("复习了 ").append("${item.reviewNum}").setForegroundColor(
                ContextCompat.getColor(context, R.color.color_FF7385)
            ).append("个单词")
        }
        // create writes the built text into tvRecord. When both counts are 0, the text is empty.
        spanUtils.create()
    }
}
