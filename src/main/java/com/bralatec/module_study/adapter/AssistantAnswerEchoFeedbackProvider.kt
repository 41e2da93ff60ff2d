/*
 * Renders the two-choice feedback row (solved / failed) under an assistant answer and reports a
 * tap to ConversationCallback. updateStatus recolors and enables or disables both choices from
 * item.status, and it runs on full binds and on payload binds. The provider itself is the click
 * listener for every such row. onClick maps the view id to action 1 or 2, finds the row's data
 * position in the adapter, and forwards position, item and action. Once status is 1 or 2, both
 * choices are disabled.
 */
package com.bralatec.module_study.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.module_study.R

/**
 * callback is a var and may be null; in that case a tap still finds its row but reports nothing.
 */
class AssistantAnswerEchoFeedbackProvider(var callback: ConversationCallback?) : BaseItemProvider<AssistantEchoConversationItem>(), View.OnClickListener {

    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_ECHO

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_echo_feedback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * A payload bind only reapplies colors and enabled state; it does not touch the listeners.
     */
    override fun convert(helper: BaseViewHolder, item: AssistantEchoConversationItem, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        updateStatus(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: AssistantEchoConversationItem) {

        val layout1 = helper.getViewOrNull<View>(R.id.layout_action_feedback_solved)
        val layout2 = helper.getViewOrNull<View>(R.id.layout_action_feedback_failed)

        updateStatus(helper, item)

        // Because one shared listener serves every row, a click cannot capture its item and must
        // look up its row in onClick.
        layout1?.setOnClickListener(this)
        layout2?.setOnClickListener(this)
    }

    // status 1: solved, 2: unsolved, otherwise not yet answered
    private fun updateStatus(helper: BaseViewHolder, item: AssistantEchoConversationItem) {

        // Views are looked up by id on each call, and any view the layout lacks is skipped through
        // the null-safe calls.
        val layout1 = helper.getViewOrNull<View>(R.id.layout_action_feedback_solved)
        val text1 = helper.getViewOrNull<TextView>(R.id.tv_action_feedback_solved)
        val icon1 = helper.getViewOrNull<ImageView>(R.id.iv_action_feedback_solved)

        val layout2 = helper.getViewOrNull<View>(R.id.layout_action_feedback_failed)
        val text2 = helper.getViewOrNull<TextView>(R.id.tv_action_feedback_failed)
        val icon2 = helper.getViewOrNull<ImageView>(R.id.iv_action_feedback_failed)

        when (item.status) {
            1 -> {
                // The chosen option is highlighted and the other is grayed. Both are disabled, so
                // the answer cannot be changed from this row.
                text1?.setTextColor(0xff6989e8.toInt())
                icon1?.imageTintList = ColorStateList.valueOf(0xff6989e8.toInt())

                text2?.setTextColor(0xff666666.toInt())
                icon2?.imageTintList = ColorStateList.valueOf(0xff666666.toInt())

                layout1?.isEnabled = false
                layout2?.isEnabled = false
            }
            2 -> {
                text1?.setTextColor(0xff666666.toInt())
                icon1?.imageTintList = ColorStateList.valueOf(0xff666666.toInt())

                text2?.setTextColor(0xff6989e8.toInt())
                icon2?.imageTintList = ColorStateList.valueOf(0xff6989e8.toInt())

                layout1?.isEnabled = false
                layout2?.isEnabled = false
            }
            else -> {
                // With no answer yet, both options are gray and enabled.
                text1?.setTextColor(0xff666666.toInt())
                icon1?.imageTintList = ColorStateList.valueOf(0xff666666.toInt())

                text2?.setTextColor(0xff666666.toInt())
                icon2?.imageTintList = ColorStateList.valueOf(0xff666666.toInt())

                layout1?.isEnabled = true
                layout2?.isEnabled = true
            }
        }
    }

    override fun onClick(v: View) {

        // A tap that AntiShakeHelper judges too soon after the previous one is dropped.
        if (AntiShakeHelper.newInstance().checkIfTooFast()) return

        var action: Int = -1
        when {
            v.id == R.id.layout_action_feedback_solved -> action = 1
            v.id == R.id.layout_action_feedback_failed -> action = 2
        }

        // Any other view id leaves action at -1 and returns without reporting.
        if (action == -1) {
            return
        }

        val recyclerView = v.findRecyclerView()

        val viewHolder = recyclerView?.findContainingViewHolder(v) as BaseViewHolder?
        val recyclerViewAdapter = recyclerView?.adapter
        if (recyclerViewAdapter is AssistantConversationAdapter) {
            viewHolder?.let {
                // bindingAdapterPosition counts header rows, so the header count is subtracted to
                // get the data index. For example, adapter position 5 with one header gives item
                // 4.
                val position = viewHolder.bindingAdapterPosition - recyclerViewAdapter.headerLayoutCount
                // The cast relies on this listener being attached only to views inside this
                // provider's echo layout.
                val conversation = recyclerViewAdapter.getItem(position) as AssistantEchoConversationItem
                callback?.onConversationFeedbackClick(position, conversation, action)
            }
        }
    }
}
