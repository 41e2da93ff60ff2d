/*
 * Holds one comment on a study target: the target plan, the text and the commenting user, plus an
 * expanded flag for the UI. Gson fills the first three under JSON keys that differ from the field
 * names. The flag has no SerializedName and starts false.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;

public class StudyTargetCommentEntity extends BaseEntity {

    /**
     * Mapped from courseStudyPlan, so the JSON key and the Java name must be kept in step if
     * either one changes.
     */
    @SerializedName("courseStudyPlan")
    private TargetStudyPlanEntity studyTarget;
    @SerializedName("content")
    private String commentContent;
    @SerializedName("user")
    private SimpleUserEntity commentUser;

    //UI状态
    private boolean isExpand;


    /**
     * The boolean field isExpand is exposed through isExpand and setExpand, with no other effect.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public TargetStudyPlanEntity getStudyTarget() {
        return studyTarget;
    }

    public void setStudyTarget(TargetStudyPlanEntity studyTarget) {
        this.studyTarget = studyTarget;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public SimpleUserEntity getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(SimpleUserEntity commentUser) {
        this.commentUser = commentUser;
    }

}
