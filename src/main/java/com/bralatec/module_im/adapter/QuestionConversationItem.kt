/*
 * Holds one question row: its text, the asker's avatar URL and an id.
 */
package com.bralatec.module_im.adapter

class QuestionConversationItem : ConversationItem() {

    var messageContent: CharSequence? = null

    var avatarUrl:String? = null

    var questionId: String? = null
}
