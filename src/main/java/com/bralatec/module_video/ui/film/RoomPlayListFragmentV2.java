/*
 * Shows a shared room's film playlist in a RecyclerView and keeps it in step with the server, with
 * the room admin's commands and with the player. On start, initView checks the room, wires the UI,
 * loads the per-room play record from preferences for non-admin users, and then calls loadData.
 * loadData fetches the remote playlist through SharedRoomViewModel, merges it with the local
 * playlist (admin and client rules differ), stores the result back as the local playlist and hands
 * it to the adapter. Commands from RoomCommandHandlerEx then update single items, resync progress
 * from the server, or pick the next film to auto-play. Most callbacks use one-shot observers that
 * unregister themselves in onChanged before they act, and they return early once the UI is no
 * longer active.
 */
package com.bralatec.module_video.ui.film;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.RoomPlaylistAdapter;
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBinding;
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBindingImpl;
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesFullscreenBinding;
import com.bralatec.module_video.databinding.VideoRoomPlaylistBinding;
import com.bralatec.module_video.service.SharedRoomHelper;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.RoomSharedPrefs;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Playlist page of the room screen. Room state, the playing film and the local and remote
 * playlists are read through getSharedData() and its SharedRoomViewModel, while viewModel
 * (RoomDetailViewModel) is used only for the server progress sync.
 */
public class RoomPlayListFragmentV2 extends BaseRoomPageFragment<VideoRoomPlaylistBinding, RoomDetailViewModel> {
    private static final String TAG = "RoomPlayListFragment";
    /**
     * Message codes for mHandler: WHAT_REFRESH_ROOM runs doRefreshRoom and WHAT_SYNC_PLAYING runs
     * syncAdminProgressFromServer.
     */
    static final int WHAT_REFRESH_ROOM = 100;
    static final int WHAT_SYNC_PLAYING = 200;
    static final int WHAT_CHECK_ACTIVITY_PAUSED = 300;
    /**
     * Time in ms of the last switch that playTargetFilm accepted. It starts at 0, so the first
     * switch always passes the 2000 ms gap check.
     */
    private long mUpSwitchFilmTimeAt;
    /**
     * Set when the host activity pauses and cleared on resume. onResume uses it so that a sync
     * runs only when a pause came first.
     */
    private boolean mActivityPaused;
    /**
     * Per-room play record read from preferences for non-admin users. It stays null until loaded
     * or when loading fails. canPlayFilm reads it, and so do the client merges when no local
     * playlist exists yet.
     */
    private RoomSharedPrefs.RoomPlayRecordV2 mRoomPlayRecord = null;
    /**
     * Video ids of films whose raw playStatus is anything other than WAIT, plus films the admin is
     * reported to have started. canPlayFilm lets a client play any film in this set. This class
     * only ever adds to it.
     */
    private Set<String> mAdminPlayed = new HashSet<>();
    /**
     * Helper for the removal that is currently waiting for its server result, or null.
     * autoPlayVideoIfNecessary defers auto-play while it reports a removal in progress.
     */
    private RemovingHelper mRemovingHelper;
    /**
     * Read from the fragment arguments. When true, the add button is hidden, long-press removal is
     * ignored, clients cannot play films on their own, and items get setPlaying flags that mark
     * the current film.
     */
    private boolean mIsStudyRoom;

    /**
     * Inflates the fullscreen lines layout and wraps its root view in
     * VideoFragmentFavDramaLinesBindingImpl with a null binding component. The result is returned
     * typed as the non-fullscreen binding.
     */
    private VideoFragmentFavDramaLinesBinding replaceViewBinding(LayoutInflater inflater,
            ViewGroup container){
        VideoFragmentFavDramaLinesFullscreenBinding videoFragmentFavDramaLinesFullscreenBinding =
                VideoFragmentFavDramaLinesFullscreenBinding.inflate(inflater, container, false);
        VideoFragmentFavDramaLinesBindingImpl videoFragmentFavDramaLinesBinding =
                    new VideoFragmentFavDramaLinesBindingImpl(null, videoFragmentFavDramaLinesFullscreenBinding.getRoot());
        return videoFragmentFavDramaLinesBinding;
    }

    /**
     * Factory that stores the study-room flag under the same key that extractArgs reads back.
     */
    public static RoomPlayListFragmentV2 newInstance(boolean isStudyRoom) {
        Bundle args = new Bundle();
        args.putBoolean("_is_study_room_", isStudyRoom);
        RoomPlayListFragmentV2 fragment = new RoomPlayListFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    private void extractArgs(){
        Bundle args = getArguments();
        // Without arguments, mIsStudyRoom keeps its default of false.
        if(args == null){
            return;
        }
        mIsStudyRoom = args.getBoolean("_is_study_room_",false);
    }

    @Override
    public int layoutId() {
        return R.layout.video_room_playlist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so mIsStudyRoom is already set for
        // anything the base class does during creation and for initView later.
        extractArgs();
        super.onCreate(savedInstanceState);
        // Casts the host to BaseActivity and registers for its pause and resume. Pause saves the
        // client play record, and resume after a pause schedules a progress sync.
        BaseActivity bv = (BaseActivity) getActivity();
        bv.addActivityLifecycleCallback(new DefaultActivityLifecycleCallbackImpl());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without a valid room nothing is wired up: no adapter, no room observer and no data load.
        if (!getSharedData().isValidAndMaybeInRoom()) {
            return;
        }

        setupUi();
        observeVideoRoom();

        // loadData waits until the saved play record has been read, so the first client merge can
        // rebuild statuses from it when no local playlist exists yet.
        loadLocalPlaylistRecordIfNecessary(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retry from the error page does a non-forced load, so a fresh cached playlist can be
        // shown without a network call.
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RoomDetailSharedData sharedData = getSharedData();

        if (sharedData != null) {
            // Unregisters the auto-play callback so shared data stops calling
            // canAutoPlayVideoNext, which reads binding, once the view is gone.
            sharedData.setRoomPlaylistCallback(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending room-refresh and sync messages so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void setupUi() {
        RoomDetailSharedData sharedData = getSharedData();
        // Lets shared room data ask this page whether an auto-play next is possible.
        sharedData.setRoomPlaylistCallback(new RoomPlaylistCallback());

        binding.viewPlaylistAdd.setOnClickListener(v -> {
            // Throttles the add button: a second tap within 1000 ms under the "pick_film" key is
            // ignored.
            if (AntiShakeHelper.newInstance().checkIfTooFast("pick_film", 1000)) {
                return;
            }
            pickFilms();
        });

        // Pull-to-refresh forces a remote reload. Load-more does nothing and is switched off just
        // below.
        OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        };
        binding.smartRefreshCommon.setEnableLoadMore(false);
        binding.smartRefreshCommon.setOnRefreshListener(refreshListener);

        // The adapter gets the admin flag for the current room. With no room entity at all, it is
        // created in admin mode.
        RoomWrapperEntity room = sharedData.getGlobalSharedRoomEntitySafe();

        RoomPlaylistAdapter adapter;

        if (room != null) {
            adapter = new RoomPlaylistAdapter(getContext(),mIsStudyRoom, SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room));
        } else {
            adapter = new RoomPlaylistAdapter(getContext(),mIsStudyRoom, true);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Long press tries to remove the film. It is ignored for negative positions, an inactive
        // UI or a study room, and always returns true so the press counts as handled.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The do/while(false) block lets each guard leave with break. The same pattern is
                // used in the click listener below.
                do {
                    if (position < 0) {
                        break;
                    }

                    if (!isUiActive()) {
                        break;
                    }

                    if (mIsStudyRoom){
                        break;
                    }
                    FilmWrapperEntity filmWrapperEntity = (FilmWrapperEntity) adapter.getData().get(position);
                    removeFilmIfNecessary(position, filmWrapperEntity, true);
                } while (false);

                return true;
            }
        });

        // Tap tries to play the film at that position. The permission checks are in
        // playFilmIfNecessary.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                do {
                    if (position < 0) {
                        break;
                    }

                    if (!isUiActive()) {
                        break;
                    }

                    FilmWrapperEntity filmWrapperEntity = (FilmWrapperEntity) adapter.getData().get(position);

                    playFilmIfNecessary(position, filmWrapperEntity);
                } while (false);
            }
        });

        // The add button is shown only to the room admin outside study rooms.
        // updateUiForAdminUpdate and updateUiForRoomChanged repeat this rule when the room
        // changes.
        if (mIsStudyRoom){
            binding.viewPlaylistAdd.setVisibility(View.GONE);
        }else if(SharedRoomViewModel.isMaybeInRoomAndAsAdmin(sharedData.getGlobalSharedRoomEntitySafe())) {
            binding.viewPlaylistAdd.setVisibility(View.VISIBLE);
        }else{
            binding.viewPlaylistAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected RoomCommandHandler createRoomCommandHandler() {
        return new RoomCommandHandlerEx(getSharedData().getGlobalSharedRoomViewModel(), viewModel,
                getViewLifecycleOwner());
    }

    private void playFilmIfNecessary(int position, FilmWrapperEntity filmWrapperEntity) {
        playFilmIfNecessary(position, filmWrapperEntity, true);
    }

    /**
     * Admins may always play. Other users may play only when canPlayFilm allows it. If a non-admin
     * is refused and refreshRoom is true, the room and playlist are synced from the server, newly
     * added remote films are appended, and this method runs once more with refreshRoom false. A
     * second refusal then shows a toast. For example, a client taps a film the admin started
     * moments ago: the first check fails, the sync brings back its new status, and the retry plays
     * it.
     */
    private void playFilmIfNecessary(int position, FilmWrapperEntity filmWrapperEntity,
            boolean refreshRoom) {
        RoomDetailSharedData sharedData = getSharedData();
        RoomWrapperEntity room = sharedData.getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {

            Log.e(TAG, "播放新电影 isValidAndMaybeInRoom=FALSE");
            return;
        }

        boolean canPlayFilm = false;
        if (getSharedData().isInRoomAndAsAdmin()) {
            canPlayFilm = true;
        } else {
            canPlayFilm = canPlayFilm(filmWrapperEntity);
        }

        if (canPlayFilm) {
            // Allowed: switch playback locally through playTargetFilm.
            playTargetFilm(position, filmWrapperEntity);
        } else if (mIsStudyRoom){
            //学习互动群不能播放新电影
        }else if (!refreshRoom) {
            // Second attempt after a refresh is still refused, so the user gets a centered toast.
            ToastUtil.showCenter("只有播主才可以播放新电影");
        } else {

            // Tells listeners that the user is about to switch before the server round trip
            // starts.
            getSharedData().notifyUserPreSwitchVideo(filmWrapperEntity);

            refreshVideoRoomWithPlaylistAndNextForClient(new RxJavas.RunnableEx<Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>>() {
                @Override
                public boolean run(
                        Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>> roomWithPlaylist) {
                    if (!isUiActive(true)) {
                        return true;
                    }

                    if (!SharedRoomViewModel.isValidAndMaybeInRoom(roomWithPlaylist.first)) {
                        return true;
                    }

                    // Drops the result if the user has moved to another room while the sync was
                    // running.
                    if (!room.room.id()
                            .equals(roomWithPlaylist.first.room.id())) {
                        return true;
                    }

                    // Appends the films the server knows about, so canPlayFilm sees them on the
                    // retry.
                    refreshPlaylistStatusUi(roomWithPlaylist.second);

                    // Retries with refreshRoom false, so a refused retry ends in the toast and
                    // cannot loop.
                    playFilmIfNecessary(position, filmWrapperEntity, false);
                    return true;
                }
            }, new RxJavas.RunnableEx<BusinessErrorException>() {
                @Override
                public boolean run(BusinessErrorException businessErrorException) {
                    // A network error still retries without a refresh, so the decision rests on
                    // local state. Other errors are only logged.
                    if (businessErrorException != null && businessErrorException.isNetworkError()) {
                        playFilmIfNecessary(position, filmWrapperEntity, false);
                    } else {
                        Log.e(TAG, "[playFilmIfNecessary] error " + businessErrorException);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Saves the client's view of the playlist for this room. It skips missing shared data, an
     * invalid room, admins, and a null or empty local playlist. Each film becomes an entry of
     * video id, fixed user play status and user progress, and the whole record is serialized off
     * the main thread under the room id. The task callback ignores the result.
     */
    void saveLocalPlaylistRecord() {
        if (getSharedData() == null) {
            return;
        }

        if (!getSharedData().isValidAndMaybeInRoom()) {
            return;
        }

        if (getSharedData().isInRoomAndAsAdmin()) {
            return;
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
        List<FilmWrapperEntity> playlist = sharedRoomViewModel.getLocalRoomPlaylist();

        if (playlist == null || playlist.size() == 0) {
            return;
        }

        // The entries are built on the calling thread, so the background task serializes a
        // snapshot rather than the live playlist.
        List<RoomSharedPrefs.RoomPlayRecordEntry> records = new ArrayList<>();

        for (FilmWrapperEntity filmWrapperEntity : playlist) {
            RoomSharedPrefs.RoomPlayRecordEntry entry = new RoomSharedPrefs.RoomPlayRecordEntry(
                    filmWrapperEntity.videoId(), filmWrapperEntity.getFixedUserPlayStatus(),
                    filmWrapperEntity.getUserPlayProgress());
            records.add(entry);
        }

        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();
        String roomId = SharedRoomViewModel.extractRoomId(room);

        RoomSharedPrefs.RoomPlayRecordV2 roomPlayRecord = new RoomSharedPrefs.RoomPlayRecordV2(
                roomId, records);

        RxJavas.TaskCallback<Boolean> saveTaskCallback = new RxJavas.TaskCallback<Boolean>() {
            @Override
            public void onTaskFinished(boolean success, Boolean data, Throwable error) {
            }
        };

        RxJavas.executeTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                RoomSharedPrefs.serializeRoomPlayRecordV2(roomPlayRecord);
                return true;
            }
        }, saveTaskCallback, true);
    }

    private void initializePlayRecord(RoomSharedPrefs.RoomPlayRecordV2 data) {
        mRoomPlayRecord = data;
    }

    private void addPlayedRecord(String videoId) {
        addPlayedRecord(videoId, true);
    }

    private void addPlayFinishedRecord(String videoId) {
        addPlayFinishedRecord(videoId, true);
    }

    private void addPlayedRecord(String videoId, boolean save) {
    }

    private void addPlayFinishedRecord(String videoId, boolean save) {
    }

    private boolean isFilmPlayFinished(FilmWrapperEntity filmWrapperEntity) {
        return false;
    }

    private boolean isFilmPlayed(FilmWrapperEntity filmWrapperEntity) {
        return false;
    }

    /**
     * Runs next right away if a record is already cached or the user is admin, since admins never
     * use the record. Otherwise the record is deserialized off the main thread and next runs from
     * the callback.
     */
    void loadLocalPlaylistRecordIfNecessary(Runnable next) {
        if (mRoomPlayRecord != null) {
            next.run();
            return;
        }

        if (getSharedData().isInRoomAndAsAdmin()) {
            next.run();
            return;
        }

        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();
        String roomId = SharedRoomViewModel.extractRoomId(room);

        RxJavas.TaskCallback<RoomSharedPrefs.RoomPlayRecordV2> loadTaskCallback = new RxJavas.TaskCallback<RoomSharedPrefs.RoomPlayRecordV2>() {
            @Override
            public void onTaskFinished(boolean success, RoomSharedPrefs.RoomPlayRecordV2 data,
                    Throwable error) {
                // If the UI has gone while loading, next is dropped, so loadData never runs on a
                // dead view.
                if (!isUiActive()) {
                    return;
                }

                // A failed load or a null record leaves mRoomPlayRecord null, but next still runs
                // and the client merges fall back to the remote statuses.
                if (success && data != null) {
                    initializePlayRecord(data);
                }

                next.run();
            }
        };

        RxJavas.executeTask(new Callable<RoomSharedPrefs.RoomPlayRecordV2>() {
            @Override
            public RoomSharedPrefs.RoomPlayRecordV2 call() throws Exception {
                return RoomSharedPrefs.deserializeRoomPlayRecordV2(roomId);
            }
        }, loadTaskCallback, true);
    }

    /**
     * Only films whose user status is WAIT can be removed. PLAYING and every other status are
     * logged and ignored. The first pass (refreshRoom true) force-refreshes the room from the
     * server and then runs again with refreshRoom false. On that pass only the admin goes on to
     * doRemoveFilm.
     */
    private void removeFilmIfNecessary(int position, FilmWrapperEntity filmWrapperEntity, boolean refreshRoom) {
        if (!"PLAYING".equals(filmWrapperEntity.getUserPlayStatus())) {

            if ("WAIT".equals(filmWrapperEntity.getUserPlayStatus())) {

                if (refreshRoom) {
                    // The refresh makes sure admin rights are checked against the latest room.
                    // checkAdminUpdated runs inside refreshVideoRoomAndNext before this callback.
                    refreshVideoRoomAndNext(new RxJavas.RunnableEx<RoomWrapperEntity>() {
                        @Override
                        public boolean run(RoomWrapperEntity room) {

                            removeFilmIfNecessary(position, filmWrapperEntity, false);

                            return true;
                        }
                    }, new RxJavas.RunnableEx<BusinessErrorException>() {
                        @Override
                        public boolean run(BusinessErrorException businessErrorException) {
                            // A network error still retries locally with refreshRoom false. Other
                            // errors stop the removal and are only logged.
                            if (businessErrorException != null && businessErrorException.isNetworkError()) {
                                removeFilmIfNecessary(position, filmWrapperEntity, false);
                            } else {
                                Log.e(TAG, "[removeFilmIfNecessary] error " + businessErrorException);
                            }
                            return false;
                        }
                    });
                } else if (getSharedData()
                        .isInRoomAndAsAdmin()) {
                    mAdminPlayed.contains(SharedRoomViewModel.extractFilmVideoId(filmWrapperEntity));

                    // Sends the removal request and waits for its result on the command-action
                    // stream.
                    doRemoveFilm(position, filmWrapperEntity);
                }
            } else {
                Log.e(TAG, "[removeFilmIfNecessary]只能删除未播放的电影 " + filmWrapperEntity.playStatus);
            }
        } else {
            Log.e(TAG, "[removeFilmIfNecessary]只能删除未播放的电影 " + filmWrapperEntity.playStatus);
        }
    }

    /**
     * Starts a removal. The new helper replaces any earlier one in mRemovingHelper and is marked
     * as removing until the server result or a cancel arrives.
     */
    private void doRemoveFilm(int position, FilmWrapperEntity filmWrapperEntity) {
        mRemovingHelper = new RemovingHelper();
        mRemovingHelper.markIsRemoving();

        // Captured in a local so that this request's callbacks finish this helper, even if a later
        // removal has replaced the field by then.
        RemovingHelper helper = mRemovingHelper;
        String filmId = filmWrapperEntity.getIdString();
        SharedRoomHelper sharedRoomHelper =
                SharedRoomProvider.createSharedRoomHelper(this, getViewLifecycleOwner());

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
        // Clears older command-action observers on this owner, such as a pending pick-films
        // observer, so only the observer below handles the next action.
        sharedRoomViewModel.removeCommandActionObservers(getViewLifecycleOwner());

        sharedRoomViewModel.observeCommandAction(getViewLifecycleOwner(),
                new AutoRemoveObserver<SharedRoomViewModel.SharedRoomCommandAction>(true, sharedRoomViewModel) {
                    @Override
                    public void onChanged(@Nullable SharedRoomViewModel.SharedRoomCommandAction action) {
                        super.onChanged(action);

                        if (!isUiActive(true)) {
                            return;
                        }

                        // Other actions are ignored and the observer stays registered until the
                        // remove result arrives.
                        if (action.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_REMOVE_PLAYLIST_FILM) {
                            sharedRoomViewModel.removeObserver(this);

                            SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRemovePlaylistFilms args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRemovePlaylistFilms) action.actionArgs;
                            // Success here means the server reports exactly one removed id, equal
                            // to this film's id. The film is then removed from the adapter and
                            // from the shared local playlist, and listeners are told the playlist
                            // changed.
                            if (args.filmIds.size() == 1
                                    && filmId.equals(args.filmIds.get(0))) {
                                ((RoomPlaylistAdapter) binding.recyclerView.getAdapter()).remove(
                                        filmWrapperEntity);

                                SharedRoomViewModel sharedRoomViewModel = getSharedData()
                                        .getGlobalSharedRoomViewModel();
                                List<FilmWrapperEntity> localRoomPlaylist = sharedRoomViewModel.getLocalRoomPlaylist();
                                sharedRoomViewModel.removeLocalRoomPlayFilm(
                                        filmId);

                                getSharedData().notifyPlaylistLoadedOrUpdated();
                            } else {

                                // Any other result reloads the list: a non-forced load when the
                                // server says the playlist was updated, and a forced remote
                                // refresh otherwise.
                                if (args.playlistUpdated){
                                    loadData(false);
                                }else{
                                    loadData(true);
                                }

                                Log.e(TAG, "removeFilmIfNeeded ERROR");
                            }

                            // Finishing the helper runs any auto-play that
                            // autoPlayVideoIfNecessary deferred while this removal was pending.
                            helper.markIsRemovingFinished();
                        }
                    }
                });

        // A cancelled removal also finishes the helper, so a deferred auto-play does not wait
        // forever.
        SharedRoomHelper.OnCancelListener cancelListener = new SharedRoomHelper.OnCancelListener() {
            @Override
            public void onCancel() {
                helper.markIsRemovingFinished();
            }
        };

        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();
        BaseRoomEntity roomEntity = room.room;

        // Sends the removal for this room and IM room, with true as the first argument.
        sharedRoomHelper.removeRoomPlaylistFilm(true, roomEntity.getRoomId(),
                roomEntity.getRoomImId(), filmId, cancelListener);

    }

    /**
     * Opens the film picker for adding films. Before starting the activity it registers an
     * observer on the command-action stream that waits for ACTION_ADD_PLAYLIST_FILM, so the result
     * reaches this page when the user comes back.
     */
    private void pickFilms() {
        RoomWrapperEntity wrapper = getSharedData().getGlobalSharedRoomEntitySafe();

        if (wrapper == null) {
            Log.e(TAG, "[pickFilms] room=NULL");
            return;
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
        // Removes earlier command-action observers on this owner so a pending remove observer does
        // not also react to this flow.
        sharedRoomViewModel.removeCommandActionObservers(getViewLifecycleOwner());

        Observer<SharedRoomViewModel.SharedRoomCommandAction> actionObserver = new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction action) {
                // While the UI is inactive the observer stays registered and does nothing. It
                // unregisters only when the add action arrives.
                if (!isUiActive()) {
                    return;
                }

                if (action.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_ADD_PLAYLIST_FILM) {
                    sharedRoomViewModel.removeObserver(this);

                    if (!isUiActive(true)) {
                        return;
                    }

                    // Either test flag makes the page do a forced full reload instead of the admin
                    // merge.
                    if (SharedRoomViewModel.TEST_CANCEL_TASK) {
                        loadData(true);
                    } else if (SharedRoomViewModel.test_load_loadRemoteRoomPlaylist) {
                        loadData(true);
                    } else {
                        SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms) action.actionArgs;

                        // If the server says the playlist was updated, a non-full load (isAll
                        // false) is enough. Otherwise a full load is requested. Both notify that a
                        // new film was added.
                        if (args.playlistUpdated){
                            loadOrRefreshPlaylistAndAutoPlayForAdmin(false, true);
                        }else{
                            loadOrRefreshPlaylistAndAutoPlayForAdmin(true, true);
                        }
                    }
                }
            }
        };

        sharedRoomViewModel.observeCommandAction(getViewLifecycleOwner(), actionObserver);

        Intent intent = new Intent(getContext(), RoomFilmPickerActivity.class);
        startActivity(intent);
    }

    /**
     * Returns the first film whose extracted video id equals the given id, or null when the list
     * is null or nothing matches. The id itself must not be null.
     */
    private FilmWrapperEntity findTargetFilmForVideoId(List<FilmWrapperEntity> list,
            String newPlayingFilmVideoId) {
        if (list == null) {
            return null;
        }

        FilmWrapperEntity playingFilm = null;
        for (int i = 0; i < list.size(); i++) {
            FilmWrapperEntity film = list.get(i);
            String filmVideoId = SharedRoomViewModel.extractFilmVideoId(film);

            if (newPlayingFilmVideoId.equals(filmVideoId)) {
                playingFilm = film;
                break;
            }
        }
        return playingFilm;
    }

    /**
     * Same search, but by extracted film id. Unlike the video-id search, it does not accept a null
     * list.
     */
    private FilmWrapperEntity findTargetFilmForFilmId(List<FilmWrapperEntity> list,
            String newPlayingFilmId) {

        FilmWrapperEntity playingFilm = null;
        for (int i = 0; i < list.size(); i++) {
            FilmWrapperEntity film = list.get(i);
            String filmVideoId = SharedRoomViewModel.extractFilmId(film);

            if (newPlayingFilmId.equals(filmVideoId)) {
                playingFilm = film;
                break;
            }
        }
        return playingFilm;
    }

    /**
     * Returns the film whose id equals the sync entity's playing film id. There is no break, so
     * the last match wins. In study rooms every film is visited, and all films except the match
     * get setPlaying(false).
     */
    private FilmWrapperEntity findPlayingFilm(List<FilmWrapperEntity> list,
            RoomSyncProgressEntity syncProgressEntity) {
        FilmWrapperEntity playingFilm = null;
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                FilmWrapperEntity film = list.get(i);
                if (syncProgressEntity.playingFilmId.equals(film.film.getId())) {
                    playingFilm = film;
                    if (mIsStudyRoom){
                        film.setPlaying(true);
                    }
                }else{
                    if (mIsStudyRoom){
                        film.setPlaying(false);
                    }
                }
            }
        }
        return playingFilm;
    }

    /**
     * Brings the statuses in line with a server sync. Every PLAYING film other than the synced one
     * is set to PAUSE, each film goes through the admin-played check, and then the synced film is
     * set to PLAYING at the synced progress in seconds. For example, with A PLAYING and a sync
     * reporting B at 300 s, A becomes PAUSE and B becomes PLAYING at 300.
     */
    private void updatePlaylistFromSyncProgress(List<FilmWrapperEntity> payload,
            RoomSyncProgressEntity syncProgressEntity) {
        int length = payload.size();

        for (int i = 0; i < length; i++) {
            FilmWrapperEntity film = payload.get(i);

            if ("PLAYING".equals(film.getUserPlayStatus())) {

                if (!SharedRoomViewModel.extractFilmId(film)
                        .equals(syncProgressEntity.playingFilmId)) {

                    film.updateUserPlayStatus("PAUSE");
                }
            }

            extractAdminPlayedVideo(film);
        }

        {
            FilmWrapperEntity film = findPlayingFilm(payload, syncProgressEntity);

            if (film != null) {
                film.updateUserPlayStatus("PLAYING");
                film.updateUserPlayProgress(syncProgressEntity.getProgressSecond());
            }
        }
    }

    /**
     * Returns the first film whose raw playStatus, not its user status, is PLAYING, or null if
     * none is.
     */
    private FilmWrapperEntity findPlayingFilm(List<FilmWrapperEntity> payload) {
        FilmWrapperEntity playingFilm = null;
        int length = payload.size();

        for (int i = 0; i < length; i++) {
            FilmWrapperEntity film = payload.get(i);

            if ("PLAYING".equals(film.playStatus)) {
                playingFilm = film;
                break;
            }
        }
        return playingFilm;
    }

    /**
     * Applies a server playlist that was fetched because the synced playing film was missing
     * locally. The synced film must now be in the payload, otherwise nothing changes. It is marked
     * PLAYING at the synced progress, the payload is merged into the local playlist or rebuilt
     * from the saved record, the result is stored and shown, and listeners are told which film and
     * position the room is at.
     */
    private void onClientSynchronizedPlaylistDataLoaded(RoomSyncProgressEntity syncProgressEntity,
            List<FilmWrapperEntity> payload) {
        do {
            RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();
            if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
                Log.e(TAG, "[onClientRefreshPlaylistDataLoaded]ERROR, room=NULL");
                break;
            }

            FilmWrapperEntity playingFilm = findTargetFilmForFilmId(payload,
                    syncProgressEntity.playingFilmId);

            // The film is still missing even after the full sync, so the local list, the adapter
            // and the player are left as they were.
            if (playingFilm == null) {
                Log.e(TAG,
                        "[onClientRefreshPlaylistDataLoaded]播放的电影变化了, 同步列表之后，发现还是在列表找不到syncProgressEntity中的电影");
                break;
            }

            extractAdminPlayedVideos(payload);

            long progress = syncProgressEntity.getProgressSecond();
            playingFilm.updateUserPlayStatus("PLAYING");
            playingFilm.updateUserPlayProgress(progress);

            SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
            List<FilmWrapperEntity> currentPlaylist = sharedRoomViewModel.getLocalRoomPlaylist();
            List<FilmWrapperEntity> finalList = null;

            // An existing local playlist is merged with the payload around the synced film.
            // Without one, statuses are rebuilt from the saved record, or from the payload alone
            // when no record is loaded.
            if (currentPlaylist != null) {
                finalList = SharedRoomViewModel.mergePlaylistForClient(currentPlaylist, payload,
                        SharedRoomViewModel.extractFilmVideoId(playingFilm),
                        progress, true);
            } else {
                RoomSharedPrefs.RoomPlayRecordV2 record = mRoomPlayRecord;
                finalList = SharedRoomViewModel.extractPlaylistForClient(
                        record != null ? record.getPlaylistRecords() : null, payload,
                        SharedRoomViewModel.extractFilmVideoId(playingFilm),
                        progress);
            }

            sharedRoomViewModel.updateLocalRoomPlaylist(finalList);

            // Statuses are corrected again on the final list, because the merge may produce
            // entries different from the payload film that was marked above.
            updatePlaylistFromSyncProgress(finalList, syncProgressEntity);
            populatePlaylist(finalList);

            getSharedData().notifyUserPlayingFilmSynchronizedFromRemote(playingFilm, progress);
        } while (false);
    }

    /**
     * Adds films that exist remotely but not yet in the adapter. The adapter list is replaced only
     * when the merged list is longer. For example, 3 local films and 5 merged films replace the
     * list, while 3 and 3 leave the adapter as is.
     */
    void refreshPlaylistStatusUi(List<FilmWrapperEntity> remoteFilms) {
        boolean isValidAndMaybeInRoom = SharedRoomViewModel.isValidAndMaybeInRoom(
                getSharedData().getGlobalSharedRoomEntitySafe());

        if (!isValidAndMaybeInRoom){
            Log.e(TAG, "[onPlaylistRefreshed] room=NULL");
            return;
        }

        extractAdminPlayedVideos(remoteFilms);

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> localList = adapter.getData();
        List<FilmWrapperEntity> newList = SharedRoomViewModel.appendRemoteFilmsForClient(
                localList, remoteFilms);

        if (newList.size() > localList.size()) {
            adapter.setList(newList);
        }
    }

    /**
     * Merges a refreshed remote playlist while the adapter already shows data. Admins get
     * mergePlaylistForAdmin around the shared playing video and progress. Clients also record
     * admin-played films and then merge with the local playlist, or rebuild from the saved record.
     * Returns null only when the room is not valid. A missing or unknown playing video is logged,
     * and the merge still runs.
     */
    private List<FilmWrapperEntity> onPlaylistRefreshed(List<FilmWrapperEntity> payload, boolean isAdmin) {
        boolean isValidAndMaybeInRoom = SharedRoomViewModel.isValidAndMaybeInRoom(
                getSharedData().getGlobalSharedRoomEntitySafe());

        if (!isValidAndMaybeInRoom) {
            Log.e(TAG, "[onPlaylistRefreshed] room=NULL");
            return null;
        }

        RoomDetailSharedData sharedData = getSharedData();
        String newPlayingVideoId = sharedData.getSharedRoomPlayingVideoId();
        long newProgress = sharedData.getRoomPlayingFilmProgress();

        if (newPlayingVideoId == null) {
            Log.e(TAG, "[onPlaylistRefreshed] ERROR, getSharedRoomPlayingVideoId=NULL");
        }

        FilmWrapperEntity playingFilm = null;
        if (newPlayingVideoId != null) {
            playingFilm = findTargetFilmForVideoId(payload, newPlayingVideoId);
        }

        if (newPlayingVideoId == null || playingFilm == null) {
            Log.e(TAG, "[onPlaylistRefreshed]ERROR, 列表数据变化（新列表没有之前的数据）");
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        if (isAdmin) {
            return SharedRoomViewModel.mergePlaylistForAdmin(
                    sharedRoomViewModel.getLocalRoomPlaylist(), payload, newPlayingVideoId, newProgress);
        } else {


            if (!isAdmin){

                if (newPlayingVideoId != null) {
                    addPlayedRecord(newPlayingVideoId);
                }
            }

            // Must run before the merge so that canPlayFilm already knows which films the admin
            // has played.
            extractAdminPlayedVideos(payload);

            List<FilmWrapperEntity> currentPlaylist = sharedData.getGlobalSharedRoomViewModel().getLocalRoomPlaylist();
            List<FilmWrapperEntity> finalList = null;

            if (currentPlaylist != null) {
                finalList = SharedRoomViewModel.mergePlaylistForClient(currentPlaylist, payload,
                        newPlayingVideoId,
                        newProgress, true);
            } else {
                RoomSharedPrefs.RoomPlayRecordV2 roomPlayRecord = mRoomPlayRecord;
                finalList = SharedRoomViewModel.extractPlaylistForClient(
                        roomPlayRecord != null ? roomPlayRecord.getPlaylistRecords() : null, payload,
                        newPlayingVideoId,
                        newProgress);
            }

            return finalList;
        }
    }

    /**
     * Client-only version of the refresh merge, used by refreshPlaylistForClient. Its steps match
     * the client branch of onPlaylistRefreshed and it returns null only for an invalid room.
     */
    private List<FilmWrapperEntity> onClientRefreshPlaylistDataLoaded(
            List<FilmWrapperEntity> payload) {
        boolean isValidAndMaybeInRoom = SharedRoomViewModel.isValidAndMaybeInRoom(
                getSharedData().getGlobalSharedRoomEntitySafe());

        if (!isValidAndMaybeInRoom) {
            Log.e(TAG, "[onPlaylistRefreshed] room=NULL");
            return null;
        }

        RoomDetailSharedData sharedData = getSharedData();
        String newPlayingVideoId = sharedData.getSharedRoomPlayingVideoId();
        long newProgress = sharedData.getRoomPlayingFilmProgress();

        if (newPlayingVideoId == null) {
            Log.e(TAG, "[onClientRefreshPlaylistDataLoaded] ERROR, getSharedRoomPlayingVideoId=NULL");
        }

        FilmWrapperEntity playingFilm = null;
        if (newPlayingVideoId != null) {
            playingFilm = findTargetFilmForVideoId(payload, newPlayingVideoId);
        }

        if (newPlayingVideoId == null || playingFilm == null) {
            Log.e(TAG, "[onClientRefreshPlaylistDataLoaded]ERROR, 列表数据变化（新列表没有之前的数据）");
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        if (newPlayingVideoId != null) {
            addPlayedRecord(newPlayingVideoId);
        }

        extractAdminPlayedVideos(payload);

        List<FilmWrapperEntity> currentPlaylist = sharedData.getGlobalSharedRoomViewModel().getLocalRoomPlaylist();
        List<FilmWrapperEntity> finalList = null;

        if (currentPlaylist != null) {
            finalList = SharedRoomViewModel.mergePlaylistForClient(currentPlaylist, payload,
                    newPlayingVideoId,
                    newProgress, true);
        } else {
            RoomSharedPrefs.RoomPlayRecordV2 roomPlayRecord = mRoomPlayRecord;
            finalList = SharedRoomViewModel.extractPlaylistForClient(
                    roomPlayRecord != null ? roomPlayRecord.getPlaylistRecords() : null, payload,
                    newPlayingVideoId,
                    newProgress);
        }

        return finalList;
    }

    /**
     * Tracks one pending playlist removal and an optional callback to run when it ends.
     */
    class RemovingHelper {
        boolean mIsRemoving;
        Runnable mCallback;

        void setRemovingFinishCallback(Runnable callback) {
            mCallback = callback;
        }

        void markIsRemoving() {
            mIsRemoving = true;
        }

        /**
         * Clears the flag and runs the callback before detaching. The field is nulled only if it
         * still points to this helper, so a newer removal's helper is never cleared by an older
         * one.
         */
        void markIsRemovingFinished() {
            mIsRemoving = false;

            if (mCallback != null) {
                mCallback.run();
            }

            if (mRemovingHelper == this) {
                mRemovingHelper = null;
            }
        }
    }

    /**
     * Runs the admin-played check for every film in the list. The list must not be null.
     */
    void extractAdminPlayedVideos(List<FilmWrapperEntity> playlist) {
        for (FilmWrapperEntity filmWrapperEntity : playlist) {
            extractAdminPlayedVideo(filmWrapperEntity);
        }
    }

    void extractAdminPlayedVideo(FilmWrapperEntity entity) {
        // Any raw playStatus other than WAIT, including null, marks the film's video id as played
        // by the admin.
        if (!"WAIT".equals(entity.playStatus)) {
            mAdminPlayed.add(SharedRoomViewModel.extractFilmVideoId(entity));
        }
    }

    /**
     * Builds the first list shown for a freshly loaded playlist when the adapter is still empty.
     * It follows the same admin and client branches as onPlaylistRefreshed, but the client merge
     * uses the four-argument mergePlaylistForClient and does not log a missing playing film.
     */
    private List<FilmWrapperEntity> initializePlayStatus(List<FilmWrapperEntity> payload, boolean isAdmin) {
        boolean isValidAndMaybeInRoom = SharedRoomViewModel.isValidAndMaybeInRoom(
                getSharedData().getGlobalSharedRoomEntitySafe());

        if (!isValidAndMaybeInRoom) {
            Log.e(TAG, "[initializePlayStatus] room=NULL");
            return null;
        }

        RoomDetailSharedData sharedData = getSharedData();
        String newPlayingVideoId = sharedData.getSharedRoomPlayingVideoId();
        long newProgress = sharedData.getRoomPlayingFilmProgress();

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        if (isAdmin) {
            return SharedRoomViewModel.mergePlaylistForAdmin(sharedRoomViewModel.getLocalRoomPlaylist(), payload, newPlayingVideoId, newProgress);
        } else {

            if (!isAdmin){
                if (newPlayingVideoId != null) {
                    addPlayedRecord(newPlayingVideoId);
                }
            }

            extractAdminPlayedVideos(payload);

            List<FilmWrapperEntity> currentPlaylist = sharedData.getGlobalSharedRoomViewModel().getLocalRoomPlaylist();
            List<FilmWrapperEntity> finalList = null;

            if (currentPlaylist != null) {
                finalList = SharedRoomViewModel.mergePlaylistForClient(currentPlaylist, payload,
                        newPlayingVideoId,
                        newProgress);
            } else {
                RoomSharedPrefs.RoomPlayRecordV2 roomPlayRecord = mRoomPlayRecord;
                finalList = SharedRoomViewModel.extractPlaylistForClient(
                        roomPlayRecord != null ? roomPlayRecord.getPlaylistRecords() : null, payload,
                        newPlayingVideoId,
                        newProgress);
            }

            return finalList;
        }
    }

    /**
     * Applies an admin play command locally for a study room. It returns false if the film is not
     * in the adapter, or if it is already the room's playing film and is PLAYING. Otherwise the
     * old film is paused, the new one is set to PLAYING at the command progress, and listeners are
     * told about the switch.
     */
    private boolean playTargetFilmFromRemote(String newFilm, long progress) {
        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> list = adapter.getData();
        FilmWrapperEntity newPlayingFilm = findTargetFilmForFilmId(list,
                newFilm);

        if (newPlayingFilm == null) {
            return false;
        }

        if (newFilm.equals(getSharedData().getSharedRoomPlayingFilmId())) {
            if ("PLAYING".equals(newPlayingFilm.getUserPlayStatus())) {
                return false;
            }
        }

        // For an admin the play comes from the server side, so no played record is added for this
        // switch.
        boolean startPlayFromServer = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(getSharedData().getGlobalSharedRoomEntitySafe());

        String oldPlayingVideoId = getSharedData().getSharedRoomPlayingVideoId();

        if (oldPlayingVideoId == null) {
            Log.e(TAG, "[playTargetFilm] ERROR, old playingVideoId=NULL");
        }

        FilmWrapperEntity playingFilmOld = null;
        if (oldPlayingVideoId != null) {
            playingFilmOld = findTargetFilmForVideoId(list, oldPlayingVideoId);
            if (mIsStudyRoom && playingFilmOld != null) {
                playingFilmOld.setPlaying(false);
            }
        }

        if (playingFilmOld != null) {
            playingFilmOld.updateUserPlayStatus("PAUSE");
        } else {
            Log.e(TAG, "[playTargetFilm] ERROR, old playingVideo=NULL");
        }

        // The command progress is divided by 1000 with integer division before use. For example,
        // 125400 becomes 125.
        long newProgress = progress / 1000;

        newPlayingFilm.updateUserPlayProgress(newProgress);
        newPlayingFilm.updateUserPlayStatus("PLAYING");
        if (mIsStudyRoom) {
            newPlayingFilm.setPlaying(true);
        }

        if (!startPlayFromServer) {
            addPlayedRecord(SharedRoomViewModel.extractFilmVideoId(newPlayingFilm));
        }

        adapter.notifyDataSetChanged();

        getSharedData().notifyUserSwitchVideo(newPlayingFilm, newProgress);

        return true;
    }

    /**
     * Handles a manual switch to the tapped film. Tapping the film that is already current only
     * shows a toast if it is PLAYING. Otherwise switches are limited to one every 2000 ms. An
     * accepted switch pauses the old film, starts the new one at its shared progress and notifies
     * listeners.
     */
    private void playTargetFilm(int position, FilmWrapperEntity filmWrapperEntity) {
        if (getSharedData().getSharedRoomPlayingVideoId() != null) {
            // A missing current video id or a negative last progress is only logged. The switch
            // below does not depend on them.
            long lastProgress = getSharedData().getRoomPlayingFilmProgress();

            if (lastProgress < 0) {
                Log.e(TAG, "[playTargetFilm] ERROR, last film progress=" + lastProgress);
            }
        } else {
            Log.e(TAG, "[playTargetFilm] ERROR, last sharedPlayingVideo=NULL");
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> list = adapter.getData();

        String newPlayingFilmVideoId = SharedRoomViewModel.extractFilmVideoId(filmWrapperEntity);

        // The film is already the room's current video, so there is nothing to switch.
        if (newPlayingFilmVideoId.equals(getSharedData().getSharedRoomPlayingVideoId())) {
            FilmWrapperEntity playingFilm = findTargetFilmForVideoId(list,
                    getSharedData().getSharedRoomPlayingVideoId());

            if (playingFilm != null) {
                if (playingFilm.getUserPlayStatus()
                        .equals("PLAYING")) {
                    ToastUtil.showCenter("已经在播放");
                }
            }

            return;
        }

        // 限制切换频率，两次切换间隔至少2秒
        if (System.currentTimeMillis() - mUpSwitchFilmTimeAt > 2000) {
            mUpSwitchFilmTimeAt = System.currentTimeMillis();

            boolean startPlayFromServer = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(getSharedData().getGlobalSharedRoomEntitySafe());

            String oldPlayingVideoId = getSharedData().getSharedRoomPlayingVideoId();

            if (oldPlayingVideoId == null) {
                Log.e(TAG, "[playTargetFilm] ERROR, old playingVideoId=NULL");
            }

            FilmWrapperEntity playingFilmOld = null;
            if (oldPlayingVideoId != null) {
                playingFilmOld = findTargetFilmForVideoId(list, oldPlayingVideoId);
                if (mIsStudyRoom && playingFilmOld != null) {
                    playingFilmOld.setPlaying(false);
                }
            }

            if (playingFilmOld != null) {
                playingFilmOld.updateUserPlayStatus("PAUSE");
            } else {
                Log.e(TAG, "[playTargetFilm] ERROR, old playingVideo=NULL");
            }

            SharedRoomViewModel sharedRoomViewModel =
                    getSharedData().getGlobalSharedRoomViewModel();

            String videoId = SharedRoomViewModel.extractFilmVideoId(filmWrapperEntity);
            // The new film resumes from the progress stored for its video id, or 0 if none is
            // stored.
            long newProgress = sharedRoomViewModel.getSharedVideoProgress(videoId, 0L);

            filmWrapperEntity.updateUserPlayProgress(newProgress);
            filmWrapperEntity.updateUserPlayStatus("PLAYING");
            if (mIsStudyRoom) {
                filmWrapperEntity.setPlaying(true);
            }

            if (!startPlayFromServer) {
                addPlayedRecord(SharedRoomViewModel.extractFilmVideoId(filmWrapperEntity));
            }

            // A full rebind, because two items (old and new film) changed state.
            adapter.notifyDataSetChanged();

            getSharedData().notifyUserSwitchVideo(filmWrapperEntity);

        } else {
            ToastUtil.showCenter("请勿频繁切换电影");
        }
    }

    /**
     * Replaces the adapter list. Returns false without doing anything when the view binding or the
     * adapter is not there.
     */
    private boolean populatePlaylist(List<FilmWrapperEntity> finalList) {
        if (binding == null) {
            return false;
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        adapter.setList(finalList);
        return true;
    }

    /**
     * Rebinds every item, for changes made to item objects in place. Returns false when the
     * binding or the adapter is missing.
     */
    private boolean refreshPlaylistUi() {
        if (binding == null) {
            return false;
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * True only when the adapter holds at least one film. It decides between the first-load path
     * and the refresh path, and whether a failed load shows the error page.
     */
    private boolean hasUiData() {
        if (binding == null) {
            return false;
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        List<FilmWrapperEntity> list = adapter.getData();

        if (list != null && list.size() > 0) {
            return true;
        }

        return false;
    }

    private void loadData(boolean refresh) {
        loadData(refresh, false);
    }

    /**
     * Loads the playlist. A non-forced load can skip the network entirely. Otherwise
     * SharedRoomViewModel fetches the remote playlist, and the result goes through
     * initializePlayStatus on the first fill or onPlaylistRefreshed afterwards, before it is
     * stored as the local playlist and shown. transparent is passed to the view model as its first
     * argument.
     */
    private void loadData(boolean refresh, boolean transparent) {
        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[loadData] error, room=NULL");
            return;
        }

        // The admin flag is taken now and used when the result arrives, even if admin rights
        // change in between.
        boolean isAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room);
        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        List<FilmWrapperEntity> localRoomPlaylist = sharedRoomViewModel.getLocalRoomPlaylist();
        List<FilmWrapperEntity> remoteRoomPlaylist = sharedRoomViewModel.getRemoteRoomPlaylist();
        long loadAt = sharedRoomViewModel.getRemoteRoomPlaylistUpdatedAt();


        if (!refresh && localRoomPlaylist != null && remoteRoomPlaylist != null && !remoteRoomPlaylist.isEmpty()) {
            // Cache path: with a local playlist and a non-empty remote playlist loaded no more
            // than 2060000 ms ago, the local list is shown directly and a room refresh is
            // scheduled 5 s later.
            if (System.currentTimeMillis() - loadAt <= 2060000L) {
                showPageContent();
                getSharedData().notifyPlaylistLoadedOrUpdated();
                populatePlaylist(localRoomPlaylist);

                refreshRoomIfNecessary(true);
                return;
            }
        }

        // 缓存的远程列表为空时强制刷新
        if (!refresh && remoteRoomPlaylist != null && remoteRoomPlaylist.isEmpty()){
            // The comment above explains why an empty cached remote list forces a refresh. A null
            // cached list does not.
            refresh = true;
        }

        if (!refresh) {
            // Only a non-forced load shows the full-page loading state. A pull-to-refresh keeps
            // the current list visible under the header.
            showPageLoading(null);
        }

        String roomId = room.room.getRoomId();
        String roomImId = room.room.getRoomImId();

        Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> observer =
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException> dataTuple5) {
                        // One-shot observer: it unregisters before anything else so later
                        // emissions do not run it again.
                        sharedRoomViewModel.removeObserver(this);

                        // The refresh header is closed even if the UI has gone inactive, which
                        // ends the pull-to-refresh animation in every case.
                        binding.smartRefreshCommon.closeHeaderOrFooter();

                        if (!isUiActive(true)) {
                            return;
                        }

                        if (dataTuple5.second) {

                            // A successful load without a list shows an empty playlist instead of
                            // an error.
                            if (dataTuple5.forth == null) {
                                Log.e(TAG,
                                        "[loadData]ERROR getRemoteRoomPlaylist is NULL");
                                getSharedData().notifyPlaylistLoadedOrUpdated();
                                populatePlaylist(Collections.emptyList());
                                showPageContent();
                                return;
                            }

                            List<FilmWrapperEntity> finalList = null;
                            // An empty adapter means this is the first fill, which also schedules
                            // a room refresh 5 s later.
                            if (!hasUiData()) {
                                finalList = initializePlayStatus(dataTuple5.forth, isAdmin);
                                refreshRoomIfNecessary(true);
                            } else {
                                finalList = onPlaylistRefreshed(dataTuple5.forth, isAdmin);
                            }

                            if (finalList != null) {

                                List<FilmWrapperEntity> currentLocalPlaylist =
                                        sharedRoomViewModel.getLocalRoomPlaylist();

                                sharedRoomViewModel.updateLocalRoomPlaylist(finalList);
                            }

                            // A null result (room no longer valid) leaves the page as it was.
                            if (finalList != null && finalList != null) {
                                showPageContent();
                                getSharedData().notifyPlaylistLoadedOrUpdated();
                                populatePlaylist(finalList);
                            }
                        } else {
                            // A failed load shows the error page only when there is nothing on
                            // screen. Otherwise the old list stays.
                            if (!hasUiData()) {
                                showPageError(null, null);
                            }
                        }
                    }
                };

        // The observer is wrapped in AutoRemoveObserver with true and the view model.
        AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> finalObserver = new AutoRemoveObserver<>(
                true, sharedRoomViewModel, observer);

        sharedRoomViewModel.loadRemoteRoomPlaylist(transparent, refresh, roomId, roomImId, getViewLifecycleOwner(),
                finalObserver);
    }

    /**
     * Force-reloads the user's room through a one-shot observer. A successful reload goes to
     * checkAdminUpdated. Any exception in this process is caught and ignored, so a scheduled
     * refresh leaves the room unchanged rather than failing.
     */
    private void doRefreshRoom(){
        try{
            SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
            sharedRoomViewModel.observeForceRefreshUserRoom(this.getViewLifecycleOwner(),new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> dataTuple5) {
                    sharedRoomViewModel.removeObserver(this);
                    if (dataTuple5.second){
                        checkAdminUpdated(dataTuple5.forth);
                    }
                }
            });
            sharedRoomViewModel.forceRefreshUserRoom(false);
        }catch (Exception e){
            //ignore
        }
    }

    /**
     * Runs on the main looper, so delayed messages land on the UI thread. Each message is dropped
     * when the UI is no longer active.
     */
    private final Handler mHandler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isUiActive()) {
                return;
            }

            switch (msg.what) {
                case WHAT_REFRESH_ROOM:
                    doRefreshRoom();
                    break;
                case WHAT_SYNC_PLAYING:
                    syncAdminProgressFromServer();
                    break;
            }
        }
    };

    /**
     * Debounces room refreshes: any pending refresh is removed before a new one is scheduled 5000
     * ms later (delay) or 100 ms later. Several calls inside the window lead to a single refresh.
     */
    private void refreshRoomIfNecessary(boolean delay) {
        mHandler.removeMessages(WHAT_REFRESH_ROOM);
        mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_ROOM, delay ? 5 * 1000 : 100);
    }

    /**
     * Only non-admin members of a valid study room resync. The 400 ms delay combines rapid resumes
     * into one server sync.
     */
    private void syncPlayingIfNecessary() {
        if(mIsStudyRoom) {
            RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

            if (SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
                if (!SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room)) {
                    mHandler.removeMessages(WHAT_SYNC_PLAYING);
                    mHandler.sendEmptyMessageDelayed(WHAT_SYNC_PLAYING, 400);
                }
            }
        }
    }

    /**
     * Continues only if the current user's id equals the room's admin id from the server. In that
     * case the detail view model is told that this user is admin and the add button is updated.
     * false is passed so no further room reload starts. Exceptions here are swallowed.
     */
    private void checkAdminUpdated(RoomWrapperEntity room){
        try{
            if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
                return;
            }

            long adminId = UserManager.getInstance().getUserId();
            long remoteAdminId = room.room.getRoomAdminUserId();

            if (adminId != remoteAdminId) {
                return;
            }

            // 管理员发生了变化
            RoomDetailViewModel sharedRoomViewModel = getSharedData().getSharedRoomViewModel();
            sharedRoomViewModel.notifyAdminUpdateFromLocal(adminId);

            updateUiForAdminUpdate(adminId, false);
        }catch (Exception e){ }
    }

    /**
     * Reloads the playlist for a client. The loading page appears only when the local playlist is
     * null or empty. The result goes through onClientRefreshPlaylistDataLoaded, is stored and
     * shown, and when autoPlayNewMovie is true listeners hear that a new film was added or the
     * admin played one.
     */
    private void refreshPlaylistForClient(boolean show, boolean autoPlayNewMovie) {
        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[loadData] error, room=NULL");
            return;
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
        List<FilmWrapperEntity> playlist = sharedRoomViewModel.getLocalRoomPlaylist();
        List<FilmWrapperEntity> currentRemote = sharedRoomViewModel.getRemoteRoomPlaylist();

        if (playlist == null || playlist.isEmpty()) {
            showPageLoading(null);
        }

        String roomId = room.room.getRoomId();
        String roomImId = room.room.getRoomImId();

        Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> actionObserver =
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException> dataTuple5) {
                        sharedRoomViewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        if (dataTuple5.second) {

                            if (dataTuple5.forth == null) {
                                Log.e(TAG,
                                        "[loadData]ERROR getRemoteRoomPlaylist is NULL");
                                getSharedData().notifyPlaylistLoadedOrUpdated();
                                populatePlaylist(Collections.emptyList());
                                showPageContent();
                                return;
                            }

                            List<FilmWrapperEntity> finalList = onClientRefreshPlaylistDataLoaded(
                                    dataTuple5.forth);

                            if (finalList != null) {
                                sharedRoomViewModel.getLocalRoomPlaylist();

                                sharedRoomViewModel.updateLocalRoomPlaylist(finalList);
                            }

                            if (finalList != null && finalList != null) {
                                showPageContent();
                                getSharedData().notifyPlaylistLoadedOrUpdated();
                                populatePlaylist(finalList);

                                if (autoPlayNewMovie){
                                    if (getSharedData() != null){
                                        getSharedData().notifyNewFilmAddedOrAdminPlayNewFilm();
                                    }
                                }
                            }
                        } else {
                            if (!hasUiData()) {
                                showPageError(null, null);
                            }
                        }
                    }
                };

        // The observer is registered before the load starts, so the load's result reaches it. It
        // unregisters on its first emission.
        sharedRoomViewModel.observeRemoteRoomPlaylist(getViewLifecycleOwner(), actionObserver);

        // show is passed through as the first argument and true in the second position, the one
        // loadData uses for its refresh flag.
        sharedRoomViewModel.loadRemoteRoomPlaylist(show, true, roomId, roomImId);
    }

    /**
     * Merges a loaded playlist for the admin around the shared playing video and progress. Returns
     * null only for an invalid room.
     */
    private List<FilmWrapperEntity> onAdminRefreshPlaylistDataLoaded(
            List<FilmWrapperEntity> payload) {
        boolean isValidAndMaybeInRoom = SharedRoomViewModel.isValidAndMaybeInRoom(
                getSharedData().getGlobalSharedRoomEntitySafe());

        if (!isValidAndMaybeInRoom) {
            Log.e(TAG, "[onAdminRefreshPlaylistDataLoaded] room=NULL");
            return null;
        }

        RoomDetailSharedData sharedData = getSharedData();
        String newPlayingVideoId = sharedData.getSharedRoomPlayingVideoId();
        long newProgress = sharedData.getRoomPlayingFilmProgress();

        if (newPlayingVideoId == null) {
            Log.e(TAG,
                    "[onAdminRefreshPlaylistDataLoaded] ERROR, getSharedRoomPlayingVideoId=NULL");
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        return SharedRoomViewModel.mergePlaylistForAdmin(sharedRoomViewModel.getLocalRoomPlaylist(), payload,
                newPlayingVideoId, newProgress);

    }

    /**
     * Reloads the playlist after the admin adds films. isAll is passed as the second load
     * argument. On success the admin merge is stored and shown, and addNewMovie triggers the
     * new-film notification.
     */
    private void loadOrRefreshPlaylistAndAutoPlayForAdmin(boolean isAll,boolean addNewMovie) {
        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[loadData] error, room=NULL");
            return;
        }

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();
        List<FilmWrapperEntity> playlist = sharedRoomViewModel.getLocalRoomPlaylist();
        List<FilmWrapperEntity> currentRemote = sharedRoomViewModel.getRemoteRoomPlaylist();

        if (playlist == null || playlist.isEmpty()) {
            showPageLoading(null);
        }

        String roomId = room.room.getRoomId();
        String roomImId = room.room.getRoomImId();

        Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> actionObserver =
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException> dataTuple5) {
                        sharedRoomViewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        if (dataTuple5.second) {
                            // A successful load without a list returns quietly. If the loading
                            // page was shown, it stays visible.
                            if (dataTuple5.forth == null) {
                                return;
                            }

                            List<FilmWrapperEntity> finalList = onAdminRefreshPlaylistDataLoaded(
                                    dataTuple5.forth);

                            if (finalList != null) {
                                sharedRoomViewModel.updateLocalRoomPlaylist(finalList);
                            }

                            showPageContent();
                            getSharedData().notifyPlaylistLoadedOrUpdated();
                            populatePlaylist(finalList);

                            if (addNewMovie){
                                if (getSharedData() != null){
                                    getSharedData().notifyNewFilmAddedOrAdminPlayNewFilm();
                                }
                            }
                        } else {
                            if (!hasUiData()) {
                                showPageError(null, null);
                            }
                        }
                    }
                };

        sharedRoomViewModel.observeRemoteRoomPlaylist(getViewLifecycleOwner(), actionObserver);
        sharedRoomViewModel.loadRemoteRoomPlaylist(false, isAll, roomId, roomImId);
    }

    private void updateUiForAdminUpdate(long newAdmin) {
        updateUiForAdminUpdate(newAdmin,true);
    }

    /**
     * Updates the add-button visibility for the current room and, when refresh is true, reloads
     * the user room. That reload reaches the long-lived observer set up in observeVideoRoom.
     */
    private void updateUiForAdminUpdate(long newAdmin,boolean refresh) {

        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[updateUiForAdminUpdate] room=NULL");
            return;
        }

        if (!mIsStudyRoom){
            if (SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room)) {
                binding.viewPlaylistAdd.setVisibility(View.VISIBLE);
            }else{
                binding.viewPlaylistAdd.setVisibility(View.GONE);
            }
        }else{
            binding.viewPlaylistAdd.setVisibility(View.GONE);
        }

        if (refresh){
            refreshVideoRoom();
        }
    }

    /**
     * Same visibility rule as updateUiForAdminUpdate, without reloading the room. It is called for
     * every successful room emission.
     */
    private void updateUiForRoomChanged() {

        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[updateUiForAdminUpdate] room=NULL");
            return;
        }

        if (!mIsStudyRoom){
            if (SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room)) {
                binding.viewPlaylistAdd.setVisibility(View.VISIBLE);
            }else{
                binding.viewPlaylistAdd.setVisibility(View.GONE);
            }
        }else{
            binding.viewPlaylistAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Long-lived observer for the view's lifetime. Every successful room load while the UI is
     * active updates the add button's visibility.
     */
    private void observeVideoRoom() {
        RoomDetailSharedData sharedData = getSharedData();
        sharedData.getGlobalSharedRoomViewModel()
                .observeUserRoom(getViewLifecycleOwner(),
                        new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
                            @Override
                            public void onChanged(
                                    Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> dataTuple5) {
                                if (dataTuple5.second && isUiActive(true)) {
                                    updateUiForRoomChanged();
                                }
                            }
                        });
    }

    private void refreshVideoRoom() {
        // Non-forced user-room reload. Its result reaches the observer from observeVideoRoom.
        getSharedData().getGlobalSharedRoomViewModel()
                .loadUserRoom(false, true);
    }

    /**
     * Force-refreshes the room and then calls next with the room on success, or error with the
     * exception on failure. The observer is one-shot. checkAdminUpdated runs on every result
     * before the branch, and its own try/catch covers a missing room.
     */
    private void refreshVideoRoomAndNext(RxJavas.RunnableEx<RoomWrapperEntity> next,
            RxJavas.RunnableEx<BusinessErrorException> error) {
        RoomDetailSharedData sharedData = getSharedData();
        SharedRoomViewModel sharedRoomViewModel =
                sharedData.getGlobalSharedRoomViewModel();
        RoomWrapperEntity room = sharedData.getGlobalSharedRoomEntitySafe();

        sharedRoomViewModel.observeUserRoom(getViewLifecycleOwner(),
                new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> arg) {
                        sharedRoomViewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        checkAdminUpdated(arg.forth);

                        if (arg.second) {
                            if (next != null) {
                                next.run(arg.forth);
                            }
                        } else {
                            if (error != null) {
                                error.run(arg.fifth);
                            }
                        }

                    }
                });

        sharedRoomViewModel.forceRefreshUserRoom(true);
    }

    /**
     * Same pattern as refreshVideoRoomAndNext, but syncs the room together with its playlist for a
     * client. next receives both as a Tuple2. The admin check runs only when the result holds a
     * pair.
     */
    private void refreshVideoRoomWithPlaylistAndNextForClient(
            RxJavas.RunnableEx<Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>> next,
            RxJavas.RunnableEx<BusinessErrorException> error) {
        RoomDetailSharedData sharedData = getSharedData();
        SharedRoomViewModel sharedRoomViewModel =
                sharedData.getGlobalSharedRoomViewModel();
        RoomWrapperEntity room = sharedData.getGlobalSharedRoomEntitySafe();

        sharedRoomViewModel.observeSyncRoomWithPlayList(getViewLifecycleOwner(),
                new Observer<Tuple5<Object, Boolean, Object, Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, Object, Tuple2<RoomWrapperEntity, List<FilmWrapperEntity>>, BusinessErrorException> arg) {
                        sharedRoomViewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        if (arg.forth != null) {
                            checkAdminUpdated(arg.forth.first);
                        }

                        if (arg.second) {
                            if (next != null) {
                                next.run(arg.forth);
                            }
                        } else {
                            if (error != null) {
                                error.run(arg.fifth);
                            }
                        }
                    }
                });

        sharedRoomViewModel.syncRoomWithPlayListForClient(true);
    }

    /**
     * Reacts to the admin starting a film. The film with that id gets raw playStatus PLAYED and
     * its video id joins mAdminPlayed, so canPlayFilm lets clients play it. In study rooms only
     * that film is flagged as playing. A forced reload always follows.
     */
    private void updatePlaylistStatusFromAdmin(String newFilm) {
        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> list = adapter.getData();
        FilmWrapperEntity newFilmEntity = null;
        boolean change = false;

        for (FilmWrapperEntity film : list) {
            if (film.film.getId()
                    .equals(newFilm)) {
                film.playStatus = "PLAYED";
                newFilmEntity = film;
                change = true;

                if (mIsStudyRoom){
                    film.setPlaying(true);
                }
            } else {
                if (mIsStudyRoom){
                    film.setPlaying(false);
                }
            }
        }

        // The set and a full rebind are updated only when the film was found in the adapter.
        if (change) {
            mAdminPlayed.add(SharedRoomViewModel.extractFilmVideoId(newFilmEntity));
            adapter.notifyDataSetChanged();
        }

        refresh:
        {
            loadData(true);
        }
    }

    private void syncAdminProgressFromServer() {
        syncAdminProgressFromServer(true, true);
    }

    /**
     * Asks the server for the room's current playing film and progress through viewModel with a
     * one-shot observer. Successful data goes to onAdminProgressDataLoaded, and failures are only
     * logged. show is passed to syncRoomFromServer.
     */
    private void syncAdminProgressFromServer(boolean show, boolean autoPlayNextNow) {
        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();
        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[syncAdminProgressFromServer] room=NULL");
            return;
        }

        String roomId = room.room.getRoomId();

        Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RoomSyncProgressEntity, BusinessErrorException>> observer1 =
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RoomSyncProgressEntity, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, ArgsWrapper<String>, RoomSyncProgressEntity, BusinessErrorException> argsWrapperRoomSyncProgressEntityBusinessErrorExceptionTuple3) {
                        viewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        if (argsWrapperRoomSyncProgressEntityBusinessErrorExceptionTuple3.second) {
                            onAdminProgressDataLoaded(argsWrapperRoomSyncProgressEntityBusinessErrorExceptionTuple3.forth,
                                    autoPlayNextNow);
                        } else {
                            Log.e(TAG, "[syncAdminProgressFromServer] 同步失败");
                        }
                    }
                };

        viewModel.observeSyncRoomFromServer(roomId, getViewLifecycleOwner(), observer1);
        viewModel.syncRoomFromServer(show, roomId);
    }

    /**
     * Matches local playback to the server sync. For the same film only the progress is updated
     * and pushed to listeners. For a different film that exists locally, the statuses are
     * corrected and the UI rebound. For a film missing locally, the full playlist is fetched from
     * the server. For example, a client playing A while the server reports B at 420 s: B is found,
     * set to PLAYING at 420, A is paused, and the player is told to go to B.
     */
    private void onAdminProgressDataLoaded(RoomSyncProgressEntity syncProgressEntity,
            boolean autoPlayNextNow) {
        if (syncProgressEntity.isEmpty()) {
            Log.e(TAG, "[onAdminProgressDataLoaded] RoomSyncProgressEntity isEmpty ");
            return;
        }

        String currentPlayingVideoId = getSharedData().getSharedRoomPlayingVideoId();
        List<FilmWrapperEntity> playlist = getSharedData().getGlobalSharedRoomViewModel().getLocalRoomPlaylist();

        FilmWrapperEntity playingFilm = null;
        if (currentPlayingVideoId != null) {
            playingFilm = findTargetFilmForVideoId(playlist, currentPlayingVideoId);
        }

        // Compares film ids. The local current film is looked up by video id first.
        boolean samePlayingFilm = playingFilm != null && SharedRoomViewModel.extractFilmId(playingFilm)
                .equals(syncProgressEntity.playingFilmId);

        // 不同的电影
        boolean failedCheckTarget = false;

        if (samePlayingFilm) {
            long newProgress = syncProgressEntity.getProgressSecond();

            playingFilm.updateUserPlayProgress(newProgress);

            getSharedData().notifyUserPlayingFilmSynchronizedFromRemote(playingFilm, newProgress);
        } else {

            FilmWrapperEntity newPlayingFilm = findPlayingFilm(playlist, syncProgressEntity);
            if (newPlayingFilm != null) {
                updatePlaylistFromSyncProgress(playlist, syncProgressEntity);

                refreshPlaylistUi();
                // The progress comes from the film itself, which updatePlaylistFromSyncProgress
                // has just set to the synced seconds.
                getSharedData().notifyUserPlayingFilmSynchronizedFromRemote(newPlayingFilm, newPlayingFilm.getUserPlayProgress());
            } else {
                failedCheckTarget = true;
                Log.e(TAG, "[onAdminProgressDataLoaded] 不同一部电影, 列表中找不到电影");
            }
        }

        if (failedCheckTarget) {
            syncPlaylistFromServerForClient(true, syncProgressEntity);
        } else {

            // When the target was found, a quiet client refresh without auto-play notification
            // still runs to pick up other playlist changes.
            refreshPlaylistForClient(false, false);
        }
    }

    /**
     * Fetches the remote playlist for a synced film that the local list does not have. The
     * one-shot observer hands it to onClientSynchronizedPlaylistDataLoaded. Listeners are told the
     * playlist was loaded after any successful load, even one without a list.
     */
    private void syncPlaylistFromServerForClient(boolean show,
            RoomSyncProgressEntity syncProgressEntity) {
        RoomWrapperEntity room = getSharedData().getGlobalSharedRoomEntitySafe();
        if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            Log.e(TAG, "[syncPlaylistFromServerForClient] ERROR,  room=NULL");
            return;
        }

        String roomId = room.room.getRoomId();
        String roomImId = room.room.getRoomImId();

        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        sharedRoomViewModel.observeRemoteRoomPlaylist(getViewLifecycleOwner(),
                new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(
                            Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException> dataTuple5) {

                        sharedRoomViewModel.removeObserver(this);

                        if (!isUiActive(true)) {
                            return;
                        }

                        if (dataTuple5.second) {
                            if (dataTuple5.forth != null) {
                                onClientSynchronizedPlaylistDataLoaded(syncProgressEntity,
                                        dataTuple5.forth);
                            } else {
                                Log.e(TAG, "[syncPlaylistFromServerForClient] playlist=NULL");
                            }
                            getSharedData().notifyPlaylistLoadedOrUpdated();

                        } else {
                            Log.e(TAG, "[syncPlaylistFromServerForClient] 同步失败");
                        }
                    }
                });

        sharedRoomViewModel.loadRemoteRoomPlaylist(show, true, roomId, roomImId);
    }

    /**
     * Restarts the current film: it is set to PLAYING at progress 0 and listeners are told to
     * replay. A missing current id or film is logged and nothing changes.
     */
    private void replayVideo() {
        String playingVideoId = getSharedData().getSharedRoomPlayingVideoId();

        if (playingVideoId == null) {
            Log.e(TAG, "[replayVideo] current playingVideoId NULL");
            return;
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> list = adapter.getData();

        FilmWrapperEntity playingFilm =
                findTargetFilmForVideoId(list, playingVideoId);

        if (playingFilm == null) {
            Log.e(TAG, "[replayVideo] playingFilm NULL, NOT find");
            return;
        }

        playingFilm.updateUserPlayStatus("PLAYING");
        playingFilm.updateUserPlayProgress(0L);

        getSharedData().notifyUserReplayVideo();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports whether auto-play has a different film to move to. It also schedules a room refresh
     * 100 ms later as a side effect. Admin: the next index wraps from the last item to index 0.
     * Client: the next film must pass canPlayFilm, otherwise the first playable film is used.
     * False when there is no such film or it is the same video. For example, an admin on item 3 of
     * 3 gets item 1, which returns true unless the list has a single film.
     */
    private boolean canAutoPlayVideoNext() {
        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> list = adapter.getData();

        if (list == null || list.isEmpty()) {
            Log.e(TAG, "[canAutoPlayVideoNext]数据不对 list list=" + list);
            return false;
        }

        refreshRoomIfNecessary(false);

        String playingVideoId = getSharedData().getSharedRoomPlayingVideoId();
        FilmWrapperEntity playingFilm = null;
        boolean failedCheckTarget = false;

        if (playingVideoId != null) {
            playingFilm = findTargetFilmForVideoId(list, playingVideoId);
        }

        int position = -1;

        if (playingFilm != null) {
            // A playing film that is not FINISH is only logged at debug level. The check continues
            // with its position.
            if (!"FINISH".equals(playingFilm.getUserPlayStatus())) {
                Log.d(TAG, "[canAutoPlayVideoNext]状态不对" + "playingFilm=" + playingFilm
                        + "getUserPlayStatus=" + playingFilm.getUserPlayStatus());
            }
            position = list.indexOf(playingFilm);
        } else {
            failedCheckTarget = true;
            Log.e(TAG, "[canAutoPlayVideoNext]数据不对 playingFilm is NULL, playingVideoId=" + playingVideoId);
            Log.e(TAG, "[canAutoPlayVideoNext]数据不对 playingFilm is NULL, list=" + list);
        }

        boolean allowReplay = true;
        if (allowReplay) {
            if (getSharedData().isInRoomAndAsAdmin()) {
                verify:
                {
                    // Without the current film in the list there is no position to move from.
                    if (failedCheckTarget) {

                        return false;
                    }

                    playingVideoId = SharedRoomViewModel.extractFilmVideoId(playingFilm);
                    int next = position + 1;
                    FilmWrapperEntity nextFilm = null;

                    if (next >= list.size()) {
                        nextFilm = list.get(0);
                    } else {
                        nextFilm = list.get(next);
                    }

                    if (nextFilm != null) {
                        // With a single film the wrap leads back to the same video, so there is
                        // nothing new to play.
                        if (playingVideoId.equals(
                                SharedRoomViewModel.extractFilmVideoId(nextFilm))) {
                            return false;
                        }

                        return true;
                    }

                    return false;
                }
            } else {
                if (failedCheckTarget) {

                    return false;
                }

                playingVideoId = SharedRoomViewModel.extractFilmVideoId(playingFilm);
                int next = position + 1;
                FilmWrapperEntity nextFilm = null;

                if (next >= list.size()) {
                    nextFilm = findFirstVideoThatCanPlay(list);
                } else {
                    nextFilm = list.get(next);
                    // A next film the client may not play is replaced by the first playable film
                    // in the whole list, which can lie before the current position.
                    if (!canPlayFilm(nextFilm)) {
                        nextFilm = findFirstVideoThatCanPlay(list);
                    }
                }

                if (nextFilm != null) {
                    if (playingVideoId.equals(SharedRoomViewModel.extractFilmVideoId(nextFilm))) {
                        return false;
                    }

                    return true;
                }

                return false;
            }
        }

        return false;
    }

    /**
     * While a removal waits for its server result, auto-play is deferred until
     * markIsRemovingFinished runs this callback. That callback runs before the helper detaches
     * from mRemovingHelper, so the field is still set when it clears its own callback.
     */
    private void autoPlayVideoIfNecessary() {
        if (mRemovingHelper != null && mRemovingHelper.mIsRemoving) {
            Log.e(TAG, "[autoPlayVideo] autoPlayVideoIfNecessary mIsRemoving");

            mRemovingHelper.setRemovingFinishCallback(new Runnable() {
                @Override
                public void run() {
                    autoPlayVideo();
                    mRemovingHelper.setRemovingFinishCallback(null);
                }
            });
        } else {
            autoPlayVideo();
        }
    }

    /**
     * Ends the current film and starts the next one. The current film is set to FINISH with
     * progress -2, and its item is rebound. Admins move to the next index and wrap to 0. Clients
     * move to the next playable film. If no film changes, listeners are told the playlist ended,
     * and clients also save their play record.
     */
    private void autoPlayVideo() {
        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> list = adapter.getData();

        if (list == null || list.isEmpty()) {
            Log.e(TAG, "[autoPlayVideo]数据不对 list list=" + list);
            return;
        }

        String playingVideoId = getSharedData().getSharedRoomPlayingVideoId();
        FilmWrapperEntity playingFilm = null;
        boolean failedCheckTarget = false;

        if (playingVideoId != null) {
            playingFilm = findTargetFilmForVideoId(list, playingVideoId);
        }

        int position = -1;

        if (playingFilm != null) {
            if (!"FINISH".equals(playingFilm.getUserPlayStatus())) {
                Log.d(TAG, "[autoPlayVideo]状态不对" + "playingFilm=" + playingFilm
                        + "getUserPlayStatus=" + playingFilm.getUserPlayStatus());
            }

            playingFilm.updateUserPlayStatus("FINISH");
            playingFilm.updateUserPlayProgress(-2L);
            adapter.notifyItemChanged(list.indexOf(playingFilm));

            position = list.indexOf(playingFilm);

            addPlayFinishedRecord(SharedRoomViewModel.extractFilmVideoId(playingFilm), false);
        } else {
            failedCheckTarget = true;
            Log.e(TAG, "[autoPlayVideo]数据不对 playingFilm is NULL, playingVideoId=" + playingVideoId);
            Log.e(TAG, "[autoPlayVideo]数据不对 playingFilm is NULL, list=" + list);
        }

        // If the current film is not in the list, nothing is chosen and no end-of-playlist notice
        // is sent.
        if (failedCheckTarget) {
            return;
        }

        Log.e(TAG, "[autoPlayVideo]oldIndex=" + position);
        Log.e(TAG, "[autoPlayVideo]next=" + (position + 1));
        Log.e(TAG, "[autoPlayVideo]list=" + list);

        boolean allowReplay = true;
        if (allowReplay) {
            boolean playRecordChanged = false;
            if (getSharedData().isInRoomAndAsAdmin()) {
                int newPosition;
                // 到达列表末尾后回到第一部，除非刚播完的就是第一部
                if (position + 1 >= list.size()) {
                    newPosition = 0;
                    // At the end of the list the admin wraps to the first film, unless the film
                    // that just finished was the first one. For example, with 4 films and position
                    // 3 it moves to 0, while with 1 film and position 0 the playlist ends.
                    playRecordChanged = position != 0;
                } else {
                    playRecordChanged = true;
                    newPosition = position + 1;
                }

                if (playRecordChanged) {
                    FilmWrapperEntity nextFilm = list.get(newPosition);

                    Log.e(TAG, "[autoPlayVideo]playRecordChanged=TRUE");
                    addPlayedRecord(SharedRoomViewModel.extractFilmVideoId(nextFilm));

                    updateAndNotifyTargetPlayingFilmForAutoPlay(nextFilm, newPosition);
                } else {
                    getSharedData().notifyPlaylistEnd();
                    Log.e(TAG, "[autoPlayVideo]playRecordChanged=false");
                }

            } else {
                int next = position + 1;
                FilmWrapperEntity nextFilm = null;

                if (next >= list.size()) {
                    // At the end of the list a client wraps to the first film canPlayFilm allows,
                    // or ends the playlist if there is none.
                    nextFilm = findFirstVideoThatCanPlay(list);
                    if (nextFilm != null) {
                        addPlayedRecord(SharedRoomViewModel.extractFilmVideoId(nextFilm));

                        updateAndNotifyTargetPlayingFilmForAutoPlay(nextFilm, list.indexOf(nextFilm));
                        playRecordChanged = true;
                    }

                } else {
                    nextFilm = list.get(next);
                    if (!canPlayFilm(nextFilm)) {
                        nextFilm = findFirstVideoThatCanPlay(list);
                    }

                    if (nextFilm != null) {
                        addPlayedRecord(SharedRoomViewModel.extractFilmVideoId(nextFilm));

                        updateAndNotifyTargetPlayingFilmForAutoPlay(nextFilm, list.indexOf(nextFilm));
                        playRecordChanged = true;
                    }
                }

                // Only a client with no playable next film reaches the end notice here. Saving
                // right away keeps the statuses on disk.
                if (!playRecordChanged) {
                    if (!getSharedData().isInRoomAndAsAdmin()) {
                        getSharedData().notifyPlaylistEnd();

                        saveLocalPlaylistRecord();
                    }
                }
            }
        }
    }

    /**
     * Returns the first film in list order that canPlayFilm allows, or null. In study rooms the
     * returned film also gets setPlaying(true).
     */
    private FilmWrapperEntity findFirstVideoThatCanPlay(List<FilmWrapperEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            FilmWrapperEntity filmWrapperEntity = list.get(i);

            if (canPlayFilm(filmWrapperEntity)) {
                if (mIsStudyRoom){
                    filmWrapperEntity.setPlaying(true);
                }
                return filmWrapperEntity;
            }
        }

        return null;
    }

    /**
     * Decides whether the current user may play a film, checking in this order. Admin: yes. Study
     * room: no. Film in mAdminPlayed: yes. User status present and not both user and remote status
     * WAIT: yes. Video id found in the saved record: yes. Otherwise no. For example, user WAIT
     * with remote PLAYED passes the status rule. A null user status skips that rule and falls
     * through to the record check.
     */
    boolean canPlayFilm(FilmWrapperEntity filmWrapperEntity) {
        if (getSharedData().isInRoomAndAsAdmin()) {
            return true;
        }else if (mIsStudyRoom){
            //学习互动群不能单独观看电影
            return false;
        }

        if (mAdminPlayed.contains(SharedRoomViewModel.extractFilmVideoId(filmWrapperEntity))) {
            return true;
        }

        if (filmWrapperEntity.getUserPlayStatus() != null) {
            if ("WAIT".equals(filmWrapperEntity.getUserPlayStatus())
                    && "WAIT".equals(filmWrapperEntity.getRemotePlayStatus())) {
            } else {
                return true;
            }
        }

        String videoId = SharedRoomViewModel.extractFilmVideoId(filmWrapperEntity);

        if (videoId != null) {
            RoomSharedPrefs.RoomPlayRecordV2 roomPlayRecord = mRoomPlayRecord;

            if (roomPlayRecord != null && roomPlayRecord.getPlaylistRecords() != null) {
                List<RoomSharedPrefs.RoomPlayRecordEntry> records = roomPlayRecord.getPlaylistRecords();

                for (RoomSharedPrefs.RoomPlayRecordEntry entry : records) {
                    if (videoId.equals(entry.getVideoId())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Starts an auto-play target. It resumes from the shared progress stored for its video, or 0,
     * marks it PLAYING, rebinds its item and tells listeners that auto-play started.
     */
    private void updateAndNotifyTargetPlayingFilmForAutoPlay(FilmWrapperEntity nextTarget, int newPosition) {
        SharedRoomViewModel sharedRoomViewModel = getSharedData().getGlobalSharedRoomViewModel();

        long progress = sharedRoomViewModel.getSharedVideoProgress(
                SharedRoomViewModel.extractFilmVideoId(nextTarget),
                0L);

        nextTarget.updateUserPlayStatus("PLAYING");
        nextTarget.updateUserPlayProgress(progress);

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();

        adapter.notifyItemChanged(newPosition);

        getSharedData().notifyAutoPlayStart(nextTarget);
    }

    /**
     * Marks the first film with the given video id as FINISH with progress -2 and rebinds only
     * that item with payload 1. A missing film, or one that was not PLAYING, is logged. The update
     * still applies when the film exists.
     */
    private void updatePlayingFilmFinishedStatus(String videoId) {
        if (!isUiActive(true)) {
            return;
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> data = adapter.getData();
        FilmWrapperEntity targetFilm = null;
        int targetIndex = -1;

        for (int i = 0, len = data.size(); i < len; i++) {
            FilmWrapperEntity entity = data.get(i);

            if (videoId.equals(SharedRoomViewModel.extractFilmVideoId(entity))) {
                targetFilm = entity;

                targetIndex = i;
                break;
            }
        }

        if (targetFilm == null) {
            Log.e("RoomPlayListFragmentV2",
                    String.format(
                            "[updatePlayingFilmFinishedStatus]but target is NULL, args=" + videoId));
            Log.e("RoomPlayListFragmentV2", String.format("[updatePlayingFilmFinishedStatus]but target is NULL, list=" + data));
        } else {
            if (!"PLAYING".equals(targetFilm.getUserPlayStatus())) {
                Log.e("RoomPlayListFragmentV2", String.format(
                        "[updatePlayingFilmFinishedStatus]but target is NOT NULL, but getUserPlayStatus NOT PLAY_STATUS_PLAYING, args="
                                + videoId + ", target=" + targetFilm));
            }
        }

        if (targetIndex != -1) {
            targetFilm.updateUserPlayStatus("FINISH");
            targetFilm.updateUserPlayProgress(-2L);

            adapter.notifyItemChanged(targetIndex, 1);
        }
    }

    /**
     * Rebinds the item for the reported video with payload 1 and does not write any progress
     * itself. There is no break, so with duplicate video ids the last match is used. In study
     * rooms every item's playing flag is reset so that only the matches are set. Callers check
     * isUiActive before calling.
     */
    private void updatePlayingFilmProgress(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs actionArgs) {
        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> data = adapter.getData();
        FilmWrapperEntity targetFilm = null;
        int targetIndex = -1;

        for (int i = 0, len = data.size(); i < len; i++) {
            FilmWrapperEntity entity = data.get(i);

            if (actionArgs.playingFilmVideoId.equals(SharedRoomViewModel.extractFilmVideoId(entity))) {
                targetFilm = entity;
                if (mIsStudyRoom){
                    entity.setPlaying(true);
                }
                targetIndex = i;
            }else{
                if (mIsStudyRoom){
                    entity.setPlaying(false);
                }
            }
        }

        if (targetFilm == null) {
            Log.e("RoomPlayListFragmentV2", String.format(
                    "[updatePlayingFilmProgress]but target is NULL, args=" + actionArgs));
            Log.e("RoomPlayListFragmentV2", String.format("[updatePlayingFilmProgress]but target is NULL, list=" + data));
        } else {
            if (!"PLAYING".equals(targetFilm.getUserPlayStatus())) {
                Log.e("RoomPlayListFragmentV2", String.format(
                        "[updatePlayingFilmProgress]but target is NOT NULL, but getUserPlayStatus NOT PLAY_STATUS_PLAYING, args="
                                + actionArgs + ", target=" + targetFilm));
            }
        }

        if (targetIndex != -1) {
            adapter.notifyItemChanged(targetIndex, 1);
        }
    }

    /**
     * Marks the reported video as the current item for study rooms and rebinds it with payload 1.
     * The last match wins if a video id appears twice.
     */
    private void refreshPlayingItemIfNecessary(String videoId) {
        if (!isUiActive(true)) {
            return;
        }

        RoomPlaylistAdapter adapter = (RoomPlaylistAdapter) binding.recyclerView.getAdapter();
        List<FilmWrapperEntity> data = adapter.getData();

        int targetIndex = -1;

        for (int i = 0, len = data.size(); i < len; i++) {
            FilmWrapperEntity entity = data.get(i);

            if (videoId.equals(SharedRoomViewModel.extractFilmVideoId(entity))) {
                targetIndex = i;

                if(mIsStudyRoom) {
                    entity.setPlaying(true);
                }
            }else{
                if(mIsStudyRoom) {
                    entity.setPlaying(false);
                }
            }
        }

        if (targetIndex != -1) {
            adapter.notifyItemChanged(targetIndex, 1);
        }
    }

    /**
     * Registered with shared data in setupUi and cleared in onDestroyView. It answers auto-play
     * questions through canAutoPlayVideoNext.
     */
    class RoomPlaylistCallback implements RoomDetailViewModel.RoomPlaylistCallback {
        @Override
        public boolean canAutoPlayNextNow() {
            return canAutoPlayVideoNext();
        }
    }

    /**
     * Host activity hooks. Resume after a pause schedules a study-room progress sync, and pause
     * saves the client play record.
     */
    class DefaultActivityLifecycleCallbackImpl extends
            AbsBaseActivity.DefaultActivityLifecycleCallback {
        @Override
        public void onResume(AppCompatActivity mActivity) {
            if (mActivityPaused) {
                syncPlayingIfNecessary();
            }

            mActivityPaused = false;
        }

        @Override
        public void onPause(AppCompatActivity mActivity) {
            mActivityPaused = true;

            saveLocalPlaylistRecord();
        }
    }

    /**
     * Room command handler for this page. Each override calls super first and then returns early
     * when the UI is no longer active.
     */
    class RoomCommandHandlerEx extends RoomCommandHandler {

        public RoomCommandHandlerEx(SharedRoomViewModel sharedRoomViewModel,
                RoomDetailViewModel roomDetailViewModel, LifecycleOwner lifecycleOwner) {
            super(sharedRoomViewModel, roomDetailViewModel, lifecycleOwner);
        }

        @Override
        protected void onReceiveAdminPlayVideoCommand(String newFilm, long progress) {
            super.onReceiveAdminPlayVideoCommand(newFilm, progress);

            if (!isUiActive(true)) {
                return;
            }

            if (getSharedData().isInRoomAndAsAdmin()) {
                return;
            }

            updatePlaylistStatusFromAdmin(newFilm);

            if (getSharedData() != null){
                getSharedData().notifyNewFilmAddedOrAdminPlayNewFilm();
            }
            if (mIsStudyRoom) {
                boolean playSuccess = false;

                if (progress >= 0) {
                    playSuccess = playTargetFilmFromRemote(newFilm, progress);
                }

                if (!playSuccess) {
                    syncAdminProgressFromServer();
                }else{
                    refreshPlaylistForClient(false, true);
                }
            }
        }

        @Override
        protected void onReceiveAdminUpdateCommand(long newAdmin) {
            super.onReceiveAdminUpdateCommand(newAdmin);

            if (!isUiActive(true)) {
                return;
            }

            updateUiForAdminUpdate(newAdmin);
        }

        @Override
        protected void onReceiveAdminPlaylistUpdateCommand() {
            super.onReceiveAdminPlaylistUpdateCommand();

            if (!isUiActive(true)) {
                return;
            }

            if (SharedRoomViewModel.TEST_CANCEL_TASK) {
                refreshPlaylistForClient(false, true);
            } else if (SharedRoomViewModel.test_load_loadRemoteRoomPlaylist) {
                loadData(true);
            } else {
                if (!mIsStudyRoom){
                    //管理员自己刷新
                    if (getSharedData().isInRoomAndAsAdmin()) {
                        return;
                    }
                }

                refreshPlaylistForClient(false, true);
            }
        }

        @Override
        protected void onSyncFromPlayer(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs actionArgs) {
            super.onSyncFromPlayer(actionArgs);

            if (!isUiActive(true)) {
                return;
            }

            updatePlayingFilmProgress(actionArgs);
        }

        @Override
        protected void onSyncFromFilmLines(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs actionArgs) {
            super.onSyncFromFilmLines(actionArgs);

            if (!isUiActive(true)) {
                return;
            }

            updatePlayingFilmProgress(actionArgs);
        }

        @Override
        protected void onReceiveCommand(RoomDetailViewModel.FilmRoomDetailAction action) {
            super.onReceiveCommand(action);

            if (!isUiActive(true)) {
                return;
            }

            if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_USER_SYNC_CLICK) {
                syncAdminProgressFromServer();
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PROGRESS_FINISH) {
                RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs) action.actionArgs;
                updatePlayingFilmFinishedStatus(actionArgs.playingFilmVideoId);
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAY_FINISH_DELAYED) {
                autoPlayVideoIfNecessary();
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_REPLAY_CLICK) {
                replayVideo();
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAYING_FILM_INITIALIZED) {

                // Passes the current shared playing video id to addPlayedRecord once the playing
                // film is initialized.
                addPlayedRecord(getSharedData().getSharedRoomPlayingVideoId());
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_USER_PICK_FILM_CLICK) {
                pickFilms();
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_VIDEO_PREPARED) {
                RoomDetailViewModel.FilmRoomDetailAction.PreparedArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.PreparedArgs) action.actionArgs;
                refreshPlayingItemIfNecessary(actionArgs.playingFilmVideoId);
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PAUSED) {
                RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) action.actionArgs;
                refreshPlayingItemIfNecessary(actionArgs.playingFilmVideoId);
            } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PLAYING_OR_RESUMED) {
                RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) action.actionArgs;
                refreshPlayingItemIfNecessary(actionArgs.playingFilmVideoId);
            }
        }
    }
}
