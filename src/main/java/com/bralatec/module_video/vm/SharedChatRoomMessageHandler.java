/*
 * Turns chat-room command payloads from the IM layer into typed room messages and delivers them to
 * observers on the main looper. start() subscribes to the "im_room_cmd_received" bus channel and
 * to CommonImHelper's room-destroyed events, and stop() unsubscribes and drops any queued
 * deliveries. An incoming JSONObject is parsed by BaseRoomImMessage.parseImMessage, which maps the
 * event name to a type code and builds the matching subclass; when the payload arrives on the main
 * thread, this parsing runs as a background task. Each non-null result is posted to the mImMessage
 * live data and then passed to every registered ImMessageListener, and both steps run only on the
 * main looper.
 */
package com.bralatec.module_video.vm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_common.im.CommonImHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Acts as a LiveData observer itself and also owns the two inner observers. registerChatRoomEvent
 * subscribes the inner observers, and a null observer field marks that subscription as absent.
 */
public class SharedChatRoomMessageHandler implements Observer<Object> {

    /**
     * Non-null only while subscribed. registerChatRoomEvent and unregisterChatRoomEvent test and
     * reset these fields so that each subscription is made at most once.
     */
    Observer<String> mImChatRoomDestroyedObserver;
    Observer<Object> mImChatRoomEventObserver;

    /**
     * Parsed form of one room command. The type code picks the subclass, conversationId is the IM
     * target the command came through, and roomId is copied from the payload after construction.
     */
    public static class BaseRoomImMessage {

        /**
         * Type codes produced by extractMessageType and stored in imMessageType. An unrecognised
         * event name maps to -1, which has no constant and no subclass.
         */
        public static final int IM_MESSAGE_TYPE_KICK_OUT_USER = 1;
        public static final int IM_MESSAGE_TYPE_USER_INACTIVE = 2;
        public static final int IM_MESSAGE_TYPE_ROOM_CLOSE = 3;
        public static final int IM_MESSAGE_TYPE_ADMIN_UPDATE = 11;
        public static final int IM_MESSAGE_TYPE_ADMIN_PLAYING_FILM = 12;
        public static final int IM_MESSAGE_TYPE_ADMIN_UPDATE_PLAYLIST = 13;

        // 学习房间新消息通知
        public static final int IM_MESSAGE_TYPE_STUDY_ADMIN_TALK_GOOD = 14;
        public static final int IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_GOOD = 15;
        public static final int IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_NOTICE = 16;
        public static final int IM_MESSAGE_TYPE_STUDY_ADMIN_CREATE = 17;
        public static final int IM_MESSAGE_TYPE_STUDY_ADMIN_SYNC_PROCESS = 18;

        /**
         * Only the three-argument constructor fills this field. Every subclass below calls the
         * two-argument constructor, so parsed messages leave it null.
         */
        public String eventName;
        //im 会话用户
        public String conversationId = "";
        //房间唯一编号
        public String roomId;

        public int imMessageType;

        public BaseRoomImMessage(int imMessageType, String eventName, @NonNull String conversationId){
            this.imMessageType = imMessageType;
            this.eventName = eventName;
            this.conversationId = conversationId;
        }

        public BaseRoomImMessage(int imMessageType, @NonNull String conversationId){
            this.imMessageType = imMessageType;
            this.conversationId = conversationId;
        }

        /**
         * optString yields an empty string for a missing roomId key, so a payload without one
         * makes this method return null rather than "".
         */
        @Nullable
        public String getRoomId() {
            if (TextUtils.isEmpty(roomId)) {
                return null;
            }
            return roomId;
        }

        @NonNull
        public String getRoomImId() {
            return conversationId;
        }

        /**
         * The outer object carries targetId and a data field whose value is itself JSON text. All
         * other keys are read from that nested object.
         */
        static final String KEY_IM_EVENT_NAME = "name";
        static final String KEY_IM_CONVERSATION_ID = "targetId";
        static final String KEY_IM_DATA = "data";
        static final String KEY_IM_ROOM_ID = "roomId";
        static final String KEY_IM_ROOM_ADMIN_ID = "adminUserId";
        static final String KEY_IM_USER_ID = "rongYunId";
        static final String KEY_IM_STUDY_ROOM_GOOD_ID = "goodsId";


        /**
         * Reads only what is needed to route a payload, without building a message. It returns
         * (targetId, type code), with -1 for an unknown event name. It returns null when data is
         * not parseable JSON: for example, a payload lacking data gives optString "" and new
         * JSONObject("") throws.
         */
        public static Tuple2<String, Integer> extractImMessageConversationIdAndType(JSONObject jsonObject){
            try {
                String dataString = jsonObject.optString(KEY_IM_DATA);
                JSONObject data = new JSONObject(dataString);
                String eventName = data.optString(KEY_IM_EVENT_NAME);
                String conversationId = jsonObject.optString(KEY_IM_CONVERSATION_ID);
                int messageType = extractMessageType(eventName);
                return new Tuple2<>(conversationId, messageType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds the subclass that matches the event name, reading per-type fields from the nested
         * data object with defaults of 0 for admin ids and -1 for process. It returns null for an
         * unrecognised name, because no branch assigns imMessage. It also returns null when data
         * is not valid JSON, which is logged instead of thrown.
         */
        @Nullable
        public static BaseRoomImMessage parseImMessage(@NonNull JSONObject jsonObject) {
            try {
                String dataString = jsonObject.optString(KEY_IM_DATA);
                String conversationId = jsonObject.optString(KEY_IM_CONVERSATION_ID);
                JSONObject data = new JSONObject(dataString);
                String eventName = data.optString(KEY_IM_EVENT_NAME);
                String roomId = data.optString(KEY_IM_ROOM_ID);
                int messageType = extractMessageType(eventName);

                BaseRoomImMessage imMessage = null;
                if (messageType == IM_MESSAGE_TYPE_KICK_OUT_USER) {
                    long roomAdminId = data.optLong(KEY_IM_ROOM_ADMIN_ID, 0L);
                    String rongYunId = data.optString(KEY_IM_USER_ID);
                    imMessage = new RoomKickUserOutMessage(conversationId, rongYunId, roomAdminId);
                } else if (messageType == IM_MESSAGE_TYPE_USER_INACTIVE) {
                    String rongYunId = data.optString(KEY_IM_USER_ID);
                    imMessage = new RoomUserInactiveMessage(conversationId, rongYunId);
                } else if (messageType == IM_MESSAGE_TYPE_ROOM_CLOSE) {
                    imMessage = new RoomCloseOrDestroyMessage(conversationId, true);
                }else if (messageType == IM_MESSAGE_TYPE_ADMIN_UPDATE) {
                    long roomAdminId = data.optLong(KEY_IM_ROOM_ADMIN_ID, 0L);
                    // A masterChange payload may carry the new owner as userId instead. An absent
                    // or zero adminUserId falls back to userId, and if both are missing the result
                    // is 0.
                    if (roomAdminId == 0L){
                        roomAdminId = data.optLong("userId", 0L);
                    }
                    imMessage = new RoomAdminUpdateMessage(conversationId, roomAdminId);
                }else if (messageType == IM_MESSAGE_TYPE_ADMIN_PLAYING_FILM) {
                    long roomAdminId = data.optLong(KEY_IM_ROOM_ADMIN_ID, 0L);
                    // Unlike the other string fields, a missing filmId here becomes null rather
                    // than an empty string.
                    String filmId = data.optString("filmId", null);
                    long process = data.optLong("process", -1L);
                    imMessage = new RoomAdminPlayFilmMessage(conversationId, roomAdminId, filmId, process);
                }else if (messageType == IM_MESSAGE_TYPE_ADMIN_UPDATE_PLAYLIST) {
                    long roomAdminId = data.optLong(KEY_IM_ROOM_ADMIN_ID, 0L);
                    imMessage = new RoomAdminUpdatePlaylistMessage(conversationId, roomAdminId);
                }else if (messageType == IM_MESSAGE_TYPE_STUDY_ADMIN_TALK_GOOD) {
                    long roomAdminId = data.optLong(KEY_IM_ROOM_ADMIN_ID, 0L);
                    String studyGoodId = data.optString(KEY_IM_STUDY_ROOM_GOOD_ID);
                    imMessage = new StudyRoomAdminTalkGoodMessage(conversationId, roomAdminId, studyGoodId);
                }else if (messageType == IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_GOOD) {
                    imMessage = new StudyRoomAdminChangeGoodMessage(conversationId);
                }else if (messageType == IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_NOTICE) {
                    imMessage = new StudyRoomAdminChangeNoticeMessage(conversationId);
                }else if (messageType == IM_MESSAGE_TYPE_STUDY_ADMIN_CREATE) {
                    imMessage = new StudyRoomAdminCreateMessage(conversationId);
                }else if (messageType == IM_MESSAGE_TYPE_STUDY_ADMIN_SYNC_PROCESS) {
                    // This branch passes roomId into the subclass's own field through its
                    // constructor. The assignment after the if-chain sets the inherited field, and
                    // both receive the same data value.
                    String filmId = data.optString("filmId");
                    String syncRoomId = data.optString("roomId");
                    long process = data.optLong("process", -1L);
                    imMessage = new StudyRoomAdminSyncProcessMessage(conversationId, process, filmId, syncRoomId);
                }

                // roomId is set here rather than in the constructors, so every subclass gets it
                // from the same payload key.
                if (imMessage != null) {
                    imMessage.roomId = roomId;
                }
                return imMessage;
            } catch (Exception e) {
                Log.e("MessageHandlerHelper", "Unknown message", e);
            }

            return null;
        }

        /**
         * Matches case-insensitively against the known event names; close and FORCELEAVE both map
         * to ROOM_CLOSE. A null name never matches, since equalsIgnoreCase(null) is false. For
         * example, "ChangeFilm" gives 12, while "pause" or null gives -1.
         */
        public static int extractMessageType(String eventName){
            return "kickOut".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_KICK_OUT_USER
                    : ("leave".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_USER_INACTIVE
                    : ("close".equalsIgnoreCase(eventName) || "FORCELEAVE" .equalsIgnoreCase(eventName)? IM_MESSAGE_TYPE_ROOM_CLOSE
                    : ("masterChange".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_ADMIN_UPDATE
                    : ("changefilm".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_ADMIN_PLAYING_FILM
                    : ("updateplaylist".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_ADMIN_UPDATE_PLAYLIST

                    : ("goodsTalk".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_STUDY_ADMIN_TALK_GOOD
                    : ("goodsChange".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_GOOD
                    : ("announcementChange".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_NOTICE
                    : ("systemJoin".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_STUDY_ADMIN_CREATE

                    : ("syncProcess".equalsIgnoreCase(eventName) ? IM_MESSAGE_TYPE_STUDY_ADMIN_SYNC_PROCESS
                    : -1))))))))));
        }

        @NonNull
        @Override
        public String toString() {
            return "BaseRoomImMessage{" +
                    "eventName='" + eventName + '\'' +
                    ", conversationId='" + conversationId + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", imMessageType=" + imMessageType +
                    '}';
        }
    }

    /**
     * 踢人
     */
    public static class RoomKickUserOutMessage extends BaseRoomImMessage {

        //目标用户
        @NonNull
        public String targetImId;
        /**
         * Defaults to 0 when the payload has no adminUserId.
         */
        public long adminUserId;

        public RoomKickUserOutMessage(@NonNull String conversationId, @NonNull String targetImId, long roomAdminId) {
            super(IM_MESSAGE_TYPE_KICK_OUT_USER, conversationId);
            this.targetImId = targetImId;
            this.adminUserId = roomAdminId;
        }
    }

    /**
     * 用户离开
     */
    public static class RoomUserInactiveMessage extends BaseRoomImMessage {

        //目标用户
        @NonNull
        public String targetImId;

        public RoomUserInactiveMessage(@NonNull String conversationId, @NonNull String rongYunId) {
            super(IM_MESSAGE_TYPE_USER_INACTIVE, conversationId);
            this.targetImId = rongYunId;
        }
    }

    /**
     * 房间关闭
     */
    public static class RoomCloseOrDestroyMessage extends BaseRoomImMessage {

        /**
         * True when built from an IM close or FORCELEAVE command, and null when built from the
         * chat-room destroyed callback. This lets receivers tell the two sources apart.
         */
        public Boolean isForceCloseHint = null;

        public RoomCloseOrDestroyMessage(@NonNull String conversationId, Boolean isForceCloseHint) {
            super(IM_MESSAGE_TYPE_ROOM_CLOSE, conversationId);
            this.isForceCloseHint = isForceCloseHint;
        }
    }

    /**
     * 房主权限交接通知
     */
    public static class RoomAdminUpdateMessage extends BaseRoomImMessage {

        public long newAdminUserId;

        public RoomAdminUpdateMessage(@NonNull String conversationId, long newAdminUserId) {
            super(IM_MESSAGE_TYPE_ADMIN_UPDATE, conversationId);
            this.newAdminUserId = newAdminUserId;
        }
    }

    /**
     * 房间播放影片
     */
    public static class RoomAdminPlayFilmMessage extends BaseRoomImMessage {

        public long adminUserId;
        @NonNull
        public String playingFilmId;

        /**
         * The constructor always overwrites this initializer. Parsed messages carry -1 when
         * process is absent.
         */
        public long progress = -1;

        public RoomAdminPlayFilmMessage(@NonNull String conversationId, long adminUserId, String playingFilmId, long progress) {
            super(IM_MESSAGE_TYPE_ADMIN_PLAYING_FILM, conversationId);
            this.adminUserId = adminUserId;
            this.playingFilmId = playingFilmId;
            this.progress = progress;
        }
    }

    /**
     * 更新房间播放列表
     */
    public static class RoomAdminUpdatePlaylistMessage extends BaseRoomImMessage {

        public RoomAdminUpdatePlaylistMessage(@NonNull String conversationId, long adminUserId) {
            super(IM_MESSAGE_TYPE_ADMIN_UPDATE_PLAYLIST, conversationId);
            this.adminUserId = adminUserId;
        }

        public long adminUserId;
    }

    /**
     * 学习房间讲解商品
     */
    public static class StudyRoomAdminTalkGoodMessage extends BaseRoomImMessage {

        public long adminUserId;
        @NonNull
        public String goodsId;

        public StudyRoomAdminTalkGoodMessage(@NonNull String conversationId, long adminUserId, String goodsId) {
            super(IM_MESSAGE_TYPE_STUDY_ADMIN_TALK_GOOD, conversationId);
            this.adminUserId = adminUserId;
            this.goodsId = goodsId;
        }
    }


    /**
     * 学习房间更换商品
     */
    public static class StudyRoomAdminChangeGoodMessage extends BaseRoomImMessage {

        public StudyRoomAdminChangeGoodMessage(@NonNull String conversationId) {
            super(IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_GOOD, conversationId);
        }
    }


    /**
     * 学习房间公告变更
     */
    public static class StudyRoomAdminChangeNoticeMessage extends BaseRoomImMessage {

        public StudyRoomAdminChangeNoticeMessage(@NonNull String conversationId) {
            super(IM_MESSAGE_TYPE_STUDY_ADMIN_CHANGE_NOTICE, conversationId);
        }
    }


    /**
     * 学习房间创建
     */
    public static class StudyRoomAdminCreateMessage extends BaseRoomImMessage {

        public StudyRoomAdminCreateMessage(@NonNull String conversationId) {
            super(IM_MESSAGE_TYPE_STUDY_ADMIN_CREATE, conversationId);
        }
    }

    /**
     * 学习房间同步播放进度
     */
    public static class StudyRoomAdminSyncProcessMessage extends BaseRoomImMessage {

        /**
         * Set to -1 when the payload omits process.
         */
        public long process;
        public String filmId;
        /**
         * Hides BaseRoomImMessage.roomId, so code reading through a base-typed reference sees the
         * inherited field instead. parseImMessage fills both fields from the same key.
         */
        public String roomId;

        public StudyRoomAdminSyncProcessMessage(@NonNull String conversationId, long process, String filmId, String roomId) {
            super(IM_MESSAGE_TYPE_STUDY_ADMIN_SYNC_PROCESS, conversationId);
            this.process = process;
            this.filmId = filmId;
            this.roomId = roomId;
        }
    }

    /**
     * Callback alternative to getImMessage. It is invoked on the main looper after the live data
     * has been posted.
     */
    public static interface ImMessageListener {

        void onMessageReceived(BaseRoomImMessage imMessage);
    }

    /**
     * Every delivered message is posted here before the listeners run.
     */
    private UnPeekLiveData<BaseRoomImMessage> mImMessage = new UnPeekLiveData<>();
    /**
     * Created lazily on the first add, so the other listener methods treat null as an empty set.
     * Because this is a HashSet, adding the same listener twice registers it only once, and the
     * call order is unspecified.
     */
    private Set<ImMessageListener> mImMessageListeners;

    public UnPeekLiveData<BaseRoomImMessage> getImMessage() {
        return mImMessage;
    }

    public void addImMessageListener(ImMessageListener listener) {
        if (mImMessageListeners == null) {
            mImMessageListeners = new HashSet<>();
        }

        mImMessageListeners.add(listener);
    }

    public void removeImMessageListener(ImMessageListener listener) {
        if (mImMessageListeners == null) {
            return;
        }

        mImMessageListeners.remove(listener);
    }

    public void clearImMessageListeners() {
        if (mImMessageListeners == null) {
            return;
        }

        mImMessageListeners.clear();
    }

    /**
     * Each subscription is made only if its observer field is null, so repeated start() calls
     * never attach duplicate observers. observeForever is not tied to a lifecycle, so stop() is
     * what detaches it.
     */
    void registerChatRoomEvent() {
        if (mImChatRoomEventObserver == null) {
            mImChatRoomEventObserver = new ImChatRoomEventObserver();
            LiveEventBus.get("im_room_cmd_received").observeForever(mImChatRoomEventObserver);
        }

        if (mImChatRoomDestroyedObserver == null) {
            mImChatRoomDestroyedObserver = new ImChatRoomDestroyedObserver();
            CommonImHelper.observeOnChatRoomDestroyEvent(mImChatRoomDestroyedObserver);
        }
    }

    /**
     * Nulling the fields after removal lets a later start() subscribe again with fresh observers.
     */
    void unregisterChatRoomEvent() {
        if (mImChatRoomEventObserver != null) {
            LiveEventBus.get("im_room_cmd_received").removeObserver(mImChatRoomEventObserver);
            mImChatRoomEventObserver = null;
        }

        if (mImChatRoomDestroyedObserver != null) {
            CommonImHelper.removeOnChatRoomDestroyObserver(mImChatRoomDestroyedObserver);
            mImChatRoomDestroyedObserver = null;
        }
    }

    public void start() {
        registerChatRoomEvent();
    }

    /**
     * Removing all callbacks and messages discards notifications already queued from background
     * threads, so none of them reach listeners after stop.
     */
    public void stop() {
        unregisterChatRoomEvent();
        mHandler.removeCallbacksAndMessages(null);
    }

    class ImChatRoomEventObserver implements Observer<Object> {

        @Override
        public void onChanged(Object o) {
            // Payloads of any other type on the bus channel are ignored.
            if (o instanceof JSONObject) {
                handleImMessage((JSONObject) o);
            }
        }
    }

    class ImChatRoomDestroyedObserver implements Observer<String> {

        /**
         * The string is used as the conversation id of the destroyed room. This message skips
         * parsing and isInterestedMessage and goes straight to notification.
         */
        @Override
        public void onChanged(String s) {
            RoomCloseOrDestroyMessage imMessage = new RoomCloseOrDestroyMessage(s, null);
            notifyImMessageReceived(imMessage);
        }
    }

    /**
     * Handles payloads the same way as ImChatRoomEventObserver, for callers that register this
     * handler itself as the observer.
     */
    @Override
    public void onChanged(Object o) {
        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            handleImMessage(jsonObject);
        }
    }

    /**
     * On the main thread, the JSON parse runs as a background task, and only a successful,
     * non-null result is notified. On any other thread, the payload is parsed inline and the
     * result is notified directly.
     */
    private void handleImMessage(JSONObject jsonObject) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            RxJavas.executeTask(new Callable<BaseRoomImMessage>() {
                @Override
                public BaseRoomImMessage call() throws Exception {
                    return parseImMessageInternal(jsonObject);
                }
            }, new RxJavas.TaskCallback<BaseRoomImMessage>() {
                @Override
                public void onTaskFinished(boolean b, BaseRoomImMessage imMessage, Throwable throwable) {
                    if (b) {
                        if (imMessage != null) {
                            notifyImMessageReceived(imMessage);
                        }
                    }
                }
            }, true);
        } else {
            // A null parse result still reaches notifyImMessageReceived here. Off the main thread
            // it becomes a Message with a null obj, which the handler's instanceof check drops.
            notifyImMessageReceived(parseImMessageInternal(jsonObject));
        }
    }

    /**
     * The only message code mHandler acts on; anything else posted to it is ignored.
     */
    final static int WHAT_NOTIFY_MSG = 1000;

    /**
     * A caller already on the main looper delivers synchronously. Other callers hand the message
     * to mHandler, so delivery always happens on the main looper.
     */
    private void notifyImMessageReceived(BaseRoomImMessage imMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            notifyImMessageReceivedInternal(imMessage);
        } else {
            Message message = new Message();
            message.what = WHAT_NOTIFY_MSG;
            message.obj = imMessage;

            mHandler.sendMessage(message);
        }
    }

    private void notifyImMessageReceivedInternal(@NonNull BaseRoomImMessage imMessage) {
        mImMessage.postValue(imMessage, true);

        if (mImMessageListeners == null) {
            return;
        }

        // This loop iterates the live set, so a listener must not add or remove listeners from
        // inside onMessageReceived; otherwise the HashSet iterator throws
        // ConcurrentModificationException.
        for (ImMessageListener imMessageListener : mImMessageListeners) {
            imMessageListener.onMessageReceived(imMessage);
        }
    }

    @Nullable
    private BaseRoomImMessage parseImMessageInternal(JSONObject jsonObject) {
        if (!isInterestedMessage(jsonObject)) {
            return null;
        }

        return BaseRoomImMessage.parseImMessage(jsonObject);
    }

    public static int extractMessageType(String eventName){
        return  BaseRoomImMessage.extractMessageType(eventName);
    }

    public static Tuple2<String, Integer> extractImMessageConversationIdAndType(JSONObject jsonObject){
        return  BaseRoomImMessage.extractImMessageConversationIdAndType(jsonObject);
    }

    /**
     * The default accepts every payload. Subclasses can override this to narrow which payloads are
     * parsed.
     */
    protected boolean isInterestedMessage(JSONObject jsonObject) {
        return true;
    }


    protected static final String TAG = "MessageHandlerHelper";

    /**
     * Bound to the main looper, so notifyImMessageReceivedInternal runs there even for messages
     * parsed on worker threads. The instanceof check also filters out a null obj.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_NOTIFY_MSG) {
                if (msg.obj instanceof BaseRoomImMessage) {
                    BaseRoomImMessage imMessage = (BaseRoomImMessage) msg.obj;
                    notifyImMessageReceivedInternal(imMessage);
                }
            }
        }
    };




}
