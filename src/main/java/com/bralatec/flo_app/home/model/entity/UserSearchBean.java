package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;

/**
 * A user in search results and follow lists, and whether the signed-in user follows them.
 */
public class UserSearchBean implements Serializable {
    private String id;
    private String name;
    private String account;
    private String headUrl;
    private boolean follow;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAccount() { return account; }
    public String getHeadUrl() { return headUrl; }
    public boolean isFollow() { return follow; }
    public void setFollow(boolean follow) { this.follow = follow; }
}
