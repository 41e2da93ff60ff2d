/*
 * Decides whether the current user may keep sending private messages to a peer, and keeps per-peer
 * follow state so that decision can be made locally. Incoming messages go through
 * notifyChatMessageReceivedForSingleChat. It reads the relation stamped on the message, or one
 * cached for 5000 ms, or one fetched from the server. It then stamps that relation onto the
 * message and updates the sets of sent and received message ids kept through SharedPrefs. When
 * only the current user follows the peer, checkRelationAndNext combines those sets with the
 * relation stamps in the conversation, allowing at most three unanswered sends. Blocked chats are
 * marked by locally saved empty text messages that carry the limit attributes, and pending
 * requests are tracked per direction so cancelAllRequest can stop them.
 */
package com.hyphenate.easeui.helper;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.DisposableNetCallback;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.store.SharedPrefs;
import com.bralatec.lib_common.common.CommonRequestPluginKt;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IMMessageLimitationHelper {
    /**
     * Boolean attribute set to true on the marker messages built by insertLimitationMessage;
     * isLimitationMessage reads it together with the TXT type check.
     */
    public static final String MESSAGE_ATTR_LIMIT = "_msg_attr_limit";
    /**
     * Int attribute holding the marker kind, one of the two constants below; readers fall back to
     * -1 when it is absent.
     */
    public static final String MESSAGE_ATTR_LIMIT_TYPE = "_msg_attr_limit_type_";
    public static final int MESSAGE_ATTR_LIMIT_TYPE_STRANGER = 1;
    public static final int MESSAGE_ATTR_LIMIT_TYPE_VIP = 2;
    /**
     * 发送的私聊信息双方相互关注
     */
    public static int RELATION_BOTH = 3;
    /**
     * 发送的私聊信息双方相互没有任何关注关系
     */
    public static int RELATION_NONE = 4;
    /**
     * 发送的私聊信息接收方关注发送方
     */
    public static int RELATION_RECEIVER_FOLLOW_SENDER = 2;
    /**
     * 发送的私聊信息发送方关注接收方
     */
    public static int RELATION_SENDER_FOLLOW_RECEIVER = 1;
    public static final boolean STRANGER_LIMITATION_ENABLE = false;
    public static final boolean USE_REMOTE_API = true;
    /**
     * Plugin of the most recent received-side relation request. Each new request overwrites it, so
     * cancelAllRequest reaches only the latest one. Callbacks null it only while it still points
     * at their own plugin.
     */
    private CommonRequestPluginKt mCommonRequestPluginKtForReceivedMessage;
    /**
     * Package-visible so UserRelationCallback can clear it; it follows the same latest-only rule
     * as the received-side plugin.
     */
    CommonRequestPluginKt mCommonRequestPluginKtForSendMessage;
    /**
     * Disposables of in-flight requests; removeDisposable drops an entry when its callback
     * succeeds, fails or is disposed.
     */
    private Set<Disposable> mDisposableForSendMessage = new HashSet<>();
    private Set<Disposable> mDisposableForForReceivedMessage = new HashSet<>();
    /**
     * Maps a conversation id to its fetch time in milliseconds and the relation; created with a
     * size of 10. The received-message path reuses an entry only while it is under 5000 ms old.
     */
    SoftLRUCache<String, Tuple2<Long, SimpleUserRelationEntity>> mUserRelationCache = new SoftLRUCache<>(10);

    public IMMessageLimitationHelper() {
    }

    /**
     * extendsImpl it to implement business logic
     */
    public void checkCanSendMessage(String username, int chatType, LifecycleOwner lifecycleOwner, RunnableEx<Tuple3<Boolean, Integer, Object>> next, boolean userInput) {
        // The default allows every send. The tuple carries the allowed flag, the limit type
        // (always stranger here) and an optional relation object, which is null here.
        next.run(new Tuple3<>(true, IMMessageLimitationHelper.MESSAGE_ATTR_LIMIT_TYPE_STRANGER, (Object) null));
    }

    protected void checkCanSendMessage(String username, int chatType, LifecycleOwner lifecycleOwner, RunnableEx<Tuple3<Boolean, Integer, Object>> next) {
        // Treats the call as not coming from user input.
        checkCanSendMessage(username, chatType, lifecycleOwner, next, false);
    }

    /**
     * Calls next exactly once. With no relation, or when the peer follows the user (with or
     * without a follow back), the send passes straight through. Follow-only chats go to the local
     * history check. The third tuple element is always the relation entity.
     */
    final void checkRelationAndNext(String conversationId, SimpleUserRelationEntity userRelationEntity, RunnableEx<Tuple3<Boolean, Integer, Object>> next) {
        if (!userRelationEntity.isFollow() && !userRelationEntity.isFan()) {
            // 相互没有任何关注关系
            next.run(new Tuple3<>(true, MESSAGE_ATTR_LIMIT_TYPE_STRANGER, (Object) userRelationEntity));
        } else {
            if (userRelationEntity.isFan()) {
                next.run(new Tuple3<>(true, MESSAGE_ATTR_LIMIT_TYPE_STRANGER, (Object) userRelationEntity));
                return;
            }
            // 只有自己关注了对方，需要按已发消息数判断能否继续发送
            if (userRelationEntity.isFollow() && !userRelationEntity.isFan()) {
                // The conversation is looked up by conversationId; a missing conversation yields
                // false and so blocks the send.
                if (checkCanSendMessageForLimitation(conversationId)) {
                    next.run(new Tuple3<>(true, MESSAGE_ATTR_LIMIT_TYPE_STRANGER, (Object) userRelationEntity));
                } else {
                    next.run(new Tuple3<>(false, MESSAGE_ATTR_LIMIT_TYPE_STRANGER, (Object) userRelationEntity));
                }
            }
        }
    }

    /**
     * Maps from the sender's side: isFollow means the current user follows the peer, and isFan
     * that the peer follows the current user. For example, follow=true and fan=false give
     * RELATION_SENDER_FOLLOW_RECEIVER (1).
     */
    public static int extractUserRelationForSendingMessage(SimpleUserRelationEntity simpleUserRelationEntity) {
        if (simpleUserRelationEntity.isFollow() && simpleUserRelationEntity.isFan()) {
            return RELATION_BOTH;
        } else if (simpleUserRelationEntity.isFollow()) {
            return RELATION_SENDER_FOLLOW_RECEIVER;
        } else if (simpleUserRelationEntity.isFan()) {
            return RELATION_RECEIVER_FOLLOW_SENDER;
        }
        return RELATION_NONE;
    }

    /**
     * The same flags seen from the receiving side, so the one-way cases swap. Follow=true and
     * fan=false give RELATION_RECEIVER_FOLLOW_SENDER (2), because the current user is now the
     * receiver.
     */
    public static int extractUserRelationForReceivedMessage(SimpleUserRelationEntity simpleUserRelationEntity) {
        if (simpleUserRelationEntity.isFollow() && simpleUserRelationEntity.isFan()) {
            return RELATION_BOTH;
        } else if (simpleUserRelationEntity.isFollow()) {
            return RELATION_RECEIVER_FOLLOW_SENDER;
        } else if (simpleUserRelationEntity.isFan()) {
            return RELATION_SENDER_FOLLOW_RECEIVER;
        }
        return RELATION_NONE;
    }

    /**
     * Removes from both sets because a callback does not record which direction it belongs to.
     */
    final void removeDisposable(Disposable disposable) {
        mDisposableForSendMessage.remove(disposable);
        mDisposableForForReceivedMessage.remove(disposable);
    }

    /**
     * Resolves the peer's profile from an IM id and caches it in ImUserProvider. It then re-enters
     * checkCanSendMessageInternal with the resolved user id. On error only a message is shown, and
     * next is never run.
     */
    private void loadUserInternalAndNext(String imId, LifecycleOwner lifecycleOwner, RunnableEx<Tuple3<Boolean, Integer, Object>> next) {
        ImUserCacheHelperV2.loadUser(imId, false, -1L, lifecycleOwner, new RxJavas.ObserverAdapter<ImUserEntity>() {
            @Override
            public void onNext(ImUserEntity imUserEntity) {
                super.onNext(imUserEntity);
                ImUserProvider.getInstance().saveUserToCache(imId, imUserEntity);
                String id = imUserEntity.getUserIdString();
                checkCanSendMessageInternal(imId, id, lifecycleOwner, next);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ErrorHandler.showErrorMessage(ExceptionHandel.INSTANCE.handleException(e));
            }
        });
    }

    /**
     * Asks the server whether senderUserId may message userId and hands the boolean answer to
     * next. A null userId is taken from the ImUserProvider cache keyed by conversationId, falling
     * back to a profile load that calls back here. On error or dispose, next is not run.
     */
    private void checkCanSendMessageInternal(String conversationId, String userId, LifecycleOwner lifecycleOwner, RunnableEx<Tuple3<Boolean, Integer, Object>> next) {
        String senderUserId = UserManager.getInstance().getUserIdString();

        if (userId == null) {
            ImUserProvider.SimpleImUser userFromCache = ImUserProvider.getInstance().getUserFromCache(conversationId);

            if (userFromCache == null) {
                loadUserInternalAndNext(conversationId, lifecycleOwner, next);
                return;
            }

            userId = userFromCache.userId;
        }

        // A fresh plugin per request; storing it replaces the previous reference, which
        // cancelAllRequest can then no longer reach.
        CommonRequestPluginKt commonRequestPluginKt = new CommonRequestPluginKt();
        mCommonRequestPluginKtForSendMessage = commonRequestPluginKt;
        Disposable disposable = commonRequestPluginKt.doRequest(Injection.INSTANCE.getDataRepository().checkCanSendImMessage(senderUserId, userId), lifecycleOwner, new DisposableNetCallback<Boolean>(commonRequestPluginKt) {
            protected void onStart() {
                super.onStart();
            }

            public void onSuccess(Boolean aboolean) {
                removeDisposable(this);
                // Identity check, so an older request finishing late does not null the reference
                // of a newer one.
                if (getAnyObj() == mCommonRequestPluginKtForSendMessage) {
                    mCommonRequestPluginKtForSendMessage = null;
                }
                // The server's answer alone decides; the limit type is stranger and no relation is
                // attached.
                next.run(new Tuple3<>(aboolean, MESSAGE_ATTR_LIMIT_TYPE_STRANGER, null));
            }

            public void onErr(BusinessErrorException error) {
                super.onErr(error);
                removeDisposable(this);
                if (getAnyObj() == mCommonRequestPluginKtForSendMessage) {
                    mCommonRequestPluginKtForSendMessage = null;
                }
            }

            public void onDispose() {
                super.onDispose();
                removeDisposable(this);
                if (getAnyObj() == mCommonRequestPluginKtForSendMessage) {
                    mCommonRequestPluginKtForSendMessage = null;
                }
            }
        });
        mDisposableForSendMessage.add(disposable);
    }

    /**
     * Cancels only the latest send and receive requests and empties the relation cache, so the
     * next unstamped received message fetches a fresh relation.
     */
    public void cancelAllRequest() {
        CommonRequestPluginKt commonRequestPluginKt = this.mCommonRequestPluginKtForSendMessage;
        if (commonRequestPluginKt != null) {
            commonRequestPluginKt.cancelRequest();
        }
        CommonRequestPluginKt commonRequestPluginKt2 = this.mCommonRequestPluginKtForReceivedMessage;
        if (commonRequestPluginKt2 != null) {
            commonRequestPluginKt2.cancelRequest();
        }
        mUserRelationCache.clear();
    }

    public void saveSentChatMessageInSingleFollowStatus(String targetImId, EMMessage message) {
        // The key joins the current user id and the target IM id with no separator; user "12" and
        // target "ab" give "sent_message_12ab".
        String key = String.format("sent_message_%s%s", UserProfileUtils.getUserIdString(), targetImId);
        Set<String> strings = SharedPrefs.deserializePref(key, Set.class, true);
        // Builds a new set instead of adding to the deserialized one. Because ids are kept in a
        // set, saving the same message twice does not raise the count.
        Set<String> newSet = new HashSet<>();
        if (strings != null && strings.size() > 0) {
            newSet.addAll(strings);
        }
        newSet.add(message.getMsgId());
        SharedPrefs.serializePref(key, newSet, Set.class, true);
    }

    public static void appendAndUpdateUserRelationForSendMessage(EMMessage message, SimpleUserRelationEntity userRelationEntity) {
        // Stamps the relation as an int attribute and persists it through the chat manager, so
        // later checks read it from the message instead of asking the server.
        message.setAttribute("_relation_", extractUserRelationForSendingMessage(userRelationEntity));
        EMClient.getInstance().chatManager().updateMessage(message);
    }

    public static void appendAndUpdateUserRelationForReceivedMessage(EMMessage message, SimpleUserRelationEntity userRelationEntity) {
        message.setAttribute("_relation_", extractUserRelationForReceivedMessage(userRelationEntity));
        EMClient.getInstance().chatManager().updateMessage(message);
    }

    public static int extractUserRelationForMessage(EMMessage message) {
        // -1 marks a message that was never stamped.
        return message.getIntAttribute("_relation_", -1);
    }

    /**
     * sync append relation
     */
    public static void appendUserRelationForSendMessage(EMMessage message, SimpleUserRelationEntity userRelationEntity) {
        // Sets the attribute on the in-memory message only; unlike
        // appendAndUpdateUserRelationForSendMessage, no updateMessage call is made.
        message.setAttribute("_relation_", extractUserRelationForSendingMessage(userRelationEntity));
    }

    /**
     * Number of distinct message ids recorded for this peer; 0 when nothing is stored.
     */
    public int getSentChatMessageCountInSingleFollowStatus(String targetImId) {
        Set<String> strings = SharedPrefs.deserializePref(String.format("sent_message_%s%s", UserProfileUtils.getUserIdString(), targetImId), Set.class, true);
        if (strings != null && strings.size() > 0) {
            return strings.size();
        }

        return 0;
    }

    public void clearSentChatMessageInSingleFollowStatus(String targetImId) {
        String key = String.format("sent_message_%s%s", UserProfileUtils.getUserIdString(), targetImId);
        // Clearing writes an empty set instead of removing the key, and the counters read that
        // back as 0.
        SharedPrefs.serializePref(key, new HashSet<String>(), Set.class, true);
    }

    public void clearReceivedChatMessageInSingleFollowStatus(String targetImId) {
        String key = String.format("received_message_%s%s", UserProfileUtils.getUserIdString(), targetImId);
        SharedPrefs.serializePref(key, new HashSet<String>(), Set.class, true);
    }

    public void saveReceivedChatMessageInSingleFollowStatus(String targetImId, EMMessage message) {
        // Same read-copy-add-write pattern as the sent set, under the received_message_ prefix.
        String key = String.format("received_message_%s%s", UserProfileUtils.getUserIdString(), targetImId);
        Set<String> strings = SharedPrefs.deserializePref(key, Set.class, true);
        Set<String> newSet = new HashSet<>();
        if (strings != null && strings.size() > 0) {
            newSet.addAll(strings);
        }
        newSet.add(message.getMsgId());
        SharedPrefs.serializePref(key, newSet, Set.class, true);
    }

    public int getReceivedChatMessageCountInSingleFollowStatus(String targetImId) {
        Set<String> strings = SharedPrefs.deserializePref(String.format("received_message_%s%s", UserProfileUtils.getUserIdString(), targetImId), Set.class, true);
        if (strings != null && strings.size() > 0) {
            return strings.size();
        }

        return 0;
    }

    /**
     * The boolean parameter, despite its name, only enables reuse of a cached relation. A message
     * already stamped is settled locally: mutual or sender-follows-receiver clears both counters,
     * receiver-follows-sender records the id, and RELATION_NONE changes nothing. Unstamped
     * messages use a fresh cached relation or fetch one for the sender.
     */
    public void notifyChatMessageReceivedForSingleChat(EMMessage message, LifecycleOwner lifecycleOwner, boolean targetImId) {
        int messageUserRelation = extractUserRelationForMessage(message);

        if (messageUserRelation != -1) {
            if (messageUserRelation == RELATION_BOTH || messageUserRelation == RELATION_SENDER_FOLLOW_RECEIVER) {
                // getFrom is the peer, so this chat's counters are keyed by the sender's IM id.
                clearReceivedChatMessageInSingleFollowStatus(message.getFrom());
                clearSentChatMessageInSingleFollowStatus(message.getFrom());
            } else if (messageUserRelation == RELATION_RECEIVER_FOLLOW_SENDER) {
                saveReceivedChatMessageInSingleFollowStatus(message.getFrom(), message);
            }
        } else {
            if (targetImId) {
                String conversationId = message.conversationId();
                Tuple2<Long, SimpleUserRelationEntity> simpleUserRelationEntityTuple2 = mUserRelationCache.get(conversationId);
                // An entry is reused only when it is non-empty and under 5000 ms old. Fetched at
                // t, a message at t+3000 reuses it; at t+6000 it falls through to the fetch.
                if (simpleUserRelationEntityTuple2 != null && System.currentTimeMillis() - simpleUserRelationEntityTuple2.first < 5000 && simpleUserRelationEntityTuple2.second != null) {
                    handleMessageReceivedForSingleChat(simpleUserRelationEntityTuple2.second, message);
                    return;
                }

                // Entries older than 5000 ms are dropped. One exactly 5000 ms old is neither
                // reused nor removed, and the fetch still runs.
                if (simpleUserRelationEntityTuple2 != null && System.currentTimeMillis() - simpleUserRelationEntityTuple2.first > 5000) {
                    mUserRelationCache.remove(conversationId);
                }
            }

            // This fetch does not write to mUserRelationCache; that cache is filled by
            // UserRelationCallback.
            CommonRequestPluginKt commonRequestPluginKt = new CommonRequestPluginKt();
            mCommonRequestPluginKtForReceivedMessage = commonRequestPluginKt;
            Disposable disposable = commonRequestPluginKt.doRequest(Injection.INSTANCE.getDataRepository().getUserRelation(message.getFrom()), lifecycleOwner, new DisposableNetCallback<SimpleUserRelationEntity>(commonRequestPluginKt) {
                protected void onStart() {
                    super.onStart();
                }

                public void onSuccess(SimpleUserRelationEntity simpleUserRelationEntity) {
                    removeDisposable(this);
                    if (getAnyObj() == mCommonRequestPluginKtForReceivedMessage) {
                        mCommonRequestPluginKtForReceivedMessage = null;
                    }
                    handleMessageReceivedForSingleChat(simpleUserRelationEntity, message);
                }

                public void onErr(BusinessErrorException error) {
                    super.onErr(error);
                    removeDisposable(this);
                    if (getAnyObj() == mCommonRequestPluginKtForReceivedMessage) {
                        mCommonRequestPluginKtForReceivedMessage = null;
                    }
                }

                public void onDispose() {
                    super.onDispose();
                    removeDisposable(this);
                    if (getAnyObj() == mCommonRequestPluginKtForReceivedMessage) {
                        mCommonRequestPluginKtForReceivedMessage = null;
                    }
                }
            });
            mDisposableForForReceivedMessage.add(disposable);
        }
    }

    /**
     * Here isFollow means the current user follows the sender, and isFan that the sender follows
     * the current user. Follow-only records the message id. Any case where the sender follows
     * clears both counters. No relation leaves both counters untouched.
     */
    private void handleMessageReceivedForSingleChat(SimpleUserRelationEntity simpleUserRelationEntity, EMMessage message) {
        // 保存消息关系，以后不用再实时拉取关系
        appendAndUpdateUserRelationForReceivedMessage(message, simpleUserRelationEntity);

        if (simpleUserRelationEntity.isFollow() || simpleUserRelationEntity.isFan()) {
            if (simpleUserRelationEntity.isFollow() && !simpleUserRelationEntity.isFan()) {
                // 接收方单方面关注发送方
                saveReceivedChatMessageInSingleFollowStatus(message.getFrom(), message);
            } else if (simpleUserRelationEntity.isFan()) {
                // 发送方关注接收方
                clearReceivedChatMessageInSingleFollowStatus(message.getFrom());
                clearSentChatMessageInSingleFollowStatus(message.getFrom());
            }
        }
    }

    /**
     * A null message, a non-text message or any exception during attribute access counts as not a
     * marker.
     */
    public static boolean isLimitationMessage(EMMessage message) {
        try {
            return message != null && message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute(MESSAGE_ATTR_LIMIT, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns -1 when the type attribute is absent or unreadable.
     */
    public static int extractLimitationType(EMMessage message) {
        try {
            return message.getIntAttribute(MESSAGE_ATTR_LIMIT_TYPE, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Requires both the flag and an exact type match; a stranger marker checked against
     * MESSAGE_ATTR_LIMIT_TYPE_VIP gives false.
     */
    public static boolean isLimitationMessage(EMMessage message, int type) {
        try {
            return isLimitationMessage(message) && message.getIntAttribute(MESSAGE_ATTR_LIMIT_TYPE, -1) == type;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the conversation does not exist or its last message is already a marker of
     * any type. Otherwise it inserts a new marker and returns it.
     */
    public static EMMessage insertAndGetLimitationMessageIfNecessary(String conversationId, int type) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (isLimitationMessage(lastMessage)) {
                return null;
            } else {
                return insertLimitationMessage(conversationId, type);
            }
        }

        return null;
    }

    /**
     * Unlike the variant above, a marker of a different type at the end does not stop insertion; a
     * null last message also leads to insertion. Returns whether a marker was inserted.
     */
    public static boolean insertLimitationMessageIfNecessary(String conversationId, int type) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (isLimitationMessage(lastMessage, type)) {
                return false;
            } else {
                insertLimitationMessage(conversationId, type);
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a local outgoing text message with an empty body, both timestamps set to now, the
     * flag and type attributes, and SUCCESS status. It is stored via
     * ImChannelHelper.saveUserMessage; no send call is made here. Failures are logged and
     * rethrown.
     */
    public static EMMessage insertLimitationMessage(String username, int type) {
        try {
            long now = System.currentTimeMillis();
            EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
            msg.addBody(new EMTextMessageBody(""));
            msg.setTo(username);
            msg.setMsgTime(now);
            msg.setLocalTime(now);
            msg.setAttribute(IMMessageLimitationHelper.MESSAGE_ATTR_LIMIT, true);
            msg.setAttribute(IMMessageLimitationHelper.MESSAGE_ATTR_LIMIT_TYPE, type);
            msg.setStatus(EMMessage.Status.SUCCESS);
            ImChannelHelper.saveUserMessage(msg);
            return msg;
        } catch (Exception exception) {
            Log.e("insertLimitMessage", "insertLimitationMessage error", exception);
            throw exception;
        }
    }

    /**
     * Returns the newest message time that shows the peer following the current user. That covers
     * mutual stamps, sent messages stamped RELATION_RECEIVER_FOLLOW_SENDER and received ones
     * stamped RELATION_SENDER_FOLLOW_RECEIVER. CMD and untyped messages are skipped, and -1 means
     * none was found. The whole list is scanned because the maximum is taken, not the first hit.
     */
    private long findLatestMessageTimeNotInSingleFollowStatus(List<EMMessage> messages) {
        long time = -1;
        for (int index = messages.size() - 1; index >= 0; index--) {
            EMMessage message = messages.get(index);
            if (message.getType() != EMMessage.Type.CMD && message.getType() != null) {

                int messageUserRelation = IMMessageLimitationHelper.extractUserRelationForMessage(message);
                if (messageUserRelation == RELATION_BOTH) {
                    time = Math.max(time, message.getMsgTime());
                } else {
                    if (message.direct() == EMMessage.Direct.SEND) {
                        if (messageUserRelation == RELATION_RECEIVER_FOLLOW_SENDER) {
                            time = Math.max(time, message.getMsgTime());
                        }
                    } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                        if (messageUserRelation == RELATION_SENDER_FOLLOW_RECEIVER) {
                            time = Math.max(time, message.getMsgTime());
                        }
                    }
                }
            }
        }

        return time;
    }

    /**
     * Rule without relation stamps. Any stored received id allows; more than 3 stored sent ids
     * block; an empty history allows. Otherwise it counts sent non-marker messages from newest
     * back to the first received one and blocks only when that count exceeds 3. So 4 unanswered
     * sends block and 3 do not.
     */
    private boolean checkCanSendMessageV1(EMConversation conversation) {
        if (conversation == null) {
            return false;
        } else {
            if (getReceivedChatMessageCountInSingleFollowStatus(conversation.conversationId()) > 0) {
                return true;
            }

            if (getSentChatMessageCountInSingleFollowStatus(conversation.conversationId()) > 3) {
                return false;
            }

            List<EMMessage> emMessages = conversation.getAllMessages();
            if (emMessages == null || emMessages.isEmpty()) {
                return true;
            }

            boolean hasMessageReceived = false;
            int sentCount = 0;
            for (int i = 0, size = emMessages.size(); i < size; i++) {
                EMMessage message = emMessages.get(size - i - 1);
                if (message.getType() != EMMessage.Type.CMD && message.getType() != null) {
                    if (message.direct() == EMMessage.Direct.SEND) {
                        if (!IMMessageLimitationHelper.isLimitationMessage(message)) {
                            sentCount++;
                        }
                    } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                        hasMessageReceived = true;
                        break;
                    }
                }
            }

            if (hasMessageReceived) {
                return true;
            } else {
                if (sentCount > 3) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The rule used by checkCanSendMessageForLimitation. A missing conversation blocks, an empty
     * history allows, a stored received id allows, and 3 or more stored sent ids block. Otherwise
     * only messages at or after the last follow-back time count: a later one-way reply allows, or
     * else fewer than 3 counted sends allow.
     */
    private boolean checkCanSendMessageV2(EMConversation conversation) {
        if (conversation == null) {
            return false;
        } else {
            List<EMMessage> emMessages = conversation.getAllMessages();
            if (emMessages == null || emMessages.isEmpty()) {
                return true;
            }

            if (getReceivedChatMessageCountInSingleFollowStatus(conversation.conversationId()) > 0) {
                return true;
            }

            // The threshold here is >= 3, one lower than the > 3 of checkCanSendMessageV1.
            if (getSentChatMessageCountInSingleFollowStatus(conversation.conversationId()) >= 3) {
                return false;
            }

            // 只统计最后一条处于关注关系的消息之后的消息
            long findTime = findLatestMessageTimeNotInSingleFollowStatus(emMessages);
            boolean hasMessageReceived = false;
            int sentCount = 0;
            for (int i = 0, size = emMessages.size(); i < size; i++) {
                EMMessage message = emMessages.get(size - i - 1);
                if (message.getType() != EMMessage.Type.CMD && message.getType() != null) {
                    if (message.direct() == EMMessage.Direct.SEND) {
                        // Sends stamped mutual or receiver-follows-sender are not counted;
                        // unstamped (-1) or one-way sends are. With findTime -1, three plain sends
                        // make sentCount 3 and the result false.
                        if (!isLimitationMessage(message) && message.getMsgTime() >= findTime) {
                            int relation = extractUserRelationForMessage(message);
                            if (relation == RELATION_BOTH || relation == RELATION_RECEIVER_FOLLOW_SENDER) {
                            } else {
                                sentCount++;
                            }
                        }
                    } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                        // Received messages stamped mutual or sender-follows-receiver do not count
                        // as a reply; any other one at or after findTime ends the scan and allows
                        // the send.
                        if (message.getMsgTime() >= findTime) {
                            int relation = extractUserRelationForMessage(message);
                            if (relation == RELATION_BOTH || relation == RELATION_SENDER_FOLLOW_RECEIVER) {
                            } else {
                                hasMessageReceived = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (hasMessageReceived) {
                return true;
            } else {
                return sentCount < 3;
            }
        }
    }

    /**
     * username is used as the conversation id, so a conversation that does not exist blocks the
     * send.
     */
    private boolean checkCanSendMessageForLimitation(String username) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        return checkCanSendMessageV2(conversation);
    }

    /**
     * Delegates to ImChannelHelper; failures are logged under the same tag as insertion and
     * rethrown.
     */
    public static void removeLimitationMessage(String conversationId, String messageId) {
        try {
            ImChannelHelper.removeMessage(conversationId, messageId);
        } catch (Exception exception) {
            Log.e("insertLimitMessage", "removeLimitationMessage error", exception);
            throw exception;
        }
    }

    /**
     * called after message deleted locally
     */
    public void notifyMessageDeleted(EMMessage emMessage) {

    }
}
