/*
 * Holds the authorization returned for uploading and sharing images through Tencent Cloud object
 * storage: a credentials object, a request id, an expiration string, start and expiry times, and
 * the base URL that uploaded objects live under. It has only plain accessors, with no validation
 * or derived values.
 */
package com.bralatec.lib_base.bean.cos;

import com.bralatec.lib_base.bean.base.BaseEntity;

/**
 * 腾讯云图片上传分享关联属性
 */
public class CosAuthorizeEntity extends BaseEntity {

    /**
     * Nested credentials object; it is printed through its own toString, or as "null" when it is
     * absent.
     */
    private CosCredentialsEntity credentials;
    private String requestId;
    private String expiration;
    private long startTime;
    private long expiredTime;
    private String cosBaseUrl;

    public CosCredentialsEntity getCredentials() {
        return credentials;
    }

    public void setCredentials(CosCredentialsEntity credentials) {
        this.credentials = credentials;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The parameter is an int and is widened into the long field, so the getter returns the same
     * value that was set.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Takes an int like setStartTime and widens it to the stored long.
     */
    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getCosBaseUrl() {
        return cosBaseUrl;
    }

    public void setCosBaseUrl(String cosBaseUrl) {
        this.cosBaseUrl = cosBaseUrl;
    }

    @Override
    public String toString() {
        // Prints every field, quoting the string fields, so the full authorization can be logged
        // in a single line.
        return "CosAuthorizeEntity{" +
                "credentials=" + credentials +
                ", requestId='" + requestId + '\'' +
                ", expiration='" + expiration + '\'' +
                ", startTime=" + startTime +
                ", expiredTime=" + expiredTime +
                ", cosBaseUrl='" + cosBaseUrl + '\'' +
                '}';
    }
}
