package com.bralatec.module_im.adapter

/**
 * Base type of the GPT conversation rows.
 */
abstract class ConversationItem {

    var uniqueId: String? = null

    var time: Long = 0
}
