/*
 * Funnels unread-count updates into one LiveEventBus channel as Tuple2 pairs of message type and
 * count. postMessageEventCompat maps the two older string keys to type codes 101 and 102 and drops
 * any other key without posting. registerMessageEvent subscribes sticky, so a new observer gets
 * the latest pair at once.
 */
package com.bralatec.lib_base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.common.Tuple2

class HomePageEventHelper {

    companion object {
        const val EVENT_IM_MSG_COUNT_CHANGE_COMPAT = "im_on_unread_msg_count_change"
        const val EVENT_MISC_MSG_COUNT_CHANGE_COMPAT = "im_on_like_unread_msg_count_change"
        const val EVENT_IM_MESSAGE_EVENT = "_unread_msg_count_changed_";

        const val MESSAGE_TYPE_IM_MSG = 101;
        const val MESSAGE_TYPE_MISC = 102;

        fun postMessageEventCompat(key: String, messageCount: Int) {
            if (EVENT_IM_MSG_COUNT_CHANGE_COMPAT == key) {
                postMessageEvent(MESSAGE_TYPE_IM_MSG, messageCount)
            } else if (EVENT_MISC_MSG_COUNT_CHANGE_COMPAT == key){
                postMessageEvent(MESSAGE_TYPE_MISC, messageCount)
            }
        }

        fun postMessageEvent(messageEventType: Int, messageCount: Int) {
            LiveEventBus.get<Tuple2<Int, Int>>(EVENT_IM_MESSAGE_EVENT).post(Tuple2(messageEventType, messageCount));
        }

        /**
         * The cast lets an observer typed for Tuple2 of Int attach to a channel fetched by the raw
         * Tuple2 class, since generics are erased at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        fun registerMessageEvent(owner: LifecycleOwner, observer: Observer<Tuple2<Int, Int>>) {
            LiveEventBus
                .get(EVENT_IM_MESSAGE_EVENT, Tuple2::class.java)
                .observeSticky(owner, observer as Observer<Tuple2<*, *>>)
        }

    }
}
