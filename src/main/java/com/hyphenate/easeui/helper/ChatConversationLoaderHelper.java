/*
 * Loads one conversation by ID off the main thread and merges it into the conversation list the
 * base class keeps. The background step looks in memory first, then reloads all local
 * conversations, then asks the server, and fetches history only when ImChannelHelper reports that
 * conversations are not loaded yet. On the main thread, a found conversation is wrapped by
 * handleConversations, appended if its ID is not listed, reported to the callback and followed by
 * an extras pass. A conversation that is still missing falls back to a full list reload. Every
 * pending load is tracked in a composite disposable that cancelAll disposes.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.bralatec.lib_base.bean.common.DataWrapper;
import com.bralatec.lib_base.net.RxJavas;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 加载指定会话。
 */
public class ChatConversationLoaderHelper extends BaseChatConversationLoaderHelper {

    /**
     * Holds pending loads; it is created lazily on the first load and set to null by cancelAll, so
     * the next load starts a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void cancelAll() {
        super.cancelAll();
        if(mCompositeDisposable != null) {
            // Disposing cancels every pending load so no result reaches the callback afterwards;
            // the field is then nulled because a disposed CompositeDisposable would dispose
            // anything added to it later.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void setConversationCallback(ConversationCallback callback) {
        super.setConversationCallback(callback);
    }

    /**
     * Same as passing false for refreshImExtra.
     */
    public void loadConversation(String conversationId) {
        loadConversationInternal(conversationId, false);
    }

    public void loadConversation(String conversationId, boolean refreshImExtra) {
        loadConversationInternal(conversationId, refreshImExtra);
    }

    private void loadConversationInternal(String conversationId, boolean refreshImExtra) {
        Disposable disposable = Observable.fromCallable(new Callable<DataWrapper<EMConversation>>() {
                    @Override
                    public DataWrapper<EMConversation> call() throws Exception {
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                        // A conversation not yet in memory may still exist locally, so all local
                        // conversations are reloaded before the slower server call.
                        if (conversation == null) {
                            EMClient.getInstance().chatManager().loadAllConversations();
                            conversation =
                                    EMClient.getInstance().chatManager().getConversation(conversationId);
                        }

                        // The server fetch blocks, which is acceptable here because the callable
                        // runs on an io thread.
                        if (conversation == null) {
                            Map<String, EMConversation> emConversationMap =
                                    EMClient.getInstance().chatManager().fetchConversationsFromServer();

                            conversation = emConversationMap.get(conversationId);

                            boolean conversationLoaded = ImChannelHelper.checkConversationLoaded();

                            // History is pulled only for a server-found conversation, and only
                            // when ImChannelHelper's check reports conversations are not loaded
                            // yet.
                            if(conversation != null && !conversationLoaded) {
                                fetchHistoryMessages(conversation);
                            }
                        }

                        // Push status is refreshed for single and group chats only; other
                        // conversation types pass through unchanged.
                        if (conversation != null) {
                            if(conversation.getType() == EMConversation.EMConversationType.Chat) {
                                updateUserPushStatus(conversation.conversationId(), false);
                            } else if(conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                                updateGroupPushStatus(conversation.conversationId(), false);
                            }
                        }
                        // Wrapped because RxJava rejects null items; a null obj tells onNext that
                        // the conversation was found nowhere.
                        return new DataWrapper<>(conversation);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<DataWrapper<EMConversation>>() {
                    @Override
                    public void onNext(DataWrapper<EMConversation> dataWrapper) {
                        super.onNext(dataWrapper);
                        // Removing this finished observer, which also disposes it, keeps the
                        // container from growing across repeated loads.
                        if(mCompositeDisposable != null) {
                            mCompositeDisposable.remove(this);
                        }
                        // Not found locally or on the server: reload the whole list instead.
                        if (dataWrapper.obj == null) {
                            loadConversationsAndRefreshTargetInternal(true, conversationId);
                        } else {
                            List<EMConversation> conversationList =
                                    new ArrayList<>(Arrays.asList(dataWrapper.obj));

                            List<EaseConversationWrapper> result = handleConversations(conversationList);
                            List<EaseConversationWrapper> conversations = getConversations();

                            // The ID check prevents duplicate rows, so loading "a" while the list
                            // already holds "a" leaves its size unchanged; rows without an
                            // EMConversation are skipped in the comparison.
                            if(conversations != null) {
                                boolean conversationExists = false;
                                String conversationId2Check = dataWrapper.obj.conversationId();
                                for(EaseConversationWrapper element : conversations) {
                                    if(element.getEMConversation() != null &&  conversationId2Check.equals(element.getEMConversation().conversationId())) {
                                        conversationExists = true;
                                        break;
                                    }
                                }

                                if(!conversationExists) {
                                    conversations.addAll(result);
                                }
                            }

                            // The callback gets only the newly wrapped entry, even when the
                            // conversation was already in the list.
                            if(mCallback != null) {
                                mCallback.onConversationsOrExtrasUpdated(result);
                            }

                            // Its extras request replaces the one in flight (one at a time), so
                            // the pass walks the whole list: rows a cut pass had not reached still
                            // get their user's or group's name.
                            loadAllConversationsExtras(refreshImExtra, conversations != null ? new ArrayList<>(conversations) : result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mCompositeDisposable != null) {
                            mCompositeDisposable.remove(this);
                        }
                    }
                });
                if(mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                mCompositeDisposable.add(disposable);
    }

    private void loadConversationsAndRefreshTargetInternal(boolean loadAllConversationsIfNessary, String conversationId) {
        loadAllConversations(true, false);
    }
}
