package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;

/**
 * The answer to asking for a video's subtitles.
 */
public class VideoSubtitleBean implements Serializable {
    private String subtitle;

    public String getSubtitle() { return subtitle; }
}
