/*
 * Acts as a room view model that publishes every room and player event as a FilmRoomDetailAction
 * on one live-data channel, and reads the room's current film and progress from a
 * SharedRoomViewModel. It also loads per-video line lists: local files first, then a remote
 * description, then a download through COSLinesDownloadManager. Each result is cached under a
 * per-video tag and also pushed to one common tag, and at most a few per-video entries are kept in
 * memory. Separately it posts the room's playing film and progress to the server, reusing the
 * server's record id while the film stays the same.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.NetworkError;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.third.tencentos.download.COSLinesDownloadManager;
import com.bralatec.lib_common.third.tencentos.download.COSLinesListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public class RoomDetailViewModel extends FilmDetailViewModel {
    /**
     * The single event channel. Every notify method builds one action and hands it to setValue,
     * and observers tell events apart by FilmRoomDetailAction.action and cast actionArgs to match.
     */
    protected UnPeekLiveData<FilmRoomDetailAction> commandSyncer;
    /**
     * Source of the room's playing film and progress for the getRoomPlaying methods. It is only
     * assigned by the one-argument constructor, so those getters need an instance built that way.
     */
    private SharedRoomViewModel mSharedViewModel;
    /**
     * One progress action reused by notifyVideoPlayerProgressChanged. Each progress tick
     * overwrites its fields instead of allocating a new action.
     */
    private FilmRoomDetailAction mTempPlayerRoomAction;

    private int mTagBase = 600;
    /**
     * Categories are offsets from this base: lines requests use 6000 + 1 = 6001 and server syncs
     * use 6000 + 2 = 6002. Field initializers run in textual order, so this base must stay
     * declared above the fields that add to it.
     */
    private int mCategoryBase = 6000;
    private int mCategoryFilmLines = mCategoryBase + 1;
    /**
     * Maps a per-video lines tag to the download manager started for it, so a download can be
     * cancelled by the same tag its request uses.
     */
    private Map<Object, COSLinesDownloadManager> mCOSLinesDownloadManagerContainer = new HashMap<>();
    private int mCategorySyncToServer = mCategoryBase + 2;
    /**
     * Tag used by the common sync and by its observers. The independent sync appends the film id
     * to it, giving each film its own cache slot.
     */
    private Object mTagSyncToServer = "tagSyncToServer";

    /**
     * Wires the event channel and the shared room model. Only instances built here can answer
     * getRoomPlayingFilm and the progress getters.
     */
    public RoomDetailViewModel(SharedRoomViewModel sharedRoomViewModel) {
        commandSyncer = new UnPeekLiveData<>();
        mSharedViewModel = sharedRoomViewModel;
    }

    /**
     * Leaves mSharedViewModel null, so every getRoomPlaying method would throw on this instance.
     */
    public RoomDetailViewModel() {
        commandSyncer = new UnPeekLiveData<>();
    }

    public UnPeekLiveData<FilmRoomDetailAction> getSharedCommandSyncer() {
        return commandSyncer;
    }

    @Deprecated
    public void setInitialPlayingFilm(PlayingFilmInterface playingFilm) {
    }

    public void setInitialPlayingFilm(PlayingFilmInterface playingFilm, long progress) {
    }

    public static interface RoomPlaylistCallback {
        /**
         * 是否可以立即进行视频播放的控制——视频加载好了，没有处于seek状态。
         */
        boolean canAutoPlayNextNow();
    }

    public void notifyRoomPlayingFilmInitialized() {
        commandSyncer.setValue(FilmRoomDetailAction.createRoomPlayingFilmInitializeAction());
    }

    public void notifyPlaylistLoadedOrUpdated() {
        commandSyncer.setValue(FilmRoomDetailAction.createRoomPlaylistUpdateAction());
    }

    public void notifyPlayLinesLoadedOrUpdated(String playingFilmVideoId) {
        commandSyncer.setValue(FilmRoomDetailAction.createRoomPlayLinesUpdateAction(playingFilmVideoId));
    }

    public void notifyFilmCommentsLoadedOrUpdated(String playingFilmId, CommonStatisticsEntity statisticsEntity) {
        commandSyncer.setValue(FilmRoomDetailAction.createFilmCommentsLoadedOrUpdatedAction(playingFilmId, statisticsEntity));
    }

    /**
     * Passes -1 as the progress. This is the same default that getRoomPlayingFilmProgress() hands
     * to the shared model when no progress is known.
     */
    public void notifyAutoPlayStart(PlayingFilmInterface currentPlayingFilm) {
        commandSyncer.setValue(FilmRoomDetailAction.createAutoPlayStartVideoAction(currentPlayingFilm, -1));
    }

    public void notifyAutoPlayStart(PlayingFilmInterface currentPlayingFilm, long currentPlayingFilmProgress) {
        commandSyncer.setValue(FilmRoomDetailAction.createAutoPlayStartVideoAction(currentPlayingFilm, currentPlayingFilmProgress));
    }

    public void notifyUserReplayVideo(String videoId) {
        commandSyncer.setValue(FilmRoomDetailAction.createUserReplayVideoAction(videoId));
    }

    public void notifyUserSwitchVideo(PlayingFilmInterface targetPlayingFilm, long progress) {
        commandSyncer.setValue(FilmRoomDetailAction.createUserSwitchVideoAction(targetPlayingFilm, progress));
    }

    /**
     * Only the action code is sent; targetPlayingFilm is not put into actionArgs, so observers of
     * ACTION_USER_SWITCH_VIDEO_CLICK_PRE receive null args.
     */
    public void notifyUserPreSwitchVideo(PlayingFilmInterface targetPlayingFilm) {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_USER_SWITCH_VIDEO_CLICK_PRE));
    }

    public void notifyNewFilmAddedOrAdminPlayNewFilm() {
        commandSyncer.setValue(FilmRoomDetailAction.createNewFilmAddedAction());
    }

    public void notifyUserPlayingFilmSynchronized(PlayingFilmInterface targetPlayingFilm, long progress) {
        commandSyncer.setValue(FilmRoomDetailAction.createUserSynchronizedAction(targetPlayingFilm, progress));
    }

    public void notifyUserSyncClick() {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_ROOM_USER_SYNC_CLICK));
    }

    /**
     * Observers receive the new admin's user id in AdminUpdateArgs.newAdmin.
     */
    public void notifyAdminUpdateFromRemote(long newAdminUserId) {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_UPDATE, new FilmRoomDetailAction.AdminUpdateArgs(newAdminUserId)));
    }

    public void notifyAdminUpdateFromLocal(long newAdminUserId) {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_UPDATE, new FilmRoomDetailAction.AdminUpdateArgs(newAdminUserId)));
    }

    /**
     * reason is passed through unchecked. The codes observers can expect are the constants
     * declared in UserNotInRoomActionArgs.
     */
    public void notifyKickOutUserOrRoomInvalidFromRemote(String roomId, int reason) {
        FilmRoomDetailAction.UserNotInRoomActionArgs args = new FilmRoomDetailAction.UserNotInRoomActionArgs(roomId, reason);
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_REMOTE_SERVER_KICKOUT_USER_OR_ROOM_INVALID, args));
    }

    /**
     * The offset is stored as AdminPlayFilmArgs.progress; no film object is resolved here, only
     * the id.
     */
    public void notifyAdminPlayNewFilmFromRemote(String newPlayFilmId, long offsetInSeen) {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_PLAY_VIDEO, new FilmRoomDetailAction.AdminPlayFilmArgs(newPlayFilmId, offsetInSeen)));
    }

    public void notifyAdminPlaylistUpdateFromRemote() {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_UPDATE_PLAYLIST));
    }

    public void notifyPlaylistEnd() {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_ROOM_PLAY_LIST_END));
    }

    public void notifyVideoLineChanged(String playingFilmVideoId, long progress) {
        log(playingFilmVideoId, "notifyVideoLineChanged");
        // The lines-change action carries a duration of -1 and a null film id, because its factory
        // uses the three-argument ProgressUpdateArgs constructor.
        commandSyncer.setValue(FilmRoomDetailAction.createPlayerUserLinesUpdateAction(playingFilmVideoId, progress));
    }

    /**
     * 复用同一个进度Action对象，避免频繁创建
     */
    public void notifyVideoPlayerProgressChanged(String playingFilmVideoId, String playingFilmId, long progress, long duration) {
        log(playingFilmVideoId, "notifyVideoPlayerProgressChanged");
        // The first call allocates the shared action and later calls mutate it in place. An
        // observer that keeps the received action sees its fields change on the next tick, so it
        // should copy the values it needs.
        if (mTempPlayerRoomAction == null) {
            mTempPlayerRoomAction = FilmRoomDetailAction.createPlayerProgressUpdateAction(playingFilmVideoId, playingFilmId, progress, duration);
        } else {
            // The update also resets the action code and replaces non-progress args, so the reused
            // object is always a valid progress action before it is set again.
            FilmRoomDetailAction.updatePlayerProgressUpdateAction(mTempPlayerRoomAction, playingFilmVideoId, playingFilmId, progress, duration);
        }

        commandSyncer.setValue(mTempPlayerRoomAction);
    }

    public void notifyPlayerVideoPrepared(String playingFilmVideoId, long duration) {
        log(playingFilmVideoId, "notifyPlayerVideoPrepared");
        commandSyncer.setValue(FilmRoomDetailAction.createPlayerVideoPreparedAction(playingFilmVideoId, duration));
    }

    public void notifyPlayerVideoPaused(String playingFilmVideoId, String playingFilmId, long progress, long duration) {
        log(playingFilmVideoId, "notifyPlayerVideoPaused");
        commandSyncer.setValue(FilmRoomDetailAction.createPlayerPausedAction(playingFilmVideoId, playingFilmId, progress, duration));
    }

    public void notifyVideoPlayingOrResumed(String playingFilmVideoId, String playingFilmId, long progress, long duration) {
        log(playingFilmVideoId, "notifyVideoPlayingOrResumed");
        commandSyncer.setValue(FilmRoomDetailAction.createPlayerPlayingOrResumedAction(playingFilmVideoId, playingFilmId, progress, duration));
    }

    public void notifyUserPickFilmClick() {
        commandSyncer.setValue(FilmRoomDetailAction.createCommonAction(FilmRoomDetailAction.ACTION_USER_PICK_FILM_CLICK));
    }

    public void notifyPlayerVideoFinished(String playingFilmVideoId, boolean checkAutoPlayDelayed) {
        log(playingFilmVideoId, "notifyPlayerVideoFinished");
        // checkAutoPlayDelayed selects the code: true gives ACTION_ROOM_PLAY_FINISH_DELAYED
        // (3003), false gives ACTION_PLAYER_PROGRESS_FINISH (3002).
        commandSyncer.setValue(FilmRoomDetailAction.createPlayerVideoFinishAction(playingFilmVideoId, checkAutoPlayDelayed));
    }

    public void notifyVideoReplayClick(String playingFilmVideoId) {
        log(playingFilmVideoId, "notifyVideoReplayClick");
        commandSyncer.setValue(FilmRoomDetailAction.createUserReplayClickAction(playingFilmVideoId));
    }

    private void log(String videoId, String method) {
    }

    public long getRoomPlayingFilmProgress(long defIfAbsent) {
        // defIfAbsent is forwarded to the shared model, which returns it when it holds no
        // progress.
        return mSharedViewModel.getGlobalPlayingFilmProgress(defIfAbsent);
    }

    public long getRoomPlayingFilmProgress() {
        return mSharedViewModel.getGlobalPlayingFilmProgress(-1);
    }

    public PlayingFilmInterface getRoomPlayingFilm() {
        return mSharedViewModel.getGlobalPlayingFilm();
    }

    public String getRoomPlayingFilmId() {
        // Returns null when the shared model has no playing film, and so does
        // getRoomPlayingVideoId.
        PlayingFilmInterface roomPlayingFilm = getRoomPlayingFilm();
        return roomPlayingFilm == null ? null : roomPlayingFilm.id();
    }

    public String getRoomPlayingVideoId() {
        PlayingFilmInterface roomPlayingFilm = getRoomPlayingFilm();
        return roomPlayingFilm == null ? null : roomPlayingFilm.videoId();
    }

    /**
     * Lines are looked up locally first. A local hit is cached and broadcast right away, and a
     * miss falls through to realLoadVideoLines, which fetches the remote description and then
     * downloads.
     */
    public void loadFilmLines(boolean showLoading, String playingFilmVideoId, boolean fromView) {
        final Object tagLines = retrieveFilmLinesTag(playingFilmVideoId);
        if (showLoading) {
            // The loading UI is keyed by the same per-video lines tag, so the dismiss calls in
            // both listener branches close this same indicator.
            showLoadingUi(tagLines, null, false);
        }

        COSLinesDownloadManager.getInstance().loadLocalLines(playingFilmVideoId, new COSLinesListener() {
            @Override
            public void onSubtitleLoadSuccess(String videoId, COSSubtitleDescEntity descEntity, List<VideoSubtitleEntity> result) {
                // The indicator is dismissed before the isCleared check, so it is closed even when
                // the view model was cleared while loading.
                if (showLoading) {
                    dismissLoadingUi(tagLines);
                }
                if (isCleared()) {
                    return;
                }
                // Trimming runs before this video is cached. With two entries already cached, trim
                // does nothing (2 <= 2) and caching makes three; the next load then trims back to
                // two.
                trimLinesCache();
                Object tag = retrieveFilmLinesTag(playingFilmVideoId);
                int category = mCategoryFilmLines;
                ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(playingFilmVideoId);
                cacheData(tag, category, result, argsWrapper, true);
                // The per-video tag receives the list together with args holding the video id,
                // which observeFilmLines subscribers use.
                notifyRequestData(tag, category, result, argsWrapper, false);

                //同时通知公共的线路观察者
                notifyRequestData(retrieveCommonFilmLinesTag(), category, result, argsWrapper, false);
            }

            @Override
            public void onSubtitleLoadFailure(String videoId, COSSubtitleDescEntity descEntity) {
                if (showLoading) {
                    dismissLoadingUi(tagLines);
                }
                if (isCleared()) {
                    return;
                }
                //本地没有可用的缓存，从远程加载
                realLoadVideoLines(false, playingFilmVideoId, fromView);
            }
        });
    }

    /**
     * The description request is made under the desc tag. Its success callback starts the actual
     * download under the lines tag, and its error callback reports to the lines tag and the common
     * tag.
     */
    private void realLoadVideoLines(boolean showLoading, String playingFilmVideoId, boolean fromView) {
        final Object tagLinesDesc = retrieveFilmLinesDescTag(playingFilmVideoId);
        int category = mCategoryFilmLines;

        // Calls from the view return early while a description request for this video is still
        // running. Other callers always go on and restart it.
        if (fromView) {
            if (isInRequest(tagLinesDesc)) {
                return;
            }
        }

        // Cancels every in-flight request in category 6001 before starting, so an earlier video's
        // description request does not finish after this one.
        cancelRequests(mCategoryFilmLines);
        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(playingFilmVideoId);

        requestOrLoadData(new Function0<Observable<COSSubtitleDescEntity>>() {
            @Override
            public Observable<COSSubtitleDescEntity> invoke() {
                return getModel().getFilmLinesDesc(playingFilmVideoId);
            }
        }, showLoading, tagLinesDesc, category, argsWrapper, true, true, new Function4<Object, Integer, Object, COSSubtitleDescEntity, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer category, Object argsWrapper, COSSubtitleDescEntity descEntity) {
                final Object tagLines = retrieveFilmLinesTag(playingFilmVideoId);
                // The download results are cached and notified under the lines tag, not the desc
                // tag, so observeFilmLines and getFilmLines see them.
                downloadFilmLines(showLoading, tagLines, playingFilmVideoId, argsWrapper, descEntity);
                return true;
            }
        }, true, new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer category, Object argsWrapper, BusinessErrorException error) {
                final Object tagLines = retrieveFilmLinesTag(playingFilmVideoId);
                //数据为空时按空列表处理
                if (error != null && error.isBusinessDataNullError()) {
                    // Collections.emptyList() is immutable, so observers must not add to the list
                    // they receive.
                    List<VideoSubtitleEntity> emptyList = Collections.emptyList();
                    cacheData(tagLines, category, emptyList, argsWrapper, true);
                    notifyRequestData(tagLines, emptyList, argsWrapper);
                    notifyRequestData(retrieveCommonFilmLinesTag(), emptyList, argsWrapper);
                } else {
                    // Every other error is reported to both the per-video tag and the common tag,
                    // matching the two success notifications.
                    notifyRequestError(tagLines, error, argsWrapper);
                    notifyRequestError(retrieveCommonFilmLinesTag(), error, argsWrapper);
                }

                return true;
            }
        });
    }

    /**
     * 单纯为了检查本地线路缓存的请求，发现过期的文件时删除
     */
    private void checkVideoLinesCache(String playingFilmVideoId) {
        // The check tag is separate from the lines and desc tags, and category 0 keeps this
        // request out of 6001, which realLoadVideoLines cancels as a group.
        final Object tagLinesCheckDesc = retrieveFilmLinesCheckTag(playingFilmVideoId);
        int category = 0;

        // Cancels an earlier check for the same video. The check tag matches neither the lines
        // prefix nor the desc prefix, so the overridden cancelRequest stops no download.
        cancelRequest(tagLinesCheckDesc);
        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(playingFilmVideoId);

        requestOrLoadData(new Function0<Observable<COSSubtitleDescEntity>>() {
            @Override
            public Observable<COSSubtitleDescEntity> invoke() {
                // The stale-file check runs as a side effect on each emitted description, before
                // the success callback, which then does nothing.
                return getModel().getFilmLinesDesc(playingFilmVideoId).doOnNext(new Consumer<COSSubtitleDescEntity>() {
                    @Override
                    public void accept(COSSubtitleDescEntity cosSubtitleDescEntity) throws Throwable {
                        COSLinesDownloadManager.checkMarkFileAndDeleteStaleFile(playingFilmVideoId, cosSubtitleDescEntity);
                    }
                });
            }
        }, false, tagLinesCheckDesc, category, argsWrapper, true, true, new Function4<Object, Integer, Object, COSSubtitleDescEntity, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer category, Object argsWrapper, COSSubtitleDescEntity descEntity) {
                //只是检查，不需要进行数据请求
                return true;
            }
        }, true, new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer category, Object argsWrapper, BusinessErrorException error) {
                //Nothing to do.
                return true;
            }
        });
    }

    private String retrieveSyncRoomToServerTag(String roomId, String filmId) {
        // Concatenates the decimal hash codes of the room and film ids with no separator. A null
        // roomId or filmId throws when hashCode is called.
        return String.format("sync_to_server%s%s", roomId.hashCode(), filmId.hashCode());
    }

    public RoomFilmSyncResultEntity getSyncRoomFilmToServerRequestResult() {
        // Reads only the common sync's cached result; results from syncRoomFilmToServerIndependent
        // live under film-specific tags and are not returned here.
        return (RoomFilmSyncResultEntity) getCurrentData(mTagSyncToServer);
    }

    public void cancelSyncRoomResult() {
        // Drops the cached common result that syncRoomFilmToServerCommon reads back to pick its
        // playRecordId, so the next common sync starts from an empty record id.
        removeCacheData(mTagSyncToServer);
    }

    public void cancelSyncRoomFilmToServerRequest() {
        Object tag = mTagSyncToServer;
        removeCacheData(tag);
        cancelRequest(tag);

        //同时按分类取消
        cancelRequests(mCategorySyncToServer);
    }

    /**
     * @param progress 要同步到服务器的进度
     */
    public boolean syncRoomFilmToServerIndependent(String roomId, String playingFilmId, long progress) {
        // 按filmId区分tag，避免不同影片的同步结果相互覆盖
        Object tag = mTagSyncToServer + playingFilmId;
        int category = mCategorySyncToServer;
        // The args carry the room and film pair back to observers, so a result can be matched to
        // the request that produced it.
        ArgsWrapper<Tuple2<String, String>> argsObj = new ArgsWrapper<>(new Tuple2<>(roomId, playingFilmId));

        requestOrLoadData(new Function0<Observable<RoomFilmSyncResultEntity>>() {
            @Override
            public Observable<RoomFilmSyncResultEntity> invoke() {
                // The previous result is read inside the supplier, from the cache slot of this
                // film's own tag.
                RoomFilmSyncResultEntity oldResult = (RoomFilmSyncResultEntity) getCurrentData(tag);
                // The server's record id is reused only while the cached result belongs to this
                // film. For example, after film A returns record R, the next sync of A sends R,
                // while a first sync or another film sends an empty string.
                String playRecordId = (oldResult != null && playingFilmId.equals(oldResult.filmId)) ? oldResult.getId() : "";

                final long userId = UserManager.getInstance().getUserId();
                // observeOn moves the doOnNext and all later handling to the Android main thread.
                return getModel().syncFilmRoomToSever(roomId, playingFilmId, playRecordId, progress, userId)
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<RoomFilmSyncResultEntity>() {
                            @Override
                            public void accept(RoomFilmSyncResultEntity roomFilmSyncResultEntity) throws Throwable {
                                roomFilmSyncResultEntity.filmId = playingFilmId;
                            }
                        });
            }
        }, false, tag, category, argsObj, false, false, null, false, null);
        // The result always returns true; success or failure reaches callers only through the
        // cache and observers.
        return true;
    }

    /**
     * @param progress 要同步到服务器的进度
     */
    public boolean syncRoomFilmToServerCommon(String roomId, String playingFilmId, long progress) {
        Object tag = mTagSyncToServer;
        int category = mCategorySyncToServer;
        ArgsWrapper<Tuple2<String, String>> argsObj = new ArgsWrapper<>(new Tuple2<>(roomId, playingFilmId));

        requestOrLoadData(new Function0<Observable<RoomFilmSyncResultEntity>>() {
            @Override
            public Observable<RoomFilmSyncResultEntity> invoke() {
                RoomFilmSyncResultEntity oldResult = (RoomFilmSyncResultEntity) getCurrentData(tag);
                String playRecordId = (oldResult != null && playingFilmId.equals(oldResult.filmId)) ? oldResult.getId() : "";

                final long userId = UserManager.getInstance().getUserId();
                return getModel().syncFilmRoomToSever(roomId, playingFilmId, playRecordId, progress, userId)
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<RoomFilmSyncResultEntity>() {
                            @Override
                            public void accept(RoomFilmSyncResultEntity roomFilmSyncResultEntity) throws Throwable {
                                roomFilmSyncResultEntity.filmId = playingFilmId;
                            }
                        });
            }
        }, false, tag, category, argsObj, true, false, null, false, null);
        return true;
    }

    public void observeSyncRoomFilmToServerCommon(LifecycleOwner owner,
                                                  Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RoomFilmSyncResultEntity, BusinessErrorException>> observer) {
        // Subscribes to the common sync tag only. Results from syncRoomFilmToServerIndependent use
        // other tags and are not delivered to this observer.
        observe(mTagSyncToServer, owner, observer);
    }

    private Object retrieveFilmLinesCheckTag(String playingFilmVideoId) {
        // Check tags use the prefix "film_lines_check_|", which matches neither isFilmLinesTag nor
        // isFilmDescTag.
        return String.format("film_lines_check_|%s", playingFilmVideoId);
    }

    private Object retrieveFilmLinesDescTag(String playingFilmVideoId) {
        // "film_lines_desc_|" does not start with "film_lines_|", since 'd' follows "film_lines_"
        // where '|' is required, so desc tags are never counted or trimmed as lines entries.
        return String.format("film_lines_desc_|%s", playingFilmVideoId);
    }

    private Object retrieveFilmLinesTag(String playingFilmVideoId) {
        return String.format("film_lines_|%s", playingFilmVideoId);
    }

    private Object retrieveCommonFilmLinesTag() {
        // With no arguments, format returns the literal. Its leading underscore keeps the common
        // tag outside both prefix checks, so trimLinesCache never removes it.
        return String.format("_film_lines_");
    }

    private boolean isFilmLinesTag(Object tag) {
        // Identifies per-video lines cache entries. The trailing '|' is what separates them from
        // desc and check tags.
        return tag instanceof String && ((String) tag).startsWith("film_lines_|");
    }

    private boolean isFilmDescTag(Object tag) {
        return tag instanceof String && ((String) tag).startsWith("film_lines_desc_|");
    }

    public void observeCommonFilmLines(LifecycleOwner owner,
                                       Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException>> observer) {
        // Receives every video's lines, loaded either locally or remotely, along with empty-list
        // and error results.
        observe(retrieveCommonFilmLinesTag(), owner, observer);
    }

    public void observeFilmLines(LifecycleOwner owner, String playingFilmVideoId,
                                 Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException>> observer) {
        Object tag = retrieveFilmLinesTag(playingFilmVideoId);
        // The tag is derived from the video id, so the observer only sees results for that video.
        observe(tag, owner, observer);
    }

    public List<VideoSubtitleEntity> getFilmLines(String playingFilmVideoId) {
        Object tag = retrieveFilmLinesTag(playingFilmVideoId);
        // Unchecked cast of whatever is cached under the per-video tag. trimLinesCache may already
        // have evicted an older video's entry.
        return (List<VideoSubtitleEntity>) getCurrentData(tag);
    }

    private void downloadFilmLines(boolean showLoading, final Object realTag,
                                   String playingFilmVideoId, Object args,
                                   COSSubtitleDescEntity cosSubtitleDescEntity) {
        // Invalid input is reported as a connection error on the per-video tag only; no download
        // starts and the common tag is not notified.
        if (playingFilmVideoId == null || cosSubtitleDescEntity == null || cosSubtitleDescEntity.uri == null) {
            if (showLoading) {
                dismissLoadingUi(realTag);
            }
            notifyRequestError(realTag, new BusinessErrorException(NetworkError.CONNECT_EXCEPTION_ERROR, null, "", 11), args);
            return;
        }

        // Cancels and forgets every tracked download before starting, so at most one lines
        // download is held in the container at a time.
        cancelCOSLinesDownloadManager();

        COSLinesDownloadManager cosLinesDownloadManager = COSLinesDownloadManager.getInstance();
        COSLinesListener listener = new COSLinesListener() {
            @Override
            public void onSubtitleLoadSuccess(String videoId, COSSubtitleDescEntity descEntity, List<VideoSubtitleEntity> result) {
                // The listener removes its own container entry before the isCleared check, so a
                // finished download is forgotten even after clearing.
                cancelCOSLinesDownloadManager(realTag);
                if (isCleared()) {
                    return;
                }
                if (showLoading) {
                    dismissLoadingUi(realTag);
                }

                // Trims before caching, as in loadFilmLines, so the new video's entry is never the
                // one evicted.
                trimLinesCache();
                int category = mCategoryFilmLines;
                cacheData(realTag, category, result, args, true);
                notifyRequestData(realTag, result, args);
                notifyRequestData(retrieveCommonFilmLinesTag(), result, args);
            }

            @Override
            public void onSubtitleLoadFailure(String videoId, COSSubtitleDescEntity descEntity) {
                cancelCOSLinesDownloadManager(realTag);
                if (isCleared()) {
                    return;
                }
                if (showLoading) {
                    dismissLoadingUi(realTag);
                }
                // Download failures use the same connection error code as the input guard. A new
                // exception is built for each tag.
                notifyRequestError(realTag, new BusinessErrorException(NetworkError.CONNECT_EXCEPTION_ERROR, null, "", 11), args);
                notifyRequestError(retrieveCommonFilmLinesTag(), new BusinessErrorException(NetworkError.CONNECT_EXCEPTION_ERROR, null, "", 11), args);
            }
        };

        // The indicator is shown just before the download starts and is dismissed in either
        // listener branch.
        if (showLoading) {
            showLoadingUi(realTag, null, false);
        }

        cosLinesDownloadManager.downLoadSubtitle(true, playingFilmVideoId, cosSubtitleDescEntity, listener);
        // The manager is registered under the lines tag, which is the key that cancelRequest and
        // the listener callbacks remove.
        mCOSLinesDownloadManagerContainer.put(realTag, cosLinesDownloadManager);
    }

    @Override
    public boolean cancelRequest(Object tag) {
        // For lines and desc tags, any download registered under that exact tag is cancelled as
        // well as the request.
        if (isFilmLinesTag(tag) || isFilmDescTag(tag)) {
            //线路相关的请求，同时取消对应的下载
            cancelCOSLinesDownloadManager(tag);
        }

        return super.cancelRequest(tag);
    }

    private void cancelCOSLinesDownloadManager() {
        // Iterates over a copy of the keys, because removing from the map while iterating its live
        // key set would throw ConcurrentModificationException.
        for (Object key : new HashSet<>(mCOSLinesDownloadManagerContainer.keySet())) {
            COSLinesDownloadManager manager = mCOSLinesDownloadManagerContainer.remove(key);
            if (manager == null) {
                continue;
            }

            manager.cancelAll();
        }

        mCOSLinesDownloadManagerContainer.clear();
    }

    private void cancelCOSLinesDownloadManager(Object linesTag) {
        // Removing the entry before cancelAll means a second call with the same tag finds nothing
        // and does nothing.
        COSLinesDownloadManager manager = mCOSLinesDownloadManagerContainer.remove(linesTag);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * 目前只保留2个播放线路的内存
     */
    private void trimLinesCache() {
        // For example, with three lines entries cached the loop removes one and stops once the
        // recount reaches two.
        int maxSize = 2;
        if (getLinesCacheSize() <= maxSize) {
            return;
        }

        // The keys are copied because removeLinesCache changes the map inside the loop. HashSet
        // iteration order is by hash, not by age, so the entries removed are not necessarily the
        // oldest.
        Set<Object> linesTag = new HashSet<>(getDataCacheInternal().keySet());
        for (Object tag : linesTag) {
            if (!isFilmLinesTag(tag)) {
                continue;
            }
            // Recounted on each pass so that removal stops exactly at maxSize, even when non-lines
            // tags come first.
            if (getLinesCacheSize() <= maxSize) {
                break;
            }

            removeLinesCache(tag);
        }
    }

    private void removeLinesCache(Object tag) {
        getDataCacheInternal().remove(tag);
    }

    private int getLinesCacheSize() {
        int count = 0;
        // Counts only per-video lines tags; desc, check, common and sync entries do not count
        // toward the limit.
        for (Object tag : getDataCacheInternal().keySet()) {
            if (isFilmLinesTag(tag)) {
                count++;
            }
        }

        return count;
    }

    @Override
    protected void onCleared() {
        // The download listeners check isCleared, so callbacks that arrive after this point return
        // without touching the cache.
        super.onCleared();
        // Downloads are cancelled after the superclass clears its requests, so no tracked manager
        // outlives the view model.
        cancelCOSLinesDownloadManager();
    }

    /**
     * A mutable event: an int action code plus optional args. Each factory pairs a code with one
     * ActionArgs subclass, and observers switch on action and cast actionArgs to that subclass.
     */
    public static class FilmRoomDetailAction {
        public int action;
        public ActionArgs actionArgs;

        public FilmRoomDetailAction(int action, ActionArgs actionArgs) {
            this.action = action;
            this.actionArgs = actionArgs;
        }

        /**
         * actionArgs stays null with this constructor; callers that need args set the field after
         * construction.
         */
        public FilmRoomDetailAction(int action) {
            this.action = action;
        }

        /**
         * Common supertype so any payload fits the actionArgs field.
         */
        public static class ActionArgs {

        }

        public static class BaseActionArgs extends ActionArgs {
            public String playingFilmVideoId;

            public BaseActionArgs(String playingFilmVideoId) {
                this.playingFilmVideoId = playingFilmVideoId;
            }
        }

        public static class ProgressUpdateArgs extends BaseActionArgs {
            public long progress;
            public String playingFilmId;
            public long duration;

            /**
             * playingFilmId is left null by this constructor.
             */
            public ProgressUpdateArgs(String playingFilmVideoId, long progress, long duration) {
                super(playingFilmVideoId);
                this.progress = progress;
                this.duration = duration;
            }

            /**
             * The full form used by the progress, pause and resume factories.
             */
            public ProgressUpdateArgs(String playingFilmVideoId, String playingFilmId, long progress, long duration) {
                super(playingFilmVideoId);
                this.progress = progress;
                this.duration = duration;
                this.playingFilmId = playingFilmId;
            }

            @Override
            public String toString() {
                return "ProgressUpdateArgs{" +
                        "playingFilmVideoId='" + playingFilmVideoId + '\'' +
                        ", progress=" + progress +
                        ", duration=" + duration +
                        '}';
            }
        }

        public static class PreparedArgs extends BaseActionArgs {
            public long duration;

            public PreparedArgs(String playingFilmVideoId, long duration) {
                super(playingFilmVideoId);
                this.duration = duration;
            }

            @Override
            public String toString() {
                return "PreparedArgs{" +
                        "playingFilmVideoId='" + playingFilmVideoId + '\'' +
                        ", duration=" + duration +
                        '}';
            }
        }

        /**
         * Factories pass PlayingFilmInterface values into this SimpleFilmInterface field, so any
         * change to that type relation affects these args.
         */
        public static class UserSwitchOrUpdateVideosArgs extends ActionArgs {
            //目标播放的视频和进度
            public SimpleFilmInterface playingFilm;
            public long progress;

            public UserSwitchOrUpdateVideosArgs(SimpleFilmInterface playingFilm, long progress) {
                this.playingFilm = playingFilm;
                this.progress = progress;
            }
        }

        public static class AdminPlayFilmArgs extends ActionArgs {
            public String newFilmId;
            public long progress;

            /**
             * The progress comes from the admin's remote offset passed to
             * notifyAdminPlayFilmFromRemote.
             */
            public AdminPlayFilmArgs(String newFilmId, long progress) {
                this.newFilmId = newFilmId;
                this.progress = progress;
            }
        }

        public static class AdminUpdateArgs extends ActionArgs {
            public long newAdmin;

            public AdminUpdateArgs(long newAdmin) {
                this.newAdmin = newAdmin;
            }
        }

        public static class UserNotInRoomActionArgs extends ActionArgs {
            public String roomId;
            //用户不活跃
            public static final int USER_INACTIVE = 11;
            //被剔除
            public static final int USER_BE_KICK = 12;
            //房间已被关闭
            public static final int ROOM_CLOSE = 21;
            /**
             * Holds one of the reason constants declared above. The constructor stores any int
             * without checking it.
             */
            public int reason;

            public UserNotInRoomActionArgs(String roomId, int reason) {
                this.roomId = roomId;
                this.reason = reason;
            }
        }

        public static class FilmCommentsLoadedOrUpdatedArgs extends ActionArgs {
            public String filmId;
            public CommonStatisticsEntity statisticsEntity;

            public FilmCommentsLoadedOrUpdatedArgs(String filmId, CommonStatisticsEntity statisticsEntity) {
                this.filmId = filmId;
                this.statisticsEntity = statisticsEntity;
            }
        }

        public static FilmRoomDetailAction createFilmCommentsLoadedOrUpdatedAction(String filmId, CommonStatisticsEntity statisticsEntity) {
            // The film id and statistics arrive together, letting observers ignore updates for a
            // film that is no longer playing.
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_ROOM_FILM_COMMENTS_LOADED_OR_UPDATED);
            action.actionArgs = new FilmCommentsLoadedOrUpdatedArgs(filmId, statisticsEntity);
            return action;
        }

        // 自动开始播放
        public static final int ACTION_AUTO_PLAY_START = 3006;
        // 用户的播放影片已同步
        public static final int ACTION_USER_PLAYING_FILM_SYNCHRONIZED = 3007;
        // 用户线路变化时的进度更新
        public static final int ACTION_USER_LINES_PROGRESS_UPDATE = 3004;
        // 用户手动切换视频
        public static final int ACTION_USER_SWITCH_VIDEO_CLICK = 30051;
        /**
         * Observers dispatch on these codes, so every value must stay unique. The shown set mixes
         * four-digit and five-digit values (30001, 30051, 30052) with no collisions.
         */
        public static final int ACTION_USER_SWITCH_VIDEO_CLICK_PRE = 30052;

        public static final int ACTION_NEW_FILM_ADDED_ADMIN_PLAY_NEW_FILM = 3012;

        public static final int ACTION_PLAYER_PROGRESS_UPDATE = 30001;
        public static final int ACTION_PLAYER_PROGRESS_FINISH = 3002;
        public static final int ACTION_ROOM_PLAY_FINISH_DELAYED = 3003;

        public static final int ACTION_PLAYER_PAUSED = 3010;
        public static final int ACTION_PLAYER_PLAYING_OR_RESUMED = 3011;

        public static final int ACTION_PLAYER_VIDEO_PREPARED = 3008;
        public static final int ACTION_ROOM_PLAYLIST_LOADED_OR_UPDATED = 10010;
        public static final int ACTION_ROOM_FILM_COMMENTS_LOADED_OR_UPDATED = 10011;
        public static final int ACTION_ROOM_PLAY_LINE_LOADED_OR_UPDATED = 10012;
        public static final int ACTION_USER_PICK_FILM_CLICK = 3009;

        public static final int ACTION_ROOM_PLAYING_FILM_INITIALIZED = 3000;

        /**
         * 用户点击了同步按钮
         */
        public static final int ACTION_ROOM_USER_SYNC_CLICK = 10022;
        public static final int ACTION_ROOM_PLAY_LIST_END = 10024;
        public static final int ACTION_ROOM_REPLAY_CLICK = 10025;
        public static final int ACTION_ROOM_REPLAY_START = 10026;

        /**
         * Codes 2001 to 2004 are sent for room events raised by the remote side, and 2005 to 2008
         * for study-room admin events.
         */
        public static final int ACTION_REMOTE_ROOM_ADMIN_UPDATE = 2001;
        public static final int ACTION_REMOTE_ROOM_ADMIN_PLAY_VIDEO = 2002;
        public static final int ACTION_REMOTE_SERVER_KICKOUT_USER_OR_ROOM_INVALID = 2003;
        public static final int ACTION_REMOTE_ROOM_ADMIN_UPDATE_PLAYLIST = 2004;

        public static final int ACTION_REMOTE_STUDY_ROOM_ADMIN_TALK_GOOD = 2005;
        public static final int ACTION_REMOTE_STUDY_ROOM_ADMIN_CHANGE_GOOD = 2006;
        public static final int ACTION_REMOTE_STUDY_ROOM_ADMIN_CHANGE_NOTICE = 2007;
        public static final int ACTION_REMOTE_STUDY_ROOM_ADMIN_SYNC_PROFRESS = 2008;

        public static FilmRoomDetailAction createPlayerUserLinesUpdateAction(String playingFilmVideoId, long progress) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_USER_LINES_PROGRESS_UPDATE);
            // The lines-change progress carries a duration of -1, and its film id stays null.
            action.actionArgs = new ProgressUpdateArgs(playingFilmVideoId, progress, -1);
            return action;
        }

        public static void updatePlayerProgressUpdateAction(FilmRoomDetailAction action, String playingFilmVideoId, String playingFilmId, long progress, long duration) {
            // The code is reset because the reused action could otherwise keep a different code.
            action.action = FilmRoomDetailAction.ACTION_PLAYER_PROGRESS_UPDATE;
            if (!(action.actionArgs instanceof ProgressUpdateArgs)) {
                // When the args are missing or of another type, a fresh ProgressUpdateArgs is
                // made; the lines below then overwrite all four fields regardless.
                action.actionArgs = new ProgressUpdateArgs(playingFilmVideoId, progress, duration);
            }
            ProgressUpdateArgs progressUpdateArgs = (ProgressUpdateArgs) action.actionArgs;
            progressUpdateArgs.playingFilmVideoId = playingFilmVideoId;
            progressUpdateArgs.playingFilmId = playingFilmId;
            progressUpdateArgs.progress = progress;
            progressUpdateArgs.duration = duration;
        }

        public static FilmRoomDetailAction createNewFilmAddedAction() {
            return new FilmRoomDetailAction(ACTION_NEW_FILM_ADDED_ADMIN_PLAY_NEW_FILM);
        }

        public static FilmRoomDetailAction createPlayerPausedAction(String videoId, String filmId, long progress, long duration) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_PLAYER_PAUSED);
            action.actionArgs = new ProgressUpdateArgs(videoId, filmId, progress, duration);
            return action;
        }

        public static FilmRoomDetailAction createPlayerPlayingOrResumedAction(String videoId, String filmId, long progress, long duration) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_PLAYER_PLAYING_OR_RESUMED);
            action.actionArgs = new ProgressUpdateArgs(videoId, filmId, progress, duration);
            return action;
        }

        public static FilmRoomDetailAction createPlayerProgressUpdateAction(String playingFilmVideoId, String playingFilmId, long progress, long duration) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_PLAYER_PROGRESS_UPDATE);
            action.actionArgs = new ProgressUpdateArgs(playingFilmVideoId, playingFilmId, progress, duration);
            return action;
        }

        public static FilmRoomDetailAction createPlayerVideoPreparedAction(String playingFilmVideoId, long duration) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_PLAYER_VIDEO_PREPARED);
            action.actionArgs = new PreparedArgs(playingFilmVideoId, duration);
            return action;
        }

        public static FilmRoomDetailAction createUserReplayClickAction(String playingFilmVideoId) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_ROOM_REPLAY_CLICK);
            action.actionArgs = new BaseActionArgs(playingFilmVideoId);
            return action;
        }

        public static FilmRoomDetailAction createPlayerVideoFinishAction(String videoId, boolean delayed) {
            // A true delayed flag gives 3003 and false gives 3002; both carry only the video id.
            FilmRoomDetailAction action = new FilmRoomDetailAction(delayed ? ACTION_ROOM_PLAY_FINISH_DELAYED : ACTION_PLAYER_PROGRESS_FINISH);
            action.actionArgs = new BaseActionArgs(videoId);
            return action;
        }

        public static FilmRoomDetailAction createAutoPlayStartVideoAction(PlayingFilmInterface currentPlayingFilm, long progress) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_AUTO_PLAY_START);
            // Auto-play, user switch and user sync share UserSwitchOrUpdateVideosArgs and differ
            // only in action code.
            action.actionArgs = new UserSwitchOrUpdateVideosArgs(currentPlayingFilm, progress);
            return action;
        }

        public static FilmRoomDetailAction createUserSwitchVideoAction(PlayingFilmInterface targetPlayingFilm, long progress) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_USER_SWITCH_VIDEO_CLICK);
            action.actionArgs = new UserSwitchOrUpdateVideosArgs(targetPlayingFilm, progress);
            return action;
        }

        public static FilmRoomDetailAction createUserReplayVideoAction(String playingFilmId) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_ROOM_REPLAY_START);
            // The value is stored in BaseActionArgs.playingFilmVideoId; notifyUserReplayVideo
            // passes a video id here.
            action.actionArgs = new BaseActionArgs(playingFilmId);
            return action;
        }

        public static FilmRoomDetailAction createUserSynchronizedAction(PlayingFilmInterface targetPlayingFilm, long progress) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_USER_PLAYING_FILM_SYNCHRONIZED);
            action.actionArgs = new UserSwitchOrUpdateVideosArgs(targetPlayingFilm, progress);
            return action;
        }

        public static FilmRoomDetailAction createRoomPlayLinesUpdateAction(String playingFilmVideoId) {
            FilmRoomDetailAction action = new FilmRoomDetailAction(ACTION_ROOM_PLAY_LINE_LOADED_OR_UPDATED);
            // Observers of 10012 get only the video id and read the lines from the cache or the
            // lines observers.
            action.actionArgs = new BaseActionArgs(playingFilmVideoId);
            return action;
        }

        public static FilmRoomDetailAction createRoomPlaylistUpdateAction() {
            return new FilmRoomDetailAction(ACTION_ROOM_PLAYLIST_LOADED_OR_UPDATED);
        }

        public static FilmRoomDetailAction createRoomPlayingFilmInitializeAction() {
            return new FilmRoomDetailAction(ACTION_ROOM_PLAYING_FILM_INITIALIZED);
        }

        public static FilmRoomDetailAction createCommonAction(int action) {
            return new FilmRoomDetailAction(action);
        }

        public static FilmRoomDetailAction createCommonAction(int action, ActionArgs actionArgs) {
            FilmRoomDetailAction roomAction = new FilmRoomDetailAction(action);
            // Used for codes whose payload the caller builds itself, such as the admin and
            // kick-out args.
            roomAction.actionArgs = actionArgs;
            return roomAction;
        }

        public static FilmRoomDetailAction createStudyRoomAdminTalkGoodAction(String goodId) {
            FilmRoomDetailAction roomAction = new FilmRoomDetailAction(ACTION_REMOTE_STUDY_ROOM_ADMIN_TALK_GOOD);
            // Observers of 2005 read the item id from StudyRoomAdminArgs.goodId.
            roomAction.actionArgs = new StudyRoomAdminArgs(goodId);
            return roomAction;
        }

        public static FilmRoomDetailAction createStudyRoomAdminChangeGoodAction() {
            return new FilmRoomDetailAction(ACTION_REMOTE_STUDY_ROOM_ADMIN_CHANGE_GOOD);
        }

        public static FilmRoomDetailAction createStudyRoomAdminChangeNoticeAction() {
            return new FilmRoomDetailAction(ACTION_REMOTE_STUDY_ROOM_ADMIN_CHANGE_NOTICE);
        }

        public static FilmRoomDetailAction createStudyRoomAdminSyncProgressAction(
                long progress, String playingFilmId, String roomId) {
            FilmRoomDetailAction roomAction = new FilmRoomDetailAction(ACTION_REMOTE_STUDY_ROOM_ADMIN_SYNC_PROFRESS);
            // The argument order is progress, then film id, then room id, matching the args
            // constructor.
            roomAction.actionArgs = new StudyRoomAdminSyncProgressArgs(progress, playingFilmId, roomId);
            return roomAction;
        }

        public static class StudyRoomAdminArgs extends ActionArgs {
            public String goodId;

            public StudyRoomAdminArgs(String goodId) {
                this.goodId = goodId;
            }
        }

        public static class StudyRoomAdminSyncProgressArgs extends ActionArgs {
            public long progress;
            public String filmId;
            public String roomId;

            /**
             * Same parameter order as the factory above.
             */
            public StudyRoomAdminSyncProgressArgs(long progress, String filmId, String roomId) {
                this.progress = progress;
                this.filmId = filmId;
                this.roomId = roomId;
            }
        }
    }
}
