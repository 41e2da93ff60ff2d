/*
 * Multi-type list adapter for the assistant conversation. getItemType maps each ConversationItem
 * subclass to a type constant, and init registers a provider for each type. onCreateViewHolder
 * tags every new row view with whether it counts as left-style, and isViewLeftStyle reads that tag
 * back.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AssistantConversationAdapter(sourcePage: Int, callback: ConversationCallback) : BaseProviderMultiAdapter<ConversationItem>() {

    companion object {

        /**
         * These constants must match each provider's itemViewType; for example, the echo feedback
         * provider returns ITEM_TYPE_ECHO.
         */
        const val ITEM_TYPE_LEFT_STYLE = 11
        const val ITEM_TYPE_RIGHT_STYLE = 12

        const val ITEM_TYPE_LEFT_LOADING = 100
        const val ITEM_TYPE_LEFT_COURSE = 101
        const val ITEM_TYPE_LEFT_IMAGE = 111
        const val ITEM_TYPE_LEFT_VIDEO = 112

        const val ITEM_TYPE_ECHO = 200

        /**
         * Only views created by this adapter's onCreateViewHolder carry this tag.
         */
        fun isViewLeftStyle(view: View) = view.getTag(0x7ff80001) as Boolean

        fun markViewStyleType(view: View, viewType: Int) {
            // Every type except ITEM_TYPE_RIGHT_STYLE is tagged true, so loading, course, image,
            // video and echo rows all count as left-style.
            view.setTag(0x7ff80001, viewType != ITEM_TYPE_RIGHT_STYLE)
        }
    }

    init {
        // The casts are needed because each provider is typed to its own item subclass, while the
        // adapter holds ConversationItem.
        addItemProvider(AssistantLeftStyleItemProvider(callback) as BaseItemProvider<ConversationItem>)
        addItemProvider(AssistantRightStyleItemProvider() as BaseItemProvider<ConversationItem>)
        addItemProvider(AssistantLeftImageProvider(callback) as BaseItemProvider<ConversationItem>)
        addItemProvider(AssistantLeftVideoProvider(callback) as BaseItemProvider<ConversationItem>)

        addItemProvider(AssistantLeftCourseProvider(callback) as BaseItemProvider<ConversationItem>)
        addItemProvider(AssistantLeftLoadingProvider(callback) as BaseItemProvider<ConversationItem>)
        addItemProvider(AssistantAnswerEchoFeedbackProvider(callback) as BaseItemProvider<ConversationItem>)
    }

    override fun convert(holder: BaseViewHolder, item: ConversationItem) {
        super.convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: ConversationItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // Tagging once at creation is enough, because a holder's view type does not change when it
        // is rebound.
        markViewStyleType(viewHolder.itemView, viewType)

        return viewHolder
    }

    protected override fun getItemType(data: List<ConversationItem>, position: Int): Int {
        val item = data[position]

        // Checks run in order with is. An item matching no branch throws, so a new item subclass
        // needs a branch here and a provider in init.
        return when {
            item is AssistantLeftStyleConversationItem -> ITEM_TYPE_LEFT_STYLE
            item is AssistantRightStyleConversationItem -> ITEM_TYPE_RIGHT_STYLE
            item is AssistantLeftImageConversationItem -> ITEM_TYPE_LEFT_IMAGE
            item is AssistantLeftVideoConversationItem -> ITEM_TYPE_LEFT_VIDEO

            item is AssistantLeftCourseConversationItem -> ITEM_TYPE_LEFT_COURSE
            item is AssistantLeftLoadingConversationItem -> ITEM_TYPE_LEFT_LOADING
            item is AssistantEchoConversationItem -> ITEM_TYPE_ECHO

            else -> throw IllegalArgumentException("Unknown type for " + item)
        }
    }
}
