// Stand-in for Easemob IM's internal chat manager: holds the internal listeners the chat manager notifies.
package com.hyphenate.chat.adapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMAChatManager {
    private final List<EMAChatManagerListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EMAChatManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EMAChatManagerListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public List<EMAChatManagerListener> listeners() {
        return listeners;
    }
}
