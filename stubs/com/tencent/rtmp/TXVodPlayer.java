// Stand-in for Tencent LiteAV's TXVodPlayer: hands playback to android.media.MediaPlayer and reports the
// LiteAV events callers wait for (2007 loading, 2013 prepared, 2004 begin, 2003 first frame, 2005 progress, 2006 end, negative errors).
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike LiteAV's player, which has its own playback engine, this stub plays through
 * android.media.MediaPlayer and turns its callbacks into LiteAV event codes; each callback ignores
 * a MediaPlayer that a later startPlay has replaced.
 */
public class TXVodPlayer {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::reportProgress;

    private MediaPlayer mediaPlayer;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private TXCloudVideoView playerView;
    private SurfaceHolder.Callback surfaceCallback;
    private String url;
    private String token;
    /**
     * Render mode and rotation are only stored; unlike LiteAV, they never change how the
     * SurfaceView shows the picture.
     */
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    private boolean loop;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean playing;
    private boolean wantPlay;
    private boolean firstFrameSent;

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }
    public void setConfig(TXVodPlayConfig config) { this.config = config == null ? new TXVodPlayConfig() : config; }
    /**
     * The token is kept but never used for playback here, whereas LiteAV uses it for encrypted
     * streams.
     */
    public void setToken(String token) { this.token = token; }
    public void setRenderMode(int mode) { this.renderMode = mode; }
    public void setRenderRotation(int rotation) { this.renderRotation = rotation; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public boolean isLoop() { return loop; }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (playerView != null && surfaceCallback != null) {
            playerView.getSurfaceView().getHolder().removeCallback(surfaceCallback);
        }
        playerView = view;
        surfaceCallback = null;
        if (view == null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            return;
        }
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder holder) { attachDisplay(); }
            @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
            @Override public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        };
        view.getSurfaceView().getHolder().addCallback(surfaceCallback);
        attachDisplay();
    }

    private void attachDisplay() {
        if (mediaPlayer == null || playerView == null) {
            return;
        }
        SurfaceHolder holder = playerView.getSurfaceView().getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Starts loading url; plays when prepared if auto play is on or resume() was called. Returns 0, or -1 for an empty url. */
    public int startPlay(String playUrl) {
        release();
        url = playUrl;
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        wantPlay = autoPlay;
        firstFrameSent = false;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setLooping(loop);
        mp.setOnPreparedListener(p -> onPrepared(mp));
        mp.setOnCompletionListener(p -> onCompletion(mp));
        mp.setOnErrorListener((p, what, extra) -> {
            // Every MediaPlayer error, whatever its what/extra codes, becomes
            // PLAY_ERR_NET_DISCONNECT, where LiteAV reports distinct error codes.
            onError(mp, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "play error " + what + "/" + extra);
            return true;
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            if (mp == mediaPlayer && w > 0 && h > 0) {
                Bundle b = new Bundle();
                b.putInt(TXLiveConstants.EVT_PARAM1, w);
                b.putInt(TXLiveConstants.EVT_PARAM2, h);
                fire(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, b);
            }
        });
        fire(TXLiveConstants.PLAY_EVT_PLAY_LOADING, null);
        try {
            Uri uri = Uri.parse(playUrl);
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                mp.setDataSource(uri.getPath());
            } else {
                mp.setDataSource(playUrl);
            }
            attachDisplay();
            mp.prepareAsync();
        } catch (Exception e) {
            final boolean local = !playUrl.startsWith("http");
            main.post(() -> onError(mp, local ? TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND : TXLiveConstants.PLAY_ERR_NET_DISCONNECT,
                    String.valueOf(e.getMessage())));
        }
        return 0;
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        fire(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
        fire(TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
        if (wantPlay && !playing) {
            startInternal();
        }
    }

    private void startInternal() {
        MediaPlayer mp = mediaPlayer;
        if (mp == null || !prepared) {
            return;
        }
        mp.start();
        playing = true;
        fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        if (!firstFrameSent) {
            firstFrameSent = true;
            // The first-frame event comes right after start(), not when a frame is actually
            // rendered as in LiteAV.
            fire(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, null);
        }
        main.removeCallbacks(progressTask);
        main.post(progressTask);
    }

    private void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (loop) {
            mp.seekTo(0);
            mp.start();
            return;
        }
        playing = false;
        main.removeCallbacks(progressTask);
        reportProgressOnce();
        fire(TXLiveConstants.PLAY_EVT_PLAY_END, null);
    }

    private void onError(MediaPlayer mp, int code, String msg) {
        if (mp != mediaPlayer) {
            return;
        }
        playing = false;
        main.removeCallbacks(progressTask);
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
        fire(code, b);
    }

    private void reportProgress() {
        if (!playing || mediaPlayer == null) {
            return;
        }
        reportProgressOnce();
        main.postDelayed(progressTask, Math.max(100, config.getProgressInterval()));
    }

    private void reportProgressOnce() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        int position = safePosition();
        int duration = safeDuration();
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, position);
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, duration);
        // Playable duration is the whole duration here, not the buffered end that LiteAV reports.
        b.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, duration);
        b.putFloat(TXLiveConstants.EVT_PLAY_PROGRESS, position / 1000f);
        b.putFloat(TXLiveConstants.EVT_PLAY_DURATION, duration / 1000f);
        fire(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
    }

    private void fire(int event, Bundle bundle) {
        ITXVodPlayListener l = listener;
        if (l != null) {
            l.onPlayEvent(this, event, bundle == null ? new Bundle() : bundle);
        }
    }

    public void pause() {
        wantPlay = false;
        if (mediaPlayer != null && playing) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException ignored) {
            }
        }
        playing = false;
        main.removeCallbacks(progressTask);
    }

    public void resume() {
        wantPlay = true;
        if (mediaPlayer != null && prepared && !playing) {
            startInternal();
        }
    }

    /** Seeks to a time in seconds. */
    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) (seconds * 1000));
        }
    }

    /**
     * clearLastFrame is ignored, and the player is released the same way either way.
     */
    public int stopPlay(boolean clearLastFrame) {
        release();
        return 0;
    }

    private void release() {
        main.removeCallbacks(progressTask);
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        playing = false;
        wantPlay = false;
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
    }

    /**
     * The picture at the current position, read from the source by MediaMetadataRetriever off the main
     * thread; the listener gets it (null when none) on the main thread.
     */
    public void snapshot(TXLivePlayer.ITXSnapshotListener l) {
        final String source = url;
        final long atUs = safePosition() * 1000L;
        new Thread(() -> {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                Uri uri = Uri.parse(source);
                if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                    retriever.setDataSource(uri.getPath());
                } else {
                    retriever.setDataSource(source, new HashMap<>());
                }
                // The frame comes from the source at the nearest sync point, not from the picture
                // on screen as with LiteAV's snapshot.
                frame = retriever.getFrameAtTime(atUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            Bitmap result = frame;
            main.post(() -> l.onSnapshot(result));
        }, "TXVodPlayer-snapshot").start();
    }

    /** Duration in seconds (0 before prepared). */
    public float getDuration() {
        return safeDuration() / 1000f;
    }

    public float getCurrentPlaybackTime() {
        return safePosition() / 1000f;
    }

    public int getWidth() {
        try {
            return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getHeight() {
        try {
            return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** A single-file video has one stream, so there are no bitrates to switch between. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    private int safeDuration() {
        try {
            return mediaPlayer != null && prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private int safePosition() {
        try {
            return mediaPlayer != null && prepared ? Math.max(0, mediaPlayer.getCurrentPosition()) : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }
}
