/*
 * Holds the shared watch-room state for the video module: the user's current room, the room
 * playlist from the server, a local playlist with the user's own progress per video, and the film
 * playing now. Room and playlist results are cached and delivered by the base view model under
 * per-request tags, while events for other screens go out as SharedRoomCommandAction values on one
 * notifier. Create, join, exit and exit-then-join chain server calls with RxJava, recover from
 * some business errors by leaving the old room and retrying, and finish by caching the new room
 * and posting an action. Static helpers reconcile PLAYING, PAUSE, FINISH and WAIT statuses when
 * local and remote playlists are merged. Room resets go through clearAndResetUserRoom, which
 * empties room, playlist, playing film and local progress together.
 */
package com.bralatec.module_video.vm;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface;
import com.bralatec.lib_base.data.pojo.VideoCategories;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.module_video.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public class SharedRoomViewModel extends BaseVideoModuleViewModel {

    /**
     * Held softly, so the garbage collector may drop the list under memory pressure;
     * getCacheFilmCategoryList then returns null and the caller has to load the categories again.
     */
    private SoftReference<List<VideoCategories>> mFilmCategoryCache;
    /**
     * Local copy of the room playlist that carries the user's own play status and progress. It is
     * either null or a CopyOnWriteArrayList, since those are the only values this class assigns,
     * and it is kept in step with mLocalPlaylistMap.
     */
    private List<FilmWrapperEntity> mLocalPlaylist;
    /**
     * Set by markPlayRecordOnAppStart and cleared with the rest of the local progress whenever the
     * cached room changes or is reset.
     */
    private boolean mRoomVideoPlayedOnAppStart;

    public void cacheFilmCategoryList(List<VideoCategories> filmCategories) {
        mFilmCategoryCache = new SoftReference<>(filmCategories);
    }

    /**
     * Returns null both when nothing was cached and when the soft reference has been cleared.
     */
    public List<VideoCategories> getCacheFilmCategoryList() {

        if (mFilmCategoryCache != null && mFilmCategoryCache.get() != null) {
            return mFilmCategoryCache.get();
        }

        return null;
    }

    /**
     * When set, loadRemoteRoomPlaylist cancels pending playlist-category requests instead of
     * joining one that is already in flight.
     */
    public static boolean TEST_CANCEL_TASK = false;

    /**
     * Rooms the user has left, each paired with the millisecond time it was recorded.
     * trimExitedRoomId drops entries older than five minutes, and the same room can appear more
     * than once with different timestamps.
     */
    private Set<Tuple2<String, Long>> mExitedRoomIds = new HashSet<>();

    /**
     * Trims before adding so the set only grows by live entries; called after a successful exit in
     * postExitRoomRequest and postExitAndJoinRoomRequest.
     */
    final synchronized void addExitedRoomId(String roomId) {
        trimExitedRoomId();
        mExitedRoomIds.add(new Tuple2<>(roomId, System.currentTimeMillis()));
    }

    /**
     * Reports whether roomId was left within the last five minutes. With removeIfExists only the
     * first matching entry is removed, so a later call can still return true if the room was
     * recorded twice. A null roomId always gives false.
     */
    public synchronized boolean isUserExitedRoom(String roomId, boolean removeIfExists) {
        trimExitedRoomId();
        if (roomId != null) {
            for (Iterator<Tuple2<String, Long>> it = mExitedRoomIds.iterator(); it.hasNext(); ) {
                Tuple2<String, Long> entry = it.next();
                if (roomId.equals(entry.first)) {
                    if (removeIfExists) {
                        it.remove();
                    }
                    return true;
                }
            }
        }

        return false;
    }

    public synchronized boolean isUserExitedRoom(String roomId) {
        return isUserExitedRoom(roomId, false);
    }

    /**
     * The window is 5 * 60 * 1000 = 300000 ms: an entry stamped at time t survives a check at t +
     * 300000 and is removed at t + 300001.
     */
    private synchronized void trimExitedRoomId() {
        for (Iterator<Tuple2<String, Long>> it = mExitedRoomIds.iterator(); it.hasNext(); ) {
            Tuple2<String, Long> entry = it.next();

            if (System.currentTimeMillis() - entry.second > 5 * 60 * 1000) {
                it.remove();
            }
        }
    }

    /**
     * Created lazily by getSharedRoomMessageHandler; clearAllInternal stops it and drops the
     * reference.
     */
    private SharedChatRoomMessageHandler mSharedRoomMessageHandler;

    /**
     * With createIfNull false this can return null, which lets a caller check for the handler
     * without creating one.
     */
    public SharedChatRoomMessageHandler getSharedRoomMessageHandler(boolean createIfNull) {

        if (mSharedRoomMessageHandler == null && createIfNull) {
            mSharedRoomMessageHandler = new SharedChatRoomMessageHandler();
        }

        return mSharedRoomMessageHandler;
    }

    public SharedChatRoomMessageHandler getSharedRoomMessageHandler() {
        return getSharedRoomMessageHandler(true);
    }

    /**
     * Numeric tags and categories are offsets from these bases, e.g. mTagAddFilmToRoom = 200 + 31
     * = 231 and mCategoryPlaylist = 2000 + 10 = 2010. Each tag, string or number, is the key the
     * observe, cache and in-request calls below use.
     */
    private int mTagBase = 200;
    private int mCategoryBase = 2000;

    /**
     * String tags; cacheData compares incoming tags against mTagUserRoom and mTagLoadPlaylist with
     * equals, which no numeric tag can match.
     */
    private Object mTagUserRoom = "load_user_room";
    private Object mTagRefreshRoom = "refresh_user_room";
    private Object mTagInitialSyncRoom = "sync_room_init";

    private int mCategoryInitialSyncRoom = mCategoryBase + 2;
    private int mTagLoadRoomWithPlaylist = mTagBase + 43;
    private int mLoadRoomWithPlaylist = mCategoryBase + 3;

    private Object mTagCreateRoom = "create_room";
    private Object mTagExitRoom = "exit_room";
    private Object mTagJoinRoom = "join_room";
    private Object mTagExitJoinRoom = "exit_join_room";

    private int mTagAddFilmToRoom = mTagBase + 31;
    private int mTagRemoveFilmFromRoom = mTagBase + 32;

    private Object mTagLoadPlaylist = "load_playlist";
    private int mCategoryPlaylist = mCategoryBase + 10;

    /**
     * Film playing now; written through updateGlobalPlayingFilmInternal, which chooses between
     * posting and setting and between the notifying and direct setters.
     */
    private UnPeekLiveData<PlayingFilmInterface> mGlobalPlayingFilm = new UnPeekLiveData<>();
    /**
     * Single channel for every SharedRoomCommandAction; all writes go through postCommandAction.
     */
    private UnPeekLiveData<SharedRoomCommandAction> mRoomActionNotifier = new UnPeekLiveData<>();

    /**
     * Millisecond stamps of the last cached user room and remote playlist, set in cacheData; -1
     * marks them as needing a reload.
     */
    private long mRoomUpdatedAt = -1;
    private long mRemotePlaylistUpdatedAt = -1;

    /**
     * Video id to local playlist entry, used by every progress lookup; filled through
     * extractFilmVideoId, so an entry without a playing film cannot be indexed.
     */
    private Map<String, FilmWrapperEntity> mLocalPlaylistMap = new HashMap<>();

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected void notifyRequestError(Object tag, int category, BusinessErrorException error, Object args) {
        notifyRequestError(tag, category, error, args, false);
    }

    /**
     * Every request error also posts ACTION_ANY_REQUEST_ERROR; errorPosted tells its observers
     * whether a more specific action, such as room invalid or join full, was already posted for
     * the same error.
     */
    protected void notifyRequestError(Object tag, int category, BusinessErrorException error, Object args, boolean errorPosted) {
        super.notifyRequestError(tag, category, error, args);
        postCommandAction(SharedRoomCommandAction.createAnyRequestErrorAction(error, errorPosted));
    }

    /**
     * The who value becomes "class:" plus the simple class name, e.g. a class named Foo gives
     * "class:Foo".
     */
    public void postTaskFinishNotifyAction(Class reportClass, int action) {
        postCommandAction(SharedRoomCommandAction.createNotifyAction(String.format("class:%s", reportClass.getSimpleName()), action));
    }

    public void postTaskFinishNotifyAction(String who, int action) {
        postCommandAction(SharedRoomCommandAction.createNotifyAction(who, action));
    }

    public void observeCommandAction(LifecycleOwner owner, Observer<SharedRoomCommandAction> observer) {
        mRoomActionNotifier.observe(owner, observer, true);
    }

    /**
     * setValue may only run on the main thread, so calls from other threads go through postValue,
     * which delivers later on the main thread.
     */
    public void postCommandAction(SharedRoomCommandAction action) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            mRoomActionNotifier.setValue(action);
        } else {
            mRoomActionNotifier.postValue(action);
        }
    }

    /**
     * Observes without a lifecycle, so the caller has to remove the observer itself with
     * removeCommandActionObserver.
     */
    public void observeCommandAction(Observer<SharedRoomCommandAction> observer) {
        mRoomActionNotifier.observeForever(observer);
    }

    public void removeCommandActionObserver(Observer<SharedRoomCommandAction> observer) {
        mRoomActionNotifier.removeObserver(observer);
    }

    public void removeCommandActionObservers(LifecycleOwner lifecycleOwner) {
        mRoomActionNotifier.removeObservers(lifecycleOwner);
    }

    @Override
    protected int firstPageNo(Object tag, int category) {
        return getDefaultFirstPageNo();
    }

    /**
     * Returns no observable; every request in this class passes its own observable or supplier to
     * the base request methods.
     */
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int pageNo, boolean paged) {
        return null;
    }

    /**
     * -1 until a user room is cached, and again after markRoomInvalid or markRoomUpdateNeeded.
     */
    public long getUserRoomUpdatedAt() {
        return mRoomUpdatedAt;
    }

    public void loadUserRoom(boolean loadingAnim) {
        loadUserRoom(loadingAnim, false);
    }

    public boolean loadUserRoom(boolean loadingAnim, boolean forceRefresh) {
        return loadUserRoom(loadingAnim, forceRefresh, true);
    }

    /**
     * Returns false only when a forced reload is skipped because one is already in flight and
     * forceLoadData is false; every other path starts a request and returns true. Expired
     * exited-room entries are trimmed first.
     */
    public boolean loadUserRoom(boolean loadingAnim, boolean forceRefresh, boolean forceLoadData) {

        trimExitedRoomId();

        Object tag = mTagUserRoom;
        // Without forceRefresh the load goes through requestOrLoadData with a deferred supplier,
        // and no room-change handling is attached.
        if (!forceRefresh && getUserRoomSafe() != null) {
            requestOrLoadData(() -> getModel().getUserRoom(UserManager.getInstance().getUserId()), loadingAnim, tag, null,
                true, true, true, null);
            return true;
        }
        //in request
        if (isInRequest(tag) && !forceLoadData) {
            return false;
        }

        // Captured before the request so the handler can compare the room the user was in with the
        // one the server returns.
        RoomWrapperEntity oldRoom = getUserRoomSafe();

        Function4<Object, Integer, Object, RoomWrapperEntity, Boolean> resultHandler = new Function4<Object, Integer, Object,RoomWrapperEntity, Boolean>() {
            @Override
            public Boolean invoke(Object requestTag, Integer requestCategory, Object requestArgs, RoomWrapperEntity newRoomInfo) {
                //在房间
                if (isValidAndMaybeInRoom(newRoomInfo)) {
                    //判断房间是否存在切换，需要处理缓存
                    if (isValidAndMaybeInRoom(oldRoom) && !oldRoom.roomImId().equals(newRoomInfo.roomImId())) {
                        // The reset caches an empty room, so the new room has to be cached after
                        // it; swapping these two calls would leave the empty room in the cache.
                        // Old and new ids then go out in ROOM_CHANGED.
                        clearAndResetUserRoom(false, false);
                        cacheData(requestTag, requestCategory, newRoomInfo, requestArgs, true);
                        postCommandAction(SharedRoomCommandAction.createRoomChangedAction(oldRoom.room.getRoomId(), oldRoom.room.getRoomImId(),
                            newRoomInfo.room.getRoomId(), newRoomInfo.room.getRoomImId()));
                    }
                    //没有房间数据或者不在房间
                } else {
                    // The server no longer reports a valid room while one was cached: the cache is
                    // reset without notifying and ROOM_INVALID is posted with newRoomLoaded true
                    // and invokeByPostAction false.
                    if (isValidAndMaybeInRoom(oldRoom)) {
                        clearAndResetUserRoom(false, false);
                        postCommandAction(SharedRoomCommandAction.createRoomInvalidAction(oldRoom.room.getRoomId(), oldRoom.room.getRoomImId(), true, false));
                    }
                }

                //默认不拦截用户房间结果的实际事件
                return false;
            }
        };

        // The handler returns false, unlike the one in forceRefreshUserRoom, which caches and
        // notifies by itself and returns true.
        requestDataInternal(getModel().getUserRoom(UserManager.getInstance().getUserId()), loadingAnim, tag, 0, null, true, resultHandler,
            true, null);

        return true;
    }

    /**
     * Receives only forced refreshes; observeUserRoom observers get the same result through the
     * user-room tag.
     */
    public void observeForceRefreshUserRoom(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> observer) {
        observe(mTagRefreshRoom, lifecycleOwner, observer, true);
    }

    /**
     * Cancels an earlier refresh still in flight before starting a new one, and returns whatever
     * requestDataInternal returns for this request.
     */
    public Object forceRefreshUserRoom(boolean loadingAnim) {
        Object tag = mTagRefreshRoom;
        if (isInRequest(tag)) {
            cancelRequest(tag);
        }

        Function4<Object, Integer, Object, RoomWrapperEntity, Boolean> resultHandler = new Function4<Object, Integer, Object, RoomWrapperEntity, Boolean>() {
            @Override
            public Boolean invoke(Object requestTag, Integer requestCategory, Object requestArgs, RoomWrapperEntity newRoomInfo) {
                // The result is stored and announced under the user-room tag as well as under the
                // refresh tag, so observers of either receive it.
                Object tag1 = mTagUserRoom;
                cacheData(tag1, requestCategory, newRoomInfo, requestArgs, true);
                notifyRequestData(tag1, requestCategory, newRoomInfo, requestArgs, false);
                notifyRequestData(tag, requestCategory, newRoomInfo, requestArgs, false);
                return true;
            }
        };

        return requestDataInternal(getModel().getUserRoom(UserManager.getInstance().getUserId()), loadingAnim, tag, 0, null, false, resultHandler, true, null);
    }

    public void removeUserRoomObservers(LifecycleOwner owner) {
        removeObservers(mTagUserRoom, owner);
    }

    public void observeUserRoom(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> observer) {
        observe(mTagUserRoom, lifecycleOwner, observer, true);
    }

    public void observeUserRoom(Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> observer) {
        observeForever(mTagUserRoom, observer);
    }

    public long getRemoteRoomPlaylistUpdatedAt() {
        return mRemotePlaylistUpdatedAt;
    }

    public void markRemotePlaylistUpdateNeeded() {
        mRemotePlaylistUpdatedAt = -1;
    }

    /**
     * Unlike markRoomUpdateNeeded this also empties the cached room and playlist at once, without
     * notifying observers.
     */
    public void markRoomInvalid() {
        mRoomUpdatedAt = -1;
        clearAndResetUserRoom(false, false);
    }

    public void markRoomUpdateNeeded() {
        mRoomUpdatedAt = -1;
    }

    /**
     * Returns the live list, not a copy; clearRoomVideoProgress clears it in place, so holders of
     * this reference see it emptied.
     */
    public List<FilmWrapperEntity> getLocalRoomPlaylist() {
        return mLocalPlaylist;
    }

    /**
     * newList true gives a snapshot copy and false the live list; both give null when there is no
     * local playlist.
     */
    private synchronized List<FilmWrapperEntity> getLocalPlaylistLocked(boolean newList) {
        if (newList) {
            if (mLocalPlaylist == null) {
                return null;
            } else {
                return new ArrayList<>(mLocalPlaylist);
            }
        } else {
            return mLocalPlaylist;
        }
    }

    /**
     * Creates the list on first use. Each entry is also indexed by video id; extractFilmVideoId
     * throws a RuntimeException for an entry with no playing film, and by then the entries have
     * already been appended to the list.
     */
    public synchronized void addLocalRoomPlayFilm(List<FilmWrapperEntity> filmWrapperEntities) {

        if (mLocalPlaylist == null) {
            mLocalPlaylist = new CopyOnWriteArrayList<>();
        }

        if (filmWrapperEntities != null) {
            mLocalPlaylist.addAll(filmWrapperEntities);

            for (FilmWrapperEntity entity : filmWrapperEntities) {
                mLocalPlaylistMap.put(extractFilmVideoId(entity), entity);
            }
        }
    }

    /**
     * Matches on either the wrapper id or the film id; filmId must not be null. Returns true when
     * an entry was removed.
     */
    public synchronized boolean removeLocalRoomPlayFilm(String filmId) {

        List<FilmWrapperEntity> list = getLocalPlaylistLocked(false);

        if (list == null) {
            return false;
        }

        // the iterator of a CopyOnWriteArrayList does not support remove()
        boolean clear = list instanceof CopyOnWriteArrayList;
        // temp ends as the last matching entry. Because this class only ever stores a
        // CopyOnWriteArrayList, clear is true in practice, so that single entry is removed after
        // the loop, and only its video id leaves the map.
        FilmWrapperEntity temp = null;
        for (ListIterator<FilmWrapperEntity> it = list.listIterator(); it.hasNext(); ) {
            FilmWrapperEntity filmWrapperEntity = it.next();
            if (filmId.equals(filmWrapperEntity.getIdString()) || filmId.equals(filmWrapperEntity.film.getIdString())) {
                if (!clear) {
                    it.remove();
                }
                temp = filmWrapperEntity;
            }
        }

        if (temp != null) {
            if (clear) {
                list.remove(temp);
            }

            mLocalPlaylistMap.remove(temp.videoId());
            return true;
        }

        return false;
    }

    /**
     * Replaces the list with a copy of newList, or clears it for null, and rebuilds the video-id
     * index. The video-id to film-id map is only added to here and keeps pairs from earlier
     * playlists until clearAllInternal.
     */
    public synchronized void updateLocalRoomPlaylist(List<FilmWrapperEntity> newList) {
        if (newList != null) {
            mLocalPlaylist = new CopyOnWriteArrayList<>(newList);
        } else {
            mLocalPlaylist = null;
        }

        mLocalPlaylistMap.clear();
        if (newList != null) {
            for (FilmWrapperEntity entity : newList) {
                mLocalPlaylistMap.put(extractFilmVideoId(entity), entity);
                mRoomFilmMap.put(extractFilmVideoId(entity), extractFilmId(entity));
            }
        }
    }

    /**
     * Video id to film id, filled by updateLocalRoomPlaylist and read by findFilmId and
     * findFilmVideoId.
     */
    private Map<String, String> mRoomFilmMap = new HashMap<>();

    /**
     * Reverse lookup by scanning all pairs; returns the first video id, in HashMap order, whose
     * film id matches, or null. filmId must not be null.
     */
    public String findFilmVideoId(String filmId) {

        Set<String> keys = mRoomFilmMap.keySet();
        for (String videoId : keys) {
            String film = mRoomFilmMap.get(videoId);
            if (filmId.equals(film)) {
                return videoId;
            }
        }

        return null;
    }

    public String findFilmId(String videoId) {
        return mRoomFilmMap.get(videoId);
    }

    public FilmWrapperEntity findFilm(String videoId) {
        return mLocalPlaylistMap.get(videoId);
    }

    public void loadRemoteRoomPlaylist(boolean loadingAnim,
                                       boolean forceLoadData,
                                       String roomId,
                                       String roomImId) {
        loadRemoteRoomPlaylist(loadingAnim, forceLoadData, roomId, roomImId, null, null);
    }

    public static boolean test_load_loadRemoteRoomPlaylist = false;

    public void loadRemoteRoomPlaylist(boolean loadingAnim,
                                       boolean forceLoadData,
                                       String roomId,
                                       String roomImId,
                                       LifecycleOwner lifecycleOwner,
                                       Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> observer) {

        Object tag = mTagLoadPlaylist;
        int category = mCategoryPlaylist;

        // The test flags cancel pending requests of the playlist category before loading.
        if (TEST_CANCEL_TASK) {
            cancelRequests(category);
        } else if (test_load_loadRemoteRoomPlaylist) {
            cancelRequests(category);
        } else {
            // A forced load that finds one in flight does not start another; it only attaches the
            // observer so it receives that request's result.
            if (forceLoadData) {
                if (isInRequest(tag)) {
                    if (observer != null) {
                        observeRemoteRoomPlaylist(lifecycleOwner, observer);
                    }
                    return;
                }
            }
        }

        // Forced loads skip the cache; unforced ones may be answered from it.
        boolean cacheAndCheckCache = !forceLoadData;
        ArgsWrapper<Void> requestArgs = new ArgsWrapper<>(null, forceLoadData);

        RoomWrapperEntity currentRoom = getUserRoomSafe();
        // A null roomId falls back to the cached room's id.
        if (currentRoom != null && roomId == null) {
            roomId = currentRoom.room.getRoomId();
        }

        if (observer != null) {
            observeRemoteRoomPlaylist(lifecycleOwner, observer);
        }

        final String finalRoomId = roomId;
        requestOrLoadData(
            () -> getModel().getRoomPlaylist(finalRoomId).observeOn(AndroidSchedulers.mainThread()).doOnNext(newList -> {
                // Runs on the main thread before the base class stores or delivers the list, so
                // duplicate PLAYING statuses are already reconciled against the synced or
                // currently playing film.
                fixRemoteRoomPlaylist(newList, getUserRoomSafe(), null, getGlobalPlayingFilmId());
            }),
            loadingAnim,
            tag,
            category,
            requestArgs,
            true,
            cacheAndCheckCache,
            null,
            true,
            createCommonRoomErrorHandler(finalRoomId, roomImId, true)
        );
    }

    /**
     * Repairs remote statuses when the list has no PLAYING entry or more than one. The playing
     * film id comes from syncedProgress when it is non-empty, else from the room. Every other
     * PLAYING entry becomes FINISH when isSeemPlayFinished holds and PAUSE otherwise; with no
     * PLAYING entry nothing changes. Example: A and B both PLAYING, synced film B, A at its end: A
     * becomes FINISH and B stays PLAYING.
     */
    public static void fixRemoteRoomPlaylist(List<FilmWrapperEntity> newList, RoomWrapperEntity currentRoom, RoomSyncProgressEntity syncedProgress) {
        boolean playingFound = false;
        boolean multiPlayStatus = false;
        // The scan stops at the second PLAYING entry, which is enough to tell one from many.
        for (FilmWrapperEntity video : newList) {
            if (!"PLAYING".equals(video.getRemotePlayStatus())) {
                continue;
            }
            if (playingFound) {
                multiPlayStatus = true;
                break;
            }
            playingFound = true;
        }

        if (!playingFound || multiPlayStatus) {
            String playingFilmId = null;

            if (syncedProgress != null && !syncedProgress.isEmpty()) {
                playingFilmId = syncedProgress.playingFilmId;
            }

            if (playingFilmId == null && currentRoom != null) {
                playingFilmId = currentRoom.playingFilmId();
            }

            if (playingFilmId != null) {
                for (FilmWrapperEntity video : newList) {
                    if (playingFilmId.equals(video.film.getIdString())) {
                        continue;
                    }
                    if (!"PLAYING".equals(video.getRemotePlayStatus())) {
                        continue;
                    }
                    if (isSeemPlayFinished(video)) {
                        video.fixRemotePlayStatus("FINISH");
                    } else {
                        video.fixRemotePlayStatus("PAUSE");
                    }
                }
            }
        }
    }

    /**
     * Same repair for the user's own statuses, keyed by video id rather than film id. The list is
     * left alone when exactly one entry is PLAYING or when playingVideoId is null.
     */
    public static void fixLocalRoomPlaylist(List<FilmWrapperEntity> newList, String playingVideoId) {
        boolean playingFound = false;
        boolean multiPlayStatus = false;
        for (FilmWrapperEntity video : newList) {
            if (!"PLAYING".equals(video.getUserPlayStatus())) {
                continue;
            }
            if (playingFound) {
                multiPlayStatus = true;
                break;
            }
            playingFound = true;
        }

        if (!playingFound || multiPlayStatus) {
            if (playingVideoId != null) {
                for (FilmWrapperEntity video : newList) {
                    if (playingVideoId.equals(video.film.getVideo().getIdString())) {
                        continue;
                    }
                    if (!"PLAYING".equals(video.getUserPlayStatus())) {
                        continue;
                    }
                    if (isSeemPlayFinished(video)) {
                        video.updateUserPlayStatus("FINISH");
                    } else {
                        video.updateUserPlayStatus("PAUSE");
                    }
                }
            }
        }
    }

    /**
     * Acts only when more than one entry is PLAYING. The playingFilmId argument counts only when
     * syncedProgress is null or empty, and the room's playing film fills in only when both are
     * missing. Example: argument F1 with synced progress naming F2 keeps F2 playing and demotes
     * every other PLAYING entry.
     */
    public static void fixRemoteRoomPlaylist(List<FilmWrapperEntity> newList, RoomWrapperEntity currentRoom,
                                             RoomSyncProgressEntity syncedProgress, String playingFilmId) {
        boolean playingFound = false;
        boolean multiPlayStatus = false;
        for (FilmWrapperEntity video : newList) {
            if (!"PLAYING".equals(video.getRemotePlayStatus())) {
                continue;
            }
            if (playingFound) {
                multiPlayStatus = true;
                break;
            }
            playingFound = true;
        }

        if (multiPlayStatus) {

            if (syncedProgress != null && !syncedProgress.isEmpty()) {
                playingFilmId = syncedProgress.playingFilmId;
            }

            if (playingFilmId == null && currentRoom != null) {
                playingFilmId = currentRoom.playingFilmId();
            }

            if (playingFilmId != null) {
                for (FilmWrapperEntity video : newList) {
                    if ("PLAYING".equals(video.getRemotePlayStatus()) && !playingFilmId.equals(video.film.getIdString())) {
                        if (isSeemPlayFinished(video)) {
                            video.fixRemotePlayStatus("FINISH");
                        } else {
                            video.fixRemotePlayStatus("PAUSE");
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats a video as finished when progress is within 1 of its duration. A positive real
     * duration is multiplied by 1000 first; otherwise the video's own duration is used as is.
     * Example: real duration 90 gives 90000, so user progress 89999 or 90001 counts as finished
     * and 89998 does not. Without a positive duration the result is false.
     */
    public static boolean isSeemPlayFinished(FilmWrapperEntity video) {

        long duration = video.getRealDuration();
        if (duration <= 0) {
            duration = video.video().duration;
        } else {
            duration *= 1000;
        }
        long progress = video.getUserPlayProgress();
        if (duration <= 0) {
            progress = video.getRemotePlayProgress();
        }

        return duration > 0 && Math.abs(progress - duration) <= 1;
    }

    public void observeRemoteRoomPlaylist(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> observer) {
        observe(mTagLoadPlaylist, lifecycleOwner, observer, true);
    }

    /**
     * The cached remote playlist, or null before any load; after a room reset it is the empty list
     * cached by clearAndResetUserRoom.
     */
    public List<FilmWrapperEntity> getRemoteRoomPlaylist() {
        return (List<FilmWrapperEntity>) getCurrentData(mTagLoadPlaylist);
    }

    /**
     * Union of both lists, with duplicates merged by FilmWrapperEntity equality and order lost.
     * Local entries go in first, and HashSet keeps the element already present, so a local entry
     * wins over an equal remote one.
     */
    public Set<FilmWrapperEntity> getCombinedRoomPlaylist() {
        Set<FilmWrapperEntity> combinedList = new HashSet<>();

        List<FilmWrapperEntity> remoteList = getRemoteRoomPlaylist();
        List<FilmWrapperEntity> localList = mLocalPlaylist;

        if (localList != null) {
            combinedList.addAll(localList);
        }
        if (remoteList != null) {
            combinedList.addAll(remoteList);
        }

        return combinedList;
    }

    /**
     * Keeps local entries in their order and appends remote ones missing from the local list,
     * copying their remote progress and status into the user fields. The entry for playingVideoId
     * then takes playingFilmProgress and becomes PLAYING unless it is already PLAYING, PAUSE or
     * FINISH. remoteList must not be null, and its entries are changed in place.
     */
    public static List<FilmWrapperEntity> mergePlaylistForAdmin(List<FilmWrapperEntity> localList,
                                                                List<FilmWrapperEntity> remoteList,
                                                                String playingVideoId,
                                                                long playingFilmProgress) {

        List<FilmWrapperEntity> result = new ArrayList<>();
        if (localList != null) {

            result.addAll(localList);

            for (FilmWrapperEntity video : remoteList) {
                if (!localList.contains(video)) {
                    video.updateUserPlayProgress(video.getRemotePlayProgress());
                    video.updateUserPlayStatus(video.getRemotePlayStatus());
                    result.add(video);
                }
            }
        } else {
            for (FilmWrapperEntity video : remoteList) {
                video.updateUserPlayProgress(video.getRemotePlayProgress());
                video.updateUserPlayStatus(video.getRemotePlayStatus());
                result.add(video);
            }
        }

        // The loop stops at the first matching entry whose status is already PLAYING, PAUSE or
        // FINISH; a match in any other status is switched to PLAYING and the scan continues, so
        // repeated entries of the same video all take the progress.
        for (FilmWrapperEntity wrapperEntity : result) {
            //admin使用local list，查找到正在播放的影片，则恢复播放

            if (playingVideoId == null) {
                continue;
            }

            if (!playingVideoId.equals(extractFilmVideoId(wrapperEntity))) {
                continue;
            }

            wrapperEntity.updateUserPlayProgress(playingFilmProgress);

            String status = wrapperEntity.getUserPlayStatus();
            if ("PLAYING".equals(status) || "PAUSE".equals(status) || ("FINISH").equals(status)) {
                break;
            }
            wrapperEntity.updateUserPlayStatus("PLAYING");
        }

        // Demotes any remaining PLAYING entry other than playingVideoId.
        fixLocalRoomPlaylist(result, playingVideoId);

        return result;
    }

    public static String getFilmName(FilmWrapperEntity entity) {
        return entity == null || entity.film == null ? null : entity.film.name();
    }

    public static String getFilmName(BaseFilmEntity entity) {
        return entity == null ? null : entity.name();
    }

    public static String getFilmName(SimpleFilmInterface entity) {
        return entity == null ? null : entity.name();
    }

    /**
     * Matches by video id and returns the first record found, or null.
     */
    static RoomSharedPrefs.RoomPlayRecordEntry findRecord(List<RoomSharedPrefs.RoomPlayRecordEntry> recordEntries, FilmWrapperEntity newItem) {
        for (RoomSharedPrefs.RoomPlayRecordEntry record : recordEntries) {
            if (record.getVideoId().equals(newItem.videoId())) {
                return record;
            }
        }

        return null;
    }

    /**
     * Builds the client list in remote order only. Each entry takes status and progress from its
     * stored play record; entries without a record start as WAIT with the server's progress. The
     * playing-video pass and final repair are the same as in the merges. remoteTemp must not be
     * null.
     */
    public static List<FilmWrapperEntity> extractPlaylistForClient(List<RoomSharedPrefs.RoomPlayRecordEntry> publicPlayRecord,
                                                                   List<FilmWrapperEntity> remoteTemp,
                                                                   String playingVideoId,
                                                                   long playingFilmProgress) {

        List<FilmWrapperEntity> result = new ArrayList<>();
        if (publicPlayRecord != null) {
            for (FilmWrapperEntity video : remoteTemp) {
                RoomSharedPrefs.RoomPlayRecordEntry record = findRecord(publicPlayRecord, video);
                if (record != null) {
                    video.updateUserPlayStatus(record.getStatus());
                    video.updateUserPlayProgress(record.getProgress());
                } else {
                    video.updateUserPlayProgress(video.getRemotePlayProgress());
                    video.updateUserPlayStatus("WAIT");
                }
                result.add(video);
            }

        } else {
            for (FilmWrapperEntity video : remoteTemp) {
                video.updateUserPlayProgress(video.getRemotePlayProgress());
                video.updateUserPlayStatus("WAIT");
                result.add(video);
            }
        }

        for (FilmWrapperEntity wrapperEntity : result) {

            if (playingVideoId == null) {
                continue;
            }

            if (!playingVideoId.equals(extractFilmVideoId(wrapperEntity))) {
                continue;
            }

            // Only logged; a playing video whose server status is not PLAYING still gets the local
            // progress below.
            boolean playingStatus = "PLAYING".equalsIgnoreCase(wrapperEntity.playStatus);

            if (!playingStatus) {
                Log.e("RoomPlayListFragment", "[mergePlaylistForClient]playingFilm in playlist status ERROR: playStatus=" + wrapperEntity.playStatus + " progress=" + wrapperEntity.playProgressMs + "  for " + getFilmName(wrapperEntity));
            }

            wrapperEntity.updateUserPlayProgress(playingFilmProgress);

            String status = wrapperEntity.getUserPlayStatus();
            if ("PLAYING".equals(status) || "PAUSE".equals(status) || ("FINISH").equals(status)) {
                break;
            }
            wrapperEntity.updateUserPlayStatus("PLAYING");
        }

        fixLocalRoomPlaylist(result, playingVideoId);

        return result;
    }

    /**
     * Delegates with removeIfNotInRemote false, so local entries missing from the remote list are
     * kept.
     */
    public static List<FilmWrapperEntity> mergePlaylistForClient(List<FilmWrapperEntity> localList,
                                                                 List<FilmWrapperEntity> remoteList,
                                                                 String playingVideoId,
                                                                 long playingFilmProgress) {
        return mergePlaylistForClient(localList, remoteList, playingVideoId, playingFilmProgress, false);
    }

    /**
     * Unlike the admin merge, remote additions start as WAIT instead of taking the remote status.
     * With removeIfNotInRemote, local entries absent from remoteList are dropped: local [A, B] and
     * remote [B, C] give [B, C] with C as WAIT, and [A, B, C] without the flag.
     */
    public static List<FilmWrapperEntity> mergePlaylistForClient(List<FilmWrapperEntity> localList,
                                                                 List<FilmWrapperEntity> remoteList,
                                                                 String playingVideoId,
                                                                 long playingFilmProgress,
                                                                 boolean removeIfNotInRemote) {
        List<FilmWrapperEntity> result = new ArrayList<>();
        if (localList != null) {

            List<FilmWrapperEntity> removedList = new ArrayList<>();

            if (removeIfNotInRemote) {
                for (FilmWrapperEntity video : localList) {
                    if (!remoteList.contains(video)) {
                        removedList.add(video);
                    }
                }
            }

            result.addAll(localList);
            if (!removedList.isEmpty()) {
                result.removeAll(removedList);
            }

            for (FilmWrapperEntity video : remoteList) {
                if (!localList.contains(video)) {
                    video.updateUserPlayProgress(video.getRemotePlayProgress());
                    video.updateUserPlayStatus("WAIT");
                    result.add(video);
                }
            }

        } else {
            for (FilmWrapperEntity video : remoteList) {
                video.updateUserPlayProgress(video.getRemotePlayProgress());
                video.updateUserPlayStatus("WAIT");
                result.add(video);
            }
        }

        for (FilmWrapperEntity wrapperEntity : result) {

            if (playingVideoId == null) {
                continue;
            }

            if (!playingVideoId.equals(extractFilmVideoId(wrapperEntity))) {
                continue;
            }

            boolean playingStatus = "PLAYING".equalsIgnoreCase(wrapperEntity.playStatus);

            if (!playingStatus) {
                Log.e("RoomPlayListFragment", "[mergePlaylistForClient]playingFilm in playlist status ERROR: playStatus=" + wrapperEntity.playStatus + " progress=" + wrapperEntity.playProgressMs + "  for " + getFilmName(wrapperEntity));
            }

            wrapperEntity.updateUserPlayProgress(playingFilmProgress);

            String status = wrapperEntity.getUserPlayStatus();
            if ("PLAYING".equals(status) || "PAUSE".equals(status) || ("FINISH").equals(status)) {
                break;
            }
            wrapperEntity.updateUserPlayStatus("PLAYING");
        }

        fixLocalRoomPlaylist(result, playingVideoId);

        return result;
    }

    /**
     * Appends remote entries missing from localList as WAIT with their remote progress; local
     * entries are left as they are and no playing-video pass runs. localList must not be null.
     */
    public static List<FilmWrapperEntity> appendRemoteFilmsForClient(List<FilmWrapperEntity> localList,
                                                                     List<FilmWrapperEntity> remoteList) {

        List<FilmWrapperEntity> result = new ArrayList<>();

        result.addAll(localList);

        for (FilmWrapperEntity video : remoteList) {
            if (!localList.contains(video)) {
                video.updateUserPlayProgress(video.getRemotePlayProgress());
                video.updateUserPlayStatus("WAIT");
                result.add(video);
            }
        }

        return result;
    }

    /**
     * Reads progress by video id, using PLAY_PROGRESS_EMPTY (-1) when none is stored. With
     * covertTime both markers become 0, e.g. a finished video stored as -2 reads as 0, while 1500
     * stays 1500.
     */
    public static long extractFilmProgress(Map<String, Long> progressMap, SimpleFilmInterface playingFilm, boolean covertTime) {
        Long storedProgress = progressMap.get(playingFilm.videoId());
        long progress = storedProgress == null ? PLAY_PROGRESS_EMPTY : storedProgress;
        if (covertTime) {
            if (progress == PLAY_PROGRESS_EMPTY) {
                progress = 0;
            } else if (progress == PLAY_PROGRESS_FINISH) {
                progress = 0;
            }
        }
        return progress;
    }

    public void observeSyncRoomWithPlayList(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>, BusinessErrorException>> observer) {
        observe(mTagLoadRoomWithPlaylist, lifecycleOwner, observer, true);
    }

    /**
     * Always fetches the room from the server, then the playlist of a valid room, which
     * requestPlaylist also caches under the playlist tag. Observers get (room, playlist), or
     * (room, null) when the room is not valid, on tag 243 in category 2003.
     */
    public void syncRoomWithPlayListForClient(boolean loadingAnim) {

        Object tag = mTagLoadRoomWithPlaylist;
        int category = mLoadRoomWithPlaylist;

        requestOrLoadData(
            () -> requestOrGetRoom(true).concatMap(new Function<RoomWrapperEntity, ObservableSource<Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>>>() {

                @Override
                public ObservableSource<Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>> apply(RoomWrapperEntity currentRoom) throws Throwable {

                    if (currentRoom != null && currentRoom.isValidRoom()) {

                        return requestPlaylist(currentRoom.room.getRoomId()).map(new Function<List<FilmWrapperEntity>, Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>>() {
                            @Override
                            public Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>> apply(List<FilmWrapperEntity> filmWrapperEntities) throws Throwable {

                                //不需要修复进度，客户端使用服务器进度
                                fixRemoteRoomPlaylist(filmWrapperEntities, currentRoom, null, getGlobalPlayingFilmId());

                                return new Tuple2<>(currentRoom, filmWrapperEntities);
                            }
                        });
                    }

                    return Observable.just(new Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>(currentRoom, null));
                }
            }),
            loadingAnim, tag, category,
            null, false, false,
            null, true, null);
    }

    /**
     * Returns false without starting anything while a sync is running. The first stage gets the
     * room and, for a valid room, the server's sync progress; the second reloads the playlist only
     * when the synced playing film differs from the room's and repairs its statuses against that
     * progress. Observers receive (room, progress, playlist) with nulls for skipped stages.
     */
    public boolean loadRoomSyncerWithPlayListIfNecessary(boolean loadingAnim, boolean needRoomInfo) {
        Object tag = mTagInitialSyncRoom;
        int category = mCategoryInitialSyncRoom;

        if (isInRequest(tag)) {
            return false;
        }

        requestOrLoadData(
            () -> requestOrGetRoom(needRoomInfo)
                .concatMap(new Function<RoomWrapperEntity, ObservableSource<Tuple2<RoomWrapperEntity, RoomSyncProgressEntity>>>() {

                    @Override
                    public ObservableSource<Tuple2<RoomWrapperEntity, RoomSyncProgressEntity>> apply(RoomWrapperEntity currentRoom) throws Throwable {

                        // A missing or invalid room ends the chain early; null becomes an empty
                        // room so the next stage can read it.
                        if (!isValidAndMaybeInRoom(currentRoom) || !currentRoom.isValidRoom()) {
                            if (currentRoom == null) {
                                currentRoom = RoomWrapperEntity.createEmpty();
                            }
                            return Observable.just(new Tuple2<RoomWrapperEntity, RoomSyncProgressEntity>(currentRoom, null));
                        }

                        //admin use stored playlist for local cache
                        if (!true && isMaybeInRoomAndAsAdmin(currentRoom)) {
                            return Observable.just(new Tuple2<RoomWrapperEntity, RoomSyncProgressEntity>(currentRoom, null));
                        }

                        RoomWrapperEntity finalCurrentRoom = currentRoom;
                        return getModel()
                            .syncFilmRoomFromSever(finalCurrentRoom.room.getRoomId())
                            .map(new Function<RoomSyncProgressEntity, Tuple2<RoomWrapperEntity, RoomSyncProgressEntity>>() {
                                @Override
                                public Tuple2<RoomWrapperEntity, RoomSyncProgressEntity> apply(RoomSyncProgressEntity roomSyncProgressEntity) throws Throwable {
                                    return new Tuple2<>(finalCurrentRoom, roomSyncProgressEntity);
                                }
                            });
                    }
                }).concatMap(new Function<Tuple2<RoomWrapperEntity, RoomSyncProgressEntity>, ObservableSource<Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>>>() {
                    @Override
                    public ObservableSource<Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>> apply(Tuple2<RoomWrapperEntity, RoomSyncProgressEntity> tuple) throws Throwable {

                        RoomWrapperEntity currentRoom = tuple.first;
                        if (!currentRoom.isValidRoom()) {
                            return Observable.just(new Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>(currentRoom, null, null));
                        }

                        if (!true && isMaybeInRoomAndAsAdmin(currentRoom)) {
                            return Observable.just(new Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>(currentRoom, null, null));
                        }

                        RoomSyncProgressEntity syncedRoomFilm = tuple.second;
                        // A missing progress is replaced by an empty one, so observers get a
                        // non-null progress whenever the room is valid and this stage is reached.
                        if (syncedRoomFilm == null) {
                            syncedRoomFilm = RoomSyncProgressEntity.createEmpty();
                        }

                        // No playlist reload is needed when nothing was synced or the synced film
                        // is the one the room already reports.
                        if (syncedRoomFilm == null || syncedRoomFilm.isEmpty() || syncedRoomFilm.playingFilmId.equals(currentRoom.playingFilmId())) {
                            return Observable.just(new Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>(currentRoom, syncedRoomFilm == null ? RoomSyncProgressEntity.createEmpty() : syncedRoomFilm, null));
                        }

                        //need refresh playlist status(updated synced info)

                        return requestPlaylist(currentRoom.room.getRoomId()).map(new Function<List<FilmWrapperEntity>, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>>() {
                            @Override
                            public Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>> apply(List<FilmWrapperEntity> filmWrapperEntities) throws Throwable {

                                //不需要修复进度，客户端使用服务器进度
                                fixRemoteRoomPlaylist(filmWrapperEntities, tuple.first, tuple.second);

                                return new Tuple3<>(tuple.first, tuple.second, filmWrapperEntities);
                            }
                        });
                    }
                }),
            loadingAnim, tag, category,
            null, false, false,
            null, true, null);

        return true;
    }

    /**
     * Caches on the main thread under the playlist tag, which through the cacheData override also
     * stamps mRemotePlaylistUpdatedAt.
     */
    private Observable<List<FilmWrapperEntity>> requestPlaylist(String roomId) {
        return getModel().getRoomPlaylist(roomId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(newList -> {
                Object tag = mTagLoadPlaylist;
                int category = mCategoryPlaylist;
                cacheData(tag, category, newList, null, true);
            });
    }

    /**
     * Without needRoomInfo uses the cached room, or an empty one after a silent reset when nothing
     * is cached. With it, fetches from the server and on the main thread either resets with
     * notification for an invalid room or caches the valid one without touching the user-joined
     * flag.
     */
    private Observable<RoomWrapperEntity> requestOrGetRoom(boolean needRoomInfo) {
        if (!needRoomInfo) {
            RoomWrapperEntity roomWrapperEntity = getUserRoomSafe();
            if (roomWrapperEntity == null) {
                roomWrapperEntity = RoomWrapperEntity.createEmpty();
                clearAndResetUserRoom(false, false);
            }

            return Observable.just(roomWrapperEntity);
        } else {
            return getModel().getUserRoom(UserManager.getInstance().getUserId()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<RoomWrapperEntity>() {
                    @Override
                    public void accept(RoomWrapperEntity roomWrapperEntity) throws Throwable {

                        if (!isValidAndMaybeInRoom(roomWrapperEntity) || !roomWrapperEntity.isValidRoom()) {
                            clearAndResetUserRoom();
                        } else {
                            cacheLatestRoom(roomWrapperEntity);
                        }
                    }
                });
        }
    }

    public void observeSyncRoomFromServerWithPlayList(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException>> observer) {
        observe(mTagInitialSyncRoom, lifecycleOwner, observer, true);
    }

    public Object getTagCreateRoom() {
        return mTagCreateRoom;
    }

    /**
     * publicRoom selects "OPEN" or "PRIVATE" and multi selects between the two capacity strings
     * sent to the server. An empty IM id is sent when the user has no IM profile.
     */
    public void postCreateRoomRequest(boolean loadingAnim, List<String> filmIds, boolean publicRoom, boolean multi) {
        Object tag = mTagCreateRoom;
        int category = 0;
        String openType = publicRoom ? "OPEN" : "PRIVATE";
        String capacityType = multi ? "MUTLI" : "COUPLE";
        long userId = UserManager.getInstance().getUserId();
        UserManager.ImProfile imProfile = UserManager.getInstance().getUserProfile().getImProfileCompat();
        String imId = imProfile == null ? "" : imProfile.getImIdCompat();

        requestDataInternal(
            getModel()
                .createRoom(userId, filmIds, false, openType, capacityType, imId)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RoomWrapperEntity>>() {
                    @Override
                    public ObservableSource<? extends RoomWrapperEntity> apply(Throwable throwable) throws Throwable {
                        BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(throwable);
                        // A 400 error whose message contains the checked text is handled as the
                        // user already holding a room: the current room is fetched and, if valid,
                        // exited, the cache reset with manualExit, ACTION_EXIT_ROOM posted, and
                        // the create retried once with the same arguments. Any other error, or no
                        // valid room to leave, re-emits the original error.
                        if (error != null && error.getCode() == 400 && error.getMsg() != null
                            && error.getMsg().contains("已存在房间")) {
                            return getModel().getUserRoom(UserManager.getInstance().getUserId()).concatMap(new Function<RoomWrapperEntity, ObservableSource<? extends RoomWrapperEntity>>() {
                                @Override
                                public ObservableSource<? extends RoomWrapperEntity> apply(RoomWrapperEntity room) throws Throwable {
                                    if(isValidAndMaybeInRoom(room)) {
                                        return getModel().exitRoom(room.room.getRoomId(), room.room.playingFilmId()).observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext(new Consumer<String>() {
                                                @Override
                                                public void accept(String s) throws Throwable {
                                                  //清空缓存
                                                  clearAndResetUserRoom(true, true);
                                                  postCommandAction(SharedRoomCommandAction.createExitRoomAction(room.room.getRoomId(), room.room.getRoomImId()));
                                                }
                                            }).concatMap(new Function<String, ObservableSource<RoomWrapperEntity>>() {
                                                @Override
                                                public ObservableSource<RoomWrapperEntity> apply(String exitedRoom) throws Throwable {
                                                    return getModel().createRoom(userId, filmIds, false, openType, capacityType, imId);
                                                }
                                            });
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                }
                            });
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                }), loadingAnim, tag, category, null,
            false, new Function4<Object, Integer, Object, RoomWrapperEntity, Boolean>() {
                // Success path: tracks the event, caches the room flagged as created by the user,
                // notifies the create-room tag itself and posts ACTION_CREATE_ROOM with the film
                // ids.
                @Override
                public Boolean invoke(Object requestTag, Integer category, Object requestArgs, RoomWrapperEntity roomIdPair) {

                    StatManager
                        .getInstance(Utils.getApp())
                        .trackEvent("DD-DD-2-1", true, "", "FILM_ROOM", roomIdPair.roomImId());

                    StatManager
                        .getInstance(Utils.getApp())
                        .trackEvent("DD-DD-2-1", true, "", "FILM_ROOM", roomIdPair.roomImId());
                    cacheLatestRoom(roomIdPair, true);
                    notifyRequestData(requestTag, category, roomIdPair, requestArgs, false);
                    postCommandAction(SharedRoomCommandAction.createCreateRoomAction(roomIdPair, roomIdPair.room.getRoomId(), roomIdPair.room.getRoomImId(), filmIds));
                    return true;
                }
            }, true, null);

    }

    /**
     * Arrays.asList gives a fixed-size list holding the one id.
     */
    public void postCreateRoomRequest(boolean loadingAnim, String filmId, boolean publicRoom, boolean multi) {
        postCreateRoomRequest(loadingAnim, Arrays.asList(filmId), publicRoom, multi);
    }

    public void observeCreateRoom(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> observer) {
        observe(mTagCreateRoom, lifecycleOwner, observer, true);
    }

    /**
     * Adds the film, reloads the whole playlist and caches it. Entries for the added film are
     * reset to WAIT with progress -1 (PLAY_PROGRESS_EMPTY), appended to the local playlist, and
     * ACTION_ADD_PLAYLIST_FILM is posted. The tag field is an int, so the Object holds an Integer
     * and the cast below succeeds.
     */
    public void postAddPlaylistFilmRequest(boolean loadingAnim, String roomId, String roomImId, String filmId, UserRelatedFilmDetailEntity liveDetail) {
        Object tag = mTagAddFilmToRoom;

        requestOrLoadData(

            () -> getModel().addFilmsToRoom(roomId, Arrays.asList(filmId)).concatMap(s -> getModel().getRoomPlaylist(roomId)).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    cacheData(mTagLoadPlaylist, mCategoryPlaylist, s, null, true);

                    List<FilmWrapperEntity> addedFilms = new ArrayList<>();
                    for (FilmWrapperEntity entity : s) {
                        if (filmId.equals(entity.film.getIdString())) {
                            entity.updateUserPlayStatus("WAIT");
                            entity.updateUserPlayProgress(-1);
                            addedFilms.add(entity);
                        }
                    }
                    SharedRoomViewModel.this.addLocalRoomPlayFilm(addedFilms);

                    postCommandAction(
                        SharedRoomCommandAction.createAddPlaylistFilmAction(roomId, Arrays.asList(filmId), Arrays.asList(liveDetail), true));
                }), loadingAnim, (Integer) tag,
            null, false, false, true, createCommonRoomErrorHandler(roomId, roomImId, true));
    }

    /**
     * Multi-film form of postAddPlaylistFilmRequest. An entry counts as added when its film id is
     * in filmIds, so a film that was already in the playlist is reset to WAIT as well.
     */
    public void postAddPlaylistFilmsRequest(boolean loadingAnim, final String roomId, String roomImId, List<String> filmIds, List<UserRelatedFilmDetailEntity> liveDetails) {
        Object tag = mTagAddFilmToRoom;

        requestOrLoadData(
            () -> getModel().addFilmsToRoom(roomId, filmIds).concatMap(s -> getModel().getRoomPlaylist(roomId)).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    cacheData(mTagLoadPlaylist, mCategoryPlaylist, s, null, true);

                    List<FilmWrapperEntity> addedFilms = new ArrayList<>();
                    for (FilmWrapperEntity entity : s) {
                        if (filmIds.contains(entity.film.getIdString())) {
                            entity.updateUserPlayStatus("WAIT");
                            entity.updateUserPlayProgress(-1);
                            addedFilms.add(entity);
                        }
                    }
                    SharedRoomViewModel.this.addLocalRoomPlayFilm(addedFilms);

                    postCommandAction(
                        SharedRoomCommandAction.createAddPlaylistFilmAction(roomId, filmIds, liveDetails, true));
                }),
            loadingAnim, (Integer) tag, null, false,
            false, true, createCommonRoomErrorHandler(roomId, roomImId, true));
    }

    public void observeAddFilmToRoom(LifecycleOwner lifecycleOwner,
                                     Observer<Tuple5<Object, Boolean, Object, List<FilmWrapperEntity>, BusinessErrorException>> observer) {
        observe(mTagAddFilmToRoom, lifecycleOwner, observer, true);
    }

    /**
     * Sends the current user's profile id as the owner id. After the removal the playlist is
     * reloaded and cached, the film is dropped from the local list and ACTION_REMOVE_PLAYLIST_FILM
     * is posted. roomImIdId is only used by the error handler.
     */
    public void postRemoveFilmFromRoomRequest(boolean loadingAnim, String roomId, String roomImIdId, String filmId) {
        Object tag = mTagRemoveFilmFromRoom;

        requestOrLoadData(
            () -> {
                String ownerId = UserManager.getInstance().getUserProfile().id;
                return getModel().removeRoomFilm(ownerId, filmId)
                    .concatMap(s -> getModel().getRoomPlaylist(roomId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s -> {
                        cacheData(mTagLoadPlaylist, mCategoryPlaylist, s, null, true);
                        SharedRoomViewModel.this.removeLocalRoomPlayFilm(filmId);

                        postCommandAction(
                            SharedRoomCommandAction.createRemovePlaylistFilmAction(roomId, Arrays.asList(filmId), true));
                    });
            }, loadingAnim, (Integer) tag, null, false,
            false, true, createCommonRoomErrorHandler(roomId, roomImIdId, true));
    }

    public void observeRemoveFilmFromRoom(LifecycleOwner lifecycleOwner,
                                          Observer<Tuple5<Object, Boolean, Object, List<FilmWrapperEntity>, BusinessErrorException>> observer) {
        observe(mTagRemoveFilmFromRoom, lifecycleOwner, observer, true);
    }

    /**
     * On success the room is recorded as exited, the cache is reset with notification and
     * manualExit, the exit tag receives the server's string and ACTION_EXIT_ROOM is posted.
     */
    public void postExitRoomRequest(boolean loadingAnim, String roomId, String roomImId, String filmId) {

        Object tag = mTagExitRoom;
        int category = 0;

        requestDataInternal(
            getModel().exitRoom(roomId, filmId),
            loadingAnim, tag, category, null,
            false, new Function4<Object, Integer, Object, String, Boolean>() {
                @Override
                public Boolean invoke(Object requestTag, Integer category, Object requestArgs, String unknown) {
                    // Recorded before the reset, so isUserExitedRoom already reports this room
                    // when observers react to the reset and the exit action.
                    addExitedRoomId(roomId);

                    clearAndResetUserRoom(true, true);
                    notifyRequestData(requestTag, category, unknown, requestArgs, false);
                    postCommandAction(SharedRoomCommandAction.createExitRoomAction(roomId, roomImId));
                    return true;
                }
            }, true, createCommonRoomErrorHandler(roomId, roomImId, true));
    }

    public void observeExitRoom(LifecycleOwner lifecycleOwner,
                                Observer<Tuple5<Object, Boolean, Object, String, BusinessErrorException>> observer) {
        observe(mTagExitRoom, lifecycleOwner, observer, true);
    }

    public Object postExitAndJoinRoomRequest(boolean loadingAnim, String roomId, String roomImId, String filmId,
                                              String roomId2, String filmId2, boolean enableBlocking) {
        return postExitAndJoinRoomRequest(loadingAnim, roomId, roomImId, filmId, roomId2, filmId2, enableBlocking, false);
    }

    /**
     * Leaves roomId and joins roomId2 in one chain. A failed join goes to requestRoomInfAndThrow,
     * which attaches the target room's info when loadRoomWhenError is set. On success the joined
     * room is cached as user-joined and ACTION_JOIN_ROOM is posted.
     */
    public Object postExitAndJoinRoomRequest(boolean loadingAnim, String roomId, String roomImId, String filmId,
                                              String roomId2, String filmId2, boolean enableBlocking, boolean loadRoomWhenError) {

        Object tag = mTagExitJoinRoom;
        Function4<Object, Integer, Object, BusinessErrorException, Boolean> errorFunc =
            new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {

                @Override
                public Boolean invoke(Object requestTag, Integer category, Object requestArgs, BusinessErrorException error) {

                    // For business code 5101, the room is reset with notification, ROOM_INVALID
                    // posted, a toast shown when blocking, and the error reported with errorPosted
                    // true.
                    if (ErrorHandler.isInterestedBusinessError(error, 5101)) {

                        //退出房间，退出后，接口返回已不在房间，切换状态同步。本地缓存已清空
                        clearAndResetUserRoom();
                        postCommandAction(SharedRoomCommandAction.createRoomInvalidAction(roomId, roomImId, false, true));

                        if (enableBlocking) {
                            ToastUtil.showCenter(R.string.video_hint_action_error_room_absent);
                        }

                        notifyRequestError(requestTag, 0, error, requestArgs, true);

                        return true;
                    }

                    // 4004, 4005 and 5100 map to the absent, full and blocked join actions for
                    // roomId2; errorNotified tells the generic error action that one of them was
                    // already posted.
                    boolean errorNotified = false;
                    if (ErrorHandler.isInterestedBusinessError(error, 4004)) {
                        postCommandAction(SharedRoomCommandAction.createJoiningRoomAbsentAction(roomId2));
                        errorNotified = true;
                    }

                    if (ErrorHandler.isInterestedBusinessError(error, 4005)) {
                        postCommandAction(SharedRoomCommandAction.createJoiningRoomFullAction(roomId2));
                        errorNotified = true;
                    }

                    if (ErrorHandler.isInterestedBusinessError(error, 5100)) {
                        postCommandAction(SharedRoomCommandAction.createJoiningRoomFailureAction(roomId2, SharedRoomCommandAction.ACTION_JOIN_ROOM_BLOCKED));
                        errorNotified = true;
                    }

                    if (enableBlocking) {
                        ErrorHandler.showErrorMessage(error);
                    }

                    // The error is reported under category 0 whatever category was passed in.
                    notifyRequestError(requestTag, 0, error, requestArgs, errorNotified);

                    return true;
                }
            };

        return requestOrLoadData(
            () -> {
                return getModel().exitRoom(roomId, filmId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String unknown) throws Throwable {
                            addExitedRoomId(roomId);

                            clearAndResetUserRoom(true, true);
                            postCommandAction(SharedRoomCommandAction.createExitRoomAction(roomId, roomImId));
                        }
                    }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                        @Override
                        public ObservableSource<? extends String> apply(Throwable throwable) throws Throwable {
                            BusinessErrorException exception = ExceptionHandel.INSTANCE.handleException(throwable);
                            boolean interest = exception != null && exception.isBusinessCodeError();
                            // Business code 5101 on exit lets the join go ahead. The substitute
                            // value enters below the doOnNext above, so on this path the exit is
                            // not recorded and the cache is not reset here.
                            if (interest && exception.getCode() == 5101) {
                                return Observable.just("");
                            } else {
                                return Observable.error(throwable);
                            }
                        }
                    }).concatMap(new Function<String, ObservableSource<? extends RoomWrapperEntity>>() {
                        @Override
                        public ObservableSource<? extends RoomWrapperEntity> apply(String unknown) throws Throwable {
                            return getModel().joinRoom(roomId2, filmId2).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RoomWrapperEntity>>() {
                                @Override
                                public ObservableSource<? extends RoomWrapperEntity> apply(Throwable throwable) throws Throwable {
                                    return SharedRoomViewModel.this.requestRoomInfAndThrow(roomId2, loadRoomWhenError, throwable);
                                }
                            });
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<RoomWrapperEntity>() {
                        @Override
                        public void accept(RoomWrapperEntity roomIdPair) throws Throwable {
                             // The joined room is cached before ACTION_JOIN_ROOM is posted, so
                             // action observers already find it through getUserRoomSafe.
                             StatManager
                                .getInstance(Utils.getApp())
                                .trackEvent("DD-DD-2-1", true, "", "FILM_ROOM", roomIdPair.roomImId());
                            cacheLatestRoom(roomIdPair, true);

                            postCommandAction(SharedRoomCommandAction.createJoinRoomAction(roomIdPair, roomId2, roomIdPair.room.getRoomImId()));
                        }
                    });

            }, loadingAnim, tag, null, false,
            false, enableBlocking, errorFunc);
    }

    public void observeExitAndJoinRoom(LifecycleOwner lifecycleOwner,
                                       Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> observer) {
        observe(mTagExitJoinRoom, lifecycleOwner, observer, true);
    }

    public Object postJoinRoomRequest(boolean loadingAnim, String roomId, String filmId, boolean enableBlocking) {
        return postJoinRoomRequest(loadingAnim, roomId, filmId, enableBlocking, false);
    }

    /**
     * When the join fails with a 400 carrying the checked message, the user's current room is
     * exited, cleared and reported, and the join is retried once. The error handler posts
     * join-failure actions for 4004, 4005 and 5100 and returns false, unlike the other handlers in
     * this class.
     */
    public Object postJoinRoomRequest(boolean loadingAnim, String roomId, String filmId, boolean enableBlocking, boolean loadRoomWhenError) {

        Object tag = mTagJoinRoom;
        Function4<Object, Integer, Object, BusinessErrorException, Boolean> errorFunc =
            new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {

                @Override
                public Boolean invoke(Object requestTag, Integer category, Object requestArgs, BusinessErrorException error) {

                    if (ErrorHandler.isInterestedBusinessError(error, 4004)) {
                        postCommandAction(SharedRoomCommandAction.createJoiningRoomAbsentAction(roomId));
                    }

                    if (ErrorHandler.isInterestedBusinessError(error, 4005)) {
                        postCommandAction(SharedRoomCommandAction.createJoiningRoomFullAction(roomId));
                    }

                    if (ErrorHandler.isInterestedBusinessError(error, 5100)) {
                        postCommandAction(SharedRoomCommandAction.createJoiningRoomFailureAction(roomId, SharedRoomCommandAction.ACTION_JOIN_ROOM_BLOCKED));
                    }

                    return false;
                }
            };

        return requestOrLoadData(
            () -> {
                return getModel().joinRoom(roomId, filmId).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RoomWrapperEntity>>() {
                    @Override
                    public ObservableSource<? extends RoomWrapperEntity> apply(Throwable throwable) throws Throwable {
                        //400 已经在房间
                        BusinessErrorException exception = ExceptionHandel.INSTANCE.handleException(throwable);
                        if (exception != null && exception.getCode() == 400
                            && exception.getMsg() != null && exception.getMsg().contains("已存在房间")) {

                            return getModel().getUserRoom(UserManager.getInstance().getUserId()).concatMap(new Function<RoomWrapperEntity, ObservableSource<? extends RoomWrapperEntity>>() {
                                @Override
                                public ObservableSource<? extends RoomWrapperEntity> apply(RoomWrapperEntity room) throws Throwable {

                                    // With no valid room to leave, the original join error is
                                    // re-emitted unchanged.
                                    if(isValidAndMaybeInRoom(room)) {
                                        return getModel().exitRoom(room.room.getRoomId(), room.room.playingFilmId()).observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext(new Consumer<String>() {
                                                @Override
                                                public void accept(String s) throws Throwable {
                                                    //清空缓存
                                                    clearAndResetUserRoom(true, true);
                                                    postCommandAction(SharedRoomCommandAction.createExitRoomAction(room.room.getRoomId(), room.room.getRoomImId()));
                                                }
                                            }).concatMap(new Function<String, ObservableSource<RoomWrapperEntity>>() {
                                                @Override
                                                public ObservableSource<RoomWrapperEntity> apply(String exitedRoom) throws Throwable {
                                                    return getModel().joinRoom(roomId, filmId);
                                                }
                                            }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RoomWrapperEntity>>() {
                                                @Override
                                                public ObservableSource<? extends RoomWrapperEntity> apply(Throwable throwable) throws Throwable {
                                                    return SharedRoomViewModel.this.requestRoomInfAndThrow(roomId, loadRoomWhenError, throwable);
                                                }
                                            });
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                }
                            });

                        } else {
                            // Any other error goes through requestRoomInfAndThrow, which can
                            // attach the target room's info before re-emitting it.
                            return SharedRoomViewModel.this.requestRoomInfAndThrow(roomId, loadRoomWhenError, exception);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<RoomWrapperEntity>() {
                        @Override
                        public void accept(RoomWrapperEntity roomIdPair) throws Throwable {

                             StatManager
                                .getInstance(Utils.getApp())
                                .trackEvent("DD-DD-2-1", true, "", "FILM_ROOM", roomIdPair.roomImId());

                            cacheLatestRoom(roomIdPair, true);

                            postCommandAction(SharedRoomCommandAction.createJoinRoomAction(roomIdPair, roomId, roomIdPair.room.getRoomImId()));
                        }
                    });

            }, loadingAnim, tag, null, false, false, enableBlocking, errorFunc);

    }

    /**
     * Always ends in an error. With loadRoom and business code 4004, 4005 or 5100 it first fetches
     * the room's info and stores it on the exception as extra data for the error handler; if that
     * fetch fails, its own error is emitted instead.
     */
    private Observable<RoomWrapperEntity> requestRoomInfAndThrow(String roomId, boolean loadRoom, Throwable throwable) {
        BusinessErrorException exception = ExceptionHandel.INSTANCE.handleException(throwable);
        if (loadRoom) {
            if (exception != null && exception.isBusinessCodeError() && (exception.getCode() == 4004
                || exception.getCode() == 4005 || exception.getCode() == 5100)) {

                return getModel().getRoomInfo(roomId).flatMap(new Function<BaseRoomEntity, ObservableSource<RoomWrapperEntity>>() {
                    @Override
                    public ObservableSource<RoomWrapperEntity> apply(BaseRoomEntity roomEntity) throws Throwable {
                        exception.setErrorExtraData(roomEntity);
                        return Observable.error(exception);
                    }
                });
            }
        }

        return Observable.error(exception);
    }

    public void observeJoinRoom(LifecycleOwner lifecycleOwner,
                                Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> observer) {
        observe(mTagJoinRoom, lifecycleOwner, observer, true);
    }

    /**
     * Besides caching, stamps the update time when the tag is the user-room or playlist tag.
     */
    @Override
    protected void cacheData(Object tag, int category, Object newData, Object requestArg, boolean modifyCacheData) {
        super.cacheData(tag, category, newData, requestArg, modifyCacheData);

        if (mTagUserRoom.equals(tag)) {
            mRoomUpdatedAt = System.currentTimeMillis();
        }

        if (mTagLoadPlaylist.equals(tag)) {
            mRemotePlaylistUpdatedAt = System.currentTimeMillis();
        }
    }

    /**
     * Trims expired exited-room entries on every read. Returns null when nothing is cached under
     * the user-room tag.
     */
    public RoomWrapperEntity getUserRoomNullable() {
        trimExitedRoomId();
        return (RoomWrapperEntity) getCurrentData(mTagUserRoom);
    }

    /**
     * Substitutes an empty room for a missing one, so callers can read the result without a null
     * check.
     */
    public RoomWrapperEntity getUserRoomSafe() {
        RoomWrapperEntity room = getUserRoomNullable();
        if (room == null) {
            room = RoomWrapperEntity.createEmpty();
        }
        return room;
    }

    public void clearInternal() {
        clearAllInternal();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    protected void removeCacheData(Object tag) {
        super.removeCacheData(tag);
    }

    @Override
    protected Object clearCacheData(Object tag) {
        return super.clearCacheData(tag);
    }

    /**
     * Sets whether the user created or joined the room, drops local progress when the room differs
     * from the cached one, caches it under category 0 and posts a success tuple to the user-room
     * notifier if one exists. The tuple (tag, true, null, room, null) has the layout
     * observeUserRoom observers expect.
     */
    final synchronized void cacheLatestRoom(RoomWrapperEntity wrapperEntity, boolean userJoinRoom) {

        Object tag = mTagUserRoom;
        wrapperEntity.createOrJoinRoomByUser = userJoinRoom;

        if (!wrapperEntity.equals(getUserRoomSafe())) {
            clearRoomVideoProgress();
        }

        if (wrapperEntity != null) {
            cacheData(tag, 0, wrapperEntity, null, true);
            final UnPeekLiveData notifyLiveData = getNotifierNullable(tag);
            if (notifyLiveData == null) {
                return;
            }
            // postValue, so observers get the tuple later on the main thread even when this runs
            // there.
            notifyLiveData.postValue(new Tuple5<>(tag, true, null, wrapperEntity, null));
        }
    }

    /**
     * Same as the public form but caches under category -1 and leaves createOrJoinRoomByUser
     * unchanged.
     */
    private void cacheLatestRoom(RoomWrapperEntity wrapperEntity) {
        Object tag = mTagUserRoom;
        if (!wrapperEntity.equals(getUserRoomSafe())) {
            clearRoomVideoProgress();
        }

        if (wrapperEntity != null) {
            cacheData(tag, -1, wrapperEntity, null, true);
            final UnPeekLiveData notifyLiveData = getNotifierNullable(tag);
            if (notifyLiveData == null) {
                return;
            }
            notifyLiveData.postValue(new Tuple5<>(tag, true, null, wrapperEntity, null));
        }
    }

    /**
     * Resets with notification but without manualExit.
     */
    private void clearAndResetUserRoom() {
        clearAndResetUserRoom(true, false);
    }

    /**
     * Clears both caches, then stores an empty room and an immutable empty playlist, so later
     * reads get empty values instead of null. It also clears the global playing film
     * asynchronously and drops local progress. manualExit is passed to the empty room, and with
     * notify both notifiers receive success tuples carrying the empty values.
     */
    final synchronized void clearAndResetUserRoom(boolean notify, boolean manualExit) {
        Object roomTag = mTagUserRoom;

        Object tag = mTagLoadPlaylist;

        clearCacheData(roomTag);
        clearCacheData(tag);

        RoomWrapperEntity emptyRoom = RoomWrapperEntity.createEmpty(manualExit);
        cacheData(roomTag, 0, emptyRoom, null, true);
        List<FilmWrapperEntity> emptyList = Collections.emptyList();
        cacheData(tag, mCategoryPlaylist, emptyList, null, true);
        updateGlobalPlayingFilmInternal(StatefulFilmModel.createEmptyStatefulFilmModel(), true, true);

        clearRoomVideoProgress();

        if (!notify) {
            return;
        }

        UnPeekLiveData notifyLiveData = getNotifierNullable(roomTag);
        if (notifyLiveData != null) {
            notifyLiveData.postValue(new Tuple5<>(roomTag, true, null, emptyRoom, null));
        }

        notifyLiveData = getNotifierNullable(tag);
        if (notifyLiveData != null) {
            notifyLiveData.postValue(new Tuple5<>(tag, true, null, emptyList, null));
        }
    }

    /**
     * Clears the list in place before dropping it, so references obtained from
     * getLocalRoomPlaylist end up empty too. The app-start play flag is cleared with it.
     */
    private void clearRoomVideoProgress() {
        mLocalPlaylistMap.clear();
        if (mLocalPlaylist != null) {
            mLocalPlaylist.clear();
        }
        mLocalPlaylist = null;
        mRoomVideoPlayedOnAppStart = false;
    }

    public void updateGlobalPlayingFilm(PlayingFilmInterface newFilm) {
        updateGlobalPlayingFilm(newFilm, true);
    }

    /**
     * Writes the film at once without notifying observers, then, when updateLocalProgress is set
     * and the film has a playing film, copies its status and progress onto the matching local
     * entry.
     */
    public void updateGlobalPlayingFilm(PlayingFilmInterface newFilm, boolean updateLocalProgress) {
        getGlobalPlayingFilm();
        updateGlobalPlayingFilmInternal(newFilm, false, false);

        if (updateLocalProgress) {
            if (newFilm.hasPlayingFilm()) {
                // Looked up by video id, so a film missing from the local playlist only changes
                // the global value.
                FilmWrapperEntity localFilm = mLocalPlaylistMap.get(newFilm.videoId());
                logPlayingFilm("updateGlobalPlayingFilm");
                if (localFilm != null) {
                    localFilm.updateUserPlayStatus(newFilm.playStatus());
                    localFilm.updateUserPlayProgress(newFilm.playProgress());
                }
            }
        } else {
            FilmWrapperEntity localFilm = mLocalPlaylistMap.get(newFilm.videoId());
        }
    }

    /**
     * async selects postValue or postDirectValue, otherwise setValue or setDirectValue; notify
     * selects the value setter over its direct counterpart in either case.
     */
    private void updateGlobalPlayingFilmInternal(PlayingFilmInterface newFilm, boolean async, boolean notify) {

        if (async) {
            if (notify) {
                mGlobalPlayingFilm.postValue(newFilm);
            } else {
                mGlobalPlayingFilm.postDirectValue(newFilm);
            }
        } else {
            if (notify) {
                mGlobalPlayingFilm.setValue(newFilm);
            } else {
                mGlobalPlayingFilm.setDirectValue(newFilm);
            }
        }
    }

    private PlayingFilmInterface logPlayingFilm(String prefix) {
        return mGlobalPlayingFilm.getValue();
    }

    public void clearGlobalPlayingFilm() {
        updateGlobalPlayingFilmInternal(StatefulFilmModel.createEmptyStatefulFilmModel(), false, false);
    }

    public boolean hasPlayRecordOnAppStart() {
        return mRoomVideoPlayedOnAppStart;
    }

    public void markPlayRecordOnAppStart() {
        mRoomVideoPlayedOnAppStart = true;
    }

    /**
     * Without a local playlist the global film's own progress is used when it has a playing film.
     * Otherwise the local entry for the global playing video supplies the progress, with defValue
     * when there is none.
     */
    public long getGlobalPlayingFilmProgress(long defValue) {
        String globalPlayingVideo = getGlobalPlayingVideoId();

        if (globalPlayingVideo == null) {
            Log.e(getClass().getSimpleName(), "[getGlobalPlayingFilmProgress]but playingVideo is NULL");
        }

        if (mLocalPlaylist == null) {
            PlayingFilmInterface playingFilm = getGlobalPlayingFilm();
            if (playingFilm != null && playingFilm.hasPlayingFilm()) {
                return playingFilm.playProgress();
            }
        }

        FilmWrapperEntity localFilm = mLocalPlaylistMap.get(globalPlayingVideo);
        if (localFilm != null) {
            return localFilm.getUserPlayProgress();
        }
        return defValue;
    }

    /**
     * defValue is returned when the video is not in the local playlist.
     */
    public long getSharedVideoProgress(String videoId, long defValue) {

        FilmWrapperEntity localFilm = mLocalPlaylistMap.get(videoId);
        if (localFilm != null) {
            return localFilm.getUserPlayProgress();
        }
        return defValue;
    }

    /**
     * Defaults to -1, the PLAY_PROGRESS_EMPTY marker.
     */
    public long getSharedVideoProgress(String videoId) {
        return getSharedVideoProgress(videoId, -1);
    }

    public void saveSharedVideoProgress(final String videoId, long progress, long seemPlayDuration) {
        saveSharedVideoProgress(videoId, progress, seemPlayDuration, true);
    }

    /**
     * Only fills a missing duration: a non-positive seemPlayDuration is ignored and an existing
     * positive real duration is kept. isSeemPlayFinished multiplies this value by 1000 before
     * comparing it with progress.
     */
    public void updateSharedVideoDurationIfNecessary(final String videoId, long seemPlayDuration) {
        if (seemPlayDuration <= 0) {
            return;
        }

        FilmWrapperEntity localFilm = mLocalPlaylistMap.get(videoId);
        if (localFilm != null) {
            //update and fix duration
            if (localFilm.getRealDuration() <= 0) {
                localFilm.setRealDuration(seemPlayDuration);
            }
        }
    }

    /**
     * Updates progress only, leaving the entry's status as it is, and fills a missing duration
     * first. Videos not in the local playlist are ignored.
     */
    public void saveSharedVideoProgress(final String videoId, long progress, long seemPlayDuration, boolean isPlayingFilm) {
        updateSharedVideoDurationIfNecessary(videoId, seemPlayDuration);
        FilmWrapperEntity localFilm = mLocalPlaylistMap.get(videoId);
        if (localFilm != null) {
            localFilm.updateUserPlayProgress(progress);
        }
    }

    /**
     * Like saveSharedVideoProgress but also sets the user status, e.g. PAUSE or FINISH.
     */
    public void saveSharedVideoStatusProgress(final String videoId, long progress, long seemPlayDuration, String status) {
        updateSharedVideoDurationIfNecessary(videoId, seemPlayDuration);
        FilmWrapperEntity localFilm = mLocalPlaylistMap.get(videoId);
        if (localFilm != null) {
            localFilm.updateUserPlayProgress(progress);
            localFilm.updateUserPlayStatus(status);
        }
    }

    /**
     * Stores the PLAY_PROGRESS_FINISH marker instead of a position; extractFilmProgress with
     * covertTime turns it into 0.
     */
    public void makeSharedVideoProgressEnd(final String videoId) {
        FilmWrapperEntity localFilm = mLocalPlaylistMap.get(videoId);
        if (localFilm != null) {
            localFilm.updateUserPlayStatus("FINISH");
            localFilm.updateUserPlayProgress(PLAY_PROGRESS_FINISH);
        }
    }

    /**
     * Markers stored in place of a position: -1 for no progress yet, -2 for finished.
     */
    public static final long PLAY_PROGRESS_EMPTY = -1;
    public static final long PLAY_PROGRESS_FINISH = -2;

    public PlayingFilmInterface getGlobalPlayingFilm() {
        return mGlobalPlayingFilm.getValue();
    }

    /**
     * A StatefulFilmModel without a playing film counts as invalid even if it has an id.
     */
    public static boolean isFilmValid(SimpleFilmInterface film) {
        if (film == null) {
            return false;
        } else {
            if (film instanceof StatefulFilmModel) {
                if (!((StatefulFilmModel) film).hasPlayingFilm()) {
                    return false;
                }
            }
            return film.id() != null;
        }
    }

    public String getGlobalPlayingFilmId() {
        PlayingFilmInterface playingFilm = getGlobalPlayingFilm();
        return playingFilm == null ? null : playingFilm.id();
    }

    public String getGlobalPlayingVideoId() {
        PlayingFilmInterface playingFilm = getGlobalPlayingFilm();
        return playingFilm == null ? null : playingFilm.videoId();
    }

    public static BaseFilmEntity extractRoomFilm(RoomWrapperEntity roomWrapperEntity) {
        return isValidAndMaybeInRoom(roomWrapperEntity) ? roomWrapperEntity.room.playingFilm : null;
    }

    public static String extractRoomId(RoomWrapperEntity roomWrapperEntity) {
        return isValidAndMaybeInRoom(roomWrapperEntity) ? roomWrapperEntity.room.id() : null;
    }

    /**
     * Both extractors throw a RuntimeException when the wrapper has no playing film, so callers
     * must only pass entries that have one.
     */
    public static String extractFilmId(FilmWrapperEntity filmWrapperEntity) {
        if (!filmWrapperEntity.hasPlayingFilm()) {
            throw new RuntimeException("extractFilmVideoId, isValidFilm");
        }
        return filmWrapperEntity.film.id();
    }

    public static String extractFilmVideoId(FilmWrapperEntity filmWrapperEntity) {
        if (!filmWrapperEntity.hasPlayingFilm()) {
            throw new RuntimeException("extractFilmVideoId, isValidFilm");
        }
        return filmWrapperEntity.videoId();
    }

    /**
     * Needs a non-null wrapper that has a room and whose room is valid.
     */
    public static boolean isValidAndMaybeInRoom(RoomWrapperEntity roomWrapperEntity) {
        return roomWrapperEntity != null && roomWrapperEntity.hasRoom() && roomWrapperEntity.isValidRoom();
    }

    public static boolean isValidAndMaybeInRoom(SimpleFilmRoomInterface filmRoomInterface) {
        return filmRoomInterface != null && filmRoomInterface.isValidRoom();
    }

    /**
     * True only when the room is valid and its admin id equals the current user's id.
     */
    public static boolean isMaybeInRoomAndAsAdmin(RoomWrapperEntity roomWrapperEntity) {
        if (!isValidAndMaybeInRoom(roomWrapperEntity)) {
            return false;
        }

        return roomWrapperEntity.room.getRoomAdminUserId() == UserManager.getInstance().getUserId();
    }

    /**
     * For business code 5101 the room is reset with notification, ROOM_INVALID posted and, when
     * enableBlocking, a toast shown, and the error is reported with errorPosted true. Other errors
     * are shown when enableBlocking and reported with errorPosted false. Returns true in both
     * cases.
     */
    private Function4<Object, Integer, Object, BusinessErrorException, Boolean> createCommonRoomErrorHandler(String roomId, String roomImId, boolean enableBlocking) {
        return new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {

            @Override
            public Boolean invoke(Object requestTag, Integer category, Object requestArgs, BusinessErrorException error) {

                if (ErrorHandler.isInterestedBusinessError(error, 5101)) {

                    //退出房间，退出后，接口返回已不在房间，切换状态同步。本地缓存已清空
                    clearAndResetUserRoom();
                    postCommandAction(SharedRoomCommandAction.createRoomInvalidAction(roomId, roomImId, false, true));

                    if (enableBlocking) {
                        ToastUtil.showCenter(R.string.video_hint_action_error_room_absent);
                    }

                    notifyRequestError(requestTag, 0, error, requestArgs, true);

                    return true;
                }

                if (enableBlocking) {
                    ErrorHandler.showErrorMessage(error);
                }
                notifyRequestError(requestTag, 0, error, requestArgs, false);

                return true;
            }
        };
    }

    /**
     * Resets everything this class owns on top of the base state: stops the message handler,
     * removes observers from both notifiers before resetting them, and marks room and playlist as
     * needing a reload.
     */
    @Override
    protected void clearAllInternal() {
        super.clearAllInternal();

        if (mFilmCategoryCache != null) {
            mFilmCategoryCache.clear();
        }
        clearRoomVideoProgress();
        mRoomFilmMap.clear();

        if (mSharedRoomMessageHandler != null) {
            mSharedRoomMessageHandler.stop();
            mSharedRoomMessageHandler = null;
        }

        mRoomActionNotifier.clearObservers();
        mGlobalPlayingFilm.clearObservers();
        mGlobalPlayingFilm.reset();
        mRoomActionNotifier.reset();
        mLocalPlaylistMap.clear();
        mLocalPlaylist = null;
        mRoomUpdatedAt = -1;
        mRemotePlaylistUpdatedAt = -1;
    }

    /**
     * Event posted on the shared notifier: an action code plus an optional argument object whose
     * subclass depends on the code. Codes are grouped by range: 1xx membership and join failures,
     * 2xx playlist changes, 5xx current-room state, 6xx page close and removal, 700 user or film
     * sync, 800 any request error, 100x task-finished notices.
     */
    public final static class SharedRoomCommandAction {
        public final static int ACTION_CREATE_ROOM = 101;
        public final static int ACTION_JOIN_ROOM = 102;
        public final static int ACTION_EXIT_ROOM = 103;

        public final static int ACTION_JOIN_ROOM_ABSENT = 104;
        public final static int ACTION_JOIN_ROOM_FULL = 105;
        public final static int ACTION_JOIN_ROOM_BLOCKED = 106;

        public final static int ACTION_CURRENT_ROOM_INVALID = 500;
        public final static int ACTION_CURRENT_ROOM_CHANGED = 501;

        public final static int ACTION_CLOSE_ROOM_PAGE = 600;
        public final static int ACTION_USER_REMOVED_FROM_ROOM = 601;

        public final static int ACTION_ANY_REQUEST_ERROR = 800;

        public final static int ACTION_ADD_PLAYLIST_FILM = 201;
        public final static int ACTION_REMOVE_PLAYLIST_FILM = 202;

        public final static int ACTION_FINISHED_NOTIFY_ROOM_CREATED = 1001;
        public final static int ACTION_FINISHED_NOTIFY_ROOM_FILM_PICKED = 1002;

        public final static int ACTION_USER_UPDATE_OR_FILM_SYNC = 700;

        public int action;
        public ActionArgs actionArgs;

        /**
         * action is used as given, so the caller picks the code, e.g. one of the 100x finished
         * codes.
         */
        public static SharedRoomCommandAction createNotifyAction(String who, int action) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = action;
            ActionFinishNotify actionArgs = new ActionFinishNotify();
            entity.actionArgs = actionArgs;
            actionArgs.who = who;

            return entity;
        }

        public static SharedRoomCommandAction createCloseRoomPageAction(boolean userInRoom) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_CLOSE_ROOM_PAGE;
            ActionArgsCloseRoomPage actionArgs = new ActionArgsCloseRoomPage();
            entity.actionArgs = actionArgs;
            actionArgs.isInRoom = userInRoom;

            return entity;
        }

        /**
         * Carries no arguments; actionArgs stays null.
         */
        public static SharedRoomCommandAction createRemovedFromRoomAction() {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_USER_REMOVED_FROM_ROOM;

            return entity;
        }

        public static SharedRoomCommandAction createUserUpdateOrFilmSyncAction(SimpleFilmInterface film, long progress) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_USER_UPDATE_OR_FILM_SYNC;
            ActionArgsUserUpdateOrFilmSync actionArgs = new ActionArgsUserUpdateOrFilmSync();
            entity.actionArgs = actionArgs;
            actionArgs.film = film;
            actionArgs.progress = progress;

            return entity;
        }

        public static SharedRoomCommandAction createJoinRoomAction(RoomWrapperEntity roomEntity, String roomId, String roomImId) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_JOIN_ROOM;

            ActionArgsJoinRoom actionArgs = new ActionArgsJoinRoom();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId;
            actionArgs.roomImId = roomImId;
            actionArgs.roomEntity = roomEntity;

            return entity;
        }

        /**
         * loadUserRoom passes newRoomLoaded true with invokeByPostAction false; the error handlers
         * pass false and true.
         */
        public static SharedRoomCommandAction createRoomInvalidAction(String roomId, String roomImId, boolean newRoomLoaded, boolean invokeByPostAction) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_CURRENT_ROOM_INVALID;

            ActionArgsRoomInvalid actionArgs = new ActionArgsRoomInvalid();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId;
            actionArgs.roomImId = roomImId;
            actionArgs.newRoomLoaded = newRoomLoaded;
            actionArgs.invokeByPostAction = invokeByPostAction;

            return entity;
        }

        public static SharedRoomCommandAction createRoomInvalidAction(String roomId, String roomImId) {
            return createRoomInvalidAction(roomId, roomImId, false, true);
        }

        public static SharedRoomCommandAction createRoomChangedAction(String oldRoomId, String oldRoomImId, String newRoomId, String newRoomImId) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_CURRENT_ROOM_CHANGED;

            ActionArgsRoomChanged actionArgs = new ActionArgsRoomChanged();
            entity.actionArgs = actionArgs;
            actionArgs.newRoomId = newRoomId;
            actionArgs.newRoomImId = newRoomImId;
            actionArgs.oldRoomId = oldRoomId;
            actionArgs.oldRoomImId = oldRoomImId;

            return entity;
        }

        public static SharedRoomCommandAction createExitRoomAction(String roomId, String roomImId) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_EXIT_ROOM;

            ActionArgsExitRoom actionArgs = new ActionArgsExitRoom();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId;
            actionArgs.roomImId = roomImId;

            return entity;
        }

        public static SharedRoomCommandAction createAddPlaylistFilmAction(String roomId, List<String> ids, List<UserRelatedFilmDetailEntity> liveDetails, boolean updated) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_ADD_PLAYLIST_FILM;

            ActionArgsAddPlaylistFilms actionArgs = new ActionArgsAddPlaylistFilms();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId;
            actionArgs.filmIds = ids;
            actionArgs.films = liveDetails;
            actionArgs.playlistUpdated = updated;

            return entity;
        }

        public static SharedRoomCommandAction createRemovePlaylistFilmAction(String roomId, List<String> filmIds, boolean updated) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_REMOVE_PLAYLIST_FILM;

            ActionArgsRemovePlaylistFilms actionArgs = new ActionArgsRemovePlaylistFilms();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId;
            actionArgs.filmIds = filmIds;
            actionArgs.playlistUpdated = updated;

            return entity;
        }

        public static SharedRoomCommandAction createCreateRoomAction(RoomWrapperEntity roomEntity, String roomId, String roomImId, List<String> filmIds) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_CREATE_ROOM;

            ActionArgsCreateRoom actionArgs = new ActionArgsCreateRoom();
            entity.actionArgs = actionArgs;
            actionArgs.roomImId = roomImId;
            actionArgs.roomId = roomId;
            actionArgs.roomEntity = roomEntity;
            actionArgs.filmIds = filmIds;

            return entity;
        }

        public static SharedRoomCommandAction createJoiningRoomAbsentAction(String roomId2) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_JOIN_ROOM_ABSENT;

            ActionArgsJoiningRoomAbsent actionArgs = new ActionArgsJoiningRoomAbsent();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId2;

            return entity;
        }

        public static SharedRoomCommandAction createJoiningRoomFullAction(String roomId2) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_JOIN_ROOM_FULL;

            ActionArgsJoiningRoomFull actionArgs = new ActionArgsJoiningRoomFull();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId2;

            return entity;
        }

        /**
         * reason becomes the action code itself, e.g. ACTION_JOIN_ROOM_BLOCKED (106), with only
         * the room id as argument.
         */
        public static SharedRoomCommandAction createJoiningRoomFailureAction(String roomId2, int reason) {

            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = reason;

            ActionArgsJoinRoomFailure actionArgs = new ActionArgsJoinRoomFailure();
            entity.actionArgs = actionArgs;
            actionArgs.roomId = roomId2;

            return entity;
        }

        public static SharedRoomCommandAction createAnyRequestErrorAction(BusinessErrorException error, boolean errorPosted) {
            SharedRoomCommandAction entity = new SharedRoomCommandAction();
            entity.action = ACTION_ANY_REQUEST_ERROR;

            ActionArgsAnyError actionArgs = new ActionArgsAnyError();
            actionArgs.errorException = error;
            actionArgs.errorPosted = errorPosted;
            entity.actionArgs = actionArgs;

            return entity;
        }

        public static class ActionArgsCreateRoom extends BaseRoomActionArgs {

            public String filmId;
            public List<String> filmIds;
            public String roomImId;
            public RoomWrapperEntity roomEntity;
        }

        public static class ActionArgsAnyError extends BaseRoomActionArgs {

            public BusinessErrorException errorException;
            public boolean errorPosted;
        }

        public static class ActionArgsUserUpdateOrFilmSync extends ActionArgs {

            public long progress;
            public SimpleFilmInterface film;
        }

        /**
         * Base of the join-failure argument types, so observers can handle absent, full and
         * blocked joins with one instanceof check.
         */
        public static class ActionArgsJoinRoomFailure extends BaseRoomActionArgs {
        }

        public static class ActionArgsJoiningRoomAbsent extends ActionArgsJoinRoomFailure {
        }

        public static class ActionArgsJoiningRoomFull extends ActionArgsJoinRoomFailure {
        }

        public static class ActionArgsAddPlaylistFilms extends BaseRoomActionArgs {

            public List<String> filmIds;
            public List<UserRelatedFilmDetailEntity> films;
            public boolean playlistUpdated;
        }

        public static class ActionArgsRemovePlaylistFilms extends BaseRoomActionArgs {

            public List<String> filmIds;
            public boolean playlistUpdated;
        }

        public static class ActionArgsExitRoom extends BaseRoomActionArgs {

            public String roomImId;
        }

        public static class ActionArgsRoomInvalid extends BaseRoomActionArgs {

            public String roomImId;
            public boolean newRoomLoaded;
            /**
             * Defaults to true, the same value the two-argument createRoomInvalidAction passes.
             */
            public boolean invokeByPostAction = true;
        }

        public static class ActionArgsRoomChanged extends BaseRoomActionArgs {

            public String newRoomId;
            public String newRoomImId;
            public String oldRoomId;
            public String oldRoomImId;

            public ActionArgsRoomChanged() {
            }

            /**
             * Takes the old IM id first, an order different from createRoomChangedAction's
             * parameters.
             */
            public ActionArgsRoomChanged(String oldRoomImId, String oldRoomId, String newRoomImId, String newRoomId) {
                this.oldRoomImId = oldRoomImId;
                this.oldRoomId = oldRoomId;
                this.newRoomImId = newRoomImId;
                this.newRoomId = newRoomId;
            }
        }

        public static class BaseRoomActionArgs extends ActionArgs {
            public String roomId;
        }

        public static class ActionArgsJoinRoom extends BaseRoomActionArgs {

            public RoomWrapperEntity roomEntity;
            public String roomImId;
        }

        public static class ActionArgsCloseRoomPage extends BaseRoomActionArgs {

            public boolean isInRoom;
        }

        public static class ActionArgs {

        }

        public static class ActionFinishNotify extends ActionArgs {

            public String who;
        }

        @Override
        public String toString() {
            return "SharedRoomCommandAction{" + "actionArgs=" + actionArgs + ", action=" + action + '}';
        }
    }
}
