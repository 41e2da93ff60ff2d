// Stand-in for Easemob IM's EMMessage: an in-memory message (a Parcel carries only its id; the message is looked up again).
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Factories set the sender (for sent messages) or the recipient (for received ones) to the current
 * user. A received message starts unread, and each message gets a dash-free random id and its
 * creation time. Attributes sit in an ordered map behind synchronized access. The typed getters
 * convert between stored numbers, booleans and strings and throw HyphenateException when a key is
 * missing or its value will not convert; the overloads with a default return that default instead.
 * writeToParcel also records the message in a static map by id, and createFromParcel asks the chat
 * manager first and falls back to that map.
 */
public class EMMessage implements Parcelable, Cloneable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM }
    public enum ChatType { Chat, GroupChat, ChatRoom }
    public enum Direct { SEND, RECEIVE }
    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final Map<String, EMMessage> PARCELED = Collections.synchronizedMap(new HashMap<>());

    private final Type type;
    EMMessageBody body;
    private String msgId = UUID.randomUUID().toString().replace("-", "");
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private boolean unread;
    private boolean acked;
    private boolean needGroupAck;
    private int groupAckCount;
    private int progress;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private EMCallBack statusCallback;
    final EMAMessage emaObject = new EMAMessage(this);

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.unread = direct == Direct.RECEIVE;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(username);
        return m;
    }

    /**
     * sendOriginalImage is ignored here; in the real SDK, false lets the image be compressed
     * before sending.
     */
    public static EMMessage createImageSendMessage(android.net.Uri imgUri, boolean sendOriginalImage, String to) {
        EMMessage m = createSendMessage(Type.IMAGE);
        m.addBody(new EMImageMessageBody(imgUri));
        m.setTo(to);
        return m;
    }

    public static EMMessage createVideoSendMessage(android.net.Uri videoUri, String thumbPath, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VIDEO);
        m.addBody(new EMVideoMessageBody(videoUri, thumbPath == null ? null : android.net.Uri.fromFile(new java.io.File(thumbPath)), timeLength, 0));
        m.setTo(to);
        return m;
    }

    public static EMMessage createVoiceSendMessage(android.net.Uri voiceUri, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VOICE);
        m.addBody(new EMVoiceMessageBody(voiceUri, timeLength));
        m.setTo(to);
        return m;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String to) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.addBody(new EMLocationMessageBody(locationAddress, latitude, longitude));
        m.setTo(to);
        return m;
    }

    public static EMMessage createFileSendMessage(android.net.Uri fileUri, String to) {
        EMMessage m = createSendMessage(Type.FILE);
        m.addBody(new EMNormalFileMessageBody(fileUri));
        m.setTo(to);
        return m;
    }

    public Type getType() { return type; }
    public EMMessageBody getBody() { return body; }
    public void setBody(EMMessageBody body) { this.body = body; }
    public void addBody(EMMessageBody body) { this.body = body; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public Direct direct() { return direct; }
    public void setDirection(Direct direct) { this.direct = direct; }
    public Status status() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public long localTime() { return localTime; }
    public void setLocalTime(long localTime) { this.localTime = localTime; }
    public boolean isUnread() { return unread; }
    public void setUnread(boolean unread) { this.unread = unread; }
    public boolean isAcked() { return acked; }
    public void setAcked(boolean acked) { this.acked = acked; }
    public boolean isNeedGroupAck() { return needGroupAck; }
    public void setIsNeedGroupAck(boolean need) { this.needGroupAck = need; }
    public int groupAckCount() { return groupAckCount; }
    public void setGroupAckCount(int count) { this.groupAckCount = count; }
    public int progress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public synchronized void setMessageStatusCallback(EMCallBack callback) { this.statusCallback = callback; }
    synchronized EMCallBack getMessageStatusCallback() { return statusCallback; }

    /** The conversation this message belongs to: the peer for a one-to-one chat, else the group or room. */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    public String getUserName() {
        return conversationId();
    }

    // ---- attributes ----

    public void setAttribute(String key, boolean value) { put(key, value); }
    public void setAttribute(String key, int value) { put(key, value); }
    public void setAttribute(String key, long value) { put(key, value); }
    public void setAttribute(String key, float value) { put(key, value); }
    public void setAttribute(String key, double value) { put(key, value); }
    public void setAttribute(String key, String value) { put(key, value); }
    public void setAttribute(String key, JSONObject value) { put(key, value == null ? null : value.toString()); }
    public void setAttribute(String key, JSONArray value) { put(key, value == null ? null : value.toString()); }

    private synchronized void put(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        attributes.put(key, value);
    }

    private synchronized Object get(String key) {
        return key == null ? null : attributes.get(key);
    }

    private static HyphenateException missing(String key) {
        return new HyphenateException(500, "attribute " + key + " not found");
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        if (v instanceof String) return Boolean.parseBoolean((String) v);
        throw missing(key);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try {
            return getBooleanAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v instanceof String) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException ignored) {
            }
        }
        throw missing(key);
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public long getLongAttribute(String key) throws HyphenateException {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String) {
            try {
                return Long.parseLong((String) v);
            } catch (NumberFormatException ignored) {
            }
        }
        throw missing(key);
    }

    public long getLongAttribute(String key, long defaultValue) {
        try {
            return getLongAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = get(key);
        if (v == null) {
            throw missing(key);
        }
        return String.valueOf(v);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = get(key);
        if (v == null) {
            throw missing(key);
        }
        try {
            return new JSONObject(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException(500, "attribute " + key + " is not a JSON object");
        }
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = get(key);
        if (v == null) {
            throw missing(key);
        }
        try {
            return new JSONArray(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException(500, "attribute " + key + " is not a JSON array");
        }
    }

    public synchronized Map<String, Object> ext() {
        return new HashMap<>(attributes);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + ", id:" + msgId + "}";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EMMessage && msgId != null && msgId.equals(((EMMessage) o).msgId);
    }

    @Override
    public int hashCode() {
        return msgId == null ? 0 : msgId.hashCode();
    }

    // ---- Parcelable: only the id travels ----

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELED.put(msgId, this);
        dest.writeString(msgId);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            String id = source.readString();
            EMMessage m = EMClient.getInstance().chatManager().getMessage(id);
            return m != null ? m : PARCELED.get(id);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
