/*
 * Renders view type 113, where tapping `tvOpenGpt` calls `callback.onOpenGptClick` without passing
 * any item or position. Nothing else in the row depends on the item.
 */
package com.bralatec.module_im.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R

class QuotaDeficiencyItemProvider(val callback: ConversationCallback) : BaseItemProvider<QuotaDeficiencyConversationItem>() {
    override val layoutId: Int
        get() = R.layout.layout_item_gpt_conversation_quota_deficiency

    override fun convert(helper: BaseViewHolder, item: QuotaDeficiencyConversationItem) {
        val view = helper.getViewOrNull<View>(R.id.tvOpenGpt)

        // Reattached on each bind; if the layout lacks `tvOpenGpt`, no listener is set and taps do
        // nothing.
        view?.setOnClickListener {
            callback.onOpenGptClick()
        }
    }

    override val itemViewType: Int
        get() = 113
}
