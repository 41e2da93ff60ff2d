/*
 * Base of user message records: the subject the message refers to, its content, and the comment
 * and parent message it answers. It also holds like and comment counts, times, distance and match
 * score, the sender, and the moment or snippet involved. Fields are protected and mostly read-only
 * here, with setters only for like and userSimpleResponse.
 */
package com.bralatec.lib_base.bean.message;

public class BaseUserMessageEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {


    protected String subject;
    protected String subjectId;
    protected String subjectTitle;
    /**
     * subjectDeleted and deleted are separate flags: the referenced subject can be gone while the
     * message itself remains, and the reverse.
     */
    protected boolean subjectDeleted;
    protected boolean deleted;
    protected String contentType;
    protected String content;
    protected String commentId;
    /**
     * The message this one answers, as a SimpleMessageEntity; null when there is none.
     */
    protected SimpleMessageEntity parent;
    protected boolean like;
    protected String title;
    protected String cover;
    protected int likeCount;
    protected int commentCount;
    /**
     * createTime is a String while updateTime is a long, so the two cannot be compared without
     * converting one of them.
     */
    protected String createTime;
    protected long updateTime;
    /**
     * distance arrives as text and match as a float; neither is computed here.
     */
    protected String distance;
    protected float match;
    protected com.bralatec.lib_base.bean.user.ImUserEntity userSimpleResponse;
    /**
     * moment and snippet hold the subject object when it is a moment or a snippet; either may be
     * null.
     */
    protected com.bralatec.lib_base.bean.dynamic.MomentDetailEntity moment;
    protected com.bralatec.lib_base.bean.media.DramaEntity snippet;

    public String getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public boolean isSubjectDeleted() {
        return subjectDeleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getCommentId() {
        return commentId;
    }

    public SimpleMessageEntity getParent() {
        return parent;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getDistance() {
        return distance;
    }

    public float getMatch() {
        return match;
    }

    public com.bralatec.lib_base.bean.user.ImUserEntity getUserSimpleResponse() {
        return userSimpleResponse;
    }

    public void setUserSimpleResponse(com.bralatec.lib_base.bean.user.ImUserEntity userSimpleResponse) {
        this.userSimpleResponse = userSimpleResponse;
    }

    public com.bralatec.lib_base.bean.dynamic.MomentDetailEntity getMoment() {
        return moment;
    }

    public com.bralatec.lib_base.bean.media.DramaEntity getSnippet() {
        return snippet;
    }
}
