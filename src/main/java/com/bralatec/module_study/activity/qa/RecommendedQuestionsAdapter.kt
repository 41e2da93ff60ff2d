/*
 * Binds one flat list that mixes question rows and category header rows, picking each row's layout
 * from the type the item reports. Header rows only show their text. Question rows also look at the
 * type of the row after them to choose a divider: a section divider before a following header, and
 * a plain divider between consecutive questions.
 */
package com.bralatec.module_study.activity.qa

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.qa.data.RecommendedQuestionOrHeaderItem

class RecommendedQuestionsAdapter :
    BaseQuickAdapter<RecommendedQuestionOrHeaderItem, BaseViewHolder>(0) {

    override fun getDefItemViewType(position: Int): Int {
        return this.data[position].generateCustomItemType()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            parent,
            if (RecommendedQuestionOrHeaderItem.isHeaderV2(viewType)) R.layout.layout_item_assistant_repo_recommended_question_category else R.layout.layout_item_assistant_repo_recommended_question
        )
    }

    override fun convert(holder: BaseViewHolder, item: RecommendedQuestionOrHeaderItem) {
        if (item.isHeader) {
            holder.getView<TextView>(R.id.tv_q_text).setText(item.text.toString())
        } else {

            val currentPos = holder.bindingAdapterPosition

            // The last item shows neither divider
            val nextIsHeader = if (currentPos >= itemCount - 1) {
                false
            } else {
                // The next row's type comes from the same method the adapter uses for view types,
                // so the divider choice matches how that row is actually laid out.
                val nextItemType = getDefItemViewType(currentPos + 1)

                if (RecommendedQuestionOrHeaderItem.isHeaderV2(nextItemType)) {
                    true
                } else {
                    false
                }
            }

            // Any non-last row followed by a question gets the item divider. For example, with
            // header, q, q, header, q: position 1 shows the item divider, position 2 the section
            // divider, and position 4 neither.
            val nextIsQuestion = if (currentPos >= itemCount - 1) {
                false
            } else {
                !nextIsHeader
            }

            holder.getView<View>(R.id.view_section_divider)
                .setVisibility(if (nextIsHeader) View.VISIBLE else View.GONE)
            holder.getView<View>(R.id.view_item_divider)
                .setVisibility(if (nextIsQuestion) View.VISIBLE else View.GONE)

            holder.getView<TextView>(R.id.tv_q_text).setText(item.text.toString())
        }
    }
}
