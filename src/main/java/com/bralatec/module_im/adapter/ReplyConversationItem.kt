/*
 * Holds the data for one reply row: the question it answers, the message text, avatar,
 * translation, receive time and whether the message is finished.
 */
package com.bralatec.module_im.adapter

import android.text.Spanned

import java.lang.ref.WeakReference

open class ReplyConversationItem : ConversationItem() {

    var questionId: String? = null
    var question: String? = ""

    var messageContent: CharSequence? = null

    /**
     * The rendered text can be garbage collected, so get() may return null and callers must handle
     * that.
     */
    var messageContentMarkdown : WeakReference<Spanned?>? = null

    var avatarUrl: String? = null

    var translateResult: CharSequence? = null

    /**
     * Stays -1 until a receive time is assigned.
     */
    var receivedTime: Long = -1

    var isMessageFinished: Boolean = false
}
