/*
 * Shows bottom recommended questions as text chips. A real assistant query shows its question
 * description, and any other RecommendedQuery subtype shows one fixed label.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.qa.data.RealAssistantRecommendedQuery
import com.bralatec.module_study.activity.qa.data.RecommendedQuery

class BottomRecommendedQuestionAdapter : BaseQuickAdapter<RecommendedQuery, BaseViewHolder>(R.layout.study_adapter_item_bottom_recommended_question, null) {

    override fun convert(holder: BaseViewHolder, item: RecommendedQuery) {
        val v = holder.getView<RTextView>(R.id.tv_q_text)
        // The smart cast lets this branch read item.data; every other subtype falls through to the
        // fixed label.
        if (item is RealAssistantRecommendedQuery) {
            v.text = item.data.questionDesc
        } else {
            v.text = "转人工"
        }
    }
}
