/*
 * Holds one key frame's description text and its time, and toString prints both fields.
 */
package com.bralatec.lib_player.util.prot;

public class PlayKeyFrameDescInfo {
    public String content;
    public float    time;
    @Override
    public String toString() {
        return "TCPlayKeyFrameDescInfo{" +
                "content='" + content + '\'' +
                ", time=" + time +
                '}';
    }
}
