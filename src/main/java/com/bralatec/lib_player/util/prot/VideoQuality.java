package com.bralatec.lib_player.util.prot;

/**
 * One playable quality of a video: index in the list, bitrate, the short name and the title shown
 * to the user, and its url.
 */
public class VideoQuality {
    public int index;
    public int bitrate;
    public String name;
    public String title;
    public String url;

    public VideoQuality() {
    }

    public VideoQuality(int index, String title, String url) {
        this.index = index;
        this.title = title;
        this.url = url;
    }

    @Override
    public String toString() {
        return "VideoQuality{" +
                "index=" + index +
                ", bitrate=" + bitrate +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
