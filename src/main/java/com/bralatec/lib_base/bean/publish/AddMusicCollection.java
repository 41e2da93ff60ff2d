/*
 * Pairs a music id with a boolean collected flag. Both are set through plain setters, and the flag
 * reads false until it is set.
 */
package com.bralatec.lib_base.bean.publish;

public class AddMusicCollection implements java.io.Serializable {

    private String musicId;
    private boolean collected;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
