/*
 * Conversation row that is either waiting for a reply or showing an error.
 */
package com.bralatec.module_study.adapter

class AssistantLeftLoadingConversationItem : ConversationItem() {

    var status = STATUS_LOADING

    var businessRequestObj : Any? = null

    companion object {

        const val STATUS_LOADING = 1

        const val STATUS_ERROR = 2
    }
}
