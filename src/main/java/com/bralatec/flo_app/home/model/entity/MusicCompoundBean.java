/*
 * Describes one song by name, cover and link. Only the selected flag can change after parsing, so
 * a list can mark which song is chosen.
 */
package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;

/**
 * A song offered as background music for a slideshow video.
 */
public class MusicCompoundBean implements Serializable {
    private String songName;
    private String songCover;
    private String songLink;
    private boolean selected;

    public String getSongName() { return songName; }
    public String getSongCover() { return songCover; }
    public String getSongLink() { return songLink; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
