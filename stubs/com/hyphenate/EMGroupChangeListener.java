// Stand-in for Easemob IM's EMGroupChangeListener.
package com.hyphenate;

import com.hyphenate.chat.EMMucSharedFile;

import java.util.List;

public interface EMGroupChangeListener {
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);
    void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason);
    void onRequestToJoinAccepted(String groupId, String groupName, String accepter);
    void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason);
    void onInvitationAccepted(String groupId, String invitee, String reason);
    void onInvitationDeclined(String groupId, String invitee, String reason);
    void onUserRemoved(String groupId, String groupName);
    void onGroupDestroyed(String groupId, String groupName);
    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);
    void onMuteListAdded(String groupId, List<String> mutes, long muteExpire);
    void onMuteListRemoved(String groupId, List<String> mutes);
    void onWhiteListAdded(String groupId, List<String> whitelist);
    void onWhiteListRemoved(String groupId, List<String> whitelist);
    void onAllMemberMuteStateChanged(String groupId, boolean isMuted);
    void onAdminAdded(String groupId, String administrator);
    void onAdminRemoved(String groupId, String administrator);
    void onOwnerChanged(String groupId, String newOwner, String oldOwner);
    void onMemberJoined(String groupId, String member);
    void onMemberExited(String groupId, String member);
    void onAnnouncementChanged(String groupId, String announcement);
    void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile);
    void onSharedFileDeleted(String groupId, String fileId);
}
