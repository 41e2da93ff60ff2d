// Stand-in for Easemob IM's EMClient: login keeps the user in memory (any non-empty user name and password or token
// succeed; there is no IM server), and the managers keep conversations, groups and chat rooms in memory.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.adapter.EMAError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    public static final String TAG = "EMClient";
    public static final String VERSION = "3.9.2-stub";

    private static EMClient instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-im");
        t.setDaemon(true);
        return t;
    });
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<EMMultiDeviceListener> multiDeviceListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMPushManager pushManager = new EMPushManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final EMPresenceManager presenceManager = new EMPresenceManager(this);
    private final EMTranslationManager translationManager = new EMTranslationManager();

    private Context context;
    private EMOptions options = new EMOptions();
    private boolean sdkInited;
    private String currentUser;
    private boolean connected;
    private String hmsPushToken;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options == null ? new EMOptions() : options;
        this.sdkInited = true;
    }

    public boolean isSdkInited() { return sdkInited; }
    public Context getContext() { return context; }
    public EMOptions getOptions() { return options; }

    public EMChatManager chatManager() { return chatManager; }
    public EMGroupManager groupManager() { return groupManager; }
    public EMChatRoomManager chatroomManager() { return chatroomManager; }
    public EMContactManager contactManager() { return contactManager; }
    public EMPushManager pushManager() { return pushManager; }
    public EMUserInfoManager userInfoManager() { return userInfoManager; }
    public EMPresenceManager presenceManager() { return presenceManager; }
    public EMTranslationManager translationManager() { return translationManager; }

    public synchronized String getCurrentUser() { return currentUser; }
    public synchronized boolean isLoggedInBefore() { return currentUser != null; }
    public synchronized boolean isLoggedIn() { return currentUser != null && connected; }
    public synchronized boolean isConnected() { return connected; }

    public void login(String username, String password, EMCallBack callback) {
        doLogin(username, password, callback);
    }

    public void loginWithToken(String username, String token, EMCallBack callback) {
        doLogin(username, token, callback);
    }

    private void doLogin(String username, String secret, EMCallBack callback) {
        execute(() -> {
            if (username == null || username.trim().isEmpty()) {
                if (callback != null) callback.onError(EMAError.INVALID_USER_NAME, "invalid user name");
                return;
            }
            if (secret == null || secret.isEmpty()) {
                if (callback != null) callback.onError(EMAError.INVALID_PASSWORD, "invalid password or token");
                return;
            }
            boolean fresh;
            synchronized (this) {
                if (currentUser != null && !currentUser.equals(username)) {
                    if (callback != null) callback.onError(EMAError.USER_ALREADY_LOGIN, "another user is logged in");
                    return;
                }
                fresh = currentUser == null;
                currentUser = username;
                connected = true;
            }
            if (fresh) EMStubInbox.deliverOffline(username); // what waited for the user while signed out
            if (callback != null) callback.onSuccess();
            for (EMConnectionListener l : connectionListeners) l.onConnected();
        });
    }

    /**
     * unbindToken is ignored here, so logout only clears the user and the in-memory managers,
     * whereas the library also unbinds the device's push token on the server when it is true.
     */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
            connected = false;
        }
        chatManager.clear();
        groupManager.clear();
        chatroomManager.clear();
        translationManager.logout();
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        execute(() -> {
            logout(unbindToken);
            if (callback != null) callback.onSuccess();
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener == null || connectionListeners.contains(listener)) {
            return;
        }
        connectionListeners.add(listener);
        if (isConnected()) {
            execute(listener::onConnected);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) { connectionListeners.remove(listener); }

    /**
     * Listeners added here are never called in this stub, since nothing in it raises multi-device
     * events, whereas the library delivers them when the same account acts on another device.
     */
    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
        if (listener != null && !multiDeviceListeners.contains(listener)) multiDeviceListeners.add(listener);
    }

    public void removeMultiDeviceListener(EMMultiDeviceListener listener) { multiDeviceListeners.remove(listener); }

    /**
     * The HMS push token is only stored in a field and never sent anywhere, unlike the library,
     * which uploads it to the server.
     */
    public void sendHMSPushTokenToServer(String token) { hmsPushToken = token; }
    public void sendHMSPushTokenToServer(String appId, String token) { hmsPushToken = token; }

    void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
