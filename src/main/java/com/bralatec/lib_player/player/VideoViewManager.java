package com.bralatec.lib_player.player;

import java.util.LinkedHashMap;

/**
 * Holds the global VideoViewConfig, and VideoViews registered under a tag so a page can reach
 * (and release) the player another part of it created.
 */
public class VideoViewManager {

    private static VideoViewConfig sConfig;
    private static VideoViewManager sInstance;

    private final LinkedHashMap<String, VideoView<?>> mVideoViews = new LinkedHashMap<>();

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    /** The config set at startup, or a default one (TX player, no saved positions). */
    public static VideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = VideoViewConfig.newBuilder().build();
        }
        return sConfig;
    }

    public static VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public void add(VideoView<?> videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public VideoView<?> get(String tag) {
        return mVideoViews.get(tag);
    }

    /** Forgets the tag; the view itself is left as it is. */
    public void remove(String tag) {
        mVideoViews.remove(tag);
    }

    public void removeAll() {
        mVideoViews.clear();
    }

    /** Releases the view registered under the tag and forgets it. */
    public void releaseByTag(String tag) {
        VideoView<?> videoView = mVideoViews.remove(tag);
        if (videoView != null) {
            videoView.release();
        }
    }

    public boolean onBackPress(String tag) {
        VideoView<?> videoView = mVideoViews.get(tag);
        return videoView != null && videoView.onBackPressed();
    }
}
