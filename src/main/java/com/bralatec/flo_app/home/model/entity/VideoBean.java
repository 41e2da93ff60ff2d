/*
 * Parses into this object plus three nested types: AppUserBean for the uploader, StatisBean for
 * the counters and CommentsBean for each listed comment. Setters exist only for values a screen
 * can flip or count in place: the collection flag, the uploader's follow flag, the collection and
 * comment counts, and a comment's like count and state. Everything else stays as parsed.
 */
package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A video as the backend lists it: its file, cover and name, its uploader (appUser), its counts
 * (statis) and its latest comments.
 */
public class VideoBean implements Serializable {
    private String id;
    private String name;
    private String url;
    private String imageUrl;
    /** 1 when the video has subtitles to fetch. */
    private int needsubtitle;
    private long createTime;
    private boolean collectionstatus;
    private AppUserBean appUser;
    /**
     * The share count has no setter, unlike the collection and comment counts.
     */
    private StatisBean statis;
    /**
     * These use CommentsBean, which has CommentBean's fields except the reply list and creation
     * time, so the two types cannot be swapped.
     */
    private List<CommentsBean> comments;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }
    public int getNeedsubtitle() { return needsubtitle; }
    public long getCreateTime() { return createTime; }
    public boolean isCollectionstatus() { return collectionstatus; }
    public void setCollectionstatus(boolean collectionstatus) { this.collectionstatus = collectionstatus; }
    public AppUserBean getAppUser() { return appUser; }
    public StatisBean getStatis() { return statis; }
    public List<CommentsBean> getComments() { return comments; }

    public static class AppUserBean implements Serializable {
        private String id;
        private String name;
        private String headUrl;
        private boolean follow;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getHeadUrl() { return headUrl; }
        public boolean isFollow() { return follow; }
        /**
         * Flipping this changes only this copy of the uploader; other VideoBean objects for the
         * same user keep their own flag.
         */
        public void setFollow(boolean follow) { this.follow = follow; }
    }

    public static class StatisBean implements Serializable {
        private int collectionNum;
        private int commentNum;
        private int shareNum;

        public int getCollectionNum() { return collectionNum; }
        /**
         * A screen adjusting this after a collect or uncollect changes only the local count until
         * the list is reloaded.
         */
        public void setCollectionNum(int collectionNum) { this.collectionNum = collectionNum; }
        public int getCommentNum() { return commentNum; }
        public void setCommentNum(int commentNum) { this.commentNum = commentNum; }
        public int getShareNum() { return shareNum; }
    }

    /**
     * A flat comment with no nested replies, so a preview shows one level only.
     */
    public static class CommentsBean implements Serializable {
        private String id;
        private String content;
        private String username;
        private String iamgeurl;
        private String memberId;
        private int likenum;
        private boolean likestatus;

        public String getId() { return id; }
        public String getContent() { return content; }
        public String getUsername() { return username; }
        public String getIamgeurl() { return iamgeurl; }
        public String getMemberId() { return memberId; }
        public int getLikenum() { return likenum; }
        public void setLikenum(int likenum) { this.likenum = likenum; }
        public boolean isLikestatus() { return likestatus; }
        public void setLikestatus(boolean likestatus) { this.likestatus = likestatus; }
    }
}
