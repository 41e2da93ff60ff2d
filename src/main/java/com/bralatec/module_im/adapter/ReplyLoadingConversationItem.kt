/*
 * Adds to a reply item a loading or error status, a retry flag, a status message and an untyped
 * request object.
 */
package com.bralatec.module_im.adapter

class ReplyLoadingConversationItem : ReplyConversationItem() {

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_ERROR = 2
    }

    var status = STATUS_LOADING

    var mayRetryOnError: Boolean = true

    var statusMessage: String? = null

    var businessRequestObj: Any? = null
}
