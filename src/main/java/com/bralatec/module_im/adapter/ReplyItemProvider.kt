/*
 * Renders reply rows by turning the item's message text into Markdown with a shared Markwon
 * instance. It then swaps the resulting URL spans for AutolinkSpan ranges. convert draws a row
 * during normal binding. updateAnswerContent re-renders new text into a row that is already bound
 * and reports whether the content view was found.
 */
package com.bralatec.module_im.adapter

import android.text.Spannable
import android.text.style.URLSpan
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.hyphenate.easeui.widget.chatrow.AutolinkSpan
import com.bralatec.module_im.session.ChatStreamClient
import com.bralatec.module_im.utils.MarkdownHelper

import io.noties.markwon.Markwon

class ReplyItemProvider : BaseItemProvider<ReplyConversationItem>() {

    /**
     * Built once on first use from the provider's context and reused for every row.
     */
    private val markdown: Markwon by lazy {
        MarkdownHelper.createMarkdownParser(context, false)
    }

    override val layoutId: Int get() = R.layout.layout_item_gpt_conversation_reply

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Renders answerContent straight into the holder's view without going through convert, so the
     * item's fields are not changed. It returns false and does nothing when the layout has no
     * content view.
     */
    fun updateAnswerContent(helper: BaseViewHolder, answerContent: String) : Boolean {

        val textView = helper.getViewOrNull<TextView>(R.id.tv_msg_content)
        if (ChatStreamClient.DEBUG) {
            Log.d("ChatStreamClient", "updateAnswerContent textView=${textView}")
        }
        if (textView != null) {
            markdown.setMarkdown(textView, answerContent)

            var text = textView.text
            if (text is Spannable) {
                replaceSpan(text)
            }

            return true
        }

        return false
    }

    override fun convert(helper: BaseViewHolder, item: ReplyConversationItem) {

        val textView = helper.getView<TextView>(R.id.tv_msg_content)

        // A null message sets the text to null, which clears any content left from a recycled row.
        if (item.messageContent != null) {
            markdown.setMarkdown(textView, item.messageContent.toString())
        } else {
            textView.text = item.messageContent
        }

        val contentViewOrNull = helper.getViewOrNull<TextView>(R.id.tv_msg_content)
        var text = contentViewOrNull?.text
        if (text is Spannable) {
            replaceSpan(text)
        }
    }

    // Replaces URL spans with AutolinkSpan over the first occurrence of the URL text
    private fun replaceSpan(text: Spannable) {
        val spans = text.getSpans(0, text.length, URLSpan::class.java)

        for (urlSpan in spans) {
            val linkURL = urlSpan.url
            val stringText = text.toString()
            // For example, a link whose URL starts at index 10 and is 11 characters long gets an
            // AutolinkSpan over 10 to 21. If the link's visible label does not contain the URL,
            // indexOf returns -1 and the original URLSpan is kept.
            val start = stringText.indexOf(linkURL)
            val end = start + linkURL.length
            if (start != -1) {
                text.removeSpan(urlSpan)
                text.setSpan(
                    AutolinkSpan(urlSpan.url),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    /**
     * The adapter uses this type to send items to this provider, so the value must not clash with
     * other providers in the same adapter.
     */
    override val itemViewType: Int get() = 111
}
