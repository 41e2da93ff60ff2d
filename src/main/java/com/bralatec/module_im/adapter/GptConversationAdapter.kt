/*
 * Drives a multi-type chat list of questions, replies, loading replies and quota notices. Each row
 * type is drawn by its own item provider, and getItemType maps each item class to a type constant.
 * Each created view holder is tagged with whether its row uses the left-side style, which is false
 * only for questions. The tag can later be read back from the view alone.
 */
package com.bralatec.module_im.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The callback is shared with the loading, reply-with-loading and quota providers.
 */
class GptConversationAdapter(val callback: ConversationCallback) : BaseProviderMultiAdapter<ConversationItem>() {
    init {
        // Unchecked casts let typed providers register under the common ConversationItem type. A
        // provider handling the wrong item class fails only when a row is bound.
        addItemProvider(QuestionItemProvider() as BaseItemProvider<ConversationItem>)
        addItemProvider(ReplyItemProvider() as BaseItemProvider<ConversationItem>)

        addItemProvider(LoadingItemProvider(callback) as BaseItemProvider<ConversationItem>)
        addItemProvider(ReplyWithLoadingItemProvider(callback) as BaseItemProvider<ConversationItem>)
        addItemProvider(QuotaDeficiencyItemProvider(callback) as BaseItemProvider<ConversationItem>)
    }

    /**
     * The style tag is set once per created holder. Recycled holders keep the right tag because
     * view types do not change.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            markViewStyleType(it.itemView, viewType)
        }
    }

    /**
     * Any item class not listed here throws, so a new ConversationItem subclass needs a branch.
     */
    override fun getItemType(data: List<ConversationItem>, position: Int): Int {
        return data[position].let {
            when(it) {
                is QuestionConversationItem -> ITEM_TYPE_QUESTION
                is ReplyLoadingConversationItem -> {
                    // LOADING_REPLY_TOGETHER is a true constant, so loading items always map to
                    // ITEM_TYPE_REPLY_WITH_LOADING and the ITEM_TYPE_REPLY_LOADING branch is never
                    // taken.
                    if (LOADING_REPLY_TOGETHER) {
                        ITEM_TYPE_REPLY_WITH_LOADING
                    } else {
                        ITEM_TYPE_REPLY_LOADING
                    }
                }
                is ReplyConversationItem -> ITEM_TYPE_REPLY
                is QuotaDeficiencyConversationItem -> ITEM_TYPE_QUOTA_DEFICIENCY
                else -> throw java.lang.IllegalArgumentException("Unknown type for " + it)
            }
        }
    }

    /**
     * Each lookup casts on every access and throws if the provider registered for that type is of
     * another class.
     */
    val replyItemProvider
    get() = getItemProvider(ITEM_TYPE_REPLY) as ReplyItemProvider

    val replyWithLoadingItemProvider
    get() = getItemProvider(ITEM_TYPE_REPLY_WITH_LOADING) as ReplyWithLoadingItemProvider

    companion object {
        const val LOADING_REPLY_TOGETHER = true
        const val ITEM_TYPE_REPLY_LOADING = 110
        const val ITEM_TYPE_REPLY = 111
        const val ITEM_TYPE_QUESTION = 112
        const val ITEM_TYPE_QUOTA_DEFICIENCY = 113

        const val ITEM_TYPE_REPLY_WITH_LOADING = 120

        /**
         * Used as the setTag key for the left-style flag.
         */
        private const val VIEW_TAG_STYLE = 0x7FF80001

        fun markViewStyleType(view : View, viewType: Int) {
            // Stores true for every type except ITEM_TYPE_QUESTION. For example, type 111 gives
            // true and 112 gives false.
            view.setTag(VIEW_TAG_STYLE, viewType != ITEM_TYPE_QUESTION)
        }

        /**
         * Precondition: the view must have been marked by markViewStyleType. An untagged view
         * gives null, and the cast to Boolean then throws.
         */
        fun isViewLeftStyle(view : View) : Boolean {
            return view.getTag(VIEW_TAG_STYLE) as Boolean
        }
    }
}
