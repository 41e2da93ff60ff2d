/*
 * Binds assistant questions to search result rows, coloring the current keyword inside each
 * question's text and hiding the divider under the final row.
 */
package com.bralatec.module_study.activity.qa

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.util.TextSpanUtil
import com.bralatec.module_study.R

class CandidateQuestionOrAnswerAdapter : BaseQuickAdapter<AssistantQuestionEntity, BaseViewHolder>(R.layout.layout_search_qa_item, null) {

    private var keyword : String? = null

    /**
     * This only stores the keyword; rows already on screen keep their old highlighting until they
     * are bound again.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, item: AssistantQuestionEntity) {
        val textView = holder.getView<TextView>(R.id.tv_q_text);

        val color = ContextCompat.getColor(Utils.getApp(), R.color.colorAccent)
        textView.text = TextSpanUtil.markColorV3(item.questionDesc, keyword, color)
        // The position is compared with itemCount minus one, so with three items only the third
        // row hides its divider.
        holder.getView<View>(R.id.view_item_divider).visibility = if (holder.absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }
}
