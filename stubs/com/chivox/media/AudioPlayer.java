// Stand-in for the speech scoring SDK's AudioPlayer: plays a recording with android.media.MediaPlayer.
package com.chivox.media;

import android.media.MediaPlayer;

public class AudioPlayer {
    public interface Listener {
        void onStarted(AudioPlayer player);

        void onStopped(AudioPlayer player);

        void onError(AudioPlayer player, String msg);
    }

    private static AudioPlayer sInstance;
    private MediaPlayer player;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer sharedInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayer();
        }
        return sInstance;
    }

    public synchronized void play(String path, Listener listener) {
        cancel();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            if (listener != null) listener.onStarted(this);
        });
        mp.setOnCompletionListener(p -> {
            release(mp);
            if (listener != null) listener.onStopped(this);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            release(mp);
            if (listener != null) listener.onError(this, "play error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            release(mp);
            if (listener != null) listener.onError(this, String.valueOf(e.getMessage()));
        }
    }

    public synchronized void cancel() {
        if (player != null) {
            release(player);
        }
    }

    private synchronized void release(MediaPlayer mp) {
        if (player == mp) {
            player = null;
        }
        try {
            mp.release();
        } catch (RuntimeException ignored) {
        }
    }
}
