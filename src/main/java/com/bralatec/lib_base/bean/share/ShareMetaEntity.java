/*
 * Gathers the data for one share: a url, a cover, a title and a description, plus another user as
 * an ImUserEntity, a mutual flag and an int button status. Every setter stores its value
 * unchecked.
 */
package com.bralatec.lib_base.bean.share;

public class ShareMetaEntity implements java.io.Serializable {

    private String url;
    private String cover;
    private String title;
    private String description;
    /**
     * Null until it is set. A reader must check it before using it.
     */
    private com.bralatec.lib_base.bean.user.ImUserEntity otherUser;
    private boolean mutual;
    /**
     * An int code with no range check. It reads 0 until it is set.
     */
    private int buttonStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public com.bralatec.lib_base.bean.user.ImUserEntity getOtherUser() {
        return otherUser;
    }

    public void setOtherUser(com.bralatec.lib_base.bean.user.ImUserEntity otherUser) {
        this.otherUser = otherUser;
    }

    public boolean isMutual() {
        return mutual;
    }

    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }
}
