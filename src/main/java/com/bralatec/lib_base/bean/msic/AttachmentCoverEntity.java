/*
 * Describes an attachment's cover by its content type and a temporary key, both mutable strings.
 */
package com.bralatec.lib_base.bean.msic;

public class AttachmentCoverEntity implements java.io.Serializable {

    private String contentType;
    private String tempKey;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTempKey() {
        return tempKey;
    }

    public void setTempKey(String tempKey) {
        this.tempKey = tempKey;
    }
}
