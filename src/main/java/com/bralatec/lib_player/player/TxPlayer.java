package com.bralatec.lib_player.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bralatec.lib_player.cache.CacheControlHelper;
import com.bralatec.lib_player.cache.TXVodPlayerWrapper;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The player behind a VideoView: a TXVodPlayer drawing into a TXCloudVideoView. It loads without
 * playing (auto play off), so the view decides when playback begins, and turns the player's event
 * codes into PlayerEventListener calls. Times are in seconds unless the name ends in Ms.
 */
public class TxPlayer implements ITXVodPlayListener {

    /**
     * What the player reports to its VideoView.
     */
    public interface PlayerEventListener {
        void onPrepared();

        void onPlayBegin();

        void onPlayProgress();

        void onLoading();

        void onLoadingEnd();

        void onCompletion();

        void onError(int code, String message);

        void onVideoSizeChanged(int width, int height);

        boolean isPausedByUser();
    }

    /** Told of the picture snapshot took; bitmap is null when there was none. */
    public interface SnapshotListener {
        void onSnapshot(TxPlayer player, Bitmap bitmap);
    }

    protected final Context mAppContext;
    protected final TxPlayerFactory.PlayerOptions mOptions;
    protected TXVodPlayer mVodPlayer;
    protected TXCloudVideoView mRenderView;
    /** Set while the TXVodPlayer is one a PlayerManager preloaded. */
    protected TXVodPlayerWrapper mCachedPlayer;
    protected PlayerEventListener mEventListener;
    protected final CacheControlHelper mCacheControlHelper = new CacheControlHelper();

    private String mUrl;
    private String mToken;
    private boolean mPrepared;
    private boolean mLooping;
    private boolean mMute;
    private float mSpeed = 1f;
    private int mPlayableDurationMs;

    public TxPlayer(Context context, TxPlayerFactory.PlayerOptions options) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mOptions = options;
    }

    public void initPlayer() {
        mRenderView = new TXCloudVideoView(mAppContext);
        mVodPlayer = createVodPlayer();
        mVodPlayer.setPlayerView(mRenderView);
    }

    private TXVodPlayer createVodPlayer() {
        TXVodPlayer player = new TXVodPlayer(mAppContext);
        TXVodPlayConfig config = new TXVodPlayConfig();
        TxPlayerHelper.configPlayerCache(config);
        player.setConfig(config);
        player.setRenderMode(mOptions != null ? mOptions.getRenderMode() : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setAutoPlay(false);
        player.setLoop(mLooping);
        player.setVodListener(this);
        return player;
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        mEventListener = listener;
    }

    /** The view the picture is drawn into. */
    public View getRenderView() {
        return mRenderView;
    }

    public void setDataSource(String url, String token) {
        mUrl = url;
        mToken = token;
    }

    public void prepareAsync() {
        releaseCachedPlayer();
        mPrepared = false;
        mPlayableDurationMs = 0;
        String url = mUrl;
        if (mCacheControlHelper.getPlayerSettings().getLocalProxyEnable()) {
            mCacheControlHelper.getLocalProxyVideoControl(this);
            url = mCacheControlHelper.getProxyUrl(url);
        }
        mVodPlayer.setToken(mToken);
        int result = mVodPlayer.startPlay(url);
        if (result != 0 && mEventListener != null) {
            mEventListener.onError(result, "invalid url");
        }
    }

    /**
     * Plays through a player a PlayerManager has preloaded, instead of loading the url again.
     * The own player stays aside until the next prepareAsync. An already prepared player is
     * reported prepared at once.
     */
    public void useCachedPlayer(TXVodPlayerWrapper wrapper) {
        releaseCachedPlayer();
        mVodPlayer.stopPlay(true);
        mVodPlayer.setPlayerView(null);
        mCachedPlayer = wrapper;
        mPrepared = wrapper.isPrepared();
        wrapper.setPlayListener(this);
        TXVodPlayer player = wrapper.getVodPlayer();
        player.setLoop(mLooping);
        player.setPlayerView(mRenderView);
        if (mPrepared && mEventListener != null) {
            mEventListener.onPrepared();
        }
    }

    private void releaseCachedPlayer() {
        if (mCachedPlayer != null) {
            mCachedPlayer.setPlayListener(null);
            mCachedPlayer.getVodPlayer().setPlayerView(null);
            mCachedPlayer.getVodPlayer().pause();
            mCachedPlayer = null;
            mVodPlayer.setPlayerView(mRenderView);
        }
    }

    protected TXVodPlayer currentPlayer() {
        return mCachedPlayer != null ? mCachedPlayer.getVodPlayer() : mVodPlayer;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        currentPlayer().resume();
    }

    public void pause() {
        currentPlayer().pause();
    }

    public void seekTo(long seconds) {
        currentPlayer().seek((int) seconds);
    }

    /** Stops playback and keeps the player for the next prepareAsync. */
    public void stop(boolean clearLastFrame) {
        releaseCachedPlayer();
        mPrepared = false;
        mVodPlayer.stopPlay(clearLastFrame);
    }

    public void release(boolean clearLastFrame) {
        stop(clearLastFrame);
        mVodPlayer.setVodListener(null);
        mVodPlayer.setPlayerView(null);
        mRenderView.onDestroy();
        mEventListener = null;
    }

    public boolean isPlaying() {
        return currentPlayer().isPlaying();
    }

    /** True when playback stands still because the user paused it in the VideoView. */
    public boolean isNotPlayingForPausedByUser() {
        return !isPlaying() && mEventListener != null && mEventListener.isPausedByUser();
    }

    /** Takes the picture at the current position; the listener is told on the main thread. */
    public void snapshot(SnapshotListener listener) {
        currentPlayer().snapshot(bitmap -> listener.onSnapshot(this, bitmap));
    }

    public long getCurrentPosition() {
        return (long) currentPlayer().getCurrentPlaybackTime();
    }

    public long getDuration() {
        return (long) currentPlayer().getDuration();
    }

    public long getCurrentPositionMs() {
        return (long) (currentPlayer().getCurrentPlaybackTime() * 1000);
    }

    public long getDurationMs() {
        return (long) (currentPlayer().getDuration() * 1000);
    }

    /** Loaded share of the video, 0 to 100, from the last progress event. */
    public int getBufferedPercentage() {
        long duration = getDurationMs();
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.min(100, mPlayableDurationMs * 100L / duration);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        currentPlayer().setLoop(looping);
    }

    public boolean isLooping() {
        return mLooping;
    }

    /**
     * Kept for the view; the player stand-in has no volume or rate control, so playback keeps
     * its sound and normal speed there.
     */
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getVideoWidth() {
        return currentPlayer().getWidth();
    }

    public int getVideoHeight() {
        return currentPlayer().getHeight();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        PlayerEventListener listener = mEventListener;
        if (player != currentPlayer() || listener == null) {
            return;
        }
        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                mPrepared = true;
                listener.onPrepared();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                listener.onPlayBegin();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                mPlayableDurationMs = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
                listener.onPlayProgress();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                listener.onLoading();
                break;
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                listener.onLoadingEnd();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                listener.onCompletion();
                break;
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                listener.onVideoSizeChanged(param.getInt(TXLiveConstants.EVT_PARAM1), param.getInt(TXLiveConstants.EVT_PARAM2));
                break;
            default:
                // Negative codes are errors.
                if (event < 0) {
                    listener.onError(event, param.getString(TXLiveConstants.EVT_DESCRIPTION));
                }
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }
}
