/*
 * Shows each past search keyword string as one row, writing it into tvItem and keeping no other
 * state.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_study.R

/**
 * Past course search keywords, one chip each.
 */
class CourseSearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.study_adapter_course_search_history) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvItem, item)
    }
}
