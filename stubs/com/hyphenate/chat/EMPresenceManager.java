// Stand-in for Easemob IM's EMPresenceManager: the current user's presence and subscriptions in memory; other users
// are reported with what they published here, else offline.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMPresenceListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMPresenceManager {
    private final EMClient client;
    private final Map<String, String> published = new ConcurrentHashMap<>();
    private final Set<String> subscribed = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<EMPresenceListener> listeners = new CopyOnWriteArrayList<>();

    EMPresenceManager(EMClient client) {
        this.client = client;
    }

    public void addListener(EMPresenceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(EMPresenceListener listener) { listeners.remove(listener); }

    /**
     * Presence is only what was published in this process, and anyone else counts as offline,
     * unlike the Easemob SDK, which gets presence from its server.
     */
    private EMPresence presenceOf(String user) {
        String ext = published.get(user);
        return new EMPresence(user, ext, ext != null);
    }

    /**
     * Publishing only stores the value in memory here, unlike the Easemob SDK, which sends it to
     * the server for subscribers.
     */
    public void publishPresence(String ext, EMCallBack callback) {
        client.execute(() -> {
            String me = client.getCurrentUser();
            if (me == null) {
                if (callback != null) callback.onError(201, "User is not logged in");
                return;
            }
            published.put(me, ext == null ? "" : ext);
            if (callback != null) callback.onSuccess();
            if (subscribed.contains(me)) {
                List<EMPresence> list = new ArrayList<>();
                list.add(presenceOf(me));
                for (EMPresenceListener l : listeners) l.onPresenceUpdated(list);
            }
        });
    }

    public void subscribePresences(List<String> users, long expiry, EMValueCallBack<List<EMPresence>> callback) {
        client.execute(() -> {
            List<EMPresence> list = new ArrayList<>();
            if (users != null) {
                for (String u : users) {
                    subscribed.add(u);
                    list.add(presenceOf(u));
                }
            }
            if (callback != null) callback.onSuccess(list);
        });
    }

    public void unsubscribePresences(List<String> users, EMCallBack callback) {
        client.execute(() -> {
            if (users != null) subscribed.removeAll(users);
            if (callback != null) callback.onSuccess();
        });
    }

    public void fetchSubscribedMembers(int pageNum, int pageSize, EMValueCallBack<List<String>> callback) {
        client.execute(() -> {
            List<String> all;
            synchronized (subscribed) {
                all = new ArrayList<>(subscribed);
            }
            int from = Math.max(0, (pageNum - 1) * pageSize);
            List<String> page = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
            if (callback != null) callback.onSuccess(new ArrayList<>(page));
        });
    }

    public void fetchPresenceStatus(List<String> users, EMValueCallBack<List<EMPresence>> callback) {
        client.execute(() -> {
            List<EMPresence> list = new ArrayList<>();
            if (users != null) {
                for (String u : users) list.add(presenceOf(u));
            }
            if (callback != null) callback.onSuccess(list);
        });
    }
}
