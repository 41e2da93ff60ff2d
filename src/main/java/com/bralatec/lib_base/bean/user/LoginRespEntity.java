/*
 * Holds what login returns; its public fields can be written directly or through the setters, and
 * createForIm builds a partial instance that carries only the IM account.
 */
package com.bralatec.lib_base.bean.user;

import java.io.Serializable;

/**
 * The login and token-refresh answer: the session token with its server times, and the user's ids.
 */
public class LoginRespEntity implements Serializable {

    public String token;
    public long userId;
    public String rongYunId;
    public String rongYunToken;
    public String mobile;
    /**
     * Both times are longs that hold whatever is set; nothing here compares them or checks for
     * expiry.
     */
    public long createTime;
    public long expirationTime;

    /**
     * An entity that carries only the IM account, for the IM login event.
     */
    public static LoginRespEntity createForIm(String imId, String imToken) {
        // Only the two IM fields are filled: token and mobile stay null, and userId and both times
        // stay 0.
        LoginRespEntity entity = new LoginRespEntity();
        entity.rongYunId = imId;
        entity.rongYunToken = imToken;
        return entity;
    }
    
    public String getUserIdString() {
        // Decimal text of userId: for example, 1024 gives "1024", and an entity built by
        // createForIm gives "0".
        return String.valueOf(userId);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRongYunId() {
        return rongYunId;
    }

    public void setRongYunId(String rongYunId) {
        this.rongYunId = rongYunId;
    }

    public String getRongYunToken() {
        return rongYunToken;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
