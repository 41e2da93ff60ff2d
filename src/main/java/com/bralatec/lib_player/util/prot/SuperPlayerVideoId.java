/*
 * Carries a fileId and a pSign value that identify a video, and toString prints both.
 */
package com.bralatec.lib_player.util.prot;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
    
    @Override
    public String toString() {
        return "SuperPlayerVideoId{" +
                ", fileId='" + fileId + '\'' +
                ", pSign='" + pSign + '\'' +
                '}';
    }

}
