// Stand-in for Easemob IM's EMChatRoomManager: joining makes the room (in memory) and adds the current user.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.adapter.EMAError;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) { listeners.remove(listener); }

    public EMChatRoom getChatRoom(String roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    /**
     * Any non-empty room id joins here, because an unknown id simply creates the room, whereas the
     * library asks the server and reports an error for a room that does not exist.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        client.execute(() -> {
            if (!client.isLoggedIn()) {
                if (callback != null) callback.onError(EMAError.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            if (roomId == null || roomId.isEmpty()) {
                if (callback != null) callback.onError(EMAError.CHATROOM_NOT_EXIST, "invalid chat room id");
                return;
            }
            EMChatRoom room;
            synchronized (rooms) {
                room = rooms.get(roomId);
                if (room == null) {
                    room = new EMChatRoom(roomId);
                    rooms.put(roomId, room);
                }
            }
            room.addMember(client.getCurrentUser());
            client.chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
            if (callback != null) callback.onSuccess(room);
        });
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        if (room != null) {
            room.removeMember(client.getCurrentUser());
        }
        client.chatManager().deleteConversation(roomId, true);
    }

    /**
     * This stub unmutes with only a local lookup and no login check, whereas the library sends the
     * unmute request to the server.
     */
    public void asyncUnMuteChatRoomMembers(String roomId, List<String> members, EMValueCallBack<EMChatRoom> callback) {
        client.execute(() -> {
            EMChatRoom room = getChatRoom(roomId);
            if (room == null) {
                if (callback != null) callback.onError(EMAError.CHATROOM_NOT_EXIST, "chat room not found");
                return;
            }
            room.unmute(members);
            for (EMChatRoomChangeListener l : listeners) l.onMuteListRemoved(roomId, members);
            if (callback != null) callback.onSuccess(room);
        });
    }

    void clear() {
        rooms.clear();
    }
}
