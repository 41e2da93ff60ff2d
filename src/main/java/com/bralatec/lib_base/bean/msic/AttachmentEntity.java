/*
 * An attachment with a content type, a temporary key and an optional cover that has the same two
 * fields.
 */
package com.bralatec.lib_base.bean.msic;

public class AttachmentEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String contentType;
    private String tempKey;
    /**
     * The attachment's cover; null when it has none. setCover keeps the reference it is given.
     */
    private AttachmentCoverEntity cover;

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

    public AttachmentCoverEntity getCover() {
        return cover;
    }

    public void setCover(AttachmentCoverEntity cover) {
        this.cover = cover;
    }
}
