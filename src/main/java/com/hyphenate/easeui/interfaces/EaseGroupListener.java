/*
 * Gives every group-change callback of the IM SDK an empty body, so a subclass overrides only the
 * events it handles and ignores the rest; none of the defaults keeps state or calls anything.
 */
package com.hyphenate.easeui.interfaces;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMMucSharedFile;

import java.util.List;

/**
 * Group events with nothing done by default; subclasses override those they handle.
 */
public abstract class EaseGroupListener implements EMGroupChangeListener {
    /**
     * With the empty default no reply is made to an invitation; a subclass that overrides it
     * decides whether to accept or decline.
     */
    @Override public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) { }
    @Override public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) { }
    @Override public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) { }
    @Override public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) { }
    @Override public void onInvitationAccepted(String groupId, String invitee, String reason) { }
    @Override public void onInvitationDeclined(String groupId, String invitee, String reason) { }
    /**
     * The defaults for removal and destruction change nothing, so a subclass that keeps group
     * lists must override both to drop the group.
     */
    @Override public void onUserRemoved(String groupId, String groupName) { }
    @Override public void onGroupDestroyed(String groupId, String groupName) { }
    @Override public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) { }
    /**
     * The mute expiry arrives together with the list but is ignored unless a subclass overrides
     * this.
     */
    @Override public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) { }
    @Override public void onMuteListRemoved(String groupId, List<String> mutes) { }
    @Override public void onWhiteListAdded(String groupId, List<String> whitelist) { }
    @Override public void onWhiteListRemoved(String groupId, List<String> whitelist) { }
    @Override public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) { }
    @Override public void onAdminAdded(String groupId, String administrator) { }
    @Override public void onAdminRemoved(String groupId, String administrator) { }
    @Override public void onOwnerChanged(String groupId, String newOwner, String oldOwner) { }
    /**
     * Joining and leaving are separate callbacks, so a member count kept by a subclass must handle
     * both to stay right.
     */
    @Override public void onMemberJoined(String groupId, String member) { }
    @Override public void onMemberExited(String groupId, String member) { }
    @Override public void onAnnouncementChanged(String groupId, String announcement) { }
    @Override public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) { }
    @Override public void onSharedFileDeleted(String groupId, String fileId) { }
}
