/*
 * Wraps a course-related chat group entity behind the join-group interface, so callers can read
 * group and dialog data through one type. An instance is either empty (isEmpty true) or holds an
 * entity. An empty instance makes each accessor return a fixed default such as "", -1, 0 or false.
 * A non-empty one forwards each call to the matching getter of the held entity. The public factory
 * always builds a non-empty wrapper around the given entity, and the private no-argument factory
 * builds the empty one. The only method that combines values is the dialog check, which builds on
 * isActive and the pop-status flag.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public class PayCourseJoinGroupWrapper implements IPayCourseJoinGroup, Serializable {

    /**
     * Wrapped entity. It stays null in the empty wrapper. The forwarding accessors dereference it
     * whenever isEmpty is false, so a wrapper from the public factory needs a non-null entity.
     */
    private CourseRelatedChatGroupEntity mPayCourseJoinGroupEntity;
    /**
     * Public and mutable. Every accessor except setGroupType and print chooses between the default
     * and forwarding by this flag alone.
     */
    public boolean isEmpty = false;

    private static PayCourseJoinGroupWrapper createEmpty(){
        PayCourseJoinGroupWrapper payCourseJoinGroupWrapper = new PayCourseJoinGroupWrapper();
        payCourseJoinGroupWrapper.isEmpty = true;
        return payCourseJoinGroupWrapper;
    }


    /**
     * Despite its name, this marks the wrapper non-empty and stores the given entity as it is.
     */
    public static PayCourseJoinGroupWrapper createEmpty(CourseRelatedChatGroupEntity payCourseJoinGroupEntity){
        PayCourseJoinGroupWrapper payCourseJoinGroupWrapper = new PayCourseJoinGroupWrapper();
        payCourseJoinGroupWrapper.isEmpty = false;
        payCourseJoinGroupWrapper.mPayCourseJoinGroupEntity = payCourseJoinGroupEntity;
        return payCourseJoinGroupWrapper;
    }

    @Override
    public String id() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.id;
    }

    @Override
    public String groupId() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getGroupId();
    }

    @Override
    public String conversationId() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getConversationId();
    }

    @Override
    public int groupType() {
        // -1 is the group type reported by the empty wrapper, and statusType uses the same
        // default.
        if(this.isEmpty)
            return -1;
        return mPayCourseJoinGroupEntity.getGroupType();
    }

    @Override
    public boolean isActive() {
        if(this.isEmpty)
            return false;
        return mPayCourseJoinGroupEntity.getIsActive();
    }

    @Override
    public void setGroupType(int type) {
        // Guards on the entity rather than isEmpty, so on the empty wrapper this call does nothing
        // instead of failing.
        if (this.mPayCourseJoinGroupEntity != null){
            this.mPayCourseJoinGroupEntity.setGroupType(type);
        }
    }

    @Override
    public String print() {
        // Also guards on the entity, so the empty wrapper returns the constant text below.
        if(this.mPayCourseJoinGroupEntity != null)
            return this.mPayCourseJoinGroupEntity.toString();
        return "mPayCourseJoinGroupEntity.toString()";
    }

    @Override
    public String qrcodeUrl() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getQrCodeUrl();
    }

    @Override
    public int statusType() {
        if(this.isEmpty)
            return -1;
        return mPayCourseJoinGroupEntity.getStatus();
    }

    @Override
    public int popTimes() {
        // Pop counts and pop status default to 0, not -1, when the wrapper is empty.
        if(this.isEmpty)
            return 0;
        return mPayCourseJoinGroupEntity.getPopTimes();
    }
    @Override
    public int totalPopTimes() {
        if(this.isEmpty)
            return 0;
        return mPayCourseJoinGroupEntity.getTotalPopTimes();
    }
    @Override
    public int popStatus() {
        if(this.isEmpty)
            return 0;
        return mPayCourseJoinGroupEntity.getPopStatus();
    }
    @Override
    public boolean getIsCanShowDialogByPopStatus() {
        if(this.isEmpty)
            return false;
        return mPayCourseJoinGroupEntity.getIsCanShowDialogByPopStatus();
    }

    @Override
    public boolean isCanPopAppJoinGroupDialog(){
        if(this.isEmpty)
            return false;
        // True only when the group is not active and the entity allows the dialog by pop status.
        // For example, isActive false with the flag true gives true, while an active group gives
        // false whatever the flag says.
        return !isActive() && getIsCanShowDialogByPopStatus();
    }
    @Override
    public String titleForDialog() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getTitleForDialog();
    }

    @Override
    public String subTitleForDialog() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getSubTitleForDialog();
    }

    @Override
    public String contentForDialog() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getContentForDialog();
    }

    @Override
    public String titleForAd() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getTitleForAd();
    }

    @Override
    public String subTitleForAd() {
        if(this.isEmpty)
            return "";
        return mPayCourseJoinGroupEntity.getSubTitleForAd();
    }

}
