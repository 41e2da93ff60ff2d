package com.bralatec.lib_base.bean.search;

/**
 * Event object carrying a failure message together with the item and adapter it concerns. Item and
 * adapter are typed as Object, so a receiver must know their real types before casting. The
 * constructor sets only these three fields. userId and followed stay null and false until their
 * setters are called.
 */
public class JoinGroupFailEvent {

    private String msg;
    private Object item;
    private Object adapter;
    private String userId;
    private boolean followed;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public Object getAdapter() {
        return adapter;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public JoinGroupFailEvent(String msg, Object item, Object adapter) {
        this.msg = msg;
        this.item = item;
        this.adapter = adapter;
    }
}
