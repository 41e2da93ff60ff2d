/*
 * Maps each notice state to a string resource id for its text. The first seven constants name
 * their own string. Every MULTI_DEVICE constant goes through the no-argument constructor and so
 * shares the general system-notice string.
 */
package com.hyphenate.easeim.common.db.entity;

import com.hyphenate.easeim.R;

/**
 * State of a contact or group notice; the system notice stores its name.
 */
public enum InviteMessageStatus {
    /**
     * PushAndMessageHelper resolves stored names with valueOf, so renaming a constant turns
     * notices stored under the old name into empty text.
     */
    BEINVITEED(R.string.demo_contact_listener_onContactInvited),
    BEREFUSED(R.string.demo_contact_listener_onFriendRequestDeclined),
    BEAGREED(R.string.demo_contact_listener_onFriendRequestAccepted),
    BEAPPLYED(R.string.demo_group_listener_onRequestToJoinReceived),
    GROUPINVITATION(R.string.demo_group_listener_onInvitationReceived),
    GROUPINVITATION_ACCEPTED(R.string.demo_group_listener_onInvitationAccepted),
    GROUPINVITATION_DECLINED(R.string.demo_group_listener_onInvitationDeclined),
    MULTI_DEVICE_CONTACT_ACCEPT,
    MULTI_DEVICE_CONTACT_DECLINE,
    MULTI_DEVICE_CONTACT_BAN,
    MULTI_DEVICE_CONTACT_ALLOW,
    MULTI_DEVICE_GROUP_CREATE,
    MULTI_DEVICE_GROUP_DESTROY,
    MULTI_DEVICE_GROUP_JOIN,
    MULTI_DEVICE_GROUP_LEAVE,
    MULTI_DEVICE_GROUP_APPLY,
    MULTI_DEVICE_GROUP_APPLY_ACCEPT,
    MULTI_DEVICE_GROUP_APPLY_DECLINE,
    MULTI_DEVICE_GROUP_INVITE,
    MULTI_DEVICE_GROUP_INVITE_ACCEPT,
    MULTI_DEVICE_GROUP_INVITE_DECLINE,
    MULTI_DEVICE_GROUP_KICK,
    MULTI_DEVICE_GROUP_BAN,
    MULTI_DEVICE_GROUP_ALLOW,
    MULTI_DEVICE_GROUP_BLOCK,
    MULTI_DEVICE_GROUP_UNBLOCK,
    MULTI_DEVICE_GROUP_ASSIGN_OWNER,
    MULTI_DEVICE_GROUP_ADD_ADMIN,
    MULTI_DEVICE_GROUP_REMOVE_ADMIN,
    MULTI_DEVICE_GROUP_ADD_MUTE,
    MULTI_DEVICE_GROUP_REMOVE_MUTE;

    private final int msgContent;

    /**
     * Delegates to the resource constructor, so msgContent is final and set exactly once for each
     * constant.
     */
    InviteMessageStatus() {
        this(R.string.demo_system_notice);
    }

    InviteMessageStatus(int msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * String resource of the notice text; those of a contact or group take the user's name.
     */
    public int getMsgContent() {
        // Returns a resource id, not text; the caller formats it with getString.
        return msgContent;
    }
}
