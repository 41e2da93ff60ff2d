package com.bralatec.lib_player.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.data.pojo.TxVideoEntity;
import com.bralatec.lib_player.audio.AudioFocusHelper;
import com.bralatec.lib_player.cache.PlayerManager;
import com.bralatec.lib_player.cache.PlayerManagerProvider;
import com.bralatec.lib_player.cache.TXVodPlayerWrapper;
import com.bralatec.lib_player.controller.BaseVideoController;
import com.bralatec.lib_player.util.PlayerUtils;
import com.bralatec.lib_player.util.URLUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The player view. It plays a TxVideoEntity (a url, or a file id and sign whose url is fetched
 * first) or a plain url through a TxPlayer, shows the picture in the chosen scale, and hosts the
 * controller that lays the control components over it. Positions and durations are in seconds
 * unless the name ends in Ms.
 * <p>
 * Play states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * 6 buffering, 7 buffered, 8 start aborted (mobile network warning). Player states: 10 normal,
 * 11 full screen.
 */
public class VideoView<P extends TxPlayer> extends FrameLayout implements TxPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Whole picture inside the view, in the video's own ratio. */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    /** Stretched to the view. */
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    /** The video's own pixel size. */
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    /** Fills the view, cutting what sticks out. */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;
    /** As wide as the view, height in the video's ratio; moved by the translation settings. */
    public static final int SCREEN_SCALE_FIT_WIDTH = 6;

    /**
     * Told of every play state and player state change.
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /**
     * OnStateChangeListener with empty methods, to override only what is needed.
     */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    /**
     * Told each time playback starts or resumes; byUser is true when a tap on the player asked for
     * it.
     */
    public interface VideoViewCallback {
        void onPlayStart(boolean byUser);
    }

    protected P mMediaPlayer;
    protected TxPlayerFactory mPlayerFactory;
    protected TxPlayerFactory.PlayerOptions mPlayerOptions;
    @Nullable
    protected BaseVideoController mVideoController;
    /** Holds the picture and the controller; moves to the window in full screen. */
    protected final FrameLayout mPlayerContainer;

    protected TxVideoEntity mVideoEntity;
    protected String mUrl;
    protected String mVideoModule;

    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen;

    protected int mCurrentScreenScaleType = SCREEN_SCALE_DEFAULT;
    protected final int[] mVideoSize = {0, 0};
    private Float mVideoTranslationYRatio;
    private int mVideoTranslationY;

    protected boolean mIsLooping;
    protected boolean mIsMute;
    protected float mSpeed = 1f;

    /** Whether playback begins once the player is prepared. */
    protected boolean mAutoPlay = true;
    protected boolean mPausedByUser;
    /** A seek asked for before the player was prepared, -1 for none. */
    protected long mPendingSeekPosition = -1;
    /** Last known position, saved through the progress manager. */
    protected long mCurrentPosition;

    @Nullable
    protected ProgressManager mProgressManager;
    protected final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();
    protected VideoViewCallback mVideoViewCallback;
    protected final AudioFocusHelper mAudioFocusHelper;

    private List<? extends SubtitleInterface> mVideoLines;
    private Disposable mUrlTask;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        VideoViewConfig config = VideoViewManager.getConfig();
        mPlayerFactory = config.mPlayerFactory;
        mProgressManager = config.mProgressManager;

        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayerContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> applyVideoScale());

        mAudioFocusHelper = new AudioFocusHelper(getContext(), true);
        mAudioFocusHelper.setCallback(new AudioFocusHelper.Callback() {
            @Override
            public boolean onLostFocus() {
                if (isPlaying()) {
                    pause(false);
                    return true;
                }
                return false;
            }

            @Override
            public void onGainFocus() {
                resume(false);
            }

            @Override
            public void onFocusDucking() {
            }
        });
    }

    // ---------------------------------------------------------------- source and settings

    /** Sets the video to play next; the subtitle lines of the previous one are dropped. */
    public void setVideoInfo(TxVideoEntity videoEntity) {
        mVideoEntity = videoEntity;
        mUrl = null;
        mVideoLines = null;
    }

    public TxVideoEntity getVideoEntity() {
        return mVideoEntity;
    }

    /** Plays a plain url instead of a video entity. */
    public void setUrl(String url) {
        mUrl = url;
        mVideoEntity = null;
        mVideoLines = null;
    }

    /** The page or list the player belongs to; names its preload cache (PlayerManagerProvider). */
    public void setVideoModule(String module) {
        mVideoModule = module;
    }

    public String getVideoModule() {
        return mVideoModule;
    }

    public void setPlayerOptions(TxPlayerFactory.PlayerOptions options) {
        mPlayerOptions = options;
    }

    public void setPlayerFactory(TxPlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    /** Null stops saving and restoring positions for this view. */
    public void setProgressManager(@Nullable ProgressManager progressManager) {
        mProgressManager = progressManager;
    }

    public void setVideoController(@Nullable BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    public void setPlayerBackgroundColor(int color) {
        mPlayerContainer.setBackgroundColor(color);
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return mIsLooping;
    }

    public void setMute(boolean mute) {
        mIsMute = mute;
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(mute);
        }
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    // ---------------------------------------------------------------- subtitle lines

    public void setVideoLines(List<? extends SubtitleInterface> lines) {
        mVideoLines = lines;
    }

    public void setCommonVideoLines(List<? extends SubtitleInterface> lines) {
        mVideoLines = lines;
    }

    /** Lines set for the current video, null until they are loaded. */
    public List<? extends SubtitleInterface> getCommonVideoLines() {
        return mVideoLines;
    }

    /** The last line starting at or before the position (seconds), null before the first. */
    public SubtitleInterface getCurrentVideoLines(long position) {
        List<? extends SubtitleInterface> lines = mVideoLines;
        if (lines == null) {
            return null;
        }
        SubtitleInterface current = null;
        for (SubtitleInterface line : lines) {
            if (line.timeSecond() <= position) {
                current = line;
            } else {
                break;
            }
        }
        return current;
    }

    // ---------------------------------------------------------------- playback

    public void start() {
        start(false);
    }

    /**
     * Starts from idle (error and start-aborted count as idle), or resumes a paused player.
     */
    public void start(boolean byUser) {
        mAutoPlay = true;
        if (isInIdleState()) {
            mPausedByUser = false;
            startPrepare();
            notifyPlayStart(byUser);
        } else if (isInPlaybackState() && !isPlaying()) {
            resume(true, byUser);
        }
    }

    /** Loads the video and stops on its first frame, paused. */
    public void startForFirstFrame() {
        mAutoPlay = false;
        if (isInIdleState()) {
            startPrepare();
        }
    }

    /** Plays a video started with startForFirstFrame, or starts one that is idle. */
    public void resumeFromFirstFrame() {
        mAutoPlay = true;
        if (isInIdleState()) {
            startPrepare();
            notifyPlayStart(false);
        } else if (mMediaPlayer != null && mMediaPlayer.isPrepared() && !mMediaPlayer.isPlaying()) {
            startPlayer();
            notifyPlayStart(false);
        }
    }

    /**
     * Marks whether the video should play. true plays it (from idle, or a prepared player that
     * did not begin); false only keeps it from beginning once prepared.
     */
    public void markStart(boolean start) {
        if (start) {
            resumeFromFirstFrame();
        } else {
            mAutoPlay = false;
        }
    }

    /**
     * Resumes a paused video or starts an idle one when play is true; with play false an idle
     * video is only loaded to its first frame and a paused one stays paused.
     */
    public void resumeOrStart(boolean play) {
        if (isInIdleState()) {
            if (play) {
                start();
            } else {
                startForFirstFrame();
            }
        } else if (play) {
            resume(true);
        }
    }

    protected void startPrepare() {
        if (mVideoController != null && mVideoController.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        if (mMediaPlayer == null) {
            initPlayer();
        }
        setPlayState(STATE_PREPARING);
        setKeepScreenOn(true);

        TxVideoEntity entity = mVideoEntity;
        if (!TextUtils.isEmpty(mUrl)) {
            preparePlayer(mUrl, null);
        } else if (entity != null && !TextUtils.isEmpty(entity.getPlayUrl())) {
            preparePlayer(entity.getPlayUrl(), entity.getToken());
        } else if (entity != null && !TextUtils.isEmpty(entity.getFileId())) {
            disposeUrlTask();
            mUrlTask = URLUtil.getUrlV3(entity.getFileId(), entity.getPSign(), info -> {
                mUrlTask = null;
                // The answer only counts for the video still set and still waiting for it.
                if (entity == mVideoEntity && mMediaPlayer != null && mCurrentPlayState == STATE_PREPARING) {
                    entity.setPlayUrl(info.getURL());
                    entity.setToken(info.getToken());
                    preparePlayer(info.getURL(), info.getToken());
                }
                return null;
            }, (e, message) -> {
                mUrlTask = null;
                if (entity == mVideoEntity && mCurrentPlayState == STATE_PREPARING) {
                    onError(-1, message);
                }
                return null;
            });
        } else {
            onError(-1, "no video source");
        }
    }

    @SuppressWarnings("unchecked")
    protected void initPlayer() {
        mMediaPlayer = (P) mPlayerFactory.createPlayer(getContext(), mPlayerOptions);
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        mMediaPlayer.setLooping(mIsLooping);
        mMediaPlayer.setMute(mIsMute);
        mMediaPlayer.setSpeed(mSpeed);
        mPlayerContainer.addView(mMediaPlayer.getRenderView(), 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void preparePlayer(String url, String token) {
        TXVodPlayerWrapper cached = findCachedPlayer();
        if (cached != null) {
            mMediaPlayer.useCachedPlayer(cached);
            return;
        }
        mMediaPlayer.setDataSource(url, token);
        mMediaPlayer.prepareAsync();
    }

    /**
     * A player preloaded for this video by the PlayerManager of the entity's module (or this
     * view's module), when the entity asks for external cache.
     */
    private TXVodPlayerWrapper findCachedPlayer() {
        TxVideoEntity entity = mVideoEntity;
        if (entity == null || !entity.isUseExternalCache() || entity.getFileId() == null) {
            return null;
        }
        Object module = entity.getModule() != null ? entity.getModule() : mVideoModule;
        PlayerManager manager = module == null ? null : PlayerManagerProvider.INSTANCE.getPlayerManager(module);
        TXVodPlayerWrapper wrapper = manager == null ? null : manager.findPlayer(entity.getFileId());
        return wrapper == null || wrapper.getUrl() == null ? null : wrapper;
    }

    private void disposeUrlTask() {
        if (mUrlTask != null) {
            mUrlTask.dispose();
            mUrlTask = null;
        }
    }

    private void startPlayer() {
        mAudioFocusHelper.requestFocus();
        mMediaPlayer.start();
        setKeepScreenOn(true);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        pause(false);
    }

    /** byUser marks a pause the user asked for; resume(false) leaves such a pause alone. */
    public void pause(boolean byUser) {
        pause(byUser, false);
    }

    public void pause(boolean byUser, boolean abandonAudioFocus) {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            saveProgress();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        } else if (mCurrentPlayState == STATE_PREPARING || mCurrentPlayState == STATE_PREPARED) {
            // Not begun yet: it stays paused once prepared.
            mAutoPlay = false;
        }
        if (byUser) {
            mPausedByUser = true;
        }
        if (abandonAudioFocus) {
            mAudioFocusHelper.abandonFocus();
        }
    }

    public void resume() {
        resume(false);
    }

    /** With byUser false a pause the user asked for is kept. */
    public void resume(boolean byUser) {
        resume(byUser, byUser);
    }

    private void resume(boolean force, boolean byUser) {
        if (!force && mPausedByUser) {
            return;
        }
        if (isInPlaybackState() && !mMediaPlayer.isPlaying() && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            mPausedByUser = false;
            mAutoPlay = true;
            startPlayer();
            notifyPlayStart(byUser);
        } else if (mCurrentPlayState == STATE_PREPARING || mCurrentPlayState == STATE_PREPARED) {
            mPausedByUser = false;
            mAutoPlay = true;
            if (mMediaPlayer != null && mMediaPlayer.isPrepared()) {
                startPlayer();
                notifyPlayStart(byUser);
            }
        }
    }

    /** Plays again, from the start when resetPosition is set, else from where it stands. */
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
            if (mProgressManager != null) {
                mProgressManager.saveProgress(getProgressKey(), 0);
            }
        }
        mAutoPlay = true;
        mPausedByUser = false;
        if (mMediaPlayer != null && mMediaPlayer.isPrepared() && mCurrentPlayState != STATE_ERROR) {
            if (resetPosition) {
                mMediaPlayer.seekTo(0);
            }
            startPlayer();
            notifyPlayStart(false);
        } else {
            startPrepare();
            notifyPlayStart(false);
        }
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && mMediaPlayer.isPrepared()) {
            mMediaPlayer.seekTo(position);
            mCurrentPosition = position;
        } else {
            mPendingSeekPosition = position;
        }
    }

    public void release() {
        release(true);
    }

    /**
     * Stops playback and goes back to idle. clearLastFrame also blanks the picture. An entity that
     * asks to remain its player keeps the player object for the next start.
     */
    public void release(boolean clearLastFrame) {
        disposeUrlTask();
        if (mCurrentPlayState != STATE_IDLE) {
            saveProgress();
        }
        if (mMediaPlayer != null) {
            if (mVideoEntity != null && mVideoEntity.isRemainPlayerOnRelease()) {
                mMediaPlayer.stop(clearLastFrame);
            } else {
                mMediaPlayer.release(clearLastFrame);
                mPlayerContainer.removeView(mMediaPlayer.getRenderView());
                mMediaPlayer = null;
            }
        }
        mAudioFocusHelper.abandonFocus();
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        mPendingSeekPosition = -1;
        mPausedByUser = false;
        mAutoPlay = true;
        mVideoSize[0] = 0;
        mVideoSize[1] = 0;
        setPlayState(STATE_IDLE);
    }

    /** Not told when startPrepare was aborted (the mobile network warning): nothing plays. */
    private void notifyPlayStart(boolean byUser) {
        if (mVideoViewCallback != null && mCurrentPlayState != STATE_START_ABORT) {
            mVideoViewCallback.onPlayStart(byUser);
        }
    }

    private String getProgressKey() {
        if (mVideoEntity != null && !TextUtils.isEmpty(mVideoEntity.getFileId())) {
            return mVideoEntity.getFileId();
        }
        if (mVideoEntity != null) {
            return mVideoEntity.getPlayUrl();
        }
        return mUrl;
    }

    protected void saveProgress() {
        if (mProgressManager == null || mMediaPlayer == null || !mMediaPlayer.isPrepared()) {
            return;
        }
        mCurrentPosition = mMediaPlayer.getCurrentPosition();
        // A finished video starts from the beginning next time.
        mProgressManager.saveProgress(getProgressKey(), mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? 0 : mCurrentPosition);
    }

    // ---------------------------------------------------------------- player events

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        long seek = mPendingSeekPosition;
        mPendingSeekPosition = -1;
        if (seek < 0 && mProgressManager != null) {
            seek = mProgressManager.getSavedProgress(getProgressKey());
        }
        if (seek > 0) {
            mMediaPlayer.seekTo(seek);
        }
        if (mAutoPlay) {
            startPlayer();
        } else {
            setPlayState(STATE_PAUSED);
        }
    }

    @Override
    public void onPlayBegin() {
        if (mCurrentPlayState != STATE_PLAYING) {
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void onPlayProgress() {
        if (mMediaPlayer != null) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onLoading() {
        if (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_BUFFERED) {
            setPlayState(STATE_BUFFERING);
        }
    }

    @Override
    public void onLoadingEnd() {
        if (mCurrentPlayState == STATE_BUFFERING) {
            setPlayState(STATE_BUFFERED);
            setPlayState(mMediaPlayer != null && mMediaPlayer.isPlaying() ? STATE_PLAYING : STATE_PAUSED);
        }
    }

    @Override
    public void onCompletion() {
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        if (mProgressManager != null) {
            mProgressManager.saveProgress(getProgressKey(), 0);
        }
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError(int code, String message) {
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoSize[0] = width;
        mVideoSize[1] = height;
        applyVideoScale();
    }

    // ---------------------------------------------------------------- state

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        // A copy, so a listener may remove itself while being told.
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            if (l != null) {
                l.onPlayStateChanged(playState);
            }
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            if (l != null) {
                l.onPlayerStateChanged(playerState);
            }
        }
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected boolean isInIdleState() {
        return mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR
                || mCurrentPlayState == STATE_START_ABORT;
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mCurrentPlayState == STATE_PAUSED;
    }

    public boolean isPausedByUser() {
        return mPausedByUser;
    }

    /** The player behind the view; null before the first play. */
    public P getPlayer() {
        return mMediaPlayer;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        return mCurrentPosition;
    }

    public long getDurationMs() {
        return isInPlaybackState() ? mMediaPlayer.getDurationMs() : 0;
    }

    public long getCurrentPositionMs() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPositionMs() : mCurrentPosition * 1000;
    }

    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    public int[] getVideoSize() {
        return mVideoSize;
    }

    public void addOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    /** Replaces every listener with this one. */
    public void setOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        mOnStateChangeListeners.clear();
        mOnStateChangeListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        mOnStateChangeListeners.clear();
    }

    // ---------------------------------------------------------------- picture

    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
        applyVideoScale();
    }

    /** Moves the picture down by this share of the view's height; null turns it off. */
    public void setVideoTranslationYRatio(Float ratio) {
        mVideoTranslationYRatio = ratio;
        applyVideoScale();
    }

    /** Moves the picture down by this many pixels while no ratio is set. */
    public void setVideoTranslationY(int translationY) {
        mVideoTranslationY = translationY;
        applyVideoScale();
    }

    protected void applyVideoScale() {
        View render = mMediaPlayer == null ? null : mMediaPlayer.getRenderView();
        if (render == null) {
            return;
        }
        int cw = mPlayerContainer.getWidth();
        int ch = mPlayerContainer.getHeight();
        int vw = mVideoSize[0];
        int vh = mVideoSize[1];
        int w = LayoutParams.MATCH_PARENT;
        int h = LayoutParams.MATCH_PARENT;
        if (cw > 0 && ch > 0 && vw > 0 && vh > 0) {
            int type = mCurrentScreenScaleType;
            if (type == SCREEN_SCALE_16_9 || type == SCREEN_SCALE_4_3) {
                // Fitted like the default, in the fixed ratio instead of the video's.
                vw = type == SCREEN_SCALE_16_9 ? 16 : 4;
                vh = type == SCREEN_SCALE_16_9 ? 9 : 3;
                type = SCREEN_SCALE_DEFAULT;
            }
            boolean wider = (long) vw * ch > (long) vh * cw;
            switch (type) {
                case SCREEN_SCALE_DEFAULT:
                    w = wider ? cw : (int) ((long) ch * vw / vh);
                    h = wider ? (int) ((long) cw * vh / vw) : ch;
                    break;
                case SCREEN_SCALE_ORIGINAL:
                    w = vw;
                    h = vh;
                    break;
                case SCREEN_SCALE_CENTER_CROP:
                    w = wider ? (int) ((long) ch * vw / vh) : cw;
                    h = wider ? ch : (int) ((long) cw * vh / vw);
                    break;
                case SCREEN_SCALE_FIT_WIDTH:
                    w = cw;
                    h = (int) ((long) cw * vh / vw);
                    break;
                default:
                    break;
            }
        }
        ViewGroup.LayoutParams lp = render.getLayoutParams();
        if (lp != null && (lp.width != w || lp.height != h)) {
            lp.width = w;
            lp.height = h;
            render.setLayoutParams(lp);
        }
        render.setTranslationY(mVideoTranslationYRatio != null ? mVideoTranslationYRatio * ch : mVideoTranslationY);
    }

    // ---------------------------------------------------------------- full screen

    /** The activity to go full screen in: the view's, else the controller's. */
    protected Activity getActivity() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null && mVideoController != null) {
            activity = PlayerUtils.scanForActivity(mVideoController.getContext());
        }
        return activity;
    }

    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mIsFullScreen = true;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mIsFullScreen = false;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        decorView.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** The controller handles back first (unlock hint, leaving full screen). */
    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }
}
