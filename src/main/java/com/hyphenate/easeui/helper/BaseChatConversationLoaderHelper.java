/*
 * Loads chat conversations from the chat SDK's local store or its server, wraps each with a sort
 * timestamp, and orders pinned ones first, newest first within each group. A load runs on the IO
 * scheduler and delivers on the main thread. The stored list then drives a walk that attaches user
 * or group profiles one conversation at a time, each step's observer starting the next. A
 * foreground walk ends by requesting partners' online status and re-walking in the background the
 * profiles it recorded as stale in a shared id set. cancelAll stops the tracked streams and
 * silences further delivery.
 */
package com.hyphenate.easeui.helper;

import static com.hyphenate.chat.EMConversation.EMConversationType.Chat;
import static com.hyphenate.chat.EMConversation.EMConversationType.GroupChat;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.hyphenate.easeui.vm.BaseImUserViewModelV2;
import com.hyphenate.exceptions.HyphenateException;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Instances hold per-load state (callback, cancel flag, three stream handles and the last list),
 * while the static methods read or fetch conversations without an instance.
 */
public class BaseChatConversationLoaderHelper {

    /**
     * Receiver of all results; cleared by cancelAll, and observers check it before delivering.
     */
    protected ConversationCallback mCallback;
    /**
     * Set only by cancelAll and never reset here, so once cancelled an instance delivers nothing
     * from later loads.
     */
    protected boolean mCancelled;
    /**
     * Handle of the current list load; observers clear it only if it still points at themselves,
     * so an older load finishing does not wipe a newer load's handle.
     */
    private Disposable mConversationsDisposable;
    /**
     * Handle of the single in-flight profile request; each loader disposes the previous one before
     * replacing it, so at most one profile request runs at a time.
     */
    private Disposable mExtraDisposable;
    /**
     * Handle of the online-status request started when a foreground profile walk ends.
     */
    private Disposable mUserOnlineDisposable;
    /**
     * Last list delivered to onConversationLoaded; the online-status update and the background
     * pass look conversations up in it, so they see whatever list is current when they run.
     */
    private List<EaseConversationWrapper> mConversations;
    /**
     * When false, both handleConversations variants leave out the conversation whose id is
     * em_system.
     */
    static boolean SHOW_SYSTEM_MESSAGE = false;

    /**
     * Single-chat profile held by a wrapper; the user entity is swapped in place by
     * updateConversationExtraForSingleChat and the online flag by the status update, so the same
     * instance stays attached across refreshes.
     */
    public static class ConversationExtraForSingleChatImpl implements EaseConversationWrapper.ConversationExtraForSingleChat {

        private ImUserEntity userEntity;
        private boolean targetIsOnline;

        public ConversationExtraForSingleChatImpl(ImUserEntity userEntity) {
            this.userEntity = userEntity;
        }

        /**
         * Reads straight from the user entity, so a null user makes this throw.
         */
        @Override
        public String id() {
            return userEntity.getUserIdString();
        }

        @Override
        public String name() {
            return userEntity.getUserName();
        }

        @Override
        public boolean targetIsOnline() {
            return targetIsOnline;
        }

        @Override
        public void updateTargetIsOnlineStatus(boolean isOnline) {
            this.targetIsOnline = isOnline;
        }

        @Override
        public SimpleUserEntity getTarget() {
            return userEntity;
        }

        /**
         * Same effect as updateTargetIsOnlineStatus; loadAllUsersOnlineStatus calls this one
         * through the concrete type.
         */
        public void setTargetIsOnline(boolean targetIsOnline) {
            this.targetIsOnline = targetIsOnline;
        }

        /**
         * True only for a user whose userType is 4 or 7; a null user or any other type, including
         * -1, gives false.
         */
        @Override
        public boolean isCustomerServiceOrSystem() {
            if (userEntity != null) {
                if (userEntity.userType != -1) {
                    if (userEntity.userType == 4) {
                        return true;
                    } else if (userEntity.userType == 7) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Group-chat profile held by a wrapper; the update methods replace the group entity in place,
     * and the mark records that a remote fetch found the user outside the group.
     */
    public static class ConversationExtraForGroupChatImpl implements EaseConversationWrapper.ConversationExtraForGroupChat {

        private ChatGroupEntity chatGroup;
        private boolean markUserNotJoinTheGroup;

        public ConversationExtraForGroupChatImpl(ChatGroupEntity chatGroup) {
            this.chatGroup = chatGroup;
        }

        @Override
        public String id() {
            return chatGroup.getId();
        }

        @Override
        public String name() {
            return chatGroup.getName();
        }

        /**
         * Null without a group; otherwise the group's member list is returned through a raw-type
         * cast as SimpleUserEntity elements.
         */
        @Override
        public List<SimpleUserEntity> groupMembersSnapShot() {
            if (chatGroup == null) {
                return null;
            }

            return (List) chatGroup.getMembers();
        }

        @Override
        public ChatGroupEntity getTarget() {
            return chatGroup;
        }

        /**
         * Gives 3 without a group; otherwise the result comes from ImChannelHelper.checkChatGroup
         * with false as the second argument.
         */
        @Override
        public int checkChatGroup() {
            if (chatGroup == null) {
                return 3;
            }

            return ImChannelHelper.checkChatGroup(this.chatGroup, false);
        }

        /**
         * Read in loadGroupChatExtra's onNext to choose between removing the conversation and
         * notifying the callback.
         */
        boolean isMarkUserNotJoinTheGroup() {
            return markUserNotJoinTheGroup;
        }

        void markUserNotJoinTheGroup(boolean markUserNotJoinTheGroup) {
            this.markUserNotJoinTheGroup = markUserNotJoinTheGroup;
        }
    }

    /**
     * Every method is invoked on the main thread, since each result stream here observes on it
     * before delivery.
     */
    public interface ConversationCallback {

        /**
         * Receives the freshly sorted list once per load, before any profile is fetched for it.
         */
        void onConversationLoaded(List<EaseConversationWrapper> conversations);

        /**
         * Called as the walk finishes each conversation's step, except for group conversations
         * removed because the user is not in the group.
         */
        void onConversationExtraLoadedOrUpdated(EaseConversationWrapper conversation);

        /**
         * Called once with the single-chat wrappers whose online state was just looked up.
         */
        void onConversationsExtraLoadedOrUpdated(List<EaseConversationWrapper> conversations);

        void onConversationsOrExtrasUpdated(List<EaseConversationWrapper> conversations);
    }

    public void setConversationCallback(ConversationCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Sorts in place by descending timestamp: 100, 300 and 200 become 300, 200, 100; equal
     * timestamps compare as 0, and Collections.sort is stable, so they keep their input order.
     */
    private static void sortByTimestamp(List<EaseConversationWrapper> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }

        Collections.sort(conversations, new Comparator<EaseConversationWrapper>() {
            @Override
            public int compare(EaseConversationWrapper o1, EaseConversationWrapper o2) {
                if (o2.getTimestamp() > o1.getTimestamp()) {
                    return 1;
                } else if (o2.getTimestamp() == o1.getTimestamp()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Splits into pinned and unpinned lists, sorts each newest first and puts every pinned one
     * before the rest, so an old pinned conversation still ranks above a fresh unpinned one.
     * Returns a new list, except that null or empty input is returned as it is.
     */
    public static List<EaseConversationWrapper> sortConversations(List<EaseConversationWrapper> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }

        List<EaseConversationWrapper> normal = new ArrayList<>();
        List<EaseConversationWrapper> top = new ArrayList<>();
        for (EaseConversationWrapper wrapper : list) {
            if (wrapper.isTop()) {
                top.add(wrapper);
            } else {
                normal.add(wrapper);
            }
        }

        sortByTimestamp(top);
        sortByTimestamp(normal);

        normal.addAll(0, top);
        return normal;
    }

    /**
     * The cancel flag makes any observer that still fires return early and clearing the callback
     * drops the listener; each handle is disposed and nulled, so a repeated call does nothing
     * more.
     */
    public void cancelAll() {

        this.mCancelled = true;
        this.mCallback = null;

        if (mConversationsDisposable != null) {
            mConversationsDisposable.dispose();
            mConversationsDisposable = null;
        }

        if (mExtraDisposable != null) {
            mExtraDisposable.dispose();
            mExtraDisposable = null;
        }

        if (mUserOnlineDisposable != null) {
            mUserOnlineDisposable.dispose();
            mUserOnlineDisposable = null;
        }
    }

    /**
     * 加载会话列表
     *
     * @param loadAllConversationsFromRemote true 远程加载所有会话, false 如果本地不存在, 则fallback到远程加载
     * @param refreshExtraData               是否刷新会话列表会话额外数据（群组资料/用户数据）
     */
    public void loadAllConversations(boolean loadAllConversationsFromRemote, boolean refreshExtraData) {
        loadConversationsInternal(loadAllConversationsFromRemote, refreshExtraData);
    }

    public void loadAllConversations(boolean refreshExtraData) {
        loadConversationsInternal(false, refreshExtraData);
    }

    /**
     * Fetches from the server with local conversations merged and drops the delivered list; its
     * effects are the fetch's own, namely conversations marked as loaded and up to 100 history
     * messages requested per conversation.
     */
    public static void preloadConversations() {
        createLoadConversationsObservable(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<List<EaseConversationWrapper>>() {
                    @Override
                    public void onNext(List<EaseConversationWrapper> conversations) {
                        super.onNext(conversations);

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * @param loadAllConversationsFromRemote 是否远程加载所有会话, 否则仅本地如果不存在的情况下才远程加载
     * @param refreshExtraData               是否刷新会话列表会话基本资料
     */
    private void loadConversationsInternal(boolean loadAllConversationsFromRemote, boolean refreshExtraData) {

        // Goes to the server when asked or when conversations were never marked as loaded;
        // otherwise local data is used, with its own server fallback inside the observable.
        boolean conversationLoaded = ImChannelHelper.checkConversationLoaded();
        boolean fetchAllFromRemote = loadAllConversationsFromRemote || !conversationLoaded;

        RxJavas.ObserverAdapter<List<EaseConversationWrapper>> observer = new RxJavas.ObserverAdapter<List<EaseConversationWrapper>>() {
            @Override
            public void onNext(List<EaseConversationWrapper> conversations) {
                super.onNext(conversations);

                // subscribeWith returns this observer and it is stored as the handle below, so
                // this identity check clears the handle only if no newer load has replaced it.
                if (this == mConversationsDisposable) {
                    mConversationsDisposable = null;
                }

                if (mCancelled) {
                    return;
                }

                // Stored before the callback runs, so getConversations already returns this list
                // inside onConversationLoaded.
                BaseChatConversationLoaderHelper.this.mConversations = conversations;

                if (mCallback != null) {
                    mCallback.onConversationLoaded(conversations);
                }

                // Starts the sequential profile walk over a copy of this list.
                loadAllConversationsExtras(refreshExtraData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On failure only the handle is cleared; no callback is made and no profile walk
                // starts.
                if (this == mConversationsDisposable) {
                    mConversationsDisposable = null;
                }

            }
        };

        // Subscribing starts the load at once; the stored handle lets cancelAll dispose it.
        this.mConversationsDisposable = createLoadConversationsObservable(fetchAllFromRemote)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Returns the stored list itself, or null before the first load completes.
     */
    public List<EaseConversationWrapper> getConversations() {
        return mConversations;
    }

    /**
     * Wraps what the SDK holds locally without a server call; the returned map is pruned in place
     * by the filter first.
     */
    public static List<EaseConversationWrapper> getLocalConversations() {
        return handleConversations(EMClient.getInstance().chatManager().getAllConversations());
    }

    /**
     * Server fetch without merging local data; an SDK error yields an empty list rather than null.
     * With fetchHistoryMessage true each conversation also requests up to 100 messages, one call
     * after another.
     */
    public static List<EaseConversationWrapper> fetchAllConversations(boolean fetchHistoryMessage) {
        return fetchAllConversations(true, fetchHistoryMessage, false);
    }

    /**
     * Reuses an existing extra object or attaches a new one; the wrapper's extra must be null or
     * this class's implementation for the cast. Only with remoteFetch true is the join state read:
     * a group the user has not joined gets its conversation marked read and the extra flagged.
     */
    public static void updateConversationExtraForGroupChat(EaseConversationWrapper wrapper, ChatGroupEntity chatGroup, boolean remoteFetch) {
        ConversationExtraForGroupChatImpl extra = (ConversationExtraForGroupChatImpl) wrapper.getConversationExtraForGroupChat();
        if (extra == null) {
            extra = new ConversationExtraForGroupChatImpl(chatGroup);
            wrapper.setConversationExtra(extra);
        } else {
            extra.chatGroup = chatGroup;
        }

        if (remoteFetch && !chatGroup.isJoin()) {
            ImChannelHelper.markConversationRead(wrapper.getEMConversation().conversationId());
            extra.markUserNotJoinTheGroup(true);
        }
    }

    /**
     * Behaves like the three-argument overload with remoteFetch true, so chatGroup must be
     * non-null because its join state is always read.
     */
    public static void updateConversationExtraForGroupChat(EaseConversationWrapper wrapper, ChatGroupEntity chatGroup) {
        ConversationExtraForGroupChatImpl extra = (ConversationExtraForGroupChatImpl) wrapper.getConversationExtraForGroupChat();
        if (extra == null) {
            extra = new ConversationExtraForGroupChatImpl(chatGroup);
            wrapper.setConversationExtra(extra);
        } else {
            extra.chatGroup = chatGroup;
        }

        if (!chatGroup.isJoin()) {
            ImChannelHelper.markConversationRead(wrapper.getEMConversation().conversationId());
            extra.markUserNotJoinTheGroup(true);
        }
    }

    /**
     * Attaches the user profile or swaps it into the existing extra, which keeps that extra's
     * online flag.
     */
    public static void updateConversationExtraForSingleChat(EaseConversationWrapper wrapper, ImUserEntity user) {
        ConversationExtraForSingleChatImpl extra = (ConversationExtraForSingleChatImpl) wrapper.getConversationExtraForSingleChat();
        if (extra == null) {
            extra = new ConversationExtraForSingleChatImpl(user);
            wrapper.setConversationExtra(extra);
        } else {
            extra.userEntity = user;
        }
    }

    /**
     * With mergeLocalConversation the SDK first loads its local store, and putAll lets local
     * entries overwrite server entries with the same id. The loaded mark is set only after a
     * successful fetch. On an SDK exception the result is an empty list when ignoreError is set
     * and null otherwise, letting callers tell failure from no data.
     */
    private static List<EaseConversationWrapper> fetchAllConversations(boolean ignoreError, boolean fetchMessages, boolean mergeLocalConversation) {
        try {
            Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().fetchConversationsFromServer();
            if (mergeLocalConversation) {
                EMClient.getInstance().chatManager().loadAllConversations();
                Map<String, EMConversation> localConversations = EMClient.getInstance().chatManager().getAllConversations();
                if (localConversations != null) {
                    conversations.putAll(localConversations);
                }
            }
            ImChannelHelper.markConversationLoad();

            List<EaseConversationWrapper> wrappers = handleConversations(conversations);
            if (fetchMessages) {
                // Messages are fetched one conversation at a time on the calling thread, so this
                // loop's time grows with the list.
                for (EaseConversationWrapper wrapper : wrappers) {
                    fetchHistoryMessages(wrapper.getEMConversation());
                }
            }

            return wrappers;

        } catch (HyphenateException error) {
            Log.e("ConversationLoadHelper", "fetchAllConversations error", error);
            return ignoreError ? Collections.emptyList() : null;
        }
    }

    /**
     * Prunes the map in place: null entries and types other than single or group chat go, as do
     * entries ImChannelHelper.isNonGroupAndSingleId flags by key or by conversation id; a flagged
     * group conversation is also removed through ImChannelHelper.removeConversation.
     */
    private static void filterChatRoomConversation(Map<String, EMConversation> conversations) {
        // Removal goes through the iterator so the map can shrink while it is walked.
        Iterator<String> iterator = conversations.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            EMConversation conversation = conversations.get(key);
            if (conversation != null
                    && (conversation.getType() == Chat || conversation.getType() == GroupChat)) {

                if (ImChannelHelper.isNonGroupAndSingleId(key) || ImChannelHelper.isNonGroupAndSingleId(conversation.conversationId())) {
                    iterator.remove();
                    if (conversation.getType() == GroupChat) {
                        ImChannelHelper.removeConversation(conversation.conversationId(), GroupChat, true);
                    }
                }

            } else {
                iterator.remove();
            }
        }
    }

    /**
     * List counterpart of the map filter above; it checks only the conversation id.
     */
    private static void filterChatRoomConversations(List<EMConversation> conversations) {
        Iterator<EMConversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            EMConversation conversation = iterator.next();
            if (conversation != null
                    && (conversation.getType() == Chat || conversation.getType() == GroupChat)) {

                if (ImChannelHelper.isNonGroupAndSingleId(conversation.conversationId())) {
                    iterator.remove();
                    if (conversation.getType() == GroupChat) {
                        ImChannelHelper.removeConversation(conversation.conversationId(), GroupChat, true);
                    }
                }

            } else {
                iterator.remove();
            }
        }
    }

    /**
     * 判断是否过滤这个id, 处理一些没用的id会话记录
     *
     * @param conversation 会话
     * @return 是否过滤
     */
    private static boolean filterConversation(EMConversation conversation) {
        // A null id and the one fixed id below are dropped; every other id is kept.
        if (conversation.conversationId() == null) {
            return true;
        }

        if ("10001".equals(conversation.conversationId())) {
            return true;
        }

        return false;
    }

    /**
     * Filters the given list in place, then wraps each remaining conversation that has messages in
     * memory, skipping the rest. Both variants lock on the class, so their wrapping loops never
     * run at the same time.
     */
    protected static List<EaseConversationWrapper> handleConversations(List<EMConversation> rawConversations) {
        final List<EaseConversationWrapper> conversations = new ArrayList<>();
        filterChatRoomConversations(rawConversations);

        synchronized (BaseChatConversationLoaderHelper.class) {
            for (EMConversation emConversation : rawConversations) {
                if (emConversation.getAllMessages().size() != 0) {
                    if (!SHOW_SYSTEM_MESSAGE && TextUtils.equals(emConversation.conversationId(), "em_system")) {
                        continue;
                    }

                    if (filterConversation(emConversation)) {
                        continue;
                    }

                    EaseConversationWrapper wrapper = new EaseConversationWrapper();
                    wrapper.setInfo(emConversation);
                    // A pinned conversation sorts by the later of its parsed ext field and its
                    // last message time: ext 5000 with a last message at 3000 gives 5000. Unpinned
                    // ones use the last message time, or 0 without a last message.
                    String topTimestamp = emConversation.getExtField();
                    long messageTimestamp = emConversation.getLastMessage() == null ? 0 : emConversation.getLastMessage().getMsgTime();
                    if (ImChannelHelper.isMarkConversationTop(emConversation)) {
                        wrapper.setTop(true);
                        wrapper.setTimestamp(Math.max(ImChannelHelper.parseLong(topTimestamp), messageTimestamp));
                    } else {
                        wrapper.setTimestamp(messageTimestamp);
                    }
                    conversations.add(wrapper);
                }
            }

            return conversations;
        }
    }

    /**
     * Map counterpart of the list variant; it also calls the push-status hooks for every single or
     * group chat, including those later skipped for having no messages. An empty map after
     * filtering gives an immutable empty list.
     */
    private static List<EaseConversationWrapper> handleConversations(Map<String, EMConversation> conversations) {

        filterChatRoomConversation(conversations);
        if (conversations.isEmpty()) {
            return Collections.emptyList();
        }

        final List<EaseConversationWrapper> conversationList = new ArrayList<>();
        synchronized (BaseChatConversationLoaderHelper.class) {
            for (EMConversation emConversation : conversations.values()) {

                if (emConversation.getType() == Chat) {
                    updateUserPushStatus(emConversation.conversationId(), false);
                } else if (emConversation.getType() == GroupChat) {
                    updateGroupPushStatus(emConversation.conversationId(), false);
                }

                if (emConversation.getAllMessages().size() != 0) {
                    if (!SHOW_SYSTEM_MESSAGE && TextUtils.equals(emConversation.conversationId(), "em_system")) {
                        continue;
                    }

                    if (filterConversation(emConversation)) {
                        continue;
                    }

                    EaseConversationWrapper wrapper = new EaseConversationWrapper();
                    wrapper.setInfo(emConversation);
                    String topTimestamp = emConversation.getExtField();
                    long messageTimestamp = emConversation.getLastMessage() == null ? 0 : emConversation.getLastMessage().getMsgTime();
                    if (ImChannelHelper.isMarkConversationTop(emConversation)) {
                        wrapper.setTop(true);
                        wrapper.setTimestamp(Math.max(ImChannelHelper.parseLong(topTimestamp), messageTimestamp));
                    } else {
                        wrapper.setTimestamp(messageTimestamp);
                    }
                    conversationList.add(wrapper);
                }
            }

            return conversationList;
        }
    }

    /**
     * No-op in this class; the map handleConversations calls it with false for every group
     * conversation it sees.
     */
    protected static void updateGroupPushStatus(String chatGroupId, boolean enable) {
    }

    /**
     * No-op in this class; the map handleConversations calls it with false for every single-chat
     * conversation it sees.
     */
    protected static void updateUserPushStatus(String userId, boolean enable) {
    }

    /**
     * Builds a deferred observable whose callable runs on the IO scheduler when subscribed. The
     * remote branch asks for failures as null so it can fall back to sorted local conversations;
     * the local branch goes to the server only when the local list is empty and conversations were
     * never marked as loaded, so an empty local list after an earlier load is returned as it is.
     */
    protected static Observable<List<EaseConversationWrapper>> createLoadConversationsObservable(boolean loadAllConversationsFromRemote) {
        return Observable.fromCallable(new Callable<List<EaseConversationWrapper>>() {
                    @Override
                    public List<EaseConversationWrapper> call() throws Exception {
                        if (loadAllConversationsFromRemote) {
                            List<EaseConversationWrapper> wrappers = fetchAllConversations(false, true, true);
                            if (wrappers != null) {
                                return sortConversations(wrappers);
                            } else {
                                List<EaseConversationWrapper> wrapperList = sortConversations(getLocalConversations());
                                // RxJava's fromCallable does not accept a null result, so this
                                // guard keeps the emission non-null.
                                if (wrapperList == null) {
                                    return Collections.emptyList();
                                } else {
                                    return wrapperList;
                                }
                            }

                        } else {
                            // Read when the callable runs on the IO thread, not when the
                            // observable is built.
                            boolean conversationLoaded = ImChannelHelper.checkConversationLoaded();
                            List<EaseConversationWrapper> conversations = getLocalConversations();
                            if (conversations.isEmpty() && !conversationLoaded) {
                                // fetchAllConversations(true) is the public overload, so history
                                // messages are fetched and an error gives an empty list.
                                return sortConversations(fetchAllConversations(true));
                            } else {
                                return sortConversations(conversations);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests up to 100 server messages, then loads up to 100 from the local database; any
     * exception is swallowed so one failing conversation does not stop the loop in
     * fetchAllConversations.
     */
    protected static void fetchHistoryMessages(EMConversation conversation) {
        try {
            EMClient.getInstance().chatManager().fetchHistoryMessages(conversation.conversationId(), conversation.getType(), 100, "");
            conversation.loadMoreMsgFromDB("", 100);
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks a snapshot of the stored list, or an empty list before any load, so replacing
     * mConversations later does not change which wrappers this walk visits; the wrappers
     * themselves are shared.
     */
    private void loadAllConversationsExtras(boolean refreshExtraData) {

        final List<EaseConversationWrapper> emptyWrapperList = new ArrayList<>();
        final List<EaseConversationWrapper> wrapperList = mConversations == null ? emptyWrapperList : new ArrayList<>(mConversations);

        loadAllConversationsExtras(refreshExtraData, wrapperList);
    }

    /**
     * @param refreshExtraData                      是否远程刷新扩展数据
     * @param conversationsShouldUpdateExtraDatasAt 去更新扩展数据的会话列表
     */
    protected void loadAllConversationsExtras(boolean refreshExtraData, List<EaseConversationWrapper> conversationsShouldUpdateExtraDatasAt) {
        // Foreground walk starting at the first conversation.
        loadAllConversationsExtras(conversationsShouldUpdateExtraDatasAt, 0, refreshExtraData, false);
    }

    /**
     * @param conversationsShouldUpdateExtraDatasAt 去更新扩展数据的会话列表
     * @param startIndex                            会话开始更新下标
     * @param refreshExtraData                      是否远程刷新扩展数据
     * @param refreshExtraInBackground              是否处于后台刷新扩展数据模式
     */
    private void loadAllConversationsExtras(List<EaseConversationWrapper> conversationsShouldUpdateExtraDatasAt, int startIndex, boolean refreshExtraData, boolean refreshExtraInBackground) {
        // Each walk gets a fresh set that collects ids of stale profiles for the background pass.
        this.loadAllConversationsExtrasInternal(conversationsShouldUpdateExtraDatasAt, startIndex, refreshExtraData, refreshExtraInBackground, new HashSet<>());
    }

    /**
     * Handles one step: from startIndex it finds the next single or group conversation and hands
     * it to the matching loader, whose observer calls back here with the following index. Each
     * step starts only after the previous request finished, so profiles are fetched strictly one
     * at a time. Cancellation, null or empty input end the walk with no online status or
     * background pass.
     */
    private void loadAllConversationsExtrasInternal(List<EaseConversationWrapper> conversations, int startIndex, boolean refreshExtraData, boolean refreshExtraInBackground, Set<String> conversationExtraNeedRefresh) {

        if (mCancelled) {
            return;
        }

        if (conversations == null) {
            return;
        }

        if (conversations.size() == 0) {
            return;
        }

        // 所有会话更新完成
        if (startIndex >= conversations.size()) {
            // Only a foreground walk ends with online status and a background pass; a background
            // pass ends here doing nothing, which stops the recursion.
            if (!refreshExtraInBackground) {
                this.loadAllUsersOnlineStatus();
            }

            // 是否有会话额外信息需要更新
            if (!refreshExtraInBackground) {
                this.refreshConversationsExtrasIfNecessary(conversationExtraNeedRefresh);
            }

            return;
        }

        // The loop skips wrappers of any other type; the break starts exactly one request per
        // step.
        for (int i = startIndex, size = conversations.size(); i < size; i++) {

            EaseConversationWrapper wrapper = conversations.get(i);
            if (wrapper.getConversationType() == EMConversation.EMConversationType.GroupChat) {
                loadGroupChatExtra(conversations, i, wrapper, refreshExtraData, refreshExtraInBackground, conversationExtraNeedRefresh);
                break;
            } else if (wrapper.getConversationType() == EMConversation.EMConversationType.Chat) {
                loadSingleChatExtra(conversations, i, wrapper, refreshExtraData, refreshExtraInBackground, conversationExtraNeedRefresh);
                break;
            }
        }
    }

    /**
     * Linear search by conversation id; returns null when none matches, and conversationId must be
     * non-null.
     */
    private EaseConversationWrapper findEaseConversation(String conversationId, List<EaseConversationWrapper> wrapperList) {
        for (EaseConversationWrapper wrapper : wrapperList) {
            if (conversationId.equals(wrapper.getEMConversation().conversationId())) {
                return wrapper;
            }
        }

        return null;
    }

    /**
     * Requests the online state of every single-chat partner in the current list; nothing is
     * requested when the list is null or has no single chats.
     */
    private void loadAllUsersOnlineStatus() {

        if (this.mConversations == null) {
            return;
        }

        final List<String> userIds = new ArrayList<>();
        for (EaseConversationWrapper wrapper : this.mConversations) {
            if (wrapper.getConversationType() == EMConversation.EMConversationType.Chat) {
                userIds.add(wrapper.getEMConversation().conversationId());
            }
        }

        if (userIds.isEmpty()) {
            return;
        }

        // subscribeWith returns the observer passed to it, which is kept as the handle.
        this.mUserOnlineDisposable = (Disposable) BaseImUserViewModelV2.loadUserOnlineStatus(userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Map<String, Boolean>>() {
                    @Override
                    public void accept(Map<String, Boolean> onlineStatusMap) throws Throwable {
                        // Cached before onNext runs, so the cache is filled even when the instance
                        // is cancelled or has no callback.
                        ImUserOnlineHelper.cacheUserOnlineStatusInner(onlineStatusMap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<Map<String, Boolean>>() {

                    @Override
                    public void onNext(Map<String, Boolean> onlineStatusMap) {
                        super.onNext(onlineStatusMap);

                        if (this == mUserOnlineDisposable) {
                            mUserOnlineDisposable = null;
                        }

                        if (mCancelled) {
                            return;
                        }

                        if (mCallback == null) {
                            return;
                        }

                        if (mConversations == null) {
                            return;
                        }

                        // Ids are looked up in the current list, which may have been replaced
                        // since the request began; ids no longer present are skipped.
                        List<EaseConversationWrapper> wrappers = mConversations;
                        List<EaseConversationWrapper> changedConversations = new ArrayList<>();

                        boolean hasChanged = false;
                        for (String userId : userIds) {
                            EaseConversationWrapper wrapper = findEaseConversation(userId, wrappers);
                            if (wrapper == null) {
                                continue;
                            }

                            ConversationExtraForSingleChatImpl extra = (ConversationExtraForSingleChatImpl) wrapper.getConversationExtraForSingleChat();
                            // A missing or null map entry counts as offline: for a map without the
                            // id, targetIsOnline becomes false.
                            Boolean isOnline = onlineStatusMap.get(userId);
                            boolean targetIsOnline = isOnline != null && isOnline;
                            if (extra != null) {
                                extra.setTargetIsOnline(targetIsOnline);
                            }

                            // The wrapper is reported even without a profile extra, in which case
                            // no flag was stored.
                            changedConversations.add(wrapper);
                            hasChanged = true;
                        }

                        if (hasChanged) {
                            mCallback.onConversationsExtraLoadedOrUpdated(changedConversations);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (this == mUserOnlineDisposable) {
                            mUserOnlineDisposable = null;
                        }

                        if (mCancelled) {
                            return;
                        }

                        if (mCallback == null) {

                        }
                    }
                });
    }

    /**
     * Collects the current list's wrappers whose ids are in the set and walks them in background
     * mode with refreshExtraData false, passing the same set, so loaders fetch remotely only ids
     * still listed and remove them as they go.
     */
    private void refreshConversationsExtrasIfNecessary(Set<String> abandonedRefresh) {
        if (abandonedRefresh != null && !abandonedRefresh.isEmpty()) {
            List<EaseConversationWrapper> conversationsHasRefreshAbandoned = new ArrayList<>();

            List<EaseConversationWrapper> immediately = this.mConversations;
            if (immediately != null) {
                for (EaseConversationWrapper wrapper : immediately) {
                    if (abandonedRefresh.contains(wrapper.getEMConversation().conversationId())) {
                        conversationsHasRefreshAbandoned.add(wrapper);
                    }
                }
            }

            this.loadAllConversationsExtrasInternal(conversationsHasRefreshAbandoned, 0, false, true, abandonedRefresh);
        }
    }

    /**
     * True when the timestamp is two hours (7,200,000 ms) or more in the past, or not in the past
     * at all: three hours ago gives 10,800,000 and true, one hour ago gives 3,600,000 and false,
     * and a time equal to or ahead of the clock gives a non-positive difference and true.
     */
    private static boolean isUpdateConversationExtraNeeded(long lastUpdated) {

        final long twoHours = 2 * 60 * 60 * 1000;
        final long passedTime = System.currentTimeMillis() - lastUpdated;

        return passedTime <= 0 || passedTime >= twoHours;
    }

    /**
     * Loads one single-chat profile and continues the walk; the earlier profile request is
     * disposed first, since only one handle is kept.
     */
    private void loadSingleChatExtra(
            List<EaseConversationWrapper> conversations,
            int index,
            EaseConversationWrapper wrapper,
            boolean refreshExtraData,
            boolean refreshExtraInBackground, Set<String> conversationExtraNeedRefresh) {

        Disposable disposable = this.mExtraDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        this.mExtraDisposable = Observable.fromCallable(new Callable<EaseConversationWrapper>() {
                    @Override
                    public EaseConversationWrapper call() throws Exception {

                        EaseConversationWrapper.ConversationExtraForSingleChat conversationExtra
                                = (EaseConversationWrapper.ConversationExtraForSingleChat) wrapper.getConversationExtra();

                        // Runs on the IO thread: a missing profile is filled from the local user
                        // cache before deciding whether a remote fetch is needed.
                        EaseConversationWrapper localWrapper = wrapper;
                        if (conversationExtra == null || conversationExtra.getTarget() == null) {
                            String conversationId = localWrapper.getEMConversation().conversationId();
                            ImUserEntity localTarget = ImUserCacheHelper.getImUserFromCache(conversationId);
                            if (localTarget != null) {
                                BaseChatConversationLoaderHelper.updateConversationExtraForSingleChat(wrapper, localTarget);
                            }
                        }

                        return wrapper;
                    }
                })
                .concatMap(new Function<EaseConversationWrapper, ObservableSource<EaseConversationWrapper>>() {

                    @Override
                    public ObservableSource<EaseConversationWrapper> apply(EaseConversationWrapper ignored) throws Throwable {
                        String conversationId = ignored.getEMConversation().conversationId();

                        EaseConversationWrapper.ConversationExtraForSingleChat conversationExtra
                                = (EaseConversationWrapper.ConversationExtraForSingleChat) wrapper.getConversationExtra();


                        // With a profile present, a foreground walk without refreshExtraData keeps
                        // it and only records the id when stale; a fetch happens when
                        // refreshExtraData is set, or in the background pass for an id still
                        // listed. Example: refreshExtraData false, background true, id listed
                        // gives a false condition, hence a fetch.
                        if (conversationExtra != null && conversationExtra.getTarget() != null) {

                            if (!refreshExtraData && (!refreshExtraInBackground || !conversationExtraNeedRefresh.contains(conversationId))) {

                                if (isUpdateConversationExtraNeeded(conversationExtra.getTarget().getUpdatedTimestamp())) {
                                    conversationExtraNeedRefresh.add(conversationId);
                                }

                                return Observable.just(ignored); // noting to do
                            }

                            if (refreshExtraInBackground) {
                                conversationExtraNeedRefresh.remove(conversationId);
                            }

                            return ImUserCacheHelperV2.loadRemoteUser(conversationId, true)
                                    .map(new Function<ImUserEntity, EaseConversationWrapper>() {
                                        @Override
                                        public EaseConversationWrapper apply(ImUserEntity userEntity) throws Throwable {
                                            // The fetched user is written to the cache before the
                                            // wrapper is updated, so later steps and loads find it
                                            // locally.
                                            ImUserCacheHelper.saveImUser(userEntity);
                                            BaseChatConversationLoaderHelper.updateConversationExtraForSingleChat(wrapper, userEntity);
                                            return wrapper;
                                        }
                                    })
                                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends EaseConversationWrapper>>() {

                                        @Override
                                        public ObservableSource<? extends EaseConversationWrapper> apply(Throwable throwable) throws Throwable {
                                            // A failed refresh keeps the existing profile and
                                            // emits the wrapper, so the walk goes on through
                                            // onNext.
                                            return Observable.just(wrapper);
                                        }
                                    });
                        }

                        // Without any profile the fetch has no error fallback; a failure reaches
                        // onError, which still moves the walk on unless cancelled or without a
                        // callback.
                        return ImUserCacheHelperV2.loadRemoteUser(conversationId, true)
                                .map(new Function<ImUserEntity, EaseConversationWrapper>() {
                                    @Override
                                    public EaseConversationWrapper apply(ImUserEntity userEntity) throws Throwable {
                                        ImUserCacheHelper.saveImUser(userEntity);
                                        BaseChatConversationLoaderHelper.updateConversationExtraForSingleChat(wrapper, userEntity);
                                        return wrapper;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<EaseConversationWrapper>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mExtraDisposable == this) {
                            mExtraDisposable = null;
                        }

                        if (mCancelled) {
                            return;
                        }

                        // On this path a missing callback stops the walk.
                        if (mCallback == null) {
                            return;
                        }

                        loadAllConversationsExtrasInternal(conversations, index + 1, refreshExtraData, refreshExtraInBackground, conversationExtraNeedRefresh);
                    }

                    @Override
                    public void onNext(EaseConversationWrapper emConversationWrapper) {
                        super.onNext(emConversationWrapper);

                        if (mExtraDisposable == this) {
                            mExtraDisposable = null;
                        }

                        if (mCancelled) {
                            return;
                        }

                        if (mCallback != null) {
                            mCallback.onConversationExtraLoadedOrUpdated(emConversationWrapper);
                        }

                        // Continues with the next index whether or not a callback is set.
                        loadAllConversationsExtrasInternal(conversations, index + 1, refreshExtraData, refreshExtraInBackground, conversationExtraNeedRefresh);
                    }
                });
    }

    /**
     * Group counterpart of loadSingleChatExtra: here the cache is also read when refreshExtraData
     * is set, and a server answer with business code 404 removes the conversation instead of being
     * absorbed.
     */
    private void loadGroupChatExtra(
            List<EaseConversationWrapper> dataSets,
            int index,
            EaseConversationWrapper wrapper,
            boolean refreshExtraData,
            boolean refreshExtraInBackground, Set<String> conversationExtraNeedRefresh) {

        Disposable disposable = this.mExtraDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        this.mExtraDisposable = Observable.fromCallable(new Callable<EaseConversationWrapper>() {
                    @Override
                    public EaseConversationWrapper call() throws Exception {

                        String conversationId = wrapper.getEMConversation().conversationId();
                        EaseConversationWrapper.ConversationExtraForGroupChat conversationExtra = wrapper.getConversationExtraForGroupChat();
                        if (refreshExtraData || conversationExtra == null || conversationExtra.getTarget() == null) {
                            ChatGroupEntity cacheChatGroup = ImGroupCacheHelper.getChatGroupFromCache(conversationId);
                            if (cacheChatGroup != null) {
                                // Cache data is applied with remoteFetch false, so the join state
                                // is read only from server results.
                                updateConversationExtraForGroupChat(wrapper, cacheChatGroup, false);
                            }
                        }

                        return wrapper;
                    }
                })
                .concatMap(new Function<EaseConversationWrapper, ObservableSource<EaseConversationWrapper>>() {

                    @Override
                    public ObservableSource<EaseConversationWrapper> apply(EaseConversationWrapper ignored) throws Throwable {

                        String conversationId = ignored.getEMConversation().conversationId();
                        EaseConversationWrapper.ConversationExtraForGroupChat conversationExtra = wrapper.getConversationExtraForGroupChat();
                        if (conversationExtra != null && conversationExtra.getTarget() != null) {
                            if (!refreshExtraData && (!refreshExtraInBackground || !conversationExtraNeedRefresh.contains(conversationId))) {

                                if (isUpdateConversationExtraNeeded(conversationExtra.getTarget().getUpdatedTimestamp())) {
                                    conversationExtraNeedRefresh.add(conversationId);
                                }

                                return Observable.just(ignored); // noting to do
                            }

                            if (refreshExtraInBackground) {
                                conversationExtraNeedRefresh.remove(conversationId);
                            }

                            return ImGroupCacheHelperV2.loadRemoteChatGroup(null, conversationId)
                                    .map(new Function<ChatGroupEntity, EaseConversationWrapper>() {

                                        @Override
                                        public EaseConversationWrapper apply(ChatGroupEntity chatGroup) throws Throwable {
                                            ImGroupCacheHelper.saveChatGroup(conversationId, chatGroup);
                                            updateConversationExtraForGroupChat(wrapper, chatGroup, true);
                                            return wrapper;
                                        }
                                    })
                                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends EaseConversationWrapper>>() {

                                        @Override
                                        public ObservableSource<? extends EaseConversationWrapper> apply(Throwable throwable) throws Throwable {
                                            // Only a business-code 404 is passed on as an error;
                                            // any other failure keeps the existing profile and
                                            // emits the wrapper.
                                            BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(throwable);
                                            if (error != null && error.isBusinessCodeError() && error.getCode() == 404) {
                                                return Observable.error(throwable);
                                            }

                                            return Observable.just(wrapper);
                                        }
                                    });
                        }

                        // Without a profile no fallback is attached, so every failure, 404 or not,
                        // reaches onError.
                        return ImGroupCacheHelperV2.loadRemoteChatGroup(null, conversationId)
                                .map(new Function<ChatGroupEntity, EaseConversationWrapper>() {

                                    @Override
                                    public EaseConversationWrapper apply(ChatGroupEntity chatGroup) throws Throwable {
                                        ImGroupCacheHelper.saveChatGroup(conversationId, chatGroup);
                                        updateConversationExtraForGroupChat(wrapper, chatGroup, true);
                                        return wrapper;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<EaseConversationWrapper>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mExtraDisposable == this) {
                            mExtraDisposable = null;
                        }

                        if (mCancelled) {
                            return;
                        }

                        if (mCallback == null) {
                            return;
                        }

                        // A business-code 404 removes the group conversation; the walk then
                        // continues either way.
                        BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(e);
                        if (error != null && error.isBusinessCodeError() && error.getCode() == 404) {
                            ImChannelHelper.removeConversation(wrapper.getEMConversation().conversationId(), GroupChat, true);
                        }

                        loadAllConversationsExtrasInternal(dataSets, index + 1, refreshExtraData, refreshExtraInBackground, conversationExtraNeedRefresh);
                    }


                    @Override
                    public void onNext(EaseConversationWrapper emConversationWrapper) {
                        super.onNext(emConversationWrapper);

                        if (mExtraDisposable == this) {
                            mExtraDisposable = null;
                        }

                        if (mCancelled) {
                            return;
                        }

                        if (mCallback != null) {
                            // A group the server reported as not joined is removed instead of
                            // shown when REMOVE_EXITED_GROUP is on; the mark is only set from a
                            // remote fetch, through updateConversationExtraForGroupChat.
                            ConversationExtraForGroupChatImpl extra = (ConversationExtraForGroupChatImpl) emConversationWrapper.getConversationExtraForGroupChat();
                            if (extra.isMarkUserNotJoinTheGroup() && ImChannelHelper.REMOVE_EXITED_GROUP) {
                                ImChannelHelper.removeConversation(emConversationWrapper.getEMConversation().conversationId(), GroupChat, true);
                            } else {
                                mCallback.onConversationExtraLoadedOrUpdated(emConversationWrapper);
                            }
                        }

                        loadAllConversationsExtrasInternal(dataSets, index + 1, refreshExtraData, refreshExtraInBackground, conversationExtraNeedRefresh);
                    }
                });
    }
}
