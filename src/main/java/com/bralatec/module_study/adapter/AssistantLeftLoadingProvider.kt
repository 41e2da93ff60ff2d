/*
 * Shows a waiting row as either a pulsing loading animation or a tappable error text, depending on
 * item.status. A full bind sets the animation colour, applies the status and tags the error view
 * with its position and item. A partial bind with payloads only applies the status again. When the
 * error text is tapped, the callback is asked to retry; if it returns true, the item is switched
 * back to loading and the visible row is updated in place, without a rebind. The provider itself
 * is the one click listener for every row.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.widget.BallPulseView
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.module_study.R

class AssistantLeftLoadingProvider(var callback: ConversationCallback?) :
    BaseItemProvider<AssistantLeftLoadingConversationItem>(), View.OnClickListener {

    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_LEFT_LOADING

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_left_loading

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Any status other than ERROR or LOADING leaves both views as they were.
     */
    private fun updateStatus(helper: BaseViewHolder, item: AssistantLeftLoadingConversationItem) {
        val errorView = helper.getViewOrNull<View>(R.id.view_error_text)
        val loadingView: BallPulseView? = helper.getViewOrNull(R.id.view_loading)

        when (item.status) {
            AssistantLeftLoadingConversationItem.STATUS_ERROR -> {
                errorView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
            }
            AssistantLeftLoadingConversationItem.STATUS_LOADING -> {
                loadingView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: AssistantLeftLoadingConversationItem,
        payloads: List<Any>
    ) {
        // Applying the status after super lets a payload-only update refresh the visible state
        // without resetting the tag or the colour.
        super.convert(helper, item, payloads)
        updateStatus(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: AssistantLeftLoadingConversationItem) {
        val errorView = helper.getViewOrNull<View>(R.id.view_error_text)
        val loadingView: BallPulseView? = helper.getViewOrNull(R.id.view_loading)
        // 0xFFEEEEEE is an ARGB literal that does not fit in Int, so Kotlin types it as Long and
        // it must be converted.
        loadingView?.setAnimatingColor(0xFFEEEEEE.toInt())

        updateStatus(helper, item)

        // The tag carries the position and item so the retry click can find them again
        errorView?.setTag(Tuple2<Int, ConversationItem>(helper.bindingAdapterPosition, item))
        // The tagged position is the one at bind time; a partial bind does not set it again.
        errorView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps that come too quickly after the previous one are ignored.
        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }

        if (v.id == R.id.view_error_text) {
            val itemHolderTagValue = (v.tag as? Tuple2<Int, ConversationItem>)
            // The holder is looked up from the tapped view, so updateStatus changes the row that
            // is on screen right now.
            val holder =
                v.findRecyclerView()?.findContainingViewHolder(v) as BaseViewHolder?

            if (holder != null && itemHolderTagValue != null) {
                // With no callback the retry counts as failed, and the row stays in the error
                // state.
                val success = callback?.onConversationErrorRetryClick(
                    itemHolderTagValue.first,
                    itemHolderTagValue.second as AssistantLeftLoadingConversationItem
                ) ?: false

                // The item is changed directly and no notify is sent; only this holder's views are
                // updated.
                if (success) {
                    (itemHolderTagValue.second as AssistantLeftLoadingConversationItem).status =
                        AssistantLeftLoadingConversationItem.STATUS_LOADING
                    updateStatus(
                        holder,
                        itemHolderTagValue.second as AssistantLeftLoadingConversationItem
                    )
                }
            }
        }
    }
}
