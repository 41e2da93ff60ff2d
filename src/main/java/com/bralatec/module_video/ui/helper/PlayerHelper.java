/*
 * Wires a VideoView to a StandardVideoController built in setup and relays player events to
 * RoomDetailSharedData for a shared film room. setup must run before several public methods,
 * because they read videoController without a null check. setup adds the prepare, complete, title,
 * error, control and gesture components and installs a progress listener and a state listener.
 * playTarget records mPlayingVideoId and mPlayingFilmId, which the sameness checks, the notify
 * methods and the play statistics all read. The protected create and intercept hooks return null
 * or false here so subclasses can supply callbacks and extra components. onDestroy sets
 * isDestroyed, which silences later notifications, then detaches the components and clears
 * sharedData.
 */
package com.bralatec.module_video.ui.helper;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.media.CommonVideoEntity;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.data.pojo.TxVideoEntity;
import com.bralatec.lib_base.data.pojo.TxVideoEntityKt;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.controller.IVideoController;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.lib_player.ui.PlayerErrorView;
import com.bralatec.lib_player.ui.PlayerGestureView;
import com.bralatec.module_video.controller.StandardVideoController;
import com.bralatec.module_video.ui.film.RoomDetailSharedData;
import com.bralatec.module_video.widget.ContextVideoView;
import com.bralatec.module_video.widget.PlayerVodDetailControlView;
import com.bralatec.module_video.widget.player.RoomDetailVideoCompleteView;
import com.bralatec.module_video.widget.player.RoomDetailVideoControlView;
import com.bralatec.module_video.widget.player.RoomDetailVideoPrepareView;
import com.bralatec.module_video.widget.player.RoomDetailVideoTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PlayerHelper {
    /**
     * Id of the video last started by playTarget, null until then; it keys the sameness checks,
     * the progress tuple and the statistics events.
     */
    protected String mPlayingVideoId;
    /**
     * Film id recorded alongside mPlayingVideoId; both must be non-null for either isSameFilmVideo
     * overload to report a match.
     */
    protected String mPlayingFilmId;
    protected VideoView videoView;
    protected RoomDetailSharedData sharedData;
    /**
     * Set only by onDestroy; the listeners and notify methods check it so late player callbacks
     * stop before reaching sharedData, which onDestroy sets to null.
     */
    protected boolean isDestroyed;
    /**
     * Whether the title view stays visible in the normal (small) play state; playTarget reapplies
     * it on each start.
     */
    protected boolean mShowTitleAndShareIconWhenSmall = false;
    /**
     * Created in setup and null before it, so setup must run before any method that looks up a
     * component.
     */
    protected StandardVideoController videoController;
    protected Context context;
    /**
     * Reused (video id, position, duration) tuple, refilled by obtainPlayerProgress rather than
     * allocated on each progress tick.
     */
    protected Tuple3<String, Long, Long> playerProgress;

    public PlayerHelper(Context context, VideoView videoView, RoomDetailSharedData sharedData){
        this.context = context;
        this.videoView = videoView;
        this.sharedData = sharedData;
    }

    /**
     * Assumes setup has registered the control view; the lookup result is used without a null
     * check.
     */
    public void updateRoomUsers(List<FilmRoomChannel.ImUser> roomUsers){
        RoomDetailVideoControlView roomDetailVideoControlView = videoController.getControlComponent(RoomDetailVideoControlView.class, false);
        roomDetailVideoControlView.notifyOnlineUserUpdated(roomUsers);
    }


    public void notifyMessageReceived(List<FilmRoomChannel.ImMessage> messages) {
        RoomDetailVideoControlView roomDetailVideoControlView = videoController.getControlComponent(RoomDetailVideoControlView.class, false);
        roomDetailVideoControlView.notifyMessageReceived(messages);
        videoController.showControlViewIfNecessary();
    }

    /**
     * Lazily creates the tuple with -1 placeholders, then overwrites all three slots, so it never
     * returns null and each call replaces the previous values; e.g. duration 120000 and position
     * 30000 give (mPlayingVideoId, 30000, 120000).
     */
    private Tuple3<String, Long, Long> obtainPlayerProgress(long duration, long currentPosition) {
        if (playerProgress == null){
            playerProgress = new Tuple3<>(null, -1L, -1L);
        }
        playerProgress.first = mPlayingVideoId;
        playerProgress.second = currentPosition;
        playerProgress.third = duration;

        return playerProgress;
    }

    /**
     * Seeks the current video to currentProgress. A null playingVideoId skips the id check and
     * seeks anyway, while a non-null id that differs from mPlayingVideoId is logged and ignored,
     * so a progress update meant for another video cannot move this one.
     */
    public void updatePlayingFilmProgress(String playingVideoId, long currentProgress) {
        if (videoView == null){
            Log.e("RoomDetailActivity", "[updatePlayingFilmProgress] error, videoView is NULL");
            return;
        }

        if (playingVideoId != null && !playingVideoId.equals(mPlayingVideoId)){
            Log.e("RoomDetailActivity", "[updatePlayingFilmProgress] error, videoId is " + playingVideoId + ", but playing video is " + mPlayingVideoId);
            return;
        }

        // Zero or negative values seek to the start; e.g. -500 seeks to 0 and 4500 seeks to 4500.
        if (currentProgress > 0) {
            videoView.seekTo(currentProgress);
        } else {
            videoView.seekTo(0);
        }
    }

    /**
     * Skipped after onDestroy, which removes all controller components; otherwise both the control
     * view and the complete view get the admin flag.
     */
    public void updateControllerUi(boolean isAsAdmin) {
        if (isDestroyed){
            return;
        }
        videoController.getControlComponent(RoomDetailVideoControlView.class, false).updateControllerUi(isAsAdmin);
        videoController.getControlComponent(RoomDetailVideoCompleteView.class, false).updateControllerUi(isAsAdmin);
    }

    /**
     * Hands the lines to the video view through a raw List cast and shows the line-switch control
     * only when the list has entries.
     */
    public void updatePlayerFilmLines(String videoId, List<VideoSubtitleEntity> lines) {

        videoView.setCommonVideoLines((List) lines);

        PlayerVodDetailControlView controlComponent = videoController.getControlComponent(PlayerVodDetailControlView.class, false);
        if (!lines.isEmpty()) {
            controlComponent.showSwitchLineViewVisibility(true);
        } else {
            controlComponent.showSwitchLineViewVisibility(false);
        }
    }

    /**
     * Unlike the lookups in updateRoomUsers and notifyMessageReceived, this one tolerates the
     * control view being absent.
     */
    public void setSmallShareVisibility(boolean visibility) {
        RoomDetailVideoControlView roomDetailVideoControlView = videoController
                .getControlComponent(RoomDetailVideoControlView.class, false);
        if (roomDetailVideoControlView != null){
            roomDetailVideoControlView.setShareSmallIconVisibility(visibility);
        }
    }


    /**
     * True only when videoId matches the playing video and the video view already holds a line
     * list; an empty but non-null list still counts.
     */
    public boolean hasPlayerFilmLines(String videoId) {
        return mPlayingVideoId != null && mPlayingVideoId.equals(videoId) && videoView != null && videoView.getCommonVideoLines() != null;
    }

    /**
     * Stores the flag first, so the next playTarget applies it even when the controller or title
     * view does not exist yet.
     */
    protected void setShowTitleAndShareIconWhenSmall(boolean show) {
        mShowTitleAndShareIconWhenSmall = show;
        if (videoController != null) {
            RoomDetailVideoTitleView videoTitleView = videoController.getControlComponent(RoomDetailVideoTitleView.class);
            if (videoTitleView != null) {
                videoTitleView.setVisibleWhenNormalPlayState(mShowTitleAndShareIconWhenSmall);
            }
        }
    }


    /**
     * Loads the target's video into the player and starts it: sets the title, converts the entity
     * with toTxVideo, records the playing ids, shows the cover, then starts. Returns false with
     * nothing changed when target or its video is null. A negative initialProgress skips the seek,
     * while 0 still seeks to the start.
     */
    private boolean playTarget(SimpleFilmInterface target, long initialProgress) {
        final CommonVideoEntity videoEntity = target == null ? null : target.video();
        if (videoEntity == null) {
            Log.e("RoomDetailActivity", "PlayerHelper playTarget, but target or target.video is NULL");
            return false;
        }

        RoomDetailVideoPrepareView roomDetailVideoPrepareView = videoController.getControlComponent(RoomDetailVideoPrepareView.class);
        RoomDetailVideoTitleView videoTitleView = videoController.getControlComponent(RoomDetailVideoTitleView.class);
        videoTitleView.setVisibleWhenNormalPlayState(mShowTitleAndShareIconWhenSmall);
        videoTitleView.setTitle(target.name());


        videoView.setVideoInfo(TxVideoEntityKt.toTxVideo(target.video()));
        // The ids are updated before start, so any state callback raised once playback begins
        // reads the new ids.
        mPlayingVideoId = target.videoId();
        mPlayingFilmId = target.id();

        //设置点击开始的封面
        roomDetailVideoPrepareView.displayVideoThumb(target.coverUrl());
        //开启播放
        videoView.start();

        if (initialProgress >= 0) {
            videoView.seekTo(initialProgress);
        }
        return true;
    }

    /**
     * Matches by video id alone, and only once both playing ids are set; a null argument never
     * matches.
     */
    boolean isSameFilmVideo(String video){
        return video == null
                ? false
                : ((mPlayingFilmId == null || mPlayingVideoId == null)
                ? false
                : mPlayingVideoId.equals(video));
    }

    /**
     * The player's current entity counts as the same film only if its fileId and pSign equal those
     * of newTarget's video and both playing ids equal newTarget's ids. newTarget and
     * newTarget.video() must be non-null, which playOrSwitchVideo checks first.
     */
    boolean isSameFilmVideo(TxVideoEntity video, SimpleFilmInterface newTarget){
        return video == null
                ? false
                : ((mPlayingFilmId == null || mPlayingVideoId == null)
                ? false
                : ((video.getFileId().equals(newTarget.video().fileId) && video.getPSign().equals(newTarget.video().pSign)
                && mPlayingFilmId.equals(newTarget.id()) && mPlayingVideoId.equals(newTarget.videoId()))));
    }


    /**
     * Defaults to ignoring a request for the film that is already playing.
     */
    public boolean playOrSwitchVideo(SimpleFilmInterface target, long initialProgress) {
        return playOrSwitchVideo(target, initialProgress, true);
    }

    /**
     * Cancels the complete view's countdown, then either replaces the player content with target
     * or, for the same film, only seeks. With interruptOnNoChange true, a same-film request
     * returns false and leaves playback alone; with it false, the request becomes a seek to
     * initialProgress. Returns false only for a null target or video, or for that interrupted
     * case.
     */
    public boolean playOrSwitchVideo(SimpleFilmInterface target, long initialProgress, boolean interruptOnNoChange) {

        final CommonVideoEntity videoEntity = target == null ? null : target.video();
        if (videoEntity == null) {
            Log.e("RoomDetailActivity", "PlayerHelper playOrSwitchVideo, but target or target.video is NULL");
            return false;
        }

        // Stops a pending auto-play-next countdown, since auto-play-next is enabled in setup, so
        // it cannot fire after this explicit choice.
        final RoomDetailVideoCompleteView completeView = videoController == null
                ? null
                : videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.cancelTimer();
        }

        boolean isSameFilm = isSameFilmVideo(videoView.getVideoEntity(), target);
        if (interruptOnNoChange && isSameFilm) {
            Log.e("RoomDetailActivity", "PlayerHelper playOrSwitchVideo, but isSameVideo and doNothingOnSame!!!");
            return false;
        }

        // The old source is released before playTarget loads the new one; for the same film the
        // player is kept, so playback continues.
        if (videoView != null && !isSameFilm) {
            videoView.release();
        }

        if (!isSameFilm) {
            //结束上一个视频的播放统计后切换到新视频
            trackPlayerEnd();

            // trackPlayerEnd must run before this call because it reports mPlayingVideoId and
            // mPlayingFilmId, which playTarget overwrites; target.video() was already checked, so
            // playTarget succeeds here.
            playTarget(target, initialProgress);
        } else {
            //继续播放或者设置播放进度
            updatePlayingFilmProgress(videoEntity.getId(), initialProgress);
        }
        return true;
    }

    /**
     * Replays the current video through replay(true) only when videoId names the video already
     * playing; otherwise it logs and returns false. Like the other sync entry points, it first
     * cancels the complete view's countdown.
     */
    public boolean replay(String videoId) {
        if (videoId == null){
            Log.e("RoomDetailActivity", "PlayerHelper replay, but target is NULL");
            return false;
        }
        final RoomDetailVideoCompleteView completeView = videoController == null
                ? null
                : videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.cancelTimer();
        }

        boolean isSameFilm = isSameFilmVideo(videoId);
        if (!isSameFilm){
            Log.e("RoomDetailActivity", "PlayerHelper replay, but isSameVideo=FALSE");
            return false;
        }
        videoView.replay(true);

        return true;
    }

    /**
     * Seeks the current video to positionMills divided by 1000, calling replay(true) first when it
     * is not playing; e.g. 90000 seeks to 90. A null or non-matching videoId is rejected with
     * false.
     */
    public boolean playTargetToPosition(String videoId, long positionMills) {
        if (videoId == null){
            Log.e("RoomDetailActivity", "PlayerHelper replay, but target is NULL");
            return false;
        }
        final RoomDetailVideoCompleteView completeView = videoController == null
                ? null
                : videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.cancelTimer();
        }

        boolean isSameFilm = isSameFilmVideo(videoId);
        if (!isSameFilm){
            Log.e("RoomDetailActivity", "PlayerHelper playTargetToPosition, but isSameVideo=FALSE");
            return false;
        }
        if (videoView.isPlaying()){
            videoView.seekTo(positionMills / 1000);
        } else {
            videoView.replay(true);
            videoView.seekTo(positionMills / 1000);
        }

        return true;
    }

    /**
     * Subclass hook: returning true makes the progress listener in setup drop every tick before
     * any other check.
     */
    protected boolean interceptProgress(){
        return false;
    }

    protected void notifyUserSyncClick() {
        sharedData.notifyUserSyncClick();
    }

    /**
     * Subclass hook; the null default leaves the control view without a callback.
     */
    protected RoomDetailVideoControlView.ControllerCallback createControllerCallback(PlayerVodDetailControlView videoControlView){
        return null;
    }

    protected void notifyVideoReplayClick() {
        if (isDestroyed) return;

        sharedData.notifyVideoReplayClick(mPlayingVideoId);
    }

    /**
     * Subclass hook; the null default leaves the complete view without a callback.
     */
    protected PlayerCompleteView.CompleteViewCallback createCompleteViewCallback(PlayerVodDetailControlView videoControlView){
        return null;
    }

    /**
     * Builds the controller and its components, attaches the controller to videoView and installs
     * the progress and state listeners. It must run once before the methods that read
     * videoController. The control and complete views read the admin flag from sharedData at this
     * moment, and later changes arrive through updateControllerUi.
     */
    public void setup(boolean autoPlay, boolean hideAddViews) {
        RoomDetailVideoPrepareView prepareView = new RoomDetailVideoPrepareView(context);
        RoomDetailVideoControlView controlView = new RoomDetailVideoControlView(context);
        // The small share icon reads the flag only here; setShowTitleAndShareIconWhenSmall later
        // updates just the title view, and setSmallShareVisibility changes the icon.
        controlView.setShareSmallIconVisibility(mShowTitleAndShareIconWhenSmall);
        boolean isAsAdmin = sharedData.isInRoomAndAsAdmin();
        controlView.updateControllerUi(isAsAdmin);
        controlView.setControllerCallback(createControllerCallback(controlView));

        RoomDetailVideoCompleteView completeView = new RoomDetailVideoCompleteView(context);
        completeView.setAddViewHidden(hideAddViews);
        completeView.updateControllerUi(isAsAdmin);
        // Auto-play-next is always on; the sync methods cancel its timer, and notifyAdminPlayFilm
        // and notifyNewFilmsAdded resume it.
        completeView.setAutoPlayNext(true);
        completeView.setCompleteViewCallback(createCompleteViewCallback(controlView));

        RoomDetailVideoTitleView titleView = new RoomDetailVideoTitleView(context);

        final PlayerErrorView errorView = new PlayerErrorView(context);
        final PlayerGestureView gestureView = new PlayerGestureView(context);
        videoController = new StandardVideoController(context);
        videoController.setLockButtonVisible(false);
        videoController.setPlayerProgressListener(new IVideoController.PlayerProgressListener() {
            // Memory of the last tick actually forwarded, kept per listener and starting at zero.
            long lastUpdateTime;
            long lastPosition;
            long lastDuration;
            @Override
            public void onProgressChanged(long duration, long position) {
                if (interceptProgress()){
                  return;
                }

                // Also drops ticks with an unknown duration (zero or below), so sharedData never
                // receives a position without a length.
                if (isDestroyed || duration <= 0 || position < 0){
                    return;
                }

                //2秒内相同的进度不重复通知
                if (System.currentTimeMillis() - lastUpdateTime < 2000 && lastDuration == duration && position == lastPosition){
                    return;
                }

                // Only forwarded ticks update the last-sent fields, so a changed position goes
                // through at once while an unchanged one repeats at most every 2 seconds; e.g.
                // (60000, 1000) sent at t=0 is dropped at t=1500 and sent again at t=2100.
                notifyPlayerProgressChanged(duration, position);
                lastUpdateTime = System.currentTimeMillis();
                lastDuration = duration;
                lastPosition = position;
            }
        });
        videoController.setEnableOrientation(true);
        videoController.setEnableInNormal(true);

        // The title view is set visible in the normal state here, but each playTarget overrides
        // that with mShowTitleAndShareIconWhenSmall.
        videoController.addControlComponent(prepareView);

        videoController.addControlComponent(completeView);
        titleView.setVisibleWhenNormalPlayState(true);
        videoController.addControlComponent(titleView);
        videoController.addControlComponent(errorView);
        videoController.addControlComponent(controlView);
        videoController.addControlComponent(gestureView);

        // Only a ContextVideoView gets the extra component, and the base createContextVipControl
        // returns null, so nothing is added by default.
        if (videoView instanceof ContextVideoView){
            //子类可提供额外的控制组件
            IPlayerControlComponent component = createContextVipControl();
            if (component != null) {
                videoController.addControlComponent(component);
            }
        }

        prepareView.setClickStart();

        videoView.setVideoModule("film_room");
        videoView.setVideoController(videoController);
        videoView.setProgressManager(null);

        // 播放状态: -1 出错, 1 准备中, 2 已准备, 3 播放中, 4 暂停, 5 播放完成
        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            // Previous state seen by this listener; it starts at 0, which the state list above
            // does not use.
            int lastPlayStatus = 0;
            @Override
            public void onPlayStateChanged(int playState) {
                if (isDestroyed) return;

                // On prepared, reports the duration and, when mPlayingFilmId is set, records a
                // DD-3 statistics event for that film.
                if (playState == VideoView.STATE_PREPARED){
                    notifyVideoPrepared(videoView.getDuration());
                    if (mPlayingFilmId != null) {

                        final StatManager statManager = StatManager.getInstance(Utils.getApp());
                        statManager.trackEvent("DD-3", true, "", "FILM", mPlayingFilmId);
                    }
                }else
                if (playState == VideoView.STATE_PREPARING){

                    notifyVideoPreparing();
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED){
                    //播放完成时不在此处通知
                } else if (playState == VideoView.STATE_PAUSED){
                    // Pause and play pass the live duration and position, so sharedData receives
                    // the exact point.
                    notifyVideoPaused(videoView.getDuration(), videoView.getCurrentPosition());
                } else if (playState == VideoView.STATE_PLAYING){
                    notifyVideoPlayingOrResumed(videoView.getDuration(), videoView.getCurrentPosition());
                }

                //播放统计
                if (playState == VideoView.STATE_PLAYING) {
                    // A move such as paused to playing starts a new DD-4 timing, while playing to
                    // playing does not. Completion, error and pause each end it, so one pause and
                    // resume cycle yields two separate DD-4 sessions.
                    if (lastPlayStatus != VideoView.STATE_PLAYING){
                        trackPlayerStart();
                    }
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PAUSED){
                    trackPlayerEnd();
                }

                // Recorded for every state, including those with no handler above.
                lastPlayStatus = playState;
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });

        if (autoPlay) {
            configVideoAndStart();
        }
    }

    private void configVideoAndStart() {
        playTarget(null, 0);
    }

    public String getPlayingFilmId() {
        return mPlayingFilmId;
    }

    /**
     * Subclass hook, consulted only when videoView is a ContextVideoView; a null result adds no
     * component.
     */
    protected IPlayerControlComponent createContextVipControl() {
        return null;
    }

    /**
     * Starts DD-4 timing; skipped until a video has been played, because the matching end event
     * needs mPlayingVideoId.
     */
    public void trackPlayerStart() {
        if (mPlayingVideoId == null){
            Log.e("PlayerHelper", "trackPlayerStart but mPlayingVideoId empty ");
            return;
        }

        StatManager.getInstance(Utils.getApp()).trackEventStart("DD-4");
    }

    /**
     * Closes DD-4 timing with the video id and, when known, the film id in the extra map; does
     * nothing before the first playTarget.
     */
    public void trackPlayerEnd() {
        if (mPlayingVideoId == null){
            Log.e("PlayerHelper", "trackPlayerEnd but mPlayingVideoId is empty");
            return;
        }

        final Map<String, Object> dataExtra = new HashMap<>();
        dataExtra.put("VideoId", mPlayingVideoId);
        if (mPlayingFilmId != null) {
            dataExtra.put("filmId", mPlayingFilmId);
        }
        StatManager.getInstance(Utils.getApp()).trackEventEnd("DD-4", true, "", "FILM", mPlayingVideoId, dataExtra, true);
    }

    /**
     * Forwards a filtered progress tick to sharedData after refreshing the reused tuple; ignored
     * after onDestroy or before any video has been played.
     */
    protected void notifyPlayerProgressChanged(long duration, long position) {
        if (isDestroyed) return;

        if (mPlayingVideoId == null){
            Log.e("RoomDetailActivity", String.format("[notifyPlayerProgressChanged] mPlayingVideoId is NULL"));
            return;
        }
        final Tuple3<String, Long, Long> progress = obtainPlayerProgress(duration, position);
        if (progress == null) {
            Log.e("RoomDetailActivity", String.format("[notifyPlayerProgressChanged] %s, this %s, value is NULL", position, progress, this.hashCode()));
        }

        sharedData.notifyVideoPlayerProgressChanged(mPlayingVideoId, mPlayingFilmId, position, duration);
    }

    /**
     * Like the other notify methods, returns early after onDestroy because sharedData is null by
     * then.
     */
    protected void notifyVideoPreparing() {
        if (isDestroyed) return;

        sharedData.notifyPlayerVideoPreparing(mPlayingVideoId);
    }

    protected void notifyVideoPrepared(long duration) {
        if (isDestroyed) return;

        sharedData.notifyPlayerVideoPrepared(mPlayingVideoId, duration);
    }

    protected void notifyVideoPaused(long duration, long position) {
        if (isDestroyed) return;

        sharedData.notifyPlayerVideoPaused(mPlayingVideoId, mPlayingFilmId, position, duration);
    }

    protected void notifyVideoPlayingOrResumed(long duration, long position) {
        if (isDestroyed) return;

        sharedData.notifyVideoPlayingOrResumed(mPlayingVideoId, mPlayingFilmId, position, duration);
    }

    /**
     * The state listener skips playback completion, so a finish reaches sharedData only when this
     * method is called.
     */
    protected void notifyVideoPlayFinished(boolean finished) {
        if (isDestroyed) return;

        sharedData.notifyPlayerVideoFinished(mPlayingVideoId, finished);
    }

    protected void notifyUserPickFilmClick() {
        if (isDestroyed) return;

        sharedData.notifyUserPickFilmClick();
    }

    /**
     * Submitted text goes to sharedData as a chat message unless the helper has been destroyed by
     * then; returning null satisfies the Function1<String, Unit> signature from Java.
     */
    protected void showInputDialog(FragmentManager fragmentManager) {
        InputDialog dialog = InputDialog.newInstance("", 0);
        dialog.setOnTextSubmitCallback(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String content) {
                if (isDestroyed) return null;

                sharedData.sendTextMessage(content);
                return null;
            }
        });
        dialog.show(fragmentManager, com.bralatec.module_video.widget.InputDialog.class.getSimpleName());
    }


    /**
     * Resumes through the video view; a video that onPause released while preparing is not
     * reloaded by these two methods.
     */
    public void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    public void onPause() {
        if (videoView != null) {
            //准备中时直接释放
            if (videoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
                videoView.release();
            } else {
                videoView.pause(false);
            }
        }
    }

    /**
     * Acts only when the play state is 5, the completed state in the list before setup's state
     * listener, and tells the complete view to run auto-play-next at once; the three methods after
     * this one share the same guard.
     */
    public void notifyAdminPlayFilm() {
        if (videoView == null || videoController == null || 5 != videoView.getCurrentPlayState()) return;

        RoomDetailVideoCompleteView completeView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.resumeAutoPlayNow();
        }
    }

    public void notifyNewFilmsAdded() {
        if (videoView == null || videoController == null || 5 != videoView.getCurrentPlayState()) return;

        RoomDetailVideoCompleteView completeView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.resumeAutoPlayNow();
        }
    }

    /**
     * Passes the end notice to the complete view under the same completed-state guard.
     */
    public void notifyPlayEnd() {
        if (videoView == null || videoController == null || 5 != videoView.getCurrentPlayState()) return;

        RoomDetailVideoCompleteView completeView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.notifyPlayEnd();
        }
    }

    /**
     * Uses cancelTimer(true), unlike the plain cancelTimer called before sync seeks, and only in
     * the completed state.
     */
    public void cancelCompleteViewTimer() {
        if (videoView == null || videoController == null || 5 != videoView.getCurrentPlayState()) return;

        RoomDetailVideoCompleteView completeView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null){
            completeView.cancelTimer(true);
        }
    }

    /**
     * Sets isDestroyed first, so any state callback raised during the teardown returns before
     * touching sharedData. It then clears both component callbacks, destroys the complete view,
     * removes all components and releases the player.
     */
    public void onDestroy() {
        isDestroyed = true;

        if (videoView != null){
            if (videoController != null) {
                RoomDetailVideoControlView controlComponent = videoController.getControlComponent(RoomDetailVideoControlView.class, false);
                if (controlComponent != null) {
                    controlComponent.setControllerCallback(null);
                }
                RoomDetailVideoCompleteView completeComponent = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
                if (completeComponent != null) {
                    completeComponent.setCompleteViewCallback(null);
                    completeComponent.destroyControlComponent();
                }

                videoController.removeAllControlComponent();
            }
            videoView.setVideoController(null);
            videoView.release(true);
        }
        // Cleared last, after the player no longer holds this helper's controller.
        sharedData = null;
    }
}
