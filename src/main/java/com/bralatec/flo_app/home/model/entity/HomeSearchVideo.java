package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a home search for videos.
 */
public class HomeSearchVideo implements Serializable {
    private List<VideoBean> video;

    public List<VideoBean> getVideo() { return video; }
}
