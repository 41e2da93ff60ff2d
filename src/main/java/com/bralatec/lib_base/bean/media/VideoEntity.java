/*
 * Holds a video's cover image and playback URL as two mutable strings, both null until set.
 */
package com.bralatec.lib_base.bean.media;

public class VideoEntity implements java.io.Serializable {

    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
