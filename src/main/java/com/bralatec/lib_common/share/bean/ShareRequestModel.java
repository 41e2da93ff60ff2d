/*
 * Plain mutable bean with no constructor arguments: every field starts null and callers fill it
 * through the setters before the request is used. Setters store values as given, with no check, so
 * each getter returns the last value set, null included.
 */
package com.bralatec.lib_common.share.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What is sent to one share platform: title, text, link and cover image.
 */
public class ShareRequestModel {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    /**
     * Umeng constant naming the target platform; null until setPlatform is called.
     */
    private SHARE_MEDIA platform;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
