/*
 * Base type for conversation list entries, each with an optional uniqueId.
 */
package com.bralatec.module_study.adapter

abstract class ConversationItem() {

    var uniqueId: String? = null
}
