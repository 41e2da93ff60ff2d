// Stand-in for MP3RadioStreamPlayer (library not served here); plays through android.media.MediaPlayer.
package com.piterwilson.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.shuyu.waveview.BaseRecorder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays an MP3 stream from a URL with MediaPlayer and tells its delegate when it buffers, starts,
 * stops (at the end too) or fails. The wave data list is kept to its size limit; MediaPlayer gives
 * no decoded samples, so nothing is added to it here.
 */
public class MP3RadioStreamPlayer extends BaseRecorder {

    private MediaPlayer mPlayer;
    private MP3RadioStreamDelegate mDelegate;
    private String mUrl;
    private ArrayList<Short> mDataList;
    private int mMaxSize;
    private boolean mPause;

    /** The stream's URL; the context and cache flag are accepted for the caller's sake and not used. */
    public void setUrlString(Context context, boolean cache, String url) {
        mUrl = url;
    }

    public String getUrlString() {
        return mUrl;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        mDelegate = delegate;
    }

    /** The list the wave view draws, kept to at most maxSize samples. */
    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        mDataList = dataList;
        mMaxSize = maxSize;
    }

    public void play() throws IOException {
        release();
        mPause = false;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mPlayer.setDataSource(mUrl);
        mPlayer.setOnPreparedListener(mp -> {
            if (!mPause) {
                mp.start();
            }
            if (mDelegate != null) {
                mDelegate.onRadioPlayerPlaybackStarted(this);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mDelegate != null) {
                mDelegate.onRadioPlayerStopped(this);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mDelegate != null) {
                mDelegate.onRadioPlayerError(this);
            }
            return true;
        });
        if (mDelegate != null) {
            mDelegate.onRadioPlayerBuffering(this);
        }
        mPlayer.prepareAsync();
    }

    public void setPause(boolean pause) {
        mPause = pause;
        if (mPlayer == null) {
            return;
        }
        try {
            if (pause && mPlayer.isPlaying()) {
                mPlayer.pause();
            } else if (!pause && !mPlayer.isPlaying()) {
                mPlayer.start();
            }
        } catch (IllegalStateException ignored) {
            // not prepared yet: the prepared listener honours mPause
        }
    }

    public boolean isPause() {
        return mPause;
    }

    public void stop() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
        }
        trimData();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void trimData() {
        if (mDataList == null || mMaxSize <= 0) {
            return;
        }
        synchronized (mDataList) {
            while (mDataList.size() > mMaxSize) {
                mDataList.remove(0);
            }
        }
    }
}
