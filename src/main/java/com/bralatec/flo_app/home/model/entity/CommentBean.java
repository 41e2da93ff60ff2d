/*
 * Holds one comment as the backend sends it. Its replies are nested in client as further
 * CommentBean objects, so a thread is a tree of this one type. Only likenum and likestatus have
 * setters; every other value stays as parsed.
 */
package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a video, or a reply to one.
 */
public class CommentBean implements Serializable {
    private String id;
    private String content;
    private String username;
    private String iamgeurl;
    private String memberId;
    /** The replies to this comment. */
    private List<CommentBean> client;
    private long createTime;
    private int likenum;
    private boolean likestatus;

    public String getId() { return id; }
    public String getContent() { return content; }
    public String getUsername() { return username; }
    public String getIamgeurl() { return iamgeurl; }
    public String getMemberId() { return memberId; }
    public List<CommentBean> getClient() { return client; }
    public long getCreateTime() { return createTime; }
    public int getLikenum() { return likenum; }
    public void setLikenum(int likenum) { this.likenum = likenum; }
    public boolean isLikestatus() { return likestatus; }
    public void setLikestatus(boolean likestatus) { this.likestatus = likestatus; }
}
