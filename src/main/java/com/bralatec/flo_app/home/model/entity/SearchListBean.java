/*
 * Wraps the suggestions in a field named video. The nested VideoBean is a smaller, separate type
 * from the entity package's VideoBean.
 */
package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Search suggestions: the videos whose names match.
 */
public class SearchListBean implements Serializable {
    private List<VideoBean> video;

    public List<VideoBean> getVideo() { return video; }

    /**
     * Carries only the name and cover URL, which is all a suggestion row needs.
     */
    public static class VideoBean implements Serializable {
        private String name;
        private String imageUrl;

        public String getName() { return name; }
        public String getImageUrl() { return imageUrl; }
    }
}
