/*
 * Plays one voice clip at a time from a URI with MediaPlayer and mirrors its progress on a
 * circular progress view. start replaces any earlier player and prepares the new one
 * asynchronously. Once the clip is prepared, a background loop polls the position every 100 ms
 * while the shared isPlaying flag is true. stop, completion, a new start and onDestroyed each
 * clear that flag, which ends the loop.
 */
package com.bralatec.module_chatmate.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.CircleProgressBarView;
import com.bralatec.module_chatmate.interfacee.CallbackString;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatMateVoicePlayer {

    private Context mContext;

    CircleProgressBarView circleProgress;
    /**
     * The context is cast to Activity in start, so it must be an Activity.
     */
    public ChatMateVoicePlayer(Context context, CircleProgressBarView circleProgress) {
        mContext = context;
        this.circleProgress = circleProgress;
    }


    private Thread initThread;

    private MediaPlayer mPlayer;

    private boolean isInitialized = false;

     public boolean isPlaying = false;

    CallbackString callback;
    /**
     * Does nothing when isQuitePlay is true or the owning activity is not the top activity of the
     * top task. The callback gets the finish string only after playback completes.
     */
    public void start(String playFilePath, boolean isQuitePlay, CallbackString callbackString) {
        if(!isForeground(((Activity)mContext)) || isQuitePlay) {
            return;
        }

        // Clearing isPlaying first ends the previous poll loop before its player is released.
        if (mPlayer != null) {
            isPlaying = false;
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mContext, Uri.parse(playFilePath));
        } catch (IOException ie) {

            ie.printStackTrace();
            mPlayer.release();
            mPlayer = null;

        }

        isInitialized = true;

        // mPlayer is null here only when setDataSource failed, and in that case nothing plays.
        if (mPlayer != null) {
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mp -> {

                mp.start();
                isPlaying = true;
                circleProgress.setVisibility(View.VISIBLE);
                // Each prepared clip gets its own executor, and the loop shuts it down when it
                // exits.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    try {
                        while(isPlaying) {
                            int curr = mp.getCurrentPosition();
                            int total = mp.getDuration();

                            circleProgress.post(() -> {
                                // Updates posted by a player that has since been replaced are
                                // dropped, so an old loop cannot move the bar of a new clip.
                                if (mp != mPlayer) {
                                    return;
                                }
                                if(mp.getDuration() > 0) {
                                    circleProgress.setMax(mp.getDuration());
                                }
                                circleProgress.setProgress(mp.getCurrentPosition());
                                circleProgress.invalidate();
                            });

                            Thread.sleep(100);  // 播放中每100毫秒查询一次进度
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        executor.shutdown();
                    }

                });

            });

            mPlayer.setOnCompletionListener(mp -> {

                // On completion the caller is told the clip finished, and the bar is hidden and
                // reset to zero.
                callbackString.call(mContext.getString(R.string.chatmate_finish));
                isPlaying = false;
                circleProgress.setVisibility(View.GONE);
                circleProgress.setProgress(0);
                circleProgress.invalidate();
            });

        }
    }

    /**
     * 停止播放。
     */
    public void stop() {

        // Clearing the flag ends the poll loop. The player is stopped but kept until the next
        // start or onDestroyed releases it, and the progress view is left as it is.
        isPlaying = false;
        if (mPlayer == null) {
            return;
        }

        mPlayer.stop();
    }

    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * Looks only at the top activity of the most recent task; a null context, an empty name or an
     * empty task list returns false.
     */
    public static boolean isForeground(Context context, String className) {
        if (context != null && !TextUtils.isEmpty(className)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                return className.equals(((android.app.ActivityManager.RunningTaskInfo) runningTasks.get(0)).topActivity.getClassName());
            }
        }
        return false;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Releases the player and resets both flags; a second call finds mPlayer null and only resets
     * the flags.
     */
    public void onDestroyed() {
        isPlaying = false;
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            initThread = null;
        }
        isInitialized = false;
    }
}
