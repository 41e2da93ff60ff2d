package com.bralatec.lib_player.player;

/**
 * Remembers where a video was left, so the next play continues there. Keys are the video's file
 * id, or its url when it has none; positions are in seconds.
 */
public abstract class ProgressManager {

    public abstract void saveProgress(String key, long progress);

    /** 0 when nothing is saved. */
    public abstract long getSavedProgress(String key);
}
