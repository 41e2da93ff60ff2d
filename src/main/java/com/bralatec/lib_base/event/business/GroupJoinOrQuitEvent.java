/*
 * Describes a user joining or leaving a discussion group, carrying the group id, an optional IM id
 * and a public-group flag. Each constructor fills more fields than the one before, and anything
 * not passed stays null or false.
 */
package com.bralatec.lib_base.event.business;

/**
 * 加入或者移除讨论组
 */


public class GroupJoinOrQuitEvent {

    /**
     * 讨论组id
     */
    private String groupId;
    private String imId;
    private boolean isPublicGroup;
    /**
     * 是否加入
     */
    private boolean joinOrQuit;

    public GroupJoinOrQuitEvent(){
    }

    /**
     * Leaves imId null and isPublicGroup false.
     */
    public GroupJoinOrQuitEvent(String groupId, boolean joinOrQuit){
        this.groupId = groupId;
        this.joinOrQuit = joinOrQuit;
    }

    public GroupJoinOrQuitEvent(String groupId, String imId, boolean joinOrQuit){
        this.groupId = groupId;
        this.imId = imId;
        this.joinOrQuit = joinOrQuit;
    }

    public GroupJoinOrQuitEvent(String groupId, String imId, boolean joinOrQuit, boolean publicGroup){
        this.groupId = groupId;
        this.imId = imId;
        this.joinOrQuit = joinOrQuit;
        this.isPublicGroup = publicGroup;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * True means join and false means quit, following the field's own comment.
     */
    public boolean isJoinOrQuit() {
        return joinOrQuit;
    }

    public String getImId() {
        return imId;
    }

    public boolean isPublicGroup() {
        return isPublicGroup;
    }

    public void setPublicGroup(boolean publicGroup) {
        isPublicGroup = publicGroup;
    }

    /**
     * Prints only groupId and the join flag; imId and isPublicGroup are left out of the text.
     */
    @Override
    public String toString() {
        return "GroupJoinQuitEventData{" +
                "groupId='" + groupId + '\'' +
                ", joinOrQuit=" + joinOrQuit +
                '}';
    }
}
