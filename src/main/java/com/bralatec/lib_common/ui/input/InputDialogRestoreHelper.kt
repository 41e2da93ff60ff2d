package com.bralatec.lib_common.ui.input

import com.bralatec.lib_common.ui.input.method.AtUserModel
import com.bralatec.lib_common.ui.input.method.AtUserModelInterface

/**
 * Keeps the text and mentions left unsent in the input dialog, together with what they were
 * meant for (a reply to one comment, or a new comment), so the next dialog for the same target
 * opens with them.
 */
class InputDialogRestoreHelper {

    var lastInputText: String? = null
        private set
    var lastInputMentionUsers: ArrayList<AtUserModel>? = null
        private set

    private var hasInput = false
    private var isReply = false
    private var replyTargetId: Any? = null

    /**
     * True when the saved draft was left on a reply to this comment; any other draft is dropped.
     */
    fun checkAndSaveMatchingLastInputForReply(commentId: Any?): Boolean {
        val matching = hasInput && isReply && replyTargetId == commentId
        if (!matching) {
            clearLastInput()
        }
        return matching
    }

    /**
     * True when the saved draft was left on a new comment; a reply draft is dropped.
     */
    fun checkAndSaveMatchingLastInputForComment(): Boolean {
        val matching = hasInput && !isReply
        if (!matching) {
            clearLastInput()
        }
        return matching
    }

    fun saveLastInputForReply(commentId: Any?, input: String?, mentions: ArrayList<out AtUserModelInterface>?) {
        save(input, mentions)
        isReply = true
        replyTargetId = commentId
    }

    fun saveLastInputForComment(input: String?, mentions: ArrayList<out AtUserModelInterface>?) {
        save(input, mentions)
        isReply = false
        replyTargetId = null
    }

    fun clearLastInput() {
        hasInput = false
        isReply = false
        replyTargetId = null
        lastInputText = null
        lastInputMentionUsers = null
    }

    private fun save(input: String?, mentions: ArrayList<out AtUserModelInterface>?) {
        hasInput = true
        lastInputText = input
        lastInputMentionUsers = mentions?.filterIsInstance<AtUserModel>()?.let { ArrayList(it) }
    }
}
