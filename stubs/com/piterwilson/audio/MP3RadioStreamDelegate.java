// Stand-in for MP3RadioStreamPlayer's delegate interface (library not served here).
package com.piterwilson.audio;

/** Told the playback states of an MP3RadioStreamPlayer. Calls may come off the UI thread. */
public interface MP3RadioStreamDelegate {

    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);

    void onRadioPlayerStopped(MP3RadioStreamPlayer player);

    void onRadioPlayerError(MP3RadioStreamPlayer player);

    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);
}
