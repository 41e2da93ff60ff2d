/*
 * Deprecated helper that routes conversation, group and message events over LiveDataBus channels
 * keyed by fixed strings. The conversation notify methods build an EaseIMEvent from their
 * arguments and post it; the group and message notify methods post an event the caller already
 * built. Each matching get method returns the same channel as MutableLiveData<EaseIMEvent>, so an
 * observer only sees events posted under the identical key. Group and message channels take their
 * keys from ImEventKeysInternal, the conversation channels from constants declared here.
 * convertChatType maps a conversation type to the message chat type these events carry.
 */
package com.hyphenate.easeui.constants;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.event.LiveDataBus;
import com.hyphenate.easeui.model.EaseIMEvent;

/**
 * native IM library use event bus
 */
@Deprecated
public class ImEventHelperV1 {

    //----------------------------native event v1---------------------------------------------

    static final String EVENT_CATEGORY_KEY_CONVERSATION_DELETE = "conversation_delete";
    /**
     * Each key names its own channel, so be-read and read events never reach each other's
     * observers.
     */
    static final String EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_BE_READ = "con_be_read";
    static final String EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_READ = "con_read";

    /**
     * convert chat from type to {@link com.hyphenate.chat.EMMessage.ChatType}
     *
     * @param conversationType chat from type
     * @return the type of {@link com.hyphenate.chat.EMMessage.ChatType}
     */
    public static EMMessage.ChatType convertChatType(EMConversation.EMConversationType conversationType) {
        // Help-desk conversations map to Chat like one-to-one ones; any other value, including
        // null, falls through to null, since the == comparisons never throw.
        if (conversationType == EMConversation.EMConversationType.Chat) {
            return EMMessage.ChatType.Chat;
        } else if (conversationType == EMConversation.EMConversationType.HelpDesk) {
            return EMMessage.ChatType.Chat;
        } else if (conversationType == EMConversation.EMConversationType.GroupChat) {
            return EMMessage.ChatType.GroupChat;
        } else if (conversationType == EMConversation.EMConversationType.ChatRoom) {
            return EMMessage.ChatType.ChatRoom;
        }
        return null;
    }


    /**
     * get conversation deleted event subscribe
     */
    public static MutableLiveData<EaseIMEvent> getConversationDeleted() {
        return LiveDataBus.get().with(EVENT_CATEGORY_KEY_CONVERSATION_DELETE, EaseIMEvent.class);
    }

    /**
     * notify conversation deleted event
     *
     * @param conversationId conversationId
     * @param chatType       chat from type
     */
    public static void notifyConversationDeleted(String conversationId, EMMessage.ChatType chatType) {
        // The event's category equals the channel key, and its third argument is left null.
        EaseIMEvent event = EaseIMEvent.create(EVENT_CATEGORY_KEY_CONVERSATION_DELETE,
                EaseIMEvent.TYPE.MESSAGE, null, conversationId, chatType);
        // postValue may be called from any thread and delivers on the main thread; if two
        // deletions are posted before it runs, observers see only the second.
        LiveDataBus.get().with(EVENT_CATEGORY_KEY_CONVERSATION_DELETE).postValue(event);
    }

    /**
     * notify single chat conversation be read
     *
     * @param sender single chat conversation id
     */
    public static void notifySingleChatConversationBeRead(String sender) {
        // The chat type is fixed to Chat whatever the sender, so this event only describes
        // one-to-one conversations.
        LiveDataBus.get().with(EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_BE_READ)
                .postValue(EaseIMEvent.create(EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_BE_READ,
                        EaseIMEvent.TYPE.MESSAGE, null, sender,
                        EMMessage.ChatType.Chat));
    }

    public static MutableLiveData<EaseIMEvent> getSingleChatConversationBeRead() {
        // Observes the same key that notifySingleChatConversationBeRead posts to.
        return LiveDataBus.get().with(EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_BE_READ, EaseIMEvent.class);
    }

    /**
     * notify single chat conversation read
     *
     * @param conversationId conversationId
     * @param chatType       chat from type
     */
    public static void notifySingleChatConversationRead(String conversationId, EMMessage.ChatType chatType) {
        LiveDataBus.get().with(EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_READ)
                .postValue(EaseIMEvent.create(EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_READ,
                EaseIMEvent.TYPE.MESSAGE, null, conversationId, chatType));
    }

    /**
     * get single chat conversation read event subscribe
     */
    public static MutableLiveData<EaseIMEvent> getSingleChatConversationRead() {
        return LiveDataBus.get().with(EVENT_CATEGORY_KEY_SINGLE_CONVERSATION_READ, EaseIMEvent.class);
    }

    //----------------------------native group wrapped event-----------------------

    public static void notifyChatGroupEvent(EaseIMEvent event) {
        // Posts the caller's event unchanged on the group channel; getChatGroupEvent observes the
        // same key.
        LiveDataBus.get().with(ImEventKeysInternal.EVENT_CATEGORY_KEY_GROUP_CHANGE_OR_LOADED_EVENT).postValue(event);
    }

    public static MutableLiveData<EaseIMEvent> getChatGroupEvent() {
        return LiveDataBus.get().with(ImEventKeysInternal.EVENT_CATEGORY_KEY_GROUP_CHANGE_OR_LOADED_EVENT, EaseIMEvent.class);
    }

    //-------------------------message wrapped event----------------------------------

    @Deprecated
    public static void notifyMessageEvent(EaseIMEvent event) {
        LiveDataBus.get().with(ImEventKeysInternal.EVENT_CATEGORY_KEY_MESSAGE_EVENT).postValue(event);
    }

    public static MutableLiveData<EaseIMEvent> getMessageEvent() {
        // Still the subscribe side of the deprecated notifyMessageEvent; both use the
        // message_change key.
        return LiveDataBus.get().with(ImEventKeysInternal.EVENT_CATEGORY_KEY_MESSAGE_EVENT, EaseIMEvent.class);
    }
}
