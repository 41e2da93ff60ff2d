/*
 * Draws the placeholder row for a reply that is still pending, as view type 110. Status 1 shows
 * the pulse animation, and status 2 swaps it for an error text. Tapping the error text passes the
 * row's position and item to `callback` for a retry.
 */
package com.bralatec.module_im.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.bralatec.lib_common.widget.BallPulseView

class LoadingItemProvider(val callback: ConversationCallback) : BaseItemProvider<ReplyLoadingConversationItem>() {
    override val layoutId: Int
        get() = R.layout.layout_item_gpt_conversation_loading
    override val itemViewType: Int
        get() = 110

    override fun convert(helper: BaseViewHolder, item: ReplyLoadingConversationItem) {
        val errorTextView = helper.getViewOrNull<View>(R.id.view_error_text)
        val loadingView = helper.getViewOrNull<BallPulseView>(R.id.view_loading)

        // Fully opaque #EEEEEE.
        val animatingColor = 0xFFEEEEEE.toInt()
        loadingView?.setAnimatingColor(animatingColor)

        // Any other status changes neither view, so they keep the visibility from an earlier bind
        // of this holder.
        when (item.status) {
            // loading
            1 -> {
                loadingView?.visibility = View.VISIBLE
                errorTextView?.visibility = View.GONE
            }

            // failed, offer retry
            2 -> {
                errorTextView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
            }
        }

        errorTextView?.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it reflects any
            // moves since binding.
            callback.onConversationErrorRetryClick(helper.bindingAdapterPosition, item)
        }
    }
}
