// Stand-in for Easemob IM's EMChatManager: conversations and messages in memory. Sending succeeds locally (files keep
// their local file: URL as remote URL); incoming messages come through EMStubInbox. Callbacks and listeners run on the
// client's worker thread, as the SDK's do.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    EMAChatManager emaObject = new EMAChatManager();

    private final EMClient client;
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    // ---- listeners ----

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) { messageListeners.remove(listener); }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) { conversationListeners.remove(listener); }

    // ---- conversations ----

    public EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
                conversations.put(id, c);
                if (type == EMConversation.EMConversationType.GroupChat) {
                    client.groupManager().ensureGroup(id);
                }
            }
            return c;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /**
     * The SDK asks the server for the conversation list; this stub returns a copy of the ones in
     * memory and never throws.
     */
    public Map<String, EMConversation> fetchConversationsFromServer() throws HyphenateException {
        return getAllConversations();
    }

    /**
     * Does nothing here, as conversations live only in memory; the SDK loads them from its local
     * database.
     */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c = conversations.remove(id);
        if (c != null && deleteMessages) {
            c.clear();
        }
        return c != null;
    }

    /**
     * No server request is made, unlike the SDK: the conversation is removed locally and the
     * callback always gets onSuccess, whatever the type.
     */
    public void deleteConversationFromServer(String id, EMConversation.EMConversationType type, boolean deleteMessages, EMCallBack callback) {
        client.execute(() -> {
            deleteConversation(id, deleteMessages);
            if (callback != null) callback.onSuccess();
        });
    }

    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    // ---- messages ----

    private EMConversation conversationFor(EMMessage message) {
        return getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true);
    }

    public EMMessage getMessage(String msgId) {
        if (msgId == null) {
            return null;
        }
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(msgId, false);
            if (m != null) return m;
        }
        return null;
    }

    public void saveMessage(EMMessage message) {
        if (message != null && message.conversationId() != null) {
            conversationFor(message).add(message);
        }
    }

    public boolean updateMessage(EMMessage message) {
        if (message == null || message.conversationId() == null) {
            return false;
        }
        EMConversation c = getConversation(message.conversationId());
        return c != null && c.updateMessage(message);
    }

    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (!client.isLoggedIn()) {
            message.setStatus(EMMessage.Status.FAIL);
            client.execute(() -> notifyStatus(message, EMAError.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(message.getMsgTime());
        message.setUnread(false);
        if (message.conversationId() != null && message.getType() != EMMessage.Type.CMD) { // as the SDK: commands (typing) are not kept
            conversationFor(message).add(message);
        }
        client.execute(() -> {
            if (message.getTo() == null || message.getTo().isEmpty()) {
                message.setStatus(EMMessage.Status.FAIL);
                notifyStatus(message, EMAError.MESSAGE_INVALID, "message has no receiver");
                return;
            }
            if (message.getBody() instanceof EMFileMessageBody) {
                EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                String local = body.getLocalUrl();
                if (local != null && !local.startsWith("content:") && !new File(local).exists()) {
                    message.setStatus(EMMessage.Status.FAIL);
                    notifyStatus(message, EMAError.FILE_NOT_FOUND, "file not found: " + local);
                    return;
                }
                body.markUploaded();
                message.setProgress(100);
                EMCallBack cb = message.getMessageStatusCallback();
                if (cb != null) cb.onProgress(100, "");
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            notifyStatus(message, EMAError.EM_NO_ERROR, "");
        });
    }

    private void notifyStatus(EMMessage message, int code, String error) {
        EMCallBack cb = message.getMessageStatusCallback();
        if (cb != null) {
            if (code == EMAError.EM_NO_ERROR) cb.onSuccess();
            else cb.onError(code, error);
        }
        for (EMAChatManagerListener l : emaObject.listeners()) {
            l.onMessageStatusChanged(message.emaObject, new EMAError(code, error));
        }
    }

    /** Hands received messages to the conversations and the listeners (used by EMStubInbox). */
    void onMessagesReceived(List<EMMessage> received) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : received) {
            m.setDirection(EMMessage.Direct.RECEIVE);
            m.setStatus(EMMessage.Status.SUCCESS);
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else {
                m.setUnread(true);
                saveMessage(m);
                normal.add(m);
            }
        }
        if (!normal.isEmpty()) {
            List<EMAMessage> ema = new ArrayList<>();
            for (EMMessage m : normal) ema.add(m.emaObject);
            for (EMAChatManagerListener l : emaObject.listeners()) l.onReceiveMessages(ema);
            for (EMMessageListener l : messageListeners) l.onMessageReceived(new ArrayList<>(normal));
            for (EMConversationListener l : conversationListeners) l.onConversationUpdate();
        }
        if (!cmd.isEmpty()) {
            List<EMAMessage> ema = new ArrayList<>();
            for (EMMessage m : cmd) ema.add(m.emaObject);
            for (EMAChatManagerListener l : emaObject.listeners()) l.onReceiveCmdMessages(ema);
            for (EMMessageListener l : messageListeners) l.onCmdMessageReceived(new ArrayList<>(cmd));
        }
    }

    /**
     * Only marks the local conversation read; the SDK also sends a read receipt to the other side.
     */
    public void ackConversationRead(String conversationId) throws HyphenateException {
        EMConversation c = getConversation(conversationId);
        if (c != null) {
            c.markAllMessagesAsRead();
        }
    }

    /**
     * The receiver argument is ignored and no receipt is sent; only the local message, if found,
     * is marked acked and read.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        EMMessage m = getMessage(messageId);
        if (m != null) {
            m.setAcked(true);
            m.setUnread(false);
        }
    }

    /**
     * The ext argument is ignored here, unlike the SDK, which sends it with the group read
     * receipt.
     */
    public void ackGroupMessageRead(String to, String messageId, String ext) throws HyphenateException {
        ackMessageRead(to, messageId);
    }

    /**
     * Only removes the message from the local conversation; the SDK also sends the recall to the
     * other side.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        if (message == null) {
            throw new HyphenateException(EMAError.MESSAGE_INVALID, "message is null");
        }
        EMConversation c = getConversation(message.conversationId());
        if (c == null || c.getMessage(message.getMsgId(), false) == null) {
            throw new HyphenateException(EMAError.MESSAGE_INVALID, "message not found");
        }
        c.removeMessage(message.getMsgId());
    }

    /**
     * No thumbnail is fetched here: the status is set to success and onSuccess is called at once,
     * while the SDK downloads it.
     */
    public void downloadThumbnail(EMMessage message) {
        client.execute(() -> {
            EMMessageBody body = message.getBody();
            if (body instanceof EMImageMessageBody) {
                ((EMImageMessageBody) body).setThumbnailDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            } else if (body instanceof EMVideoMessageBody) {
                ((EMVideoMessageBody) body).setThumbnailDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            }
            EMCallBack cb = message.getMessageStatusCallback();
            if (cb != null) cb.onSuccess();
        });
    }

    public void downloadAttachment(EMMessage message) {
        client.execute(() -> {
            EMMessageBody body = message.getBody();
            EMCallBack cb = message.getMessageStatusCallback();
            if (!(body instanceof EMFileMessageBody)) {
                if (cb != null) cb.onSuccess();
                return;
            }
            EMFileMessageBody file = (EMFileMessageBody) body;
            try {
                if (file.getLocalUrl() == null || !new File(file.getLocalUrl()).exists()) {
                    File target = new File(client.getContext().getCacheDir(), "im/" + message.getMsgId() + "_" + file.getFileName());
                    copyUrl(file.getRemoteUrl(), target);
                    file.setLocalUrl(target.getAbsolutePath());
                }
                file.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
                if (cb != null) cb.onSuccess();
            } catch (Exception e) {
                file.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.FAILED);
                if (cb != null) cb.onError(EMAError.FILE_DOWNLOAD_FAILED, String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * The headers argument is ignored in this stub, while the SDK sends them with the download
     * request.
     */
    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, EMCallBack callback) {
        client.execute(() -> {
            try {
                copyUrl(remoteUrl, new File(localPath));
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                if (callback != null) callback.onError(EMAError.FILE_DOWNLOAD_FAILED, String.valueOf(e.getMessage()));
            }
        });
    }

    private static void copyUrl(String url, File target) throws Exception {
        if (url == null) {
            throw new IllegalArgumentException("no remote url");
        }
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        Uri uri = Uri.parse(url);
        try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getScheme() == null ? url : uri.getPath())
                : new URL(url).openStream();
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    /**
     * The SDK fetches history from the server; this stub pages through the in-memory conversation
     * and ignores the type argument.
     */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type,
                                                          int pageSize, String startMsgId) throws HyphenateException {
        EMCursorResult<EMMessage> result = new EMCursorResult<>();
        EMConversation c = getConversation(conversationId);
        List<EMMessage> page = c == null ? new ArrayList<>() : c.loadMoreMsgFromDB(startMsgId, pageSize);
        result.setData(page);
        result.setCursor(page.isEmpty() ? "" : page.get(0).getMsgId());
        return result;
    }

    /** There is no translation service here, so this reports an error. */
    public void translateMessage(EMMessage message, List<String> languages, EMValueCallBack<EMMessage> callback) {
        client.execute(() -> {
            if (callback != null) callback.onError(EMAError.TRANSLATE_FAIL, "translation service not available");
        });
    }

    void clear() {
        conversations.clear();
    }
}
