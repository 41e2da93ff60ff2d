// Stand-in for the ijkplayer list video view the older app (com.bralatec.flo_app) carried: a TextureView over
// ijkplayer's native IjkMediaPlayer (not served here). Plays through android.media.MediaPlayer; only the members
// the old screens call.
package com.bralatec.flo_app.ijkplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one path or url: setVideoPath, listeners on {@link #getMediaPlayer()}, then prepareAsync;
 * start may come before or after prepareAsync and takes effect once the player is prepared.
 * While playing, the progress listener hears the played fraction (0 to 1) and position (ms) twice a second.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnVideoProgressListener {
        void onProgress(float progress, long currentTime);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::reportProgress;
    private final Player player = new Player();
    private OnVideoProgressListener progressListener;
    private Surface surface;
    private String path;
    private boolean looping;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    /** The player the callers register their info and completion listeners on. */
    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player.mp != null) {
            player.mp.setLooping(looping);
        }
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** Opens the path set before and prepares it in the background. */
    public void prepareAsync() {
        player.release();
        if (path == null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player.mp = mp;
        mp.setLooping(looping);
        if (surface != null) {
            mp.setSurface(surface);
        }
        mp.setOnPreparedListener(p -> {
            player.prepared = true;
            if (player.wantStart) {
                start();
            }
        });
        mp.setOnInfoListener((p, what, extra) -> player.onInfo != null && player.onInfo.onInfo(player, what, extra));
        mp.setOnCompletionListener(p -> {
            main.removeCallbacks(progressTask);
            if (player.onCompletion != null) {
                player.onCompletion.onCompletion(player);
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            player.release();
        }
    }

    public void start() {
        player.wantStart = true;
        if (player.mp != null && player.prepared && !player.mp.isPlaying()) {
            player.mp.start();
            main.removeCallbacks(progressTask);
            main.post(progressTask);
        }
    }

    public void pause() {
        player.wantStart = false;
        main.removeCallbacks(progressTask);
        if (player.mp != null && player.prepared && player.mp.isPlaying()) {
            player.mp.pause();
        }
    }

    public void stopPlayback() {
        main.removeCallbacks(progressTask);
        player.release();
    }

    public boolean isPlaying() {
        return player.mp != null && player.prepared && player.mp.isPlaying();
    }

    private void reportProgress() {
        if (!isPlaying()) {
            return;
        }
        long position = player.mp.getCurrentPosition();
        long duration = player.mp.getDuration();
        if (progressListener != null && duration > 0) {
            progressListener.onProgress(position / (float) duration, position);
        }
        main.postDelayed(progressTask, 500);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player.mp != null) {
            player.mp.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player.mp != null) {
            player.mp.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
    }

    /** The ijkplayer-facing side: keeps the callers' listeners across prepareAsync calls. */
    private static final class Player implements IMediaPlayer {
        MediaPlayer mp;
        boolean prepared;
        boolean wantStart;
        OnInfoListener onInfo;
        OnCompletionListener onCompletion;

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletion = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfo = listener;
        }

        void release() {
            if (mp != null) {
                mp.release();
            }
            mp = null;
            prepared = false;
        }
    }
}
