package com.hyphenate.easeui.widget.image;

import java.io.Serializable;

/**
 * One picture of the preview: its thumbnail (shown first) and its original.
 */
public class ImageInfo implements Serializable {
    private final String thumbnailUrl;
    private final String originUrl;

    public ImageInfo(String thumbnailUrl, String originUrl) {
        this.thumbnailUrl = thumbnailUrl;
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}
