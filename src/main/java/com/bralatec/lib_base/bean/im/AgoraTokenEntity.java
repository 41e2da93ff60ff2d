/*
 * Carries an access token together with a numeric user id. Both have plain getters and setters,
 * and the id reads 0 until it is set.
 */
package com.bralatec.lib_base.bean.im;

import java.io.Serializable;

public class AgoraTokenEntity implements Serializable {
    private String accessToken;
    private int agoraUserId;

    public String getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public int getAgoraUserId()
    {
        return agoraUserId;
    }

    public void setAgoraUserId(int agoraUserId)
    {
        this.agoraUserId = agoraUserId;
    }
}
