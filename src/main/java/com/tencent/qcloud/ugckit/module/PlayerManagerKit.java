/*
 * Runs preview playback of the shared editor over its cut range and keeps a state that decides
 * which of start, pause and resume may act. Each control method calls the editor when one exists,
 * sets the state, then notifies the OnPlayStateListeners; playVideo chooses among them by the
 * current state. The editor's callbacks come back through mTXPreviewListener, which forwards
 * progress and finish to the OnPreviewListeners and marks the state stopped.
 */
package com.tencent.qcloud.ugckit.module;

import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview playback of the editor's cut range, and the listeners that follow it.
 */
public class PlayerManagerKit {

    /**
     * mCurrentState holds one of these values; IDLE is only the value before the first start,
     * since no method here sets it back.
     */
    public static final int PREVIEW_STATE_IDLE   = 0;
    public static final int PREVIEW_STATE_START  = 1;
    public static final int PREVIEW_STATE_RESUME = 2;
    public static final int PREVIEW_STATE_PAUSE  = 3;
    public static final int PREVIEW_STATE_STOP   = 4;

    private static final PlayerManagerKit sInstance = new PlayerManagerKit();

    private int mCurrentState = PREVIEW_STATE_IDLE;
    private final List<OnPlayStateListener> mOnPlayStateListeners = new ArrayList<>();
    private final List<OnPreviewListener>   mOnPreviewListeners   = new ArrayList<>();

    /**
     * startPlay installs this listener on the editor, so editor progress and finish reach the
     * listeners below only after a start.
     */
    private final TXVideoEditer.TXVideoPreviewListener mTXPreviewListener = new TXVideoEditer.TXVideoPreviewListener() {
        @Override
        public void onPreviewProgress(int time) {
            // The editor's time is divided by 1000 to give the milliseconds OnPreviewListener
            // takes, so 2,500,000 becomes 2500.
            int currentTimeMs = time / 1000;
            // Iterating a copy lets a listener add or remove listeners from inside its callback
            // without breaking the loop.
            for (OnPreviewListener listener : new ArrayList<>(mOnPreviewListeners)) {
                listener.onPreviewProgress(currentTimeMs);
            }
        }

        @Override
        public void onPreviewFinished() {
            // Reaching the end of the cut range counts as stopped, so the next playVideo starts
            // again from the range start instead of resuming.
            mCurrentState = PREVIEW_STATE_STOP;
            for (OnPreviewListener listener : new ArrayList<>(mOnPreviewListeners)) {
                listener.onPreviewFinish();
            }
            for (OnPlayStateListener listener : new ArrayList<>(mOnPlayStateListeners)) {
                listener.onPlayStateFinish();
            }
        }
    };

    public static PlayerManagerKit getInstance() {
        return sInstance;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void startPlay() {
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.setTXVideoPreviewListener(mTXPreviewListener);
            editer.startPlayFromTime(VideoEditerSDK.getInstance().getCutterStartTime(), VideoEditerSDK.getInstance().getCutterEndTime());
        }
        // There is no state check here: a call while playing calls startPlayFromTime again and
        // repeats the start callbacks, and with no editor only the state and the callbacks change.
        mCurrentState = PREVIEW_STATE_START;
        for (OnPlayStateListener listener : new ArrayList<>(mOnPlayStateListeners)) {
            listener.onPlayStateStart();
        }
    }

    public void pausePlay() {
        // Pausing is allowed only while playing (START or RESUME); from any other state the call
        // does nothing and notifies no one.
        if (mCurrentState != PREVIEW_STATE_START && mCurrentState != PREVIEW_STATE_RESUME) {
            return;
        }
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.pausePlay();
        }
        mCurrentState = PREVIEW_STATE_PAUSE;
        for (OnPlayStateListener listener : new ArrayList<>(mOnPlayStateListeners)) {
            listener.onPlayStatePause();
        }
    }

    public void resumePlay() {
        // Only a paused preview can resume; any other state returns silently.
        if (mCurrentState != PREVIEW_STATE_PAUSE) {
            return;
        }
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.resumePlay();
        }
        mCurrentState = PREVIEW_STATE_RESUME;
        for (OnPlayStateListener listener : new ArrayList<>(mOnPlayStateListeners)) {
            listener.onPlayStateResume();
        }
    }

    public void stopPlay() {
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.stopPlay();
        }
        mCurrentState = PREVIEW_STATE_STOP;
        for (OnPlayStateListener listener : new ArrayList<>(mOnPlayStateListeners)) {
            listener.onPlayStateStop();
        }
    }

    /**
     * Play / pause toggle: starts when idle or stopped, pauses while playing, resumes when paused.
     */
    public void playVideo(boolean isMotionFilter) {
        // IDLE and STOP both lead to a fresh start; for example, after onPreviewFinished sets
        // STOP, a tap plays the range from its beginning.
        if (mCurrentState == PREVIEW_STATE_IDLE || mCurrentState == PREVIEW_STATE_STOP) {
            startPlay();
        } else if (mCurrentState == PREVIEW_STATE_START || mCurrentState == PREVIEW_STATE_RESUME) {
            pausePlay();
        } else if (mCurrentState == PREVIEW_STATE_PAUSE) {
            resumePlay();
        }
    }

    public void addOnPlayStateListener(OnPlayStateListener listener) {
        // The contains check keeps each listener registered once, so it gets one callback per
        // event.
        if (!mOnPlayStateListeners.contains(listener)) {
            mOnPlayStateListeners.add(listener);
        }
    }

    public void removeOnPlayStateListener(OnPlayStateListener listener) {
        mOnPlayStateListeners.remove(listener);
    }

    public void addOnPreviewListener(OnPreviewListener listener) {
        if (!mOnPreviewListeners.contains(listener)) {
            mOnPreviewListeners.add(listener);
        }
    }

    public void removeOnPreviewListener(OnPreviewListener listener) {
        mOnPreviewListeners.remove(listener);
    }

    public interface OnPlayStateListener {
        void onPlayStateStart();

        void onPlayStateResume();

        void onPlayStatePause();

        void onPlayStateStop();

        void onPlayStateFinish();
    }

    public interface OnPreviewListener {
        /** time: preview position in ms */
        void onPreviewProgress(int time);

        void onPreviewFinish();
    }
}
