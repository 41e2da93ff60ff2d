package com.bralatec.lib_base.bean.media;

import java.io.Serializable;
import java.util.List;

/**
 * A video attached to a moment or a course period: CommonVideoEntity's fields under the getter
 * names its callers use.
 */
public class VideoMediaEntity extends CommonVideoEntity implements Serializable {

    public String getFileId() {
        return fileId;
    }

    public String getpSign() {
        return pSign;
    }

    public String getToken() {
        return token;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public List<CommonSubtitleEntity> getSubtitleLines() {
        return subtitleList;
    }
}
