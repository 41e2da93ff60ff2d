/*
 * Connects a room detail screen to two view models: a shared room model and a per-screen room
 * detail model. The shared model holds the current room, the playlist, the global playing film and
 * the stored video progress, and the detail model receives the screen's notifications.
 * Construction registers an instant-message listener for the room, which turns admin, kick, close
 * and study-room messages into the same notify calls that player and UI code make directly. Most
 * notify methods first resolve the room through getGlobalSharedRoomEntitySafe, log and return when
 * it is not valid, then update the shared model before forwarding to the detail model. Calling
 * stop makes the listener drop later messages and unregisters it.
 */
package com.bralatec.module_video.ui.film;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.RoomMessageHandlerHelper;
import com.bralatec.module_video.vm.SharedChatRoomMessageHandler;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.StatefulFilmModel;
import com.bralatec.module_video.vm.StudyRoomDetailViewModel;

import java.util.List;

/**
 * Keeps no room data of its own beyond a last-valid snapshot and two lazily cached ids; every
 * other query reads through to one of the two view models.
 */
public class RoomDetailSharedData implements RoomDetailSharedDataInterface {

    /**
     * Only getGlobalSharedRoomEntitySafe tolerates this being null; the id getters, the playlist
     * getter, the find methods and the player callbacks call it directly.
     */
    private SharedRoomViewModel mSharedViewModel;
    private RoomDetailViewModel mRoomDetailViewModel;
    /**
     * The same activity is passed to the registration call in registerImMessage and later used by
     * stop to unregister.
     */
    private AppCompatActivity mHost;
    /**
     * Stored and handed back by the getter; nothing in this class invokes it.
     */
    private RoomDetailViewModel.RoomPlaylistCallback mRoomPlaylistCallback;
    /**
     * Stays null until setImEnd is called, and while it is null, sendTextMessage and
     * showChatInputDialogFullScreen do nothing.
     */
    private FilmRoomChannel.ImEnd mImEnd;

    /**
     * Holds the last room entity that passed isValidAndMaybeInRoom. getGlobalSharedRoomEntitySafe
     * returns it when the live room is no longer valid, so callers keep seeing the room they were
     * in.
     */
    private RoomWrapperEntity mRoomSnapshot;

    /**
     * Each id is filled on its first successful lookup and then returned unchanged for the life of
     * this object, even if the shared model later holds a different room.
     */
    private String mRoomImId;
    private String mRoomId;

    /**
     * Set only by stop and never cleared; the listener checks it on each message.
     */
    private boolean mIsStopped;

    public RoomDetailSharedData(AppCompatActivity host, SharedRoomViewModel sharedRoomViewModel,RoomDetailViewModel roomDetailViewModel) {
        mSharedViewModel = sharedRoomViewModel;
        mRoomDetailViewModel = roomDetailViewModel;
        mHost = host;

        // Registration happens only here, so the room must already be valid in the shared model
        // when this object is built. Otherwise no listener is attached and remote messages are
        // never seen.
        registerImMessage(host);
    }

    public void setRoomPlaylistCallback(RoomDetailViewModel.RoomPlaylistCallback callback) {
        mRoomPlaylistCallback = callback;
    }

    public RoomDetailViewModel.RoomPlaylistCallback getRoomPlaylistCallback() {
        return mRoomPlaylistCallback;
    }

    public void setImEnd(FilmRoomChannel.ImEnd imEnd) {
        mImEnd = imEnd;
    }

    public void sendTextMessage(CharSequence message) {
        if (mImEnd != null) {
            mImEnd.sendMessage(message);
        }
    }

    public void showChatInputDialogFullScreen() {
        if (mImEnd != null) {
            mImEnd.showChatInputDialog();
        }
    }

    /**
     * 当前Activity对象就要处理销毁了或者不想接收消息
     */
    public void stop() {
        // The flag is set before unregistering, so any message still delivered during or after
        // unregistration is ignored by the listener.
        mIsStopped = true;
        if (mHost != null) {
            RoomMessageHandlerHelper.unregisterImMessageListener(mHost);
        }
    }

    /**
     * The room is read once at this moment; a later change of room in the shared model does not
     * register a new listener.
     */
    private void registerImMessage(AppCompatActivity host) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if (SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            SharedChatRoomMessageHandler.ImMessageListener listener = new SharedChatRoomMessageHandler.ImMessageListener() {

                @Override
                public void onMessageReceived(SharedChatRoomMessageHandler.BaseRoomImMessage message) {
                    // Messages that arrive after stop are dropped here, before any branch runs.
                    if (mIsStopped) return;

                    // Each branch maps one message type to one notify call, and any message type
                    // matched by no branch is ignored.
                    if (message instanceof SharedChatRoomMessageHandler.RoomAdminPlayFilmMessage) {
                        SharedChatRoomMessageHandler.RoomAdminPlayFilmMessage realCast = (SharedChatRoomMessageHandler.RoomAdminPlayFilmMessage) message;
                        String newFilmId = realCast.playingFilmId;
                        long newInitialProgress = realCast.progress;
                        RoomDetailSharedData.this.notifyAdminPlayNewFilmFromRemote(newFilmId, newInitialProgress);

                    }else if (message instanceof SharedChatRoomMessageHandler.RoomAdminUpdatePlaylistMessage) {
                        //播放列表有更新
                        //记住需要重新服务器拉取播放列表
                        mSharedViewModel.markRemotePlaylistUpdateNeeded();

                        //UI通知
                        RoomDetailSharedData.this.notifyAdminPlaylistUpdateFromRemote();

                    } else if (message instanceof SharedChatRoomMessageHandler.RoomAdminUpdateMessage) {
                        //房间和管理员信息可能发生变化，标记需要刷新
                        mSharedViewModel.markRoomUpdateNeeded();

                        // The shared model is marked for refresh first.
                        // notifyAdminUpdateFromRemote then also writes the new admin id into the
                        // current entity, so isInRoomAndAsAdmin reflects it at once.
                        long newUserId = ((SharedChatRoomMessageHandler.RoomAdminUpdateMessage) message).newAdminUserId;
                        RoomDetailSharedData.this.notifyAdminUpdateFromRemote(newUserId);

                    } else if (message instanceof SharedChatRoomMessageHandler.RoomUserInactiveMessage) {
                        //用户封号了，其他视作用户登出
                        //先判断是不是我自己被封号了，如果不是，暂时不处理
                        UserManager.ImProfile profile = UserManager.getInstance().getUserProfile().getImProfileCompat();
                        // Without a local IM profile id there is nothing to compare against, so
                        // the message is dropped by returning from the listener.
                        if (profile == null || profile.id == null) {
                            return;
                        }

                        // Only a message naming this user's own IM id has any effect; messages
                        // about other users fall through with no action.
                        if (profile.id.equals(((SharedChatRoomMessageHandler.RoomUserInactiveMessage) message).targetImId)) {
                            // The inactive-account case passes 11, the kick case 12 and the close
                            // case 21, so the detail model can tell the three apart from the same
                            // call.
                            RoomDetailSharedData.this.notifyServerKickOutUserOrRoomInvalid(message.getRoomId(), 11);
                        }

                    } else if (message instanceof SharedChatRoomMessageHandler.RoomKickUserOutMessage) {

                        //先判断被踢出的是不是我自己，如果不是，暂时不处理
                        UserManager.ImProfile profile = UserManager.getInstance().getUserProfile().getImProfileCompat();
                        if (profile == null || profile.id == null) {
                            return;
                        }

                        // Same own-id check as the inactive-account branch, with a different
                        // reason code.
                        if (profile.id.equals(((SharedChatRoomMessageHandler.RoomKickUserOutMessage)message).targetImId)) {
                            RoomDetailSharedData.this.notifyServerKickOutUserOrRoomInvalid(message.getRoomId(), 12);
                        }

                    } else if (message instanceof SharedChatRoomMessageHandler.RoomCloseOrDestroyMessage) {

                        // This entity is null only when the shared view model is null, because the
                        // getter otherwise falls back to the snapshot or an empty entity.
                        RoomWrapperEntity currentRoom = RoomDetailSharedData.this.getGlobalSharedRoomEntitySafe();

                        //关闭的是当前所在的房间
                        boolean sameRoom = false;
                        // sameRoom needs a valid current room whose IM id equals the message's
                        // room IM id.
                        if (currentRoom != null && currentRoom.isValidRoom()
                                && currentRoom.roomImId().equals(message.getRoomImId())) {
                            sameRoom = true;
                        }

                        // When the current entity is null or not a valid room, any close message,
                        // whichever room it names, leads to reason 21 being sent.
                        boolean roomInvalid = false;
                        if (currentRoom == null || !currentRoom.isValidRoom()) {
                            roomInvalid = true;
                        }

                        if (sameRoom || roomInvalid) {
                            RoomDetailSharedData.this.notifyServerKickOutUserOrRoomInvalid(message.getRoomId(), 21);
                        }
                    }else if(message instanceof SharedChatRoomMessageHandler.StudyRoomAdminTalkGoodMessage) {
                        //讲解商品
                        SharedChatRoomMessageHandler.StudyRoomAdminTalkGoodMessage talkGoodMessage=(SharedChatRoomMessageHandler.StudyRoomAdminTalkGoodMessage)message;
                        // The study-room branches only forward message fields; their notify
                        // targets do nothing unless the detail model is a
                        // StudyRoomDetailViewModel.
                        RoomDetailSharedData.this.notifyStudyRoomTalk(talkGoodMessage.goodsId);
                    }else if(message instanceof SharedChatRoomMessageHandler.StudyRoomAdminChangeGoodMessage) {
                        //教室商品变更
                        RoomDetailSharedData.this.notifyStudyRoomChangeGood();
                    }else if(message instanceof SharedChatRoomMessageHandler.StudyRoomAdminChangeNoticeMessage) {
                        //教室公告变更
                        RoomDetailSharedData.this.notifyStudyRoomChangeNotice();
                    }else if(message instanceof SharedChatRoomMessageHandler.StudyRoomAdminSyncProcessMessage) {
                        //同步进度
                        SharedChatRoomMessageHandler.StudyRoomAdminSyncProcessMessage syncProcessMessage=(SharedChatRoomMessageHandler.StudyRoomAdminSyncProcessMessage)message;
                        RoomDetailSharedData.this.notifyStudyRoomSyncProcess(syncProcessMessage.process,syncProcessMessage.filmId,syncProcessMessage.roomId);
                    }
                }
            };
            // The listener is tied to the IM id of the room that was valid at construction time.
            RoomMessageHandlerHelper.registerImMessageListener(host, host, roomEntity.room.getRoomImId(), listener);
        }
    }

    @Override
    public SharedRoomViewModel getGlobalSharedRoomViewModel() {
        return mSharedViewModel;
    }

    @Override
    public RoomDetailViewModel getSharedRoomViewModel() {
        return mRoomDetailViewModel;
    }

    /**
     * Returns null only when the shared view model is null. Otherwise it returns the live room
     * when valid and saves it as the snapshot, else the last snapshot, else an empty entity.
     */
    @Override
    public RoomWrapperEntity getGlobalSharedRoomEntitySafe() {
        if (mSharedViewModel == null) {
            return null;
        }

        // This only logs; a null live room continues to the snapshot fallback below.
        if (mSharedViewModel.getUserRoomSafe() == null) {
            Log.e(this.getClass().getSimpleName(), "RoomDetailActivity [getGlobalSharedRoomEntitySafe] mRoomEntity=" + mSharedViewModel.getUserRoomSafe());
        }

        RoomWrapperEntity userRoomSafe = mSharedViewModel.getUserRoomSafe();
        if (SharedRoomViewModel.isValidAndMaybeInRoom(userRoomSafe)) {
            mRoomSnapshot = userRoomSafe;
            return userRoomSafe;
        }

        // An empty entity rather than null is returned here, so callers have to test validity, not
        // just null.
        if (mRoomSnapshot == null) {
            return RoomWrapperEntity.createEmpty();
        }

        return mRoomSnapshot;
    }

    @Override
    public String getGlobalSharedRoomImId() {
        // Once set, the cached id is returned without consulting the view model. If the room is
        // not valid at the first call, the id stays null and the lookup repeats on the next call.
        if (mRoomImId != null) {
            return mRoomImId;
        }

        RoomWrapperEntity userRoomSafe = mSharedViewModel.getUserRoomSafe();
        if (SharedRoomViewModel.isValidAndMaybeInRoom(userRoomSafe)) {
            mRoomImId = userRoomSafe.room.imId;
        }

        return mRoomImId;
    }

    @Override
    public String getGlobalSharedRoomId() {
        if (mRoomId != null) {
            return mRoomId;
        }

        RoomWrapperEntity userRoomSafe = mSharedViewModel.getUserRoomSafe();
        if (SharedRoomViewModel.isValidAndMaybeInRoom(userRoomSafe)) {
            mRoomId = userRoomSafe.room.getRoomId();
        }

        return mRoomId;
    }

    /**
     * Unlike getGlobalSharedRoomEntitySafe, this returns the live value as it is, which may be
     * null or invalid; it only refreshes the snapshot when the value is valid.
     */
    public RoomWrapperEntity getGlobalSharedRoomEntitySafeV0() {
        if (mSharedViewModel.getUserRoomSafe() == null) {
            Log.e(this.getClass().getSimpleName(), "RoomDetailActivity [getGlobalSharedRoomEntitySafe] mRoomEntity=" + mSharedViewModel.getUserRoomSafe());
        }

        RoomWrapperEntity userRoomSafe = mSharedViewModel.getUserRoomSafe();
        if (SharedRoomViewModel.isValidAndMaybeInRoom(userRoomSafe)) {
            mRoomSnapshot = userRoomSafe;
        }

        return userRoomSafe;
    }

    /**
     * The null check only guards against a missing shared view model. The getter runs twice and
     * the second result is the one tested.
     */
    @Override
    public boolean isInRoomAndAsAdmin() {
        if (getGlobalSharedRoomEntitySafe() == null) {
            return false;
        }
        return SharedRoomViewModel.isMaybeInRoomAndAsAdmin(getGlobalSharedRoomEntitySafe());
    }

    @Override
    public boolean isValidAndMaybeInRoom() {
        if (getGlobalSharedRoomEntitySafe() == null) {
            return false;
        }
        return SharedRoomViewModel.isValidAndMaybeInRoom(getGlobalSharedRoomEntitySafe());
    }

    @Override
    public List<FilmWrapperEntity> getGlobalRoomPlaylist() {
        return getGlobalSharedRoomViewModel().getRemoteRoomPlaylist();
    }

    /**
     * The validity check here only logs; the video id is taken from the detail model in every
     * case.
     */
    @Override
    public String getSharedRoomPlayingVideoId() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();

        if (!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[getSharedRoomPlayingVideoId] NOT isValidAndMaybeInRoom " + roomEntity);
        }
        return mRoomDetailViewModel.getRoomPlayingVideoId();
    }

    /**
     * Returns null when the room is not valid, without asking the detail model.
     */
    @Override
    public String getSharedRoomPlayingFilmId() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        String spareFilmId = null;

        if (SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            spareFilmId = mRoomDetailViewModel.getRoomPlayingFilmId();
        }else {
            Log.e(this.getClass().getSimpleName(), "[getSharedRoomPlayingFilmId] NOT isValidAndMaybeInRoom " + roomEntity);
        }
        return spareFilmId;
    }

    @Override
    public String findFilmVideoId(String filmId) {
        return mSharedViewModel.findFilmVideoId(filmId);
    }

    @Override
    public String findFilmId(String videoId) {
        return mSharedViewModel.findFilmId(videoId);
    }

    /**
     * This and the two find methods above delegate straight to the shared model, with no room
     * check.
     */
    public FilmWrapperEntity findFilm(String value) {
        return mSharedViewModel.findFilm(value);
    }

    /**
     * Reads the per-screen playing film, while getGlobalRoomPlayingFilm below reads the shared
     * model's global film. Both return null with a log when the room is not valid.
     */
    @Override
    public PlayingFilmInterface getSharedRoomPlayingFilm() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();

        PlayingFilmInterface playingFilm = null;
        if (SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            playingFilm = mRoomDetailViewModel.getRoomPlayingFilm();
            if (playingFilm == null) {
                Log.e(this.getClass().getSimpleName(), "[getSharedRoomPlayingFilm] playingFilm is NULL");
            }
        } else {
            Log.e(this.getClass().getSimpleName(), "[getSharedRoomPlayingFilm] NOT isValidAndMaybeInRoom " + roomEntity);
        }
        return playingFilm;
    }

    public PlayingFilmInterface getGlobalRoomPlayingFilm() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();

        PlayingFilmInterface playingFilm = null;
        if (SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            playingFilm = mSharedViewModel.getGlobalPlayingFilm();
            if (playingFilm == null) {
                Log.e(this.getClass().getSimpleName(), "[getGlobalRoomPlayingFilm] playingFilm is NULL");
            }
        } else {
            Log.e(this.getClass().getSimpleName(), "[getGlobalRoomPlayingFilm] NOT isValidAndMaybeInRoom " + roomEntity);
        }
        return playingFilm;
    }


    /**
     * Returns -1 when the room is not valid, otherwise the detail model's progress.
     */
    public long getRoomPlayingFilmProgress() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();

        long progress = -1;
        if (SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            progress = mRoomDetailViewModel.getRoomPlayingFilmProgress();
        } else {
            Log.e(this.getClass().getSimpleName(), "[getSharedRoomPlayingFilmId] NOT isValidAndMaybeInRoom or playingFilm is NULL " + roomEntity);
        }
        return progress;
    }

    /**
     * The global film is updated and its command posted before the detail model is told the film
     * is initialised.
     */
    public void notifyRoomPlayingFilmInitialized(SimpleFilmInterface film, long progress) {

        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyPlaylistEnd] room is NULL");
            return;
        }
        updateAndNotifyGlobalFilmChanged(film, progress);
        mRoomDetailViewModel.notifyRoomPlayingFilmInitialized();
    }

    public void notifyPlaylistLoadedOrUpdated() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyPlaylistLoadedOrUpdated] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyPlaylistLoadedOrUpdated();
    }

    public void notifyPlayLinesLoadedOrUpdated(String currentVideoId) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyPlayLinesLoadedOrUpdated] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyPlayLinesLoadedOrUpdated(currentVideoId);
    }

    /**
     * Forwards the film id and statistics entity unchanged once the room passes the validity gate.
     */
    public void notifyFilmCommentsLoadedOrUpdated(String filmId, CommonStatisticsEntity commonStatisticsEntity) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyPlaylistLoadedOrUpdated] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyFilmCommentsLoadedOrUpdated(filmId, commonStatisticsEntity);
    }

    /**
     * Returns false with no side effects when the room is invalid or the film is null, and true
     * after both models have been updated.
     */
    public boolean notifyAutoPlayStart(FilmWrapperEntity film) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if (!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyAutoPlayStart] room is NULL");
            return false;
        }

        if (film == null) {
            Log.e(this.getClass().getSimpleName(), "[notifyAutoPlayStart] film is NULL");
            return false;
        }

        // Starts from the shared model's stored progress for the film's video, with 0 passed as
        // the default argument.
        long progress = mSharedViewModel.getSharedVideoProgress(film.videoId(), 0);
        //用户播放影片进度
        film.getUserPlayProgress();
        // Both -1 and -2 from the shared model are replaced by 0 before use. For example, a stored
        // -2 becomes 0, while a stored 45000 passes through unchanged.
        if (progress == -1 || progress == -2) {
            progress = 0;
        }

        updateAndNotifyGlobalFilmChanged(film, progress);
        mRoomDetailViewModel.notifyAutoPlayStart(film, progress);
        return true;
    }

    /**
     * Uses the same progress lookup and replacement as notifyAutoPlayStart, but returns nothing
     * and ends with notifyUserSwitchVideo on the detail model.
     */
    public void notifyUserSwitchVideo(FilmWrapperEntity film) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserSwitchVideo] room is NULL");
            return;
        }

        if(film == null) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserSwitchVideo] film is NULL");
            return;
        }

        long progress = mSharedViewModel.getSharedVideoProgress(film.videoId(), 0);
        //用户播放影片进度
        film.getUserPlayProgress();
        if (progress == -1 || progress == -2) {
            progress = 0;
        }

        updateAndNotifyGlobalFilmChanged(film, progress);
        mRoomDetailViewModel.notifyUserSwitchVideo(film, progress);
    }

    /**
     * Skips the shared progress lookup and uses the caller's value for both the global film and
     * the detail model.
     */
    public void notifyUserSwitchVideo(FilmWrapperEntity film, long progressInMS) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserSwitchVideo] room is NULL");
            return;
        }

        if(film == null) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserSwitchVideo] film is NULL");
            return;
        }

        // The caller (RoomPlayListFragmentV2) has already turned the remote milliseconds into
        // seconds, so the global film state and the room view model both get its value as is, in
        // the same unit as the one-argument overload.
        updateAndNotifyGlobalFilmChanged(film, progressInMS);
        mRoomDetailViewModel.notifyUserSwitchVideo(film, progressInMS);
    }

    /**
     * Only forwards to the detail model; the shared global film and the command stream are left
     * untouched.
     */
    public void notifyUserPreSwitchVideo(FilmWrapperEntity film) {

        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserPreSwitchVideo] room is NULL");
            return;
        }

        if(film == null) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserPreSwitchVideo] film is NULL");
            return;
        }

        mRoomDetailViewModel.notifyUserPreSwitchVideo(film);
    }

    /**
     * Writes the given film and progress into shared state as they are, then forwards the same
     * values to the detail model.
     */
    public void notifyUserPlayingFilmSynchronizedFromRemote(FilmWrapperEntity playingFilm, long progress) {

        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserPlayingFilmSynchronizedFromRemote] room is NULL");
            return;
        }

        if(playingFilm == null) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserPlayingFilmSynchronizedFromRemote] film is NULL");
            return;
        }

        updateAndNotifyGlobalFilmChanged(playingFilm, progress);
        mRoomDetailViewModel.notifyUserPlayingFilmSynchronized(playingFilm, progress);
    }

    public void notifyNewFilmAddedOrAdminPlayNewFilm() {

        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyNewFilmAddedOrAdminPlayNewFilm] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyNewFilmAddedOrAdminPlayNewFilm();
    }

    /**
     * Called by the initialise, auto-play, both switch and remote-sync paths. It stores the film
     * in the PLAYING state with its progress, then posts a command carrying the same film and
     * progress.
     */
    private void updateAndNotifyGlobalFilmChanged(SimpleFilmInterface playingFilm, long progress) {

        mSharedViewModel.updateGlobalPlayingFilm(new StatefulFilmModel(playingFilm, "PLAYING", progress));

        // The global film is already updated when this command is posted.
        mSharedViewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createUserUpdateOrFilmSyncAction(playingFilm, progress));
    }

    /**
     * The gate here is what restricts the replay, because getSharedRoomPlayingVideoId itself only
     * logs when the room is invalid.
     */
    public void notifyUserReplayVideo() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyUserReplayVideo] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyUserReplayVideo(getSharedRoomPlayingVideoId());
    }

    /**
     * Not gated on room validity, unlike most notify methods.
     */
    public void notifyUserSyncClick() {
        mRoomDetailViewModel.notifyUserSyncClick();
    }

    public void notifyPlaylistEnd() {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyPlaylistEnd] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyPlaylistEnd();
    }

    /**
     * Unlike the other remote notifications it has no validity gate, so kick and close still reach
     * the detail model when the room entity is invalid.
     */
    private void notifyServerKickOutUserOrRoomInvalid(String newRoomId, int reason){
        mRoomDetailViewModel.notifyKickOutUserOrRoomInvalidFromRemote(newRoomId, reason);
    }

    /**
     * The admin id is written into whichever entity the getter returned, which may be the live
     * room or the saved snapshot.
     */
    private void notifyAdminUpdateFromRemote(long newUserId){
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyAdminUpdateFromRemote] room is NULL");
            return;
        }
        //更新管理员不需要更新缓存，因为它是从缓存里面取的
        roomEntity.room.adminUserId = newUserId;

        mRoomDetailViewModel.notifyAdminUpdateFromRemote(newUserId);
    }

    /**
     * Reached from the admin-play-film message. Unlike the switch methods, it does not update the
     * shared global film.
     */
    public void notifyAdminPlayNewFilmFromRemote(String newFilmId, long newProgress) {
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyAdminPlayNewFilmFromRemote] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyAdminPlayNewFilmFromRemote(newFilmId, newProgress);
    }

    public void notifyAdminPlaylistUpdateFromRemote(){
        RoomWrapperEntity roomEntity = getGlobalSharedRoomEntitySafe();
        if(!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
            Log.e(this.getClass().getSimpleName(), "[notifyAdminPlaylistUpdateFromRemote] room is NULL");
            return;
        }

        mRoomDetailViewModel.notifyAdminPlaylistUpdateFromRemote();
    }

    /**
     * The player callbacks from here on are not gated on room validity. Each stores state in the
     * shared model first, then forwards the same values to the detail model.
     */
    public void notifyVideoPlayerProgressChanged(String videoId, String filmId, long progress, long duration) {
        mSharedViewModel.saveSharedVideoProgress(videoId, progress, duration);
        mRoomDetailViewModel.notifyVideoPlayerProgressChanged(videoId, filmId, progress, duration);
    }

    /**
     * Pause and play also store a status string with the progress and duration, while plain
     * progress updates store only progress and duration.
     */
    public void notifyPlayerVideoPaused(String videoId, String filmId, long progress, long duration) {
        mSharedViewModel.saveSharedVideoStatusProgress(videoId, progress, duration, "PAUSE");
        mRoomDetailViewModel.notifyPlayerVideoPaused(videoId, filmId, progress, duration);
    }

    public void notifyVideoPlayingOrResumed(String videoId, String filmId, long progress, long duration) {
        mSharedViewModel.saveSharedVideoStatusProgress(videoId, progress, duration, "PLAYING");
        mRoomDetailViewModel.notifyVideoPlayingOrResumed(videoId, filmId, progress, duration);
    }

    public void notifyPlayerVideoPreparing(String videoId) {
    }

    /**
     * The duration goes to the shared model's conditional update first, then to the detail model.
     */
    public void notifyPlayerVideoPrepared(String videoId, long duration) {
        mSharedViewModel.updateSharedVideoDurationIfNecessary(videoId, duration);
        mRoomDetailViewModel.notifyPlayerVideoPrepared(videoId, duration);
    }

    /**
     * A delayed finish leaves the stored progress as it is, and only an immediate finish marks it
     * as ended; the detail model is told in both cases.
     */
    public void notifyPlayerVideoFinished(String videoId, boolean delayed) {
        if (!delayed) {
            mSharedViewModel.makeSharedVideoProgressEnd(videoId);
        }
        mRoomDetailViewModel.notifyPlayerVideoFinished(videoId, delayed);
    }

    public void notifyUserPickFilmClick() {
        mRoomDetailViewModel.notifyUserPickFilmClick();
    }

    public void notifyVideoReplayClick(String videoId) {
        mRoomDetailViewModel.notifyVideoReplayClick(videoId);
    }

    /**
     * Saves the position under the new video id with -1 passed for duration, so a line change
     * records a position without a duration.
     */
    public void notifyVideoLineChanged(String newVideoId, long currentPlayPosition) {
        mSharedViewModel.saveSharedVideoProgress(newVideoId,currentPlayPosition, -1);
        mRoomDetailViewModel.notifyVideoLineChanged(newVideoId, currentPlayPosition);
    }

    /**
     * 讲解商品
     */
    public void notifyStudyRoomTalk(String goodsId){
        // These study-room methods are no-ops when the detail model is a plain
        // RoomDetailViewModel.
        if(mRoomDetailViewModel instanceof StudyRoomDetailViewModel){
            ((StudyRoomDetailViewModel)mRoomDetailViewModel).notifyStudyRoomTalk(goodsId);
        }
    }

    /**
     * 教室商品变化
     */
    public void notifyStudyRoomChangeGood(){
        if(mRoomDetailViewModel instanceof StudyRoomDetailViewModel){
            ((StudyRoomDetailViewModel)mRoomDetailViewModel).notifyStudyRoomChangeGood();
        }
    }

    /**
     * 教室公告变化
     */
    public void notifyStudyRoomChangeNotice(){
        if(mRoomDetailViewModel instanceof StudyRoomDetailViewModel){
            ((StudyRoomDetailViewModel)mRoomDetailViewModel).notifyStudyRoomChangeNotice();
        }
    }

    /**
     * 同步进度
     */
    public void notifyStudyRoomSyncProcess(long process,String filmId,String roomId){
        // The process, film id and room id from the sync message are forwarded unchanged.
        if(mRoomDetailViewModel instanceof StudyRoomDetailViewModel){
            ((StudyRoomDetailViewModel)mRoomDetailViewModel).notifyStudyRoomSyncProcess(process,filmId,roomId);
        }
    }


}
