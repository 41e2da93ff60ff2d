// Stand-in for Easemob IM's EMChatRoom (a chat room kept in memory).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    public enum EMChatRoomPermissionType { none, member, admin, owner }

    private String id;
    private String name;
    private String description = "";
    private String announcement = "";
    private String owner = "";
    private final List<String> members = new ArrayList<>();
    private final List<String> muted = new ArrayList<>();

    public EMChatRoom() {
    }

    public EMChatRoom(String id) {
        this.id = id;
        this.name = id;
    }

    public EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    /**
     * Description, announcement and owner stay empty in this stub because nothing sets them,
     * whereas the library fills them from the chat room's data on the server.
     */
    public String getDescription() { return description; }
    public String getAnnouncement() { return announcement; }
    public String getOwner() { return owner; }
    public synchronized int getMemberCount() { return members.size(); }
    public synchronized List<String> getMemberList() { return new ArrayList<>(members); }
    public synchronized List<String> getMuteList() { return new ArrayList<>(muted); }

    synchronized void addMember(String user) { if (user != null && !members.contains(user)) members.add(user); }
    synchronized void removeMember(String user) { members.remove(user); }
    synchronized void unmute(List<String> users) { muted.removeAll(users); }

    @Override
    public boolean equals(Object o) { return o instanceof EMChatRoom && id != null && id.equals(((EMChatRoom) o).id); }

    @Override
    public int hashCode() { return id == null ? 0 : id.hashCode(); }
}
