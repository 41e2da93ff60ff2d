/*
 * Binds the user's question rows as view type 112: an optional time header, the message text and
 * the avatar. The header appears only when the row just above is a reply whose time
 * `ChatgptHelper.isTimeCloseEnough` judges not close to this question's time. One provider
 * instance is the long-click listener for every row's text. It reads the text from the pressed
 * view and copies it, so no per-row state is kept.
 */
package com.bralatec.module_im.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.hyphenate.easeui.utils.EaseDateUtils
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AppCommonUtils
import com.bralatec.module_im.utils.ChatgptHelper

class QuestionItemProvider : BaseItemProvider<QuestionConversationItem>(), View.OnLongClickListener {
    override val layoutId: Int
        get() = R.layout.layout_item_gpt_conversation_question

    /**
     * Only delegates to the base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: QuestionConversationItem) {
        val timerView = helper.getViewOrNull<TextView>(R.id.tv_chat_record_time)
        // time is shown only after a reply that is not close in time
        var isShowTime = false
        // The first row has no predecessor, so it never shows a time. A question that directly
        // follows another question also shows none.
        if (helper.bindingAdapterPosition > 0) {
            val preItem = getAdapter()?.getItem(helper.bindingAdapterPosition - 1) as ConversationItem
            if (preItem is ReplyConversationItem && !ChatgptHelper.isTimeCloseEnough(item.time, preItem.time)) {
                isShowTime = true;
            }
        }

        timerView?.visibility = if (isShowTime) View.VISIBLE else View.GONE

        // The text is updated only when the header is visible; a hidden header may keep stale
        // text, which is not seen.
        if (isShowTime) {
            timerView?.text = EaseDateUtils.getTimestampString(Utils.getApp(), item.time)
        }


        val msgView = helper.getViewOrNull<TextView>(R.id.tv_msg_content)
        msgView?.text = item.messageContent

        // The same listener instance is attached on every bind, which replaces any earlier one.
        helper.getViewOrNull<TextView>(R.id.tv_msg_content)?.setOnLongClickListener(this)

        val headerView = helper.getViewOrNull<ImageView>(R.id.iv_user_avatar)
        headerView?.load(
            item.avatarUrl,
            R.mipmap.common_default_avatar,
            R.mipmap.common_default_avatar,
            R.mipmap.common_default_avatar
        )
    }

    /**
     * Only delegates to the base class.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: QuestionConversationItem, position: Int) {
        super.onClick(helper, view, data, position)
    }

    override val itemViewType: Int
        get() = 112

    /**
     * Returns true for every view, so the long press is consumed even when the text is empty and
     * nothing is copied.
     */
    override fun onLongClick(view: View?): Boolean {
        if (view?.id == R.id.tv_msg_content) {
            (view as TextView).let { textView ->
                val content = textView.text.toString()
                if (content.isNotEmpty()) {
                    AppCommonUtils.copyData(textView.context, content)
                }
            }
        }
        return true
    }
}
