/*
 * Lets the GPT conversation rows report taps, long-presses and retries to their host.
 */
package com.bralatec.module_im.adapter

import android.view.View

interface ConversationCallback {
    fun onOpenGptClick()
    /**
     * The Boolean return tells the caller whether the long-press was handled.
     */
    fun onConversationItemLongClick(pos: Int, item: ReplyLoadingConversationItem, view: View): Boolean
    fun onConversationErrorRetryClick(pos: Int, item: ReplyLoadingConversationItem): Boolean
}
