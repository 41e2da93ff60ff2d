/*
 * Declares the contracts between a film room screen and its chat side as nested types of one
 * holder class. The shared data channel supplies two layout ints and the room entity. It receives
 * the IM endpoint and a keyboard locker, and it is notified when the subtitle line action
 * container is shown, updated or hidden. That container reports play, pause, send-line and
 * recorded-voice requests through callbacks added to it. The IM endpoint sends text, SDK and
 * custom messages, and it reports received messages, loaded members and sent confirmations to
 * registered callbacks. ImUserImpl is the only type here with code; every other member is
 * abstract.
 */
package com.bralatec.lib_common.common.channel;

import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.interf.BaseImUser;
import com.bralatec.lib_common.utils.keyboard.KeyboardTransformLocker;

import java.util.List;

public class FilmRoomChannel {

    public static interface FilmRoomSharedDataChannel extends SharedData {

        int provideVideoLineActionLayoutRes();
        int provideVideoLineActionLayoutCloseViewId();

        /**
         * The shown and updated hooks receive the selected text and subtitle line, but the hidden
         * hook receives only the container.
         */
        void onVideoLineActionLayoutUpdated(ChatVoiceActionContainerInterface actionContainer, String content, VideoSubtitleEntity subtitle);
        void onVideoLineActionLayoutShown(ChatVoiceActionContainerInterface actionContainer, String content, VideoSubtitleEntity subtitle);
        void onVideoLineActionLayoutHidden(ChatVoiceActionContainerInterface actionContainer);

        /**
         * Hands the IM endpoint to the channel. onImEndInvalid takes the same type, so an
         * implementation can check it against the endpoint it stored before dropping it.
         */
        void provideImEnd(ImEnd imEnd);
        void onImEndInvalid(ImEnd imEnd);
        void provideShowShoppingCartDialog();
        boolean handleMessageItemClick(String channelId, int itemId, Object data);
        RoomWrapperEntity provideRoomEntity();
        void provideKeyboardTransformLocker(KeyboardTransformLocker keyboardTransformLocker);

    }

    public interface ChatVoiceActionContainerInterface {

        void onUpdated();

        void onShown();

        void onHidden();

        void addCallback(ChatVoiceActionContainerCallback callback);

        void removeCallback(ChatVoiceActionContainerCallback callback);

        void updateRelatedVideoLine(PlayingFilmInterface filmInfo, String selectedText, VideoSubtitleEntity selectedLine);

        /**
         * Each request returns a boolean to the container, and callbacks attach or detach through
         * addCallback and removeCallback on the enclosing container.
         */
        interface ChatVoiceActionContainerCallback {

            boolean onRequestPlayVideo(PlayingFilmInterface filmInfo, VideoSubtitleEntity videoLine);

            boolean onRequestToPausePlayVideo();

            boolean onSendLineClick(VideoSubtitleEntity videoLine);

            /**
             * A recorded voice arrives as a file path plus an int elapsed value, tied to the
             * subtitle line it was recorded for.
             */
            boolean onSendRecordVoiceClick(VideoSubtitleEntity videoLine, String audioPath, int audioElapsed);
        }
    }

    public interface VoicePlayerLogger {

        void onStartPlay();

        void onStopPlay();
    }

    public interface RecordNotifierReceiver {

        /**
         * These are the reason codes passed as the type argument of onStopRecord: 1 for a user
         * finish, 2 for a timeout, 11 for a discard or cancel, and 12 for an error.
         */
        int STOP_REASON_USER_FINISHED = 1;
        int STOP_REASON_TIMEOUT = 2;
        int STOP_REASON_DISCARDED_OR_CANCELLED = 11;
        int STOP_REASON_ERROR = 12;

        void onStartRecord();

        void onStopRecord(int type);
    }

    public interface ImMessage {
        CharSequence text();
        String avatar();
    }

    public interface ImUser {
        String avatar();
        boolean isAdmin();
        boolean isMe();
    }

    /**
     * Adapts a BaseImUser to ImUser. The avatar is read from the wrapped user on every call, the
     * admin flag is fixed at construction, and isMe returns false for every instance.
     */
    public static class ImUserImpl implements ImUser {

        /**
         * Must not be null, because avatar() dereferences it without a check and a null user
         * throws NullPointerException on the first call.
         */
        BaseImUser user;
        boolean isAdmin;

        public ImUserImpl(BaseImUser user, boolean isAdmin) {
            this.user = user;
            this.isAdmin = isAdmin;
        }

        @Override
        public String avatar() {
            return user.getBaseAvatar();
        }

        @Override
        public boolean isAdmin() {
            return isAdmin;
        }

        @Override
        public boolean isMe() {
            return false;
        }
    }

    /**
     * Outgoing messages can be plain text, an SDK EMMessage or any custom object, and isValid is
     * the only query this interface offers about whether the endpoint still works.
     */
    public interface ImEnd {

        boolean isValid();

        void sendMessage(CharSequence message);

        void sendMessage(EMMessage message);

        void showChatInputDialog();

        void registerRecordNotifierReceiver(RecordNotifierReceiver receiver);

        void sendCustomMessage(Object op);

        void registerVoicePlayNotifierReceiver(VoicePlayerLogger voicePlayNotifierReceiver);

        void registerCallback(ImEndCallback imEndCallback);
        void unregisterCallback(ImEndCallback imEndCallback);

        interface ImEndCallback {

            /**
             * Messages can arrive singly or as a batch, so an implementation has to handle both
             * overloads.
             */
            void onRoomMessagesReceived(ImMessage message);
            void onRoomMessagesReceived(List<ImMessage> messages);
            void onRoomMembersLoaded(List<BaseImUser> users);
            void onMessageSent();
        }
    }

}
