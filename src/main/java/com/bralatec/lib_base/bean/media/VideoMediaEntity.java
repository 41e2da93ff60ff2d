package com.bralatec.lib_base.bean.media;

import java.util.List;

public class VideoMediaEntity extends RichMediaEntity implements java.io.Serializable {

    private String fileId;
    private String videoUrl;
    private String token;
    private long duration;
    private int coverWidth;
    private int coverHeight;
    private List<com.bralatec.lib_base.bean.media.CommonSubtitleEntity> subtitleLines;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public List<com.bralatec.lib_base.bean.media.CommonSubtitleEntity> getSubtitleLines() {
        return subtitleLines;
    }

    public void setSubtitleLines(List<com.bralatec.lib_base.bean.media.CommonSubtitleEntity> subtitleLines) {
        this.subtitleLines = subtitleLines;
    }

    public String pSign;

    public String getpSign() {
        return pSign;
    }

    public void setpSign(String pSign) {
        this.pSign = pSign;
    }
}
