package com.bralatec.flo_app.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the slideshow's background song on a loop, from a url or a file path.
 */
public class MusicPlayer {
    private final Context context;
    private MediaPlayer player;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    /** Whether a song has been started and not yet released. */
    public boolean isInitialized() {
        return player != null;
    }

    /** Starts the song once it is prepared; a song that cannot be opened is left silent. */
    public void start(String path) {
        onDestroyed();
        player = new MediaPlayer();
        player.setLooping(true);
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            onDestroyed();
        }
    }

    /** Stops and releases the song. */
    public void onDestroyed() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
