// Stand-in for Easemob IM's EMGroup (a group kept in memory).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A group whose name starts as its id, with an empty description, announcement and extension;
 * equality and hash go by group id only.
 */
public class EMGroup {
    public enum EMGroupPermissionType { none, member, admin, owner }

    private final String groupId;
    private String groupName;
    private String description = "";
    private String owner;
    private String announcement = "";
    private String extension = "";
    private boolean isPublic;
    private boolean msgBlocked;
    private final List<String> members = new ArrayList<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
        this.groupName = groupId;
    }

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
    void setGroupName(String name) { this.groupName = name; }
    public String getDescription() { return description; }
    public String getOwner() { return owner; }
    void setOwner(String owner) { this.owner = owner; }
    public String getAnnouncement() { return announcement; }
    public String getExtension() { return extension; }
    public boolean isPublic() { return isPublic; }
    public boolean isMsgBlocked() { return msgBlocked; }
    public synchronized List<String> getMembers() { return new ArrayList<>(members); }
    public synchronized int getMemberCount() { return members.size(); }

    synchronized void addMember(String user) {
        if (user != null && !members.contains(user)) members.add(user);
    }

    @Override
    public String toString() { return groupName; }

    @Override
    public boolean equals(Object o) { return o instanceof EMGroup && groupId.equals(((EMGroup) o).groupId); }

    @Override
    public int hashCode() { return groupId.hashCode(); }
}
