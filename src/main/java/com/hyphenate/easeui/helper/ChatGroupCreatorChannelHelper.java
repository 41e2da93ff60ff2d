/*
 * Keeps one shared selection of users for creating a group chat, mapping each IM ID to its header
 * image. A live event emits ACTION_SELECTED_COUNT_CHANGED only when the map really changes, and
 * ACTION_CHAT_GROUP_CREATED when notifyChatGroupCreated is called. Screens subscribe through
 * observeEvent, and clear empties the selection and drops the instance so the next getInstance
 * starts fresh.
 */
package com.hyphenate.easeui.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.event.UnPeekLiveData;

import java.util.HashMap;
import java.util.Map;

public class ChatGroupCreatorChannelHelper {

    public static final int ACTION_SELECTED_COUNT_CHANGED = 0x1;
    public static final int ACTION_CHAT_GROUP_CREATED = 0x2;
    private static ChatGroupCreatorChannelHelper instance;
    private UnPeekLiveData<Integer> mActionEvent = new UnPeekLiveData<>();
    private Map<String, String> mSelectedUserMap = new HashMap<>();

    public static ChatGroupCreatorChannelHelper getInstance() {
        if (instance == null) {
            instance = new ChatGroupCreatorChannelHelper();
        }
        return instance;
    }

    public void setSelectedUser(boolean select, String imId, String headerImage) {
        if (select) {
            addSelectedUser(imId, headerImage);
        } else {
            removeSelectedUser(imId);
        }
    }

    public boolean isUserSelected(String imId) {
        return mSelectedUserMap.containsKey(imId);
    }

    public int getSelectedUserCount() {
        return mSelectedUserMap.size();
    }

    /**
     * Returns the backing map itself, so changes made through it emit no event.
     */
    public Map<String, String> getSelectedUserMap() {
        return mSelectedUserMap;
    }

    /**
     * Re-adding a selected ID is ignored and emits nothing, so the first header image stored for
     * it is kept.
     */
    public void addSelectedUser(String imId, String headerImage) {
        if (!mSelectedUserMap.containsKey(imId)) {
            mSelectedUserMap.put(imId, headerImage);
            mActionEvent.setValue(ACTION_SELECTED_COUNT_CHANGED);
        }
    }

    public void removeSelectedUser(String imId) {
        if (mSelectedUserMap.containsKey(imId)) {
            mSelectedUserMap.remove(imId);
            mActionEvent.setValue(ACTION_SELECTED_COUNT_CHANGED);
        }
    }

    public void notifyChatGroupCreated() {
        mActionEvent.setValue(ACTION_CHAT_GROUP_CREATED);
    }

    public void observeEvent(LifecycleOwner lifecycleOwner, Observer<Integer> observer) {
        mActionEvent.observe(lifecycleOwner, observer);
    }

    /**
     * Observers of the dropped instance's event receive nothing from the instance that getInstance
     * creates next.
     */
    public void clear() {
        mSelectedUserMap.clear();
        instance = null;
    }
}
