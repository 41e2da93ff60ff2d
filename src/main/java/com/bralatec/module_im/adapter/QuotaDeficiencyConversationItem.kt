/*
 * Marks a row type with no fields of its own. `create()` stamps each instance with a new id from
 * `ChatgptHelper` and the time from `TimeSyncHelper`.
 */
package com.bralatec.module_im.adapter

import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.module_im.utils.ChatgptHelper

class QuotaDeficiencyConversationItem : ConversationItem() {
    companion object {
        fun create() : QuotaDeficiencyConversationItem {
            return QuotaDeficiencyConversationItem().apply {
                uniqueId = ChatgptHelper.generateUniqueId()
                time = TimeSyncHelper.getAdjustCurrentTime()
            }
        }
    }
}
