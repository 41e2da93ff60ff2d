// Stand-in for Easemob IM's EMGroupManager: groups in memory, made when a group conversation is opened or a group message arrives.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public List<EMGroup> getAllGroups() {
        synchronized (groups) {
            return new ArrayList<>(groups.values());
        }
    }

    /**
     * Groups here are made only in memory when asked for, unlike the Easemob SDK, which gets
     * groups from its server and local store.
     */
    EMGroup ensureGroup(String groupId) {
        synchronized (groups) {
            EMGroup g = groups.get(groupId);
            if (g == null) {
                g = new EMGroup(groupId);
                g.addMember(client.getCurrentUser());
                groups.put(groupId, g);
            }
            return g;
        }
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) { listeners.remove(listener); }

    void clear() {
        groups.clear();
    }
}
