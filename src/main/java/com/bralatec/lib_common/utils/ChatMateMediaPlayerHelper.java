/*
 * Plays one audio or video URL through a MediaPlayer that start() recreates on each call.
 * Optionally reports the seconds left every half second and signals completion. Volatile flags are
 * shared between the caller, the player's prepare and completion listeners, and the countdown
 * thread. The URL must be set before start(). pause() can be followed by resume(), while stop()
 * and release() end playback until the next start(). A separate deprecated helper prepares a
 * throwaway player only to report a URL's length.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.util.UrlUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatMateMediaPlayerHelper {
    finishCallback finishCallback;
    TimeLeftCallback timeLeftCallback;
    String url;
    MediaPlayer player;
    /**
     * Read by the countdown thread; clearing it ends that thread's loop.
     */
    private volatile boolean isPlaying;
    private volatile boolean paused;
    private volatile boolean stopped;
    private volatile boolean released;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimeLeftCallback(TimeLeftCallback timeLeftCallback) {
        this.timeLeftCallback = timeLeftCallback;
    }

    public void setFinishCallback(finishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    MediaPlayer mediaForDuration = null;
    /**
     * Checked in the prepared listener so that a pause, stop or release issued before async
     * preparation finishes keeps playback from starting.
     */
    private volatile boolean userPausedOrStopped;

    public void release(){
        try {
            isPlaying = false;
            userPausedOrStopped = true;
            if (player != null) {
                // MediaPlayer.stop throws IllegalStateException in some states, so it is guarded
                // on its own to make sure release() still runs.
                try {
                    player.stop();
                } catch (Exception ignored) {
                }
                player.release();
                released = true;
                player = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The flags are set even when nothing is playing, but true is returned only if a playing
     * player was actually stopped.
     */
    public boolean stop() {
        try {
            userPausedOrStopped = true;
            isPlaying = false;
            if (player != null && player.isPlaying()) {
                player.stop();
                stopped = true;
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public boolean pause() {
        try {
            userPausedOrStopped = true;
            isPlaying = false;
            if (player != null && player.isPlaying()) {
                player.pause();
                paused = true;
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Works only after a successful pause() that was not followed by stop or release. It starts a
     * new countdown because the previous one exited when isPlaying went false.
     */
    public boolean resume() {
        try {
            if (player != null && paused && !released && !stopped) {
                player.start();
                isPlaying = true;
                paused = false;
                startCountDown();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isPlaying() {
        if (isPlaying && player != null && player.isPlaying()) {
            return true;
        }

        return false;
    }

    /**
     * Any previous player is stopped and released before a fresh one is built. Playback begins in
     * the prepared listener once prepareAsync completes, not in this method.
     */
    public void start() {
        try {
            if (player != null) {
                try {
                    player.stop();
                } catch (Exception ignored) {
                }
                player.release();
                isPlaying = false;
            }
        } catch (Exception e) {
        }

        stopped = false;
        released = false;
        userPausedOrStopped = false;

        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (userPausedOrStopped) {
                return;
            }

            isPlaying = true;
            mp.start();
            startCountDown();
        });

        player.setOnCompletionListener(mp -> {
            isPlaying = false;
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        });

        try {
            player.setDataSource(Utils.getApp(), Uri.parse(url));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates its own single-thread executor, which shuts itself down when the loop
     * ends. The callback runs on that background thread every 500 ms. Example: a duration of 10000
     * ms at position 2500 gives 10000 × 0.75 = 7500, reported as 7.
     */
    private void startCountDown() {
        if (timeLeftCallback != null) {
            ExecutorService threadPool = Executors.newSingleThreadExecutor();
            threadPool.execute(() -> {
                try {
                    while (isPlaying) {
                        //当前剩余时间，单位是秒
                        int leftSeconds = (int) (player.getDuration() * (1 - ((float) player.getCurrentPosition()) / player.getDuration())) / 1000;
                        timeLeftCallback.onPlayerUpdated(leftSeconds);
                        Thread.sleep(500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    threadPool.shutdown();
                }
            });
        }
    }


    public interface finishCallback {
        void onFinish();
    }

    public interface TimeLeftCallback {
        void onPlayerUpdated(int time);
    }

    /**
     * @param context
     * @param strUrl
     */
    @Deprecated
    public void setDuringCallBack(Context context, String strUrl, TimeLeftCallback callBack) {
        // Prepares a separate player only to read the duration, then releases it. It reports whole
        // seconds plus 1, so 3200 ms becomes 4. An empty URL returns without calling back.
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }
        mediaForDuration = new MediaPlayer();//重新创建
        String fixedUrl = UrlUtils.fixUrl(strUrl, false);
        try {
            mediaForDuration.setDataSource(context, Uri.parse(fixedUrl));
            //通过异步的方式装载媒体资源
            mediaForDuration.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //毫秒转为秒
                    int duration = mp.getDuration();
                    if (callBack != null) {
                        callBack.onPlayerUpdated(duration / 1000 + 1);
                    }
                    try {
                        mp.release();
                        if (mediaForDuration == mp) {
                            mediaForDuration = null;
                        }
                    } catch (Exception ex) {
                    }
                }
            });
            mediaForDuration.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
