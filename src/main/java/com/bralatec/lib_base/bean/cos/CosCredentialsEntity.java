/*
 * Holds one set of temporary credentials as three strings: tmpSecretId, tmpSecretKey and
 * sessionToken. Each is null until set and read through a plain getter.
 */
package com.bralatec.lib_base.bean.cos;

public class CosCredentialsEntity implements java.io.Serializable {

    /**
     * No field is checked here; a partly filled set is stored as given.
     */
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
