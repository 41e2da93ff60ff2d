/*
 * A VideoView with a restricted flag: while it is set, the prepared, begin and progress callbacks
 * pause the player unless the current play state is 4. Clearing the flag restarts playback,
 * resuming a paused player or otherwise marking it to start.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.player.VideoView;

public class ContextVideoView extends VideoView {

    /**
     * Starts cleared, so playback is unrestricted until setRestricted(true) is called.
     */
    private boolean mRestricted = false;

    public ContextVideoView(@NonNull Context context) {
        super(context);
    }

    public ContextVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onPrepared() {
        // Returning early skips super.onPrepared entirely while restricted.
        if (mRestricted && mCurrentPlayState != 4) {
            pause(true);
            return;
        }
        super.onPrepared();
    }

    @Override
    public void onPlayProgress() {
        if (mRestricted && mCurrentPlayState != 4) {
            // Unlike onPrepared, the superclass callback still runs after the pause.
            pause(true);
        }
        super.onPlayProgress();
    }

    @Override
    public void onPlayBegin() {
        if (mRestricted && mCurrentPlayState != 4) {
            pause(true);
        }
        super.onPlayBegin();
    }

    /**
     * Only a real change acts; setting true merely stops future callbacks from playing and does
     * not pause at once.
     */
    public void setRestricted(boolean restricted) {
        if (mRestricted != restricted) {
            mRestricted = restricted;
            if (!restricted) {
                if (isPaused()) {
                    resume(true);
                } else {
                    markStart(true);
                }
            }
        }
    }

    public boolean isRestricted() {
        return mRestricted;
    }
}
