package com.tencent.qcloud.ugckit.module.record;

/**
 * The background track chosen for recording. playingPath is the track the recorder has loaded.
 */
public class MusicInfo {
    public String path;
    public String name;
    public int    position = -1;
    public String playingPath;
}
