/*
 * Carries a fileId together with the timeout, exper, us and sign values, and toString prints all
 * five.
 */
package com.bralatec.lib_player.util.prot;

public class SuperPlayerVideoIdV2 {
    public String fileId;

    public String timeout;
    /**
     * Starts at -1 until a caller assigns it.
     */
    public int    exper = -1;
    public String us;
    public String sign;

    @Override
    public String toString() {
        return "SuperPlayerVideoId{" +
            ", fileId='" + fileId + '\'' +
                ", timeout='" + timeout + '\'' +
                ", exper=" + exper    +
                ", us='" + us + '\''+
                ", sign='" + sign +'\'' +
            '}';
    }

}
