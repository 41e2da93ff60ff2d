/*
 * Plays one audio Uri through an Android MediaPlayer that is owned by each VoicePlayer instance,
 * and reports lifecycle events to an optional logger. play resets or recreates the player,
 * installs listeners and prepares asynchronously, while onPrepared starts playback only if
 * isInPlaying is still true. A pause or stop during preparation therefore stops the audio from
 * ever starting. When progress is enabled, a single-thread executor polls the position and posts
 * progress to the main thread. Completion, errors and stop all go through stopInternal and
 * shutdownCountdownThread, and resume works only after a pause that no stop or release has
 * followed.
 */
package com.bralatec.lib_common.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.MediaPlayerHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Instances come only from getInstance, each with a fresh MediaPlayer; set the logger before play
 * or onStartPlay is not reported.
 */
public class VoicePlayer {

    private MediaPlayer mediaPlayer;

    private ExecutorService countdownExecutorService;

    private VoicePlayerLogger logger;

    private Context baseContext;
    private AudioManager audioManager;

    private Uri uri;
    private boolean countDownProgress;

    /**
     * Read by the polling thread and by onPrepared, so it is volatile; it must still be true when
     * preparation finishes or playback never starts.
     */
    private volatile boolean isInPlaying;
    /**
     * Together with stopped and released, this gates resume: it succeeds only when paused is true
     * and the other two are false.
     */
    private volatile boolean paused;
    private volatile boolean stopped;
    private volatile boolean released;

    /**
     * -1 means unknown; the polling loop queries the duration again until it gets a positive
     * value.
     */
    private int voiceDuration = -1;

    /**
     * Bound to the main looper so progress callbacks reach the logger on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keeps only the application context, not the context that was passed in.
     */
    private VoicePlayer(Context context) {
        baseContext = context.getApplicationContext();
        audioManager = (AudioManager) baseContext.getSystemService(Context.AUDIO_SERVICE);
        createMediaPlayer();
    }

    /**
     * countDownProgress turns on position polling; the two-argument overload leaves it false.
     */
    public static VoicePlayer getInstance(Context context, Uri uri, boolean countDownProgress) {
        VoicePlayer player = new VoicePlayer(context);
        player.uri = uri;
        player.countDownProgress = countDownProgress;
        return player;
    }

    public static VoicePlayer getInstance(Context context, Uri uri) {
        VoicePlayer player = new VoicePlayer(context);
        player.uri = uri;
        return player;
    }

    public void setLogger(VoicePlayerLogger logger) {
        this.logger = logger;
    }

    /**
     * isInPlaying counts a player that is still preparing as playing; a MediaPlayer in a state
     * where isPlaying throws reports false.
     */
    public boolean isPlayingOrPreparing() {
        try {
            if (isInPlaying) {
                return true;
            }

            if (mediaPlayer == null) {
                return false;
            }

            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns -1 when the player is null or in a state where the query throws.
     */
    public long getVoicePlayPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
        }

        return -1;
    }

    public long getVoiceDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
        }

        return -1;
    }

    public boolean play() {
        return play(null);
    }

    /**
     * Returns true once asynchronous preparation has begun, not when sound starts;
     * realPlayCallback receives true only when onPrepared actually starts playback.
     */
    public boolean play(RxJavas.RunnableEx<Boolean> realPlayCallback) {
        onCompletionListener = null;

        try {
            isInPlaying = true;
            paused = false;
            stopped = false;
            released = false;
            voiceDuration = -1;

            // Stops any poller left from an earlier play so two loops never report at once.
            shutdownCountdownThread();

            LogUtils.d("VoicePlayerHelper", "[play] 1.mediaPlayer=" + mediaPlayer);
            // isInPlaying was just set, so this is always true: the current player is stopped
            // without release, and it is replaced only if that stop throws.
            if (isPlayingOrPreparing()) {
                if (!stopInternal(false)) {
                    createMediaPlayer();
                }
            }

            // reset returns a kept player to the idle state that setDataSource needs; a player
            // nulled by an earlier release is recreated instead.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            } else {
                createMediaPlayer();
            }

            LogUtils.d("VoicePlayerHelper", "[play] 2.mediaPlayer=" + mediaPlayer + " uri=" + uri);

            // The stream type must be set before preparation, so routing happens here.
            setSpeaker();
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {

                    LogUtils.d("VoicePlayerHelper", "onInfo what=" + what + " extra=" + extra);
                    return true;
                }
            });

            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener for it.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtils.d("VoicePlayer", "onError what=" + what + " extra=" + extra);
                    isInPlaying = false;
                    onPlayError();
                    return true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtils.d("VoicePlayer", "onCompletion");
                    onPlayFinished();
                    onCompletionListener = null;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.d("VoicePlayer", "onPrepared");
                    // Skips start if pause or stop ran during preparation, or if a release nulled
                    // the player.
                    if (mediaPlayer != null && isInPlaying) {
                        mediaPlayer.start();

                        if (realPlayCallback != null) {
                            realPlayCallback.run(true);
                        }

                        if (countDownProgress) {
                            countDownPlayer();
                        }

                        if (logger instanceof VoicePlayerLoggerExt) {
                            ((VoicePlayerLoggerExt) logger).onRealPlay(uri);
                        }
                    }
                }
            });
            // Errors from a bad Uri or an invalid state surface here and go to the catch block.
            mediaPlayer.setDataSource(baseContext, uri);
            mediaPlayer.prepareAsync();

            // onStartPlay means preparation was requested; onRealPlay on the extended logger marks
            // the actual start.
            if (logger != null) {
                logger.onStartPlay(uri);
            }
            return true;
        } catch (Exception e) {
            Log.e("VoicePlayer", "play error", e);
            // Releases the player, so the next play creates a new one; onPlayError calls
            // stopInternal again, which does nothing once the reference is null.
            stopInternal(true);
            onPlayError();
            isInPlaying = false;
            ToastUtil.showCenter("播放出错");
            return false;
        }
    }

    // Polls the playback position every 200 ms while playing and reports progress.
    private void countDownPlayer() {
        // A new executor is made on each call and stored so shutdownCountdownThread can interrupt
        // it.
        final ExecutorService service = Executors.newSingleThreadExecutor();
        this.countdownExecutorService = service;
        service.execute(() -> {
            try {
                // The loop ends once pause, stop, error or completion clears isInPlaying; an
                // interrupt from shutdownNow during sleep lands in the catch.
                while (isInPlaying) {
                    if (mediaPlayer == null) {
                        return;
                    }

                    if (voiceDuration <= 0) {
                        voiceDuration = mediaPlayer.getDuration();
                    }
                    long currentPosition = mediaPlayer.getCurrentPosition();
                    // Example: a duration of 10000 ms and a position of 2500 ms give a percent of
                    // 0.25.
                    float percent = currentPosition / (float) voiceDuration;
                    LogUtils.d("VoicePlayerHelper", "ExecutorService notifyProgress " + currentPosition + " voiceDuration=" + voiceDuration);
                    notifyProgress(voiceDuration, currentPosition, percent);
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Ends this executor's thread whenever the loop exits, including a normal exit
                // with no shutdown call.
                service.shutdownNow();
            }
        });
    }

    private void notifyProgress(long voiceDuration, long currentPosition, float percent) {
        if (logger instanceof VoicePlayerLoggerExt) {
            // Posts from the polling thread to the main thread; the type is checked again because
            // the logger may change before the post runs.
            handler.post((Runnable) () -> {
                if (logger instanceof VoicePlayerLoggerExt) {
                    ((VoicePlayerLoggerExt) logger).onPlaying(uri, voiceDuration, currentPosition, percent);
                }
            });
        }
    }

    private void onPlayFinished() {
        // Always finishes on the main thread, running directly or posting; the release here nulls
        // the player, so resume fails afterwards.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            stopInternal(true);
            isInPlaying = false;
            if (logger != null) {
                logger.onPlayFinished(uri);
            }

            shutdownCountdownThread();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    stopInternal(true);
                    isInPlaying = false;
                    if (logger != null) {
                        logger.onPlayFinished(uri);
                    }

                    shutdownCountdownThread();
                }
            });
        }
    }

    private void shutdownCountdownThread() {
        if (countdownExecutorService != null) {
            // shutdownNow interrupts the polling thread, and nulling the field makes repeated
            // calls do nothing.
            countdownExecutorService.shutdownNow();
            countdownExecutorService = null;
        }
    }

    /**
     * Releases the player but leaves isInPlaying alone; both callers clear it.
     */
    private void onPlayError() {
        shutdownCountdownThread();
        stopInternal(true);
        if (logger != null) {
            logger.onPlayError(uri);
        }
    }

    public boolean resume() {
        try {
            // Restarts polling with a fresh executor, because pause shut the old one down.
            if (mediaPlayer != null && paused && !released && !stopped) {
                mediaPlayer.start();
                shutdownCountdownThread();
                if (countDownProgress) {
                    countDownPlayer();
                }

                isInPlaying = true;
                paused = false;

                if (logger instanceof VoicePlayerLoggerExt) {
                    ((VoicePlayerLoggerExt) logger).onPlayResumed(uri);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean pause() {
        // Cleared before the check, so a pause during preparation stops onPrepared from starting;
        // it then returns false with paused unset, and only play can start the audio.
        isInPlaying = false;

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                shutdownCountdownThread();
                paused = true;

                if (logger instanceof VoicePlayerLoggerExt) {
                    ((VoicePlayerLoggerExt) logger).onPlayPaused(uri);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * stopped blocks any later resume; with release the player is dropped and the next play
     * creates a new one.
     */
    public void stop(boolean release) {
        isInPlaying = false;
        stopInternal(release);
        shutdownCountdownThread();
        stopped = true;
        if (release) {
            released = true;
        }

        if (logger != null) {
            logger.onPlayStopped(uri);
        }

        if (release && logger instanceof VoicePlayerLoggerExt) {
            ((VoicePlayerLoggerExt) logger).onPlayReleased(uri);
        }
    }

    private MediaPlayer.OnCompletionListener onCompletionListener;

    /**
     * Returns false only if the helper throws, which makes play build a new player; on release the
     * reference is nulled so the released player is never reused.
     */
    private boolean stopInternal(boolean release) {
        try {
            if (mediaPlayer != null) {
                MediaPlayerHelper.releasePlayer(mediaPlayer, true, release);

                if (release) {
                    mediaPlayer = null;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Forces normal audio mode with the loudspeaker on, then sets the music stream on the player.
     */
    private void setSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public interface VoicePlayerLogger {

        void onStartPlay(Uri uri);

        void onPlayFinished(Uri uri);

        void onPlayStopped(Uri uri);

        void onPlayError(Uri uri);
    }

    /**
     * Only loggers of this type receive the actual start, progress, pause, resume and release
     * events; plain loggers get only the four base events.
     */
    public abstract static class VoicePlayerLoggerExt implements VoicePlayerLogger {

        public abstract void onRealPlay(Uri uri);

        public abstract void onPlaying(Uri uri, long voiceDuration, long currentPosition, float percent);

        public abstract void onPlayPaused(Uri uri);

        public abstract void onPlayResumed(Uri uri);

        public abstract void onPlayReleased(Uri uri);
    }
}
