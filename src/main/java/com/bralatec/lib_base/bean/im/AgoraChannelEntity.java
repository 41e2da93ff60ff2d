/*
 * Holds a channel id, a token and a uid for an Agora channel as plain mutable strings; uid is a
 * String here, so a caller needing a number must convert it.
 */
package com.bralatec.lib_base.bean.im;

public class AgoraChannelEntity implements java.io.Serializable {

    private String channelId;
    private String token;
    private String uid;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
