/*
 * Binds an assistant message row in the conversation list. It sets the reply text, shows an
 * optional list of recommended questions with a hint, and shows an optional assistant repo entry.
 * The divider appears only when either section is visible. Taps on questions and on the repo entry
 * are throttled through AntiShakeHelper and passed to the shared ConversationCallback. The nested
 * question list gets its adapter once per row view and is reused with new data on later binds.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.module_study.R

class AssistantLeftStyleItemProvider(var callback:ConversationCallback?): BaseItemProvider<AssistantLeftStyleConversationItem>(){
    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_LEFT_STYLE

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_common_left

    override fun convert(helper: BaseViewHolder, item: AssistantLeftStyleConversationItem) {
        val questionLayout = helper.getView<ViewGroup>(R.id.layout_recommended_question_container)
        val dividerLine = helper.getView<View>(R.id.view_action_divider)

        helper.getViewOrNull<TextView>(R.id.tv_msg_content)?.let {
            it.text = item.messageContent
        }

        var recommendedQuestions = item.recommendedQuestions

        var recyclerView = helper.getView<RecyclerView>(R.id.rv_recommended_questions)
        // Visibility here depends on the hasRecommendedQuestions flag and the list being non-empty,
        // matching the condition under which the list is populated below.
        recyclerView.visibility = if (item.hasRecommendedQuestions && recommendedQuestions != null && recommendedQuestions.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The hint is reset to GONE on every bind because row views are recycled; it is turned
        // back on only when questions exist and the item already has an answer.
        val hintView = helper.getView<TextView>(R.id.tv_recommended_questions_hint)
        hintView.visibility = View.GONE

        var needsDivider = false

        // A null list counts as size 0, so hasRecommendedQuestions alone does not show the list or
        // the divider.
        if (item.hasRecommendedQuestions && (recommendedQuestions?.size ?: 0) > 0) {
            needsDivider = true

            if (item.hasAnswer) {
                hintView.visibility = View.VISIBLE
                hintView.text = "您可能还想问："
            }

            populateRecommendedQuestions(helper, item)
        }

        // The else branch hides the repo entry again, so a recycled row that showed it before does
        // not keep it.
        if (item.hasAssistantRepo) {
            needsDivider = true

            helper.getViewOrNull<View>(R.id.layout_assistant_repo)?.visibility = View.VISIBLE

            helper.getViewOrNull<View>(R.id.layout_assistant_repo)?.setOnClickListener {
                // A tap that comes too fast shows a toast instead of calling back; it uses the
                // same key string and 1000 interval as the question taps.
                if (AntiShakeHelper.newInstance().checkIfTooFast("questionItemClick", 1000)){
                    ToastUtil.showCenter("点击太快了");
                } else {
                    callback?.onAssistantRepoClick()
                }
            }
        } else {
            helper.getViewOrNull<View>(R.id.layout_assistant_repo)?.visibility = View.GONE
        }

        dividerLine.visibility = if (needsDivider) View.VISIBLE else View.GONE
    }

    /**
     * Fills the nested list with the item's questions and returns without change when the item or
     * its list is null.
     */
    private fun populateRecommendedQuestions(holder: BaseViewHolder?, data: AssistantLeftStyleConversationItem?) {
        if (data == null || data.recommendedQuestions == null) {
            return
        }
        val array = data.recommendedQuestions
        val view = holder!!.getView<RecyclerView>(R.id.rv_recommended_questions)
        // A missing adapter means this row view is being bound for the first time, so the
        // decoration, layout manager and click listener are added only once; adding the decoration
        // on every bind would stack the spacing.
        if (view.adapter == null) {
            view.addItemDecoration(RecyclerViewUtils.getItemDecorationV2(0, 10))
            view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            val v = QuestionAdapter()
            v.setNewInstance(array!!.toMutableList())
            v.setOnItemClickListener { _, _, position ->
                if (position >= 0) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast("questionItemClick", 1000)){
                        ToastUtil.showCenter("点击太快了");
                    } else {
                        val question = v.getItem(position)
                        callback?.onQuestionClick(question)
                    }
                }
            }
            view.adapter = v
        } else {
            // Later binds replace the whole list in the existing adapter with a new mutable copy
            // of the item's questions.
            val v2 = view.adapter as QuestionAdapter
            v2.setNewInstance(array!!.toMutableList())
        }
    }

    /**
     * Renders each recommended question as a single text row showing its description.
     */
    class QuestionAdapter : BaseQuickAdapter<AssistantQuestionEntity, BaseViewHolder>(R.layout.study_adapter_item_header_question, null) {
        protected override fun convert(holder: BaseViewHolder, item: AssistantQuestionEntity) {
            holder.getView<RTextView>(R.id.tv_q_text).text = item.questionDesc
        }
    }
}
