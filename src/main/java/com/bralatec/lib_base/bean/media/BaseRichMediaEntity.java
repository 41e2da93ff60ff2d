/*
 * Base for media items: a uri string and a content type string on top of BaseEntity's fields;
 * RichMediaEntity adds a cover and a size.
 */
package com.bralatec.lib_base.bean.media;

public class BaseRichMediaEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {


    public String uri;
    public String contentType;

    public BaseRichMediaEntity() {
    }

    /**
     * Takes both values as given, with no check that uri parses or that contentType is a known
     * type.
     */
    public BaseRichMediaEntity(String uri, String contentType) {
        this.uri = uri;
        this.contentType = contentType;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
