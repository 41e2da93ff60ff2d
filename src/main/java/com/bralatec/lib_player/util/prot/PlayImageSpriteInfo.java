package com.bralatec.lib_player.util.prot;

import java.util.List;

/**
 * Thumbnail sprites of a video: the image urls and the WebVTT file mapping times to them. Both
 * stay null when the service sends none.
 */
public class PlayImageSpriteInfo {
    public List<String> imageUrls;
    public String webVttUrl;

    @Override
    public String toString() {
        return "PlayImageSpriteInfo{" +
                "imageUrls=" + imageUrls +
                ", webVttUrl='" + webVttUrl + '\'' +
                '}';
    }
}
