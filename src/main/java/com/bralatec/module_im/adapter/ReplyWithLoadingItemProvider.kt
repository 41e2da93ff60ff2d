/*
 * Binds one streamed assistant reply row in a chat list. While status is 1 or 2 it shows a loading
 * or error placeholder; otherwise it renders the reply text as markdown. Two lazily built Markwon
 * parsers share the rendering: the one with math handles finished text and the one without handles
 * partial chunks. The finished parse is cached on the item through a weak reference so that a
 * rebind can reuse it. updateAnswerContent is called with each streamed chunk, while convert
 * rebuilds the whole row from the item; both then swap URL spans for AutolinkSpan.
 */
package com.bralatec.module_im.adapter

import android.text.Spannable
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.hyphenate.easeui.widget.chatrow.AutolinkSpan
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.util.AppCommonUtils
import com.bralatec.lib_common.widget.BallPulseView
import com.bralatec.module_im.session.ChatStreamClient
import com.bralatec.module_im.utils.MarkdownHelper
import io.noties.markwon.Markwon
import java.lang.ref.WeakReference

class ReplyWithLoadingItemProvider(val callback: ConversationCallback) : BaseItemProvider<ReplyLoadingConversationItem>(), View.OnLongClickListener {

    /**
     * Parser with math support, used only for finished text, where a complete formula can be
     * parsed; lazy so it is built on first use, when context is read.
     */
    private val markdownWithMath: Markwon by lazy {
        MarkdownHelper.createMarkdownParser(context, true)
    }

    /**
     * Parser without math, used for partial chunks that are re-rendered as more text streams in.
     */
    private val markdown: Markwon by lazy {
        MarkdownHelper.createMarkdownParser(context, false)
    }

    override val layoutId: Int
        get() = R.layout.layout_item_gpt_conversation_reply_loading

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Renders streamed answer text; the final chunk is parsed with math support and cached on the item.
     */
    fun updateAnswerContent(helper: BaseViewHolder, answer: String, item: ReplyLoadingConversationItem, isLast: Boolean) {
        val textView = helper.getViewOrNull<TextView>(R.id.tv_msg_content)
        if (ChatStreamClient.DEBUG) {
            Log.d("ChatStreamClient", "updateAnswerContent textView=$textView")
        }

        if (textView != null) {
            // isLast is passed on so that partial and final text can be prepared differently
            // before parsing.
            val preparedContent = MarkdownHelper.handleText(answer, isLast)
            if (isLast) {
                val parsed = markdownWithMath.toMarkdown(preparedContent)
                // A weak reference lets the parsed Spanned be reclaimed; when get() then returns
                // null, convert re-parses from messageContent instead.
                item?.messageContentMarkdown = WeakReference(parsed)
                markdownWithMath.setParsedMarkdown(textView, parsed)
            } else {
                // Clearing the cache for a partial chunk makes a rebind render from messageContent
                // rather than from an older final parse.
                item?.messageContentMarkdown = null
                markdown.setMarkdown(textView, preparedContent)
            }

            // Spans are rewritten after the text is set, so that any URLSpan left by the render is
            // replaced with AutolinkSpan.
            val text = textView.text
            if (text is Spannable) {
                replaceSpan(text)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ReplyLoadingConversationItem, payloads: List<Any>) {
        super.convert(helper, item, payloads)
    }

    /**
     * Status 1 or 2 hides the content layout and shows the status layout, and any other status
     * does the reverse. For content the order is: the cached final parse, then a re-parse of
     * messageContent chosen by isMessageFinished, then the raw value when messageContent is null.
     */
    override fun convert(helper: BaseViewHolder, item: ReplyLoadingConversationItem) {
        // status 1: loading, status 2: error
        if (item.status == 2 || item.status == 1) {
            val layoutMsgContent = helper.getViewOrNull<View>(R.id.layout_msg_content)
            val tvMsgContent = helper.getViewOrNull<TextView>(R.id.tv_msg_content)
            val layoutMsgStatus = helper.getViewOrNull<View>(R.id.layout_msg_status)
            layoutMsgStatus?.visibility = View.VISIBLE
            layoutMsgContent?.visibility = View.GONE

            val layoutMsgErrorTextView = helper.getViewOrNull<View>(R.id.view_error_text)
            val tvMsgErrorTextView = helper.getViewOrNull<TextView>(R.id.tv_error_text)
            val tvResendErrorTextView = helper.getViewOrNull<TextView>(R.id.tv_error_action_retry)
            val loadingMsgView = helper.getViewOrNull<BallPulseView>(R.id.view_loading)
            loadingMsgView?.setAnimatingColor(-0x111112)

            if (item.status == 1) {
                loadingMsgView?.visibility = View.VISIBLE
                layoutMsgErrorTextView?.visibility = View.GONE
            } else if (item.status == 2) {
                layoutMsgErrorTextView?.visibility = View.VISIBLE
                loadingMsgView?.visibility = View.GONE

                // A non-empty status message replaces the fixed fallback text and hides the retry
                // link; without one, the fallback text and the retry link are shown.
                if (!item.statusMessage.isNullOrEmpty()) {
                    tvMsgErrorTextView?.text = item.statusMessage
                    tvResendErrorTextView?.visibility = View.GONE
                } else {
                    tvMsgErrorTextView?.text = "抱歉，请求失败，"
                    tvResendErrorTextView?.text = "点击重试"
                    tvResendErrorTextView?.visibility = View.VISIBLE
                }
            }

            layoutMsgErrorTextView?.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, so it reflects any moves
                // made after binding.
                callback.onConversationErrorRetryClick(helper.bindingAdapterPosition, item)
            }
        } else {
            val layoutMsgContent = helper.getViewOrNull<View>(R.id.layout_msg_content)
            val tvMsgContent = helper.getView<TextView>(R.id.tv_msg_content)
            tvMsgContent.setOnLongClickListener(this)
            // The tag carries the position and item to onLongClick; this position is captured at
            // bind time, unlike the one in the retry click.
            tvMsgContent.tag = Tuple2(helper.bindingAdapterPosition, item)
            val layoutMsgStatus = helper.getViewOrNull<View>(R.id.layout_msg_status)
            layoutMsgStatus?.visibility = View.GONE
            layoutMsgContent?.visibility = View.VISIBLE

            val parsedMarkdown = item.messageContentMarkdown
            val cached = parsedMarkdown?.get()
            if (cached != null) {
                // Reusing the cached Spanned skips re-parsing a finished reply on every rebind.
                markdownWithMath.setParsedMarkdown(tvMsgContent, cached)
            } else if (item.messageContent != null) {
                if (item.isMessageFinished) {
                    markdownWithMath.setMarkdown(tvMsgContent, MarkdownHelper.handleText(item.messageContent!!.toString(), true))
                } else {
                    markdown.setMarkdown(tvMsgContent, MarkdownHelper.handleText(item.messageContent!!.toString(), false))
                }
            } else {
                // Reached only when messageContent is null, so the text view is left empty.
                tvMsgContent.text = item.messageContent
            }

            helper.getViewOrNull<TextView>(R.id.tv_msg_content)?.text?.also {
                if (it is Spannable) {
                    replaceSpan(it)
                }
            }

            val translateLayoutView = helper.getViewOrNull<View>(R.id.view_msg_content_translate_divider)
            val translateTextView = helper.getViewOrNull<TextView>(R.id.tv_msg_content_translate)
            // The divider and the translation text are shown or hidden together, depending on
            // whether translateResult is non-empty.
            if (item.translateResult.isNullOrEmpty()) {
                translateLayoutView?.visibility = View.GONE
                translateTextView?.visibility = View.GONE
            }else {
                translateLayoutView?.visibility = View.VISIBLE
                translateTextView?.visibility = View.VISIBLE
                translateTextView?.text = item.translateResult
            }
        }
    }

    private fun replaceSpan(spannable: Spannable) {
        val spans: Array<URLSpan> = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (i in spans.indices) {
            val url = spans[i].url
            val index = spannable.toString().indexOf(url)
            val end = index + url.length
            if (index != -1) {
                spannable.removeSpan(spans[i])
                spannable.setSpan(AutolinkSpan(spans[i].url), index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    override val itemViewType: Int
        get() = 120

    /**
     * The callback gets the first chance at the long press; if it returns false, non-empty text is
     * copied. Every path returns true, so the event is always consumed.
     */
    override fun onLongClick(v: View?): Boolean {
        if (v?.id == R.id.tv_msg_content) {
            val tag = v.tag
            // 自定义的 item 长按事件优先回调，没有拦截则针对纯文本的item继续TextView粘贴等粘贴相关的功能
            val tuple2 = (tag as? Tuple2<*,*>)
            if (tuple2 != null) {
                val result = callback.onConversationItemLongClick(
                    tuple2.first as Int,
                    tuple2.second as ReplyLoadingConversationItem,
                    v
                )
                if (result) return true
            }

            val textView = v as TextView
            val textContent = textView.text.toString()
            if (textContent.isNotEmpty()) AppCommonUtils.copyData(textView.context, textContent)
        }

        return true
    }
}
