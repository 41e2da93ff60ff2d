/*
 * Owns the app's IM SDK setup through one shared instance. init configures and starts EMClient
 * once, creates the notifier, registers the app's message row delegates and adds the chat
 * presenter as a message listener. The other methods pass straight through to EMClient's managers,
 * except the IMModel, which keeps contacts and unsent drafts in memory. deleteContact ties the two
 * together by dropping both the SDK conversation and the model entry.
 */
package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeim.section.chat.delegates.ChatChatmateInviteAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatCouponAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatCourseServiceCardAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatGroupCardAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatInviteUserMsgAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatLimitationDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatMomentAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatNotificationAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatRowFilmRoomAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatSnippetAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatVoiceLineAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.ChatmateQualificationAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.EaseCourseAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.EaseCourseTeacherAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.EaseFilmAdapterDelegate;
import com.hyphenate.easeim.section.chat.delegates.EaseReciteWordFinishAdapterDelegate;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the IM SDK for the app: options, the app-wide presenter of IM events, notifications and the chat row types.
 */
public class IMStarter {
    /**
     * Created when the class loads, so every getInstance call returns this same object.
     */
    private static final IMStarter INSTANCE = new IMStarter();
    private final IMModel model = new IMModel();
    /**
     * Null until init has run; getNotifier returns it as is.
     */
    private EaseNotifier notifier;
    /**
     * Set only at the end of a completed init; guards against a second setup.
     */
    private boolean inited;

    public static IMStarter getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized along with the inited flag, so two threads calling init at once set up the SDK,
     * the delegates and the listener a single time. Later calls return at once.
     */
    public synchronized void init(Context context) {
        if (inited) {
            return;
        }
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setRequireAck(true);
        options.setAutoDownloadThumbnail(true);
        EMClient.getInstance().init(context, options);
        notifier = new EaseNotifier(context);
        registerMessageTypes();
        // Registered after the delegates, and only on the first completed init because of the
        // guard above.
        EMClient.getInstance().chatManager().addMessageListener(ImChatPresenterExtV2.getInstance(context));
        // Set last, so an exception from any step above leaves it false and a later init runs the
        // whole setup again.
        inited = true;
    }

    /**
     * Rows of the app's own message kinds, tried in this order before the kit's default row.
     */
    private void registerMessageTypes() {
        EaseMessageAdapter.registerDelegate(ChatLimitationDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatNotificationAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatInviteUserMsgAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatCouponAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatVoiceLineAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatMomentAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatGroupCardAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatCourseServiceCardAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatRowFilmRoomAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatSnippetAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatChatmateInviteAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(ChatmateQualificationAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(EaseCourseAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(EaseCourseTeacherAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(EaseFilmAdapterDelegate.class);
        EaseMessageAdapter.registerDelegate(EaseReciteWordFinishAdapterDelegate.class);
    }

    public boolean isLoggedInBefore() {
        // The SDK-inited check comes first, so before init this returns false without asking the
        // client about a previous login.
        return EMClient.getInstance().isSdkInited() && EMClient.getInstance().isLoggedInBefore();
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public IMModel getModel() {
        return model;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public EMClient getEMClient() {
        return EMClient.getInstance();
    }

    public EMChatManager getChatManager() {
        return EMClient.getInstance().chatManager();
    }

    public EMGroupManager getGroupManager() {
        return EMClient.getInstance().groupManager();
    }

    public EMContactManager getContactManager() {
        return EMClient.getInstance().contactManager();
    }

    public EMChatRoomManager getChatroomManager() {
        return EMClient.getInstance().chatroomManager();
    }

    public EMPushManager getPushManager() {
        return EMClient.getInstance().pushManager();
    }

    /**
     * Passes straight to the SDK; the outcome arrives on callBack. The model's contacts and drafts
     * are left as they are.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        EMClient.getInstance().logout(unbindDeviceToken, callBack);
    }

    /**
     * Contacts live in the model; nothing is cached apart from it.
     */
    public void updateContactList() {
    }

    /**
     * Forgets a contact and its conversation; 1 when the contact was known, else 0.
     */
    public int deleteContact(String username) {
        // The conversation is deleted whether or not the name is a known contact.
        getChatManager().deleteConversation(username, false);
        // ConcurrentHashMap.remove returns the old entry. Deleting a stored "u1" gives 1, and a
        // second call for "u1" gives 0.
        return model.contacts.remove(username) != null ? 1 : 0;
    }

    /**
     * Settings and local state of the IM module.
     */
    public static class IMModel {
        /**
         * Keyed by user name. ConcurrentHashMap allows reads and writes from several threads and
         * rejects null keys and values.
         */
        private final Map<String, EmUserEntity> contacts = new ConcurrentHashMap<>();
        /**
         * Draft text for each conversation id.
         */
        private final Map<String, String> unsentMessages = new ConcurrentHashMap<>();

        public void insert(EmUserEntity user) {
            // An entry with the same user name is replaced; a null user name throws
            // NullPointerException.
            contacts.put(user.getUsername(), user);
        }

        /**
         * True when the contact was removed by this user (not by the other side).
         */
        public boolean isDeleteUsername(String username) {
            // Answers from the map alone: any name never inserted, or removed by deleteContact,
            // counts as deleted.
            return !contacts.containsKey(username);
        }

        /**
         * Fixed answer; nothing in the model changes it, and the same holds for isMsgRoaming
         * below.
         */
        public boolean isShowMsgTyping() {
            return true;
        }

        public boolean isMsgRoaming() {
            return false;
        }

        public void saveUnSendMsg(String conversationId, String text) {
            // A null draft removes the entry because the map cannot hold null values; an empty
            // string is stored as is.
            if (text == null) {
                unsentMessages.remove(conversationId);
            } else {
                unsentMessages.put(conversationId, text);
            }
        }

        public String getUnSendMsg(String conversationId) {
            // Null when no draft was saved for the id or it was cleared with null.
            return unsentMessages.get(conversationId);
        }
    }
}
