// Stand-in for Easemob IM's EMOptions (client settings kept as given).
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;
    private boolean autoLogin = true;
    private boolean acceptInvitationAlways;
    private boolean autoAcceptGroupInvitation;
    private boolean requireAck = true;
    private boolean requireDeliveryAck;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean autoDownloadThumbnail = true;
    private boolean autoTransferMessageAttachments = true;
    private boolean sortMessageByServerTime = true;
    private boolean useFCM;

    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public boolean getAutoLogin() { return autoLogin; }
    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
    public boolean getAcceptInvitationAlways() { return acceptInvitationAlways; }
    public void setAcceptInvitationAlways(boolean value) { this.acceptInvitationAlways = value; }
    public boolean isAutoAcceptGroupInvitation() { return autoAcceptGroupInvitation; }
    public void setAutoAcceptGroupInvitation(boolean value) { this.autoAcceptGroupInvitation = value; }
    public boolean getRequireAck() { return requireAck; }
    public void setRequireAck(boolean value) { this.requireAck = value; }
    public boolean getRequireDeliveryAck() { return requireDeliveryAck; }
    public void setRequireDeliveryAck(boolean value) { this.requireDeliveryAck = value; }
    public boolean isDeleteMessagesAsExitGroup() { return deleteMessagesAsExitGroup; }
    public void setDeleteMessagesAsExitGroup(boolean value) { this.deleteMessagesAsExitGroup = value; }
    public boolean getAutodownloadThumbnail() { return autoDownloadThumbnail; }
    public void setAutoDownloadThumbnail(boolean value) { this.autoDownloadThumbnail = value; }
    public boolean getAutoTransferMessageAttachments() { return autoTransferMessageAttachments; }
    public void setAutoTransferMessageAttachments(boolean value) { this.autoTransferMessageAttachments = value; }
    public boolean isSortMessageByServerTime() { return sortMessageByServerTime; }
    public void setSortMessageByServerTime(boolean value) { this.sortMessageByServerTime = value; }
    public boolean isUseFCM() { return useFCM; }
    public void setUseFCM(boolean value) { this.useFCM = value; }
}
