/*
 * Describes one IM change: an event name, a TYPE category and, optionally, the conversation id and
 * chat type it concerns, a text and the latest message. The create overloads chain, each filling
 * the fields of the shorter one before adding its own, and each is-check tests the type against a
 * single category.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.io.Serializable;

/**
 * An IM event posted on LiveDataBus under its name: what changed (type), for which conversation, with which message.
 */
public class EaseIMEvent implements Serializable {
    public String event;
    public TYPE type;
    /**
     * Free text carried with the event, not the message object, which is held in latestEMMessage.
     */
    public String message;
    public String targetConversationId;
    public EMMessage.ChatType targetConversationType;
    public EMMessage latestEMMessage;

    public EaseIMEvent() {
    }

    public EaseIMEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    /**
     * Fields not passed stay null, so observers must check targetConversationId and
     * latestEMMessage before using them.
     */
    public static EaseIMEvent create(String event, TYPE type, EMMessage.ChatType chatType) {
        EaseIMEvent e = new EaseIMEvent(event, type);
        e.targetConversationType = chatType;
        return e;
    }

    public static EaseIMEvent create(String event, TYPE type, String message, String targetConversationId, EMMessage.ChatType chatType) {
        EaseIMEvent e = create(event, type, chatType);
        e.message = message;
        e.targetConversationId = targetConversationId;
        return e;
    }

    public static EaseIMEvent create(String event, TYPE type, String message, String targetConversationId, EMMessage.ChatType chatType, EMMessage emMessage) {
        EaseIMEvent e = create(event, type, message, targetConversationId, chatType);
        e.latestEMMessage = emMessage;
        return e;
    }

    public EMMessage.ChatType getChatType() {
        return targetConversationType;
    }

    /**
     * Each check compares the type only, so a null type makes every check false.
     */
    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }

    public boolean isGroupChange() {
        return type == TYPE.GROUP;
    }

    public boolean isGroupLeave() {
        return type == TYPE.GROUP_LEAVE;
    }

    public boolean isChatRoomLeave() {
        return type == TYPE.CHAT_ROOM_LEAVE;
    }

    public boolean isContactChange() {
        return type == TYPE.CONTACT;
    }

    public boolean isChatRoomChange() {
        return type == TYPE.CHAT_ROOM;
    }

    public boolean isNotifyChange() {
        return type == TYPE.NOTIFY;
    }

    public boolean isAccountChange() {
        return type == TYPE.ACCOUNT;
    }

    public enum TYPE {
        GROUP, GROUP_LEAVE, CONTACT, MESSAGE, CHAT_ROOM, CHAT_ROOM_LEAVE, NOTIFY, ACCOUNT
    }
}
