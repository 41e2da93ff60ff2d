/*
 * Wraps two LiveEventBus channels that carry GroupJoinOrQuitEvent: one for joins and quits, one
 * for join requests. Notify methods post to a channel, and the observe methods or Observable
 * getters subscribe to it. Both sides must use the same private key string, so callers go through
 * these helpers and never need the raw keys. The join-or-quit channel is observed non-sticky only,
 * while the join-requested channel lets the caller choose sticky delivery.
 */
package com.bralatec.lib_base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent

class ChatGroupEventHelper {

    companion object {
        private const val EVENT_IM_JOIN_OR_QUIT_GROUP = "e_im_join_or_quit_group"
        private const val EVENT_USER_JOIN_GROUP_REQUESTED = "e_join_group_requested"

        @JvmStatic val joinOrQuitChatGroupEventObservable: Observable<GroupJoinOrQuitEvent> get() =
            LiveEventBus
                .get<GroupJoinOrQuitEvent>(EVENT_IM_JOIN_OR_QUIT_GROUP)

        @JvmStatic fun observeJoinOrQuitChatGroup(owner: LifecycleOwner,
                                                  observer: Observer<GroupJoinOrQuitEvent>
        ) {
            LiveEventBus
                .get<GroupJoinOrQuitEvent>(EVENT_IM_JOIN_OR_QUIT_GROUP)
                .observe(owner, observer)
        }

        /**
         * Differs from notifyChatGroupJoined only in passing false as the third constructor
         * argument; groupImId defaults to null.
         */
        @JvmStatic fun notifyChatGroupQuited(groupId: String, groupImId: String? = null) {
            LiveEventBus
                .get<GroupJoinOrQuitEvent>(EVENT_IM_JOIN_OR_QUIT_GROUP)
                .post(GroupJoinOrQuitEvent(groupId, groupImId, false))
        }

        /**
         * Posts on the same channel as quits, so observers tell the two apart by the third
         * constructor argument, here true.
         */
        @JvmStatic fun notifyChatGroupJoined(groupId: String, groupImId: String? = null) {
            LiveEventBus
                .get<GroupJoinOrQuitEvent>(EVENT_IM_JOIN_OR_QUIT_GROUP)
                .post(GroupJoinOrQuitEvent(groupId, groupImId, true))
        }


        @JvmStatic val chatGroupEventJoinRequestedEventObservable: Observable<GroupJoinOrQuitEvent> get() =
            LiveEventBus
                .get<GroupJoinOrQuitEvent>(EVENT_USER_JOIN_GROUP_REQUESTED)


        /**
         * With sticky true, the observer also gets the last event posted before it subscribed;
         * otherwise it gets only later posts.
         */
        @JvmStatic fun observeChatGroupEventJoinRequestedEvent(owner: LifecycleOwner, sticky: Boolean,
                                                               observer: Observer<GroupJoinOrQuitEvent>
        ) {
            if (sticky) {
                LiveEventBus
                    .get(EVENT_USER_JOIN_GROUP_REQUESTED, GroupJoinOrQuitEvent::class.java)
                    .observeSticky(owner, observer)
            } else {
                LiveEventBus
                    .get(EVENT_USER_JOIN_GROUP_REQUESTED, GroupJoinOrQuitEvent::class.java)
                    .observe(owner, observer)
            }
        }

        /**
         * Because isPublicGroup has no default and follows the defaulted groupImId, a caller that
         * skips groupImId must pass isPublicGroup by name.
         */
        @JvmStatic fun notifyChatGroupJoinRequested(
            groupId: String, groupImId: String? = null, isPublicGroup: Boolean) {

            LiveEventBus
                .get<GroupJoinOrQuitEvent>(EVENT_USER_JOIN_GROUP_REQUESTED)
                .post(GroupJoinOrQuitEvent(groupId, groupImId, true, isPublicGroup))
        }
    }
}
