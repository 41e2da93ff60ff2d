// Stand-in for Easemob IM's EMContactManager: a contact list in memory.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final EMClient client;
    private final List<String> contacts = new CopyOnWriteArrayList<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeContactListener(EMContactListener listener) { listeners.remove(listener); }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(contacts);
    }

    /**
     * The name joins the list and onContactAdded fires at once, and the reason is ignored, whereas
     * the library sends a friend request that must be accepted first.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        if (username != null && !contacts.contains(username)) {
            contacts.add(username);
            for (EMContactListener l : listeners) l.onContactAdded(username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        deleteContact(username, false);
    }

    public void deleteContact(String username, boolean keepConversation) throws HyphenateException {
        if (contacts.remove(username)) {
            if (!keepConversation) client.chatManager().deleteConversation(username, true);
            for (EMContactListener l : listeners) l.onContactDeleted(username);
        }
    }
}
