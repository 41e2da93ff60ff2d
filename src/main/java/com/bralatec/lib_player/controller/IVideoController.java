package com.bralatec.lib_player.controller;

/**
 * What a video view asks of its controller.
 */
public interface IVideoController {

    /** Told of the playing position each time the controller refreshes its progress. */
    interface PlayerProgressListener {
        void onProgressChanged(long duration, long position);
    }

    void startFadeOut();

    void stopFadeOut();

    boolean isShowing();

    boolean isAlwaysShowing();

    void setLocked(boolean locked);

    boolean isLocked();

    void startProgress();

    void stopProgress();

    void hide();

    void show();

    boolean hasCutout();

    int getCutoutHeight();
}
