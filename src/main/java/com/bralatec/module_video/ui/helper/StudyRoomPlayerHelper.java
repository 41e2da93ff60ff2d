/*
 * Wires a VideoView and its StandardVideoController for a shared film room and relays player
 * events into RoomDetailSharedData. setup builds and registers the control components, then
 * installs two listeners: a throttled progress listener and a play-state listener.
 * playOrSwitchVideo either releases the player and starts a new target through playTarget, or only
 * seeks when the same video is already loaded. The video and film ids that playTarget records are
 * what later seeks, replays, same-video checks and every sharedData notification rely on.
 * onDestroy sets isDestroyed, which silences the notify methods and listeners; setup must run
 * before methods that use videoController without a null check.
 */
package com.bralatec.module_video.ui.helper;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.media.CommonVideoEntity;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.data.pojo.TxVideoEntity;
import com.bralatec.lib_base.data.pojo.TxVideoEntityKt;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_player.controller.IVideoController;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.lib_player.ui.PlayerErrorView;
import com.bralatec.lib_player.ui.PlayerGestureView;
import com.bralatec.module_video.controller.StandardVideoController;
import com.bralatec.module_video.ui.film.RoomDetailSharedData;
import com.bralatec.module_video.widget.PlayerVodDetailControlView;
import com.bralatec.module_video.widget.player.RoomDetailVideoCompleteView;
import com.bralatec.module_video.widget.player.RoomDetailVideoPrepareView;
import com.bralatec.module_video.widget.player.RoomDetailVideoTitleView;
import com.bralatec.module_video.widget.player.StudyRoomDetailVideoControlView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StudyRoomPlayerHelper {

    /**
     * Set only in onDestroy; the notify methods, listeners and the input-dialog callback return
     * early once it is true, since sharedData is nulled in the same teardown.
     */
    protected boolean isDestroyed;
    protected Context context;
    protected VideoView videoView;
    protected RoomDetailSharedData sharedData;
    /**
     * Created in setup, so it stays null before then; the methods that may run earlier guard
     * against that.
     */
    protected StandardVideoController videoController;
    /**
     * Optional receiver of user seek drags, reached through
     * ControllerCallbackNew.onUserSeekProgress.
     */
    protected PlayControllerCallback mPlayControllerCallback;

    /**
     * One reused holder of (playing video id, current position, total length), filled by
     * obtainPlayerProgress so progress ticks do not allocate a new tuple.
     */
    protected Tuple3<String, Long, Long> playerProgress;
    /**
     * Assigned together with mPlayingFilmId in playTarget and never cleared; both stay null until
     * the first successful playTarget.
     */
    protected String mPlayingVideoId;
    protected String mPlayingFilmId;

    public StudyRoomPlayerHelper(Context context, VideoView videoView, RoomDetailSharedData sharedData) {
        this.context = context;
        this.videoView = videoView;
        this.sharedData = sharedData;
    }

    /**
     * Needs setup to have run, because videoController is dereferenced here with no null check.
     */
    public void updateRoomUsers(List<FilmRoomChannel.ImUser> roomUsers) {
        StudyRoomDetailVideoControlView controlView = videoController.getControlComponent(StudyRoomDetailVideoControlView.class, false);
        controlView.notifyOnlineUserUpdated(roomUsers);
    }

    /**
     * Creates the tuple on first use, then overwrites all three slots on every call, so each
     * caller gets the same instance and a kept reference changes with later ticks.
     */
    private Tuple3<String, Long, Long> obtainPlayerProgress(long totalTime, long currentTime) {
        if (playerProgress == null) {
            playerProgress = new Tuple3<>(null, -1L, -1L);
        }

        playerProgress.first = mPlayingVideoId;
        playerProgress.second = currentTime;
        playerProgress.third = totalTime;
        return playerProgress;
    }

    /**
     * Seeks only when videoId equals the playing video id, and videoId must be non-null.
     * Non-positive positions become 0: -500 seeks to 0, while 12000 seeks to 12000.
     */
    public void updatePlayingFilmProgress(String videoId, long seekPosition) {
        if (videoView == null) {
            Log.e("RoomDetailActivity", "[updatePlayingFilmProgress] error, videoView is NULL");
            return;
        }

        if (!videoId.equals(mPlayingVideoId)) {
            Log.e("RoomDetailActivity", "[updatePlayingFilmProgress] error, videoId is " + videoId + ", but playing video " +
                    "is " + mPlayingVideoId);
            return;
        }

        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        } else {
            videoView.seekTo(0);
        }
    }

    /**
     * Pushes the flag to both the control view and the complete view; it is ignored after
     * onDestroy.
     */
    public void updateControllerUi(boolean showOrHide) {
        if (isDestroyed) {
            return;
        }
        videoController.getControlComponent(StudyRoomDetailVideoControlView.class, false).updateControllerUi(showOrHide);
        videoController.getControlComponent(RoomDetailVideoCompleteView.class, false).updateControllerUi(showOrHide);
    }

    /**
     * Stores the line list on the video view whatever video is currently playing.
     */
    public void updatePlayerFilmLines(String videoId, List<VideoSubtitleEntity> lineInfoList) {
        videoView.setCommonVideoLines((List) lineInfoList);
        PlayerVodDetailControlView controlView = videoController.getControlComponent(PlayerVodDetailControlView.class, false);
    }

    /**
     * True only when a video has been started with this id and the view currently holds a non-null
     * line list.
     */
    public boolean hasPlayerFilmLines(String videoId) {
        return mPlayingVideoId != null
                && mPlayingVideoId.equals(videoId)
                && videoView != null
                && videoView.getCommonVideoLines() != null;
    }

    /**
     * Applies title, looping and the converted video info before start. The ids are recorded
     * before start so state callbacks reading them see the new target. A progress below 0 skips
     * the seek; 0 or more seeks there.
     */
    private boolean playTarget(SimpleFilmInterface target, long progress) {
        CommonVideoEntity video = (target == null ? null : target.video());
        if (video == null) {
            Log.e("RoomDetailActivity", "PlayerHelper playTarget, but target or target.video is NULL");
            return false;
        }

        RoomDetailVideoPrepareView prepareView = videoController.getControlComponent(RoomDetailVideoPrepareView.class);
        RoomDetailVideoTitleView videoTitleView = videoController.getControlComponent(RoomDetailVideoTitleView.class);

        videoTitleView.setTitle(target.name());
        videoView.setLooping(true);
        videoView.setVideoInfo(TxVideoEntityKt.toTxVideo(target.video()));

        mPlayingVideoId = target.videoId();
        mPlayingFilmId = target.id();

        prepareView.displayVideoThumb(target.coverUrl());
        videoView.start();

        if (progress >= 0) {
            videoView.seekTo(progress);
        }

        return true;
    }

    /**
     * Needs both stored ids to be set, then compares only the video id; the film id merely has to
     * exist.
     */
    boolean isSameFilmVideo(String videoId) {
        if (videoId == null) {
            return false;
        }

        if (mPlayingFilmId == null) {
            return false;
        }

        if (mPlayingVideoId == null) {
            return false;
        }

        return mPlayingVideoId.equals(videoId);
    }

    /**
     * Used by playOrSwitchVideo to decide whether the loaded entity is already the target. The
     * fileId and pSign must match the target's video, and the stored film and video ids must match
     * the target's. newFilm and its video must be non-null, and the loaded entity's fileId and
     * pSign too.
     */
    boolean isSameFilmVideo(TxVideoEntity video, SimpleFilmInterface newFilm) {
        if (video == null) {
            return false;
        }

        if (mPlayingFilmId == null) {
            return false;
        }

        if (mPlayingVideoId == null) {
            return false;
        }

        CommonVideoEntity videoInfo = newFilm.video();
        return video.getFileId().equals(videoInfo.fileId)
                && video.getPSign().equals(videoInfo.pSign)
                && mPlayingFilmId.equals(newFilm.id())
                && mPlayingVideoId.equals(newFilm.videoId());
    }

    /**
     * Defaults onSameNothing to true, so asking for the video already loaded returns false and
     * changes nothing.
     */
    public boolean playOrSwitchVideo(SimpleFilmInterface target, long progress) {
        return playOrSwitchVideo(target, progress, true);
    }

    /**
     * Returns false for a missing target or video, or for a same-video request when onSameNothing
     * is set; otherwise true.
     */
    public boolean playOrSwitchVideo(SimpleFilmInterface target, long progress, boolean onSameNothing) {
        CommonVideoEntity targetVideo = (target == null ? null : target.video());
        if (targetVideo == null) {
            Log.e("RoomDetailActivity", "PlayerHelper playOrSwitchVideo, but target or target.video is NULL");
            return false;
        }

        // Cancels any pending countdown on the complete view first, so a switch is not followed by
        // its auto-play.
        RoomDetailVideoCompleteView completeView = videoController != null ? videoController.getControlComponent(RoomDetailVideoCompleteView.class, false) : null;
        if (completeView != null) completeView.cancelTimer();

        boolean isSameVideo = isSameFilmVideo(this.videoView.getVideoEntity(), target);

        // For example, re-selecting the film already playing with onSameNothing=true logs and
        // returns false without seeking.
        if (onSameNothing && isSameVideo) {
            Log.e("RoomDetailActivity", "PlayerHelper playOrSwitchVideo, but isSameVideo and doNothingOnSame!!!");
            return false;
        }

        // Releases only when switching videos, so a same-video request keeps the current player
        // and merely seeks.
        if (videoView != null) {
            if (!isSameVideo) {
                videoView.release();
            }
        }

        // The same-video branch seeks through updatePlayingFilmProgress, which seeks only when
        // targetVideo.getId() equals mPlayingVideoId.
        if (!isSameVideo) {
            playTarget(target, progress);
        } else {
            updatePlayingFilmProgress(targetVideo.getId(), progress);
        }

        return true;
    }

    /**
     * Restarts the loaded video only if videoId matches the playing one; the countdown timer is
     * cancelled even when the ids then fail to match.
     */
    public boolean replay(String videoId) {
        if (videoId == null) {
            Log.e("RoomDetailActivity", "PlayerHelper replay, but target is NULL");
            return false;
        }

        RoomDetailVideoCompleteView completeView = videoController == null ? null : videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
        if (completeView != null) completeView.cancelTimer();

        if (!isSameFilmVideo(videoId)) {
            Log.e("RoomDetailActivity", "PlayerHelper replay, but isSameVideo=FALSE");
            return false;
        }

        videoView.replay(true);
        return true;
    }

    /**
     * Forwarded without the isDestroyed check the other notifiers use.
     */
    protected void notifyUserSyncClick() {
        this.sharedData.notifyUserSyncClick();

    }

    /**
     * Refreshes the shared progress tuple, then reports both ids with current and total times to
     * sharedData.
     */
    protected void notifyPlayerProgressChanged(long totalTime, long currentTime) {
        if (isDestroyed) {
            return;
        }
        Tuple3<String, Long, Long> obtainPlayerProgress = obtainPlayerProgress(totalTime, currentTime);
        if (obtainPlayerProgress == null) {
            Log.e("RoomDetailActivity", String.format("[notifyPlayerProgressChanged] %s, this %s, value is NULL", currentTime, obtainPlayerProgress, hashCode()));
        }
        this.sharedData.notifyVideoPlayerProgressChanged(mPlayingVideoId, mPlayingFilmId, currentTime, totalTime);
    }

    /**
     * The preparing and prepared events carry only the video id, while the pause, resume and
     * progress events also carry the film id.
     */
    protected void notifyVideoPreparing() {
        if (isDestroyed) {
            return;
        }
        this.sharedData.notifyPlayerVideoPreparing(mPlayingVideoId);
    }

    protected void notifyVideoPrepared(long totalTime) {
        if (isDestroyed) {
            return;
        }
        this.sharedData.notifyPlayerVideoPrepared(mPlayingVideoId, totalTime);
    }

    protected void notifyVideoPaused(long totalTime, long currentTime) {
        if (isDestroyed) {
            return;
        }
        this.sharedData.notifyPlayerVideoPaused(mPlayingVideoId, mPlayingFilmId, currentTime, totalTime);
    }

    protected void notifyVideoPlayingOrResumed(long totalTime, long currentTime) {
        if (isDestroyed) {
            return;
        }
        this.sharedData.notifyVideoPlayingOrResumed(mPlayingVideoId, mPlayingFilmId, currentTime, totalTime);
    }

    /**
     * showCountdown is passed through unchanged with the playing video id.
     */
    protected void notifyVideoPlayFinished(boolean showCountdown) {
        if (isDestroyed) {
            return;
        }

        //播放完毕
        this.sharedData.notifyPlayerVideoFinished(mPlayingVideoId, showCountdown);
    }

    protected void notifyUserPickFilmClick() {
        if (isDestroyed) {
            return;
        }
        //选片操作
        this.sharedData.notifyUserPickFilmClick();
    }

    protected void notifyVideoReplayClick() {
        if (isDestroyed) {
            return;
        }
        this.sharedData.notifyVideoReplayClick(mPlayingVideoId);
    }

    public void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * A player still preparing is released rather than paused; any other state is paused with
     * pause(false).
     */
    public void onPause() {
        if (videoView != null) {
            if (videoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
                videoView.release();
            } else {
                videoView.pause(false);
            }
        }
    }

    /**
     * Acts only while the play state equals 5 and the complete view is registered; it then makes
     * the complete view resume auto-play at once.
     */
    public void notifyAdminPlayFilm() {
        if (videoView != null && videoController != null && 5 == videoView.getCurrentPlayState()) {
            RoomDetailVideoCompleteView videoCompleteView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
            if (videoCompleteView != null) {
                videoCompleteView.resumeAutoPlayNow();
            }
        }
    }

    /**
     * Same condition and effect as notifyAdminPlayFilm, triggered when new films arrive.
     */
    public void notifyNewFilmsAdded() {
        if (videoView != null && videoController != null && 5 == videoView.getCurrentPlayState()) {
            RoomDetailVideoCompleteView videoCompleteView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
            if (videoCompleteView != null) {
                videoCompleteView.resumeAutoPlayNow();
            }
        }
    }

    /**
     * Under the same play-state 5 condition, forwards the end-of-play signal to the complete view.
     */
    public void notifyPlayEnd() {
        if (videoView != null && videoController != null && 5 == videoView.getCurrentPlayState()) {
            RoomDetailVideoCompleteView videoCompleteView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
            if (videoCompleteView != null) {
                videoCompleteView.notifyPlayEnd();
            }
        }
    }

    /**
     * Under the same play-state 5 condition, cancels the complete view's timer via
     * cancelTimer(true).
     */
    public void cancelCompleteViewTimer() {
        if (videoView != null && videoController != null && 5 == videoView.getCurrentPlayState()) {
            RoomDetailVideoCompleteView videoCompleteView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
            if (videoCompleteView != null) {
                videoCompleteView.cancelTimer(true);
            }
        }
    }

    //退出视频播放
    public void onDestroy() {
        // Set first so callbacks fired during teardown return early. Component callbacks are
        // detached before the components are removed and the player released; sharedData is nulled
        // last.
        isDestroyed = true;

        if (videoView != null) {
            if (videoController != null) {
                StudyRoomDetailVideoControlView studyRoomDetailVideoControlView = videoController.getControlComponent(StudyRoomDetailVideoControlView.class, false);
                if (studyRoomDetailVideoControlView != null) {
                    studyRoomDetailVideoControlView.setControllerCallback(null);
                }

                RoomDetailVideoCompleteView videoCompleteView = videoController.getControlComponent(RoomDetailVideoCompleteView.class, false);
                if (videoCompleteView != null) {
                    videoCompleteView.setCompleteViewCallback(null);
                    videoCompleteView.destroyControlComponent();
                }

                videoController.removeAllControlComponent();
            }

            videoView.setVideoController(null);
            videoView.release(true);
        }

        sharedData = null;
    }

    /**
     * The submit callback checks isDestroyed because sharedData is null after onDestroy; the
     * callback returns null to satisfy the Kotlin Unit signature.
     */
    protected void showInputDialog(FragmentManager supportFragmentManager) {
        InputDialog inputDialog = InputDialog.newInstance("", 0);
        inputDialog.setOnTextSubmitCallback(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String content) {
                if (isDestroyed) {
                    return null;
                }
                sharedData.sendTextMessage(content);
                return null;
            }
        });
        // The fragment tag is taken from a different InputDialog class's simple name than the one
        // shown.
        inputDialog.show(supportFragmentManager, com.bralatec.module_video.widget.InputDialog.class.getSimpleName());
    }

    /**
     * Builds every control component, registers them on a new controller and attaches the
     * controller to the video view; call it once, before playback methods.
     */
    public void setup(boolean autoPlay) {
        RoomDetailVideoPrepareView prepareView = new RoomDetailVideoPrepareView(context);
        StudyRoomDetailVideoControlView controlView = new StudyRoomDetailVideoControlView(context);

        //隐藏切换线路按钮
        controlView.showSwitchLineViewVisibility(false);
        //隐藏全屏按钮
        controlView.showSwitchFullScreenViewVisibility(false);

        // The single admin-in-room flag drives both views' UI and whether the controls stay always
        // visible.
        boolean asAdminAndInRoom = this.sharedData.isInRoomAndAsAdmin();
        controlView.updateControllerUi(asAdminAndInRoom);

        controlView.setControllerCallback(createControllerCallback(controlView));
        RoomDetailVideoCompleteView videoCompleteView = new RoomDetailVideoCompleteView(context);
        videoCompleteView.updateControllerUi(asAdminAndInRoom);
        videoCompleteView.setAutoPlayNext(true);
        videoCompleteView.setCompleteViewCallback(this.createCompleteViewCallback(controlView));
        RoomDetailVideoTitleView videoTitleView = new RoomDetailVideoTitleView(context);
        PlayerErrorView errorView = new PlayerErrorView(context);
        PlayerGestureView gestureView = new PlayerGestureView(context);

        videoController = new StandardVideoController(context);
        videoController.setLockButtonVisible(false);
        // Drops ticks with no total length or a negative position, and unchanged ticks arriving
        // within two seconds of the last forwarded one.
        videoController.setPlayerProgressListener(new IVideoController.PlayerProgressListener() {

            private long lastDuration;
            private long lastPosition;
            private long updatedAt;

            @Override
            public void onProgressChanged(long totalTime, long currentTime) {
                if (isDestroyed) {
                    return;
                }

                if (totalTime <= 0 || currentTime < 0) {
                    return;
                }

                // For example, after forwarding (60000, 10000) at time T, an identical tick at
                // T+1500 is dropped, while one at T+2500 or with position 10500 is forwarded.
                if (System.currentTimeMillis() - updatedAt < 2 * 1000
                        && lastDuration == totalTime
                        && currentTime == lastPosition) {
                    //总时长与进度均没变化
                    return;
                }
                notifyPlayerProgressChanged(totalTime, currentTime);
                // Recorded only after forwarding, so the throttle compares against the last value
                // actually sent.
                updatedAt = System.currentTimeMillis();
                lastDuration = totalTime;
                lastPosition = currentTime;
            }
        });
        videoController.setEnableOrientation(true);
        videoController.setEnableInNormal(true);
        // The order of addition is the order the controller holds the components in.
        videoController.addControlComponent(prepareView);
        videoController.addControlComponent(videoCompleteView);
        videoController.addControlComponent(videoTitleView);
        videoController.addControlComponent(errorView);
        videoController.addControlComponent(controlView);
        videoController.addControlComponent(gestureView);

        prepareView.setClickStart();

        // Attaching the controller makes the components registered above part of this video view.
        this.videoView.setVideoModule("film_room");
        this.videoView.setVideoController(this.videoController);

        //无法进行全屏
        videoController.setFreezeGesture(true);
        videoController.setGestureEnabled(false);
        videoController.setEnableOrientation(false);

        if (asAdminAndInRoom) {
            videoController.showControlViewAlways();
        } else {
            videoController.hideControlView();
        }

        // Clears the progress manager, so the view is not given one to restore positions from.
        this.videoView.setProgressManager(null);
        // Maps play states to sharedData notifications. Prepared reports the duration, and paused
        // or playing also report the current position; completion and player-state changes forward
        // nothing here.
        this.videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (isDestroyed) {
                    return;
                }

                if (playState == VideoView.STATE_PREPARED) {
                    notifyVideoPrepared(videoView.getDuration());
                } else if (playState == VideoView.STATE_PREPARING) {
                    notifyVideoPreparing();
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {

                } else if (playState == VideoView.STATE_PAUSED) {
                    notifyVideoPaused(videoView.getDuration(), videoView.getCurrentPosition());
                } else if (playState == VideoView.STATE_PLAYING) {
                    notifyVideoPlayingOrResumed(videoView.getDuration(), videoView.getCurrentPosition());
                }
            }
        });

        if (autoPlay) {
            //视频播放功能开始
            configVideoAndStart();
        }
    }

    /**
     * Hook that subclasses can override to supply a different control-view callback.
     */
    protected StudyRoomDetailVideoControlView.ControllerCallback createControllerCallback(PlayerVodDetailControlView controlView) {
        return new ControllerCallbackNew(controlView);
    }

    /**
     * Returns null here, so the complete view gets no callback unless a subclass overrides this
     * hook.
     */
    protected PlayerCompleteView.CompleteViewCallback createCompleteViewCallback(PlayerVodDetailControlView controlView) {
        return null;
    }

    private void configVideoAndStart() {
        playTarget(null, 0);
    }

    /**
     * Only user seek drags are forwarded, tagged with the current film and video ids; sync, chat
     * and share clicks do nothing here.
     */
    class ControllerCallbackNew implements StudyRoomDetailVideoControlView.ControllerCallback {
        PlayerVodDetailControlView controlView;

        public ControllerCallbackNew(PlayerVodDetailControlView controlView) {
            this.controlView = controlView;
        }

        @Override
        public void onSyncClick() {
        }

        @Override
        public void onChatClick() {
        }

        @Override
        public void onUserSeekProgress(long progress) {
            //用户拖动进度
            if (mPlayControllerCallback != null) {
                mPlayControllerCallback.onUserSeekProgress(progress, mPlayingFilmId, mPlayingVideoId);
            }
        }

        @Override
        public void onShareClick() {
        }
    }

    /**
     * Implemented by the host to receive a seek position together with the ids of what is playing.
     */
    public interface PlayControllerCallback{
        void onUserSeekProgress( long progress, String mPlayingFilmId, String mPlayingVideoId);
    }

    public PlayControllerCallback getmPlayControllerCallback() {
        return mPlayControllerCallback;
    }

    public void setmPlayControllerCallback(PlayControllerCallback mPlayControllerCallback) {
        this.mPlayControllerCallback = mPlayControllerCallback;
    }

    public void notifyMessageReceived(List<FilmRoomChannel.ImMessage> newMessages){
    }

    /**
     * Matches on the film id rather than the video id, and filmId must be non-null. The time is
     * divided by 1000 before seeking, so 90000 seeks to 90 and 999 seeks to 0; non-positive values
     * also seek to 0.
     */
    public void updatePlayingFilmProgressByFilmId(String filmId, long updateMediaTime) {

        if (videoView == null) {
            return;
        }

        if (!filmId.equals(mPlayingFilmId)) {
            return;
        }

        if (updateMediaTime > 0) {
            videoView.seekTo(updateMediaTime/1000);
        } else {
            videoView.seekTo(0);
        }

    }

    public String getPlayingFilmId(){
        return mPlayingFilmId;
    }
}
