/*
 * Drives the single-chat and group-chat conversation list: the base fragment loads the rows, this
 * class keeps them current by observing many event channels, and it opens a chat or group page
 * when a row is tapped. Most observers follow one pattern. They drop the event while the UI is
 * inactive or the list layout is null, then reload one conversation by id, redraw a row in place,
 * or reload the whole list. A tap first refetches the peer user or group from the server under a
 * loading dialog, falling back to the local cache, and hands a status tuple to a callback that
 * picks the destination. Background profile fetches are tracked per id in a map and the navigation
 * fetch in a single field, both disposed in onDestroyView, while presence subscriptions are reset
 * after each list load and cancelled in onDestroy.
 */
package com.hyphenate.easeim.section.conversation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.ImEventHelperV1;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.event.LiveDataBus;
import com.hyphenate.easeui.helper.BaseChatConversationLoaderHelper;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.hyphenate.easeui.helper.ImGroupCacheHelperV2;
import com.hyphenate.easeui.helper.ImKitHelper;
import com.hyphenate.easeui.helper.ImPresenceHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelperV2;
import com.hyphenate.easeui.helper.ImUserOnlineHelper;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseIMEvent;
import com.hyphenate.easeui.modules.conversation.EaseBaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.im.ui.ChatGroupDetailActivity;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.common.DataWrapper;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.logger.LoggerHelper;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.im.CommonImHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊和群聊会话。 这个是会话列表
 */
public class ImConversationListFragment extends EaseBaseConversationListFragment implements AssistantViewHostContainer {
    /**
     * Holds the in-flight fetch started by a row tap. A new tap disposes it, its own callbacks
     * clear it only while it is still the current one, and onDestroyView disposes it.
     */
    private Disposable mNaviGroupOrChatDisposable;
    /**
     * In-flight background profile fetches keyed by the user id or group id they refresh.
     * loadChatUserAndNotify and loadChatGroupAndNotify share it, so at most one such request runs
     * per id. Each entry is removed by its own callback or disposed in onDestroyView.
     */
    private final Map<String, Disposable> mRequestUserDisposable = new HashMap<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        conversationListLayout.getListAdapter().setEmptyLayoutId(com.hyphenate.easeim.R.layout.ease_layout_default_no_conversation_data);
        // Every observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and registered again for each new view.
        initViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposes every background profile fetch so no callback reaches the list layout after the
        // view is gone; the map is then cleared so a later view starts empty.
        for (Disposable disposable : mRequestUserDisposable.values()) {
            disposable.dispose();
        }

        mRequestUserDisposable.clear();

        // The navigation fetch is disposed and the field nulled, so a later tap does not dispose a
        // stale request.
        if (mNaviGroupOrChatDisposable != null) {
            mNaviGroupOrChatDisposable.dispose();
            mNaviGroupOrChatDisposable = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The base handler runs before the anti-shake guard, so it still sees taps that are
        // dropped below.
        super.onItemClick(view, position);
        // A tap the helper reports as too fast under the shared "im" key (interval argument 2000)
        // is ignored, so a quick double tap does not start a second fetch and loading dialog.
        if (AntiShakeHelper.newInstance().checkIfTooFast("im", 2000)) {
            return;
        }

        EaseConversationWrapper conversationItem = conversationListLayout.getItem(position);

        // Only rows backed by an EMConversation navigate; any other row kind ends the handler with
        // no action.
        Object info = conversationItem.getInfo();
        if (info instanceof EMConversation) {
            EMConversation emConversation = ((EMConversation) info);

            String conversationId = emConversation.conversationId();
            // System conversations are never opened from this list.
            if (EaseSystemMsgManager.getInstance().isSystemConversation(emConversation)) {
                return;
            }
            // Group conversations go through the group loader; every other chat type takes the
            // single-chat user path.
            final int chatType = EaseCommonUtils.getChatType(emConversation);

            // 2 为群聊
            if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
                loadOrRefreshChatGroupAndNext(conversationId, new RxJavas.RunnableEx<Tuple2<Integer, BaseChatGroupEntity>>() {
                    @Override
                    public boolean run(Tuple2<Integer, BaseChatGroupEntity> v) {
                        // Status is 1 or 2 as returned by ImChannelHelper.checkChatGroup for a
                        // loaded group, or 3 (no data) or 4 (group gone) from the loader. Only 1
                        // opens the chat and 2 opens the group detail page with the loaded entity;
                        // other values need no action here.
                        int status = v.first;
                        if (status == 1) {
                            ImChatActivity.actionStart(mContext, conversationId, chatType);
                        } else if (status == 2) {
                            if (v.second != null) {
                                ChatGroupDetailActivity.actionStart(getActivity(), conversationId, v.second);
                            }
                        }
                        return true;
                    }
                });
            } else {
                loadOrRefreshChatUserAndNext(conversationId, new RxJavas.RunnableEx<Tuple3<Boolean, Boolean, ImUserEntity>>() {
                    @Override
                    public boolean run(Tuple3<Boolean, Boolean, ImUserEntity> obj) {
                        // first is false when no user could be loaded or the account is
                        // deregistered, and then no chat opens.
                        if (obj.first) {
                            // The loader clears this flag whenever the account check passes, so on
                            // this branch it is always false.
                            boolean lastActivation = obj.second;
                            ImUserEntity userEntity = obj.third;
                            ImChatActivity.actionStartSingleChat(mContext, userEntity, lastActivation);
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        // Pin, unpin and delete act only on EMConversation rows; any other menu item or row kind
        // goes to the base handler.
        EaseConversationWrapper conversationItem = conversationListLayout.getItem(position);
        if (conversationItem.getInfo() instanceof EMConversation) {
            int itemId = item.getItemId();
            if (itemId == com.hyphenate.easeim.R.id.action_con_make_top) {
                conversationListLayout.makeConversationTop(position, conversationItem);
                return true;
            } else if (itemId == com.hyphenate.easeim.R.id.action_con_cancel_top) {
                conversationListLayout.cancelConversationTop(position, conversationItem);
                return true;
            } else if (itemId == com.hyphenate.easeim.R.id.action_con_delete) {
                //删除会话和消息记录
                conversationListLayout.deleteConversation(position, conversationItem);
                // The wrapper is still read after its row is deleted, to broadcast the deletion
                // with the SDK conversation type mapped to the event helper's chat type.
                ImEventHelperV1.notifyConversationDeleted(conversationItem.getEMConversation().conversationId(), ImEventHelperV1.convertChatType(conversationItem.getEMConversation().getType()));
                return true;
            }
        }
        return super.onMenuItemClick(item, position);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        // Shows the spinner before the base load starts; onLoadDataFinish and onLoadDataFailed
        // hide it again.
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
        super.initData();
    }

    @Override
    public void onLoadDataFinish(List<EaseConversationWrapper> data) {
        super.onLoadDataFinish(data);
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.GONE);
        }

        // Each completed load re-subscribes presence for the single-chat peers found in the new
        // data.
        registerUserOnlineStatusListener(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presence subscriptions are cancelled here, when the fragment itself is destroyed, rather
        // than in onDestroyView.
        ImPresenceHelper.INSTANCE.cancelAll();
    }

    /**
     * Applies presence changes to single-chat rows. A user with no row or no single-chat extra is
     * skipped, and each remaining row gets its online flag written into the extra before the list
     * is redrawn.
     */
    private ImPresenceHelper.IMPresenceListener listener = new ImPresenceHelper.IMPresenceListener() {
        @Override
        public void onPresenceUpdated(boolean onlyAppendData, List<ImPresenceHelper.IMPresence> list) {
            if (conversationListLayout == null) {
                return;
            }
            List<String> changeList = new ArrayList<>();
            for (ImPresenceHelper.IMPresence imPresence : list) {
                String imId = imPresence.getUser();
                EaseConversationWrapper conversationItem = conversationListLayout.getConversationItem(imId);
                if (conversationItem == null || conversationItem.getConversationExtraForSingleChat() == null) {
                    continue;
                }
                conversationItem.getConversationExtraForSingleChat().updateTargetIsOnlineStatus(imPresence.isOnline());
                changeList.add(imId);
            }

            // Up to four changed rows are redrawn one by one; from five on, a single full refresh
            // replaces the per-row updates. For example, 3 changes give 3 item updates and 7 give
            // one refreshList.
            boolean refreshAll = changeList.size() >= 5;
            if (!refreshAll) {
                for (String id : changeList) {
                    conversationListLayout.onConversationItemUpdated(id);
                }
            } else {
                conversationListLayout.refreshList();
            }
        }
    };

    private void registerUserOnlineStatusListener(List<EaseConversationWrapper> data) {
        // init runs on every load before resubscribing, and the same listener instance is passed
        // both to the reset and to addListener.
        ImPresenceHelper.INSTANCE.init();
        // 获取所有的单聊对象
        List<String> conversationsIds = ImKitHelper.extractSingleChatUserId(data);
        ImPresenceHelper.INSTANCE.resetSubscribePresences(conversationsIds, listener);
        ImPresenceHelper.INSTANCE.addListener(listener);
    }

    @Override
    public void onLoadDataFailed(String message) {
        super.onLoadDataFailed(message);
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    private void initViewModel() {

        // An event with a target id reloads that one conversation; one without reloads the whole
        // list only if reloadConversations accepts its kind.
        LiveDataBus.get().with("notify_change", EaseIMEvent.class).observe(getViewLifecycleOwner(), new Observer<EaseIMEvent>() {
            @Override
            public void onChanged(EaseIMEvent easeIMEvent) {
                // Every observer here first drops the event while isUiActive is false or the
                // layout is null, so events never reach a list that is not ready.
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }
                if (easeIMEvent.targetConversationId != null) {
                    reloadConversation(easeIMEvent.targetConversationId);
                } else {
                    reloadConversations(easeIMEvent);
                }
            }
        });

        // 收到消息时更新回话列表
        ImEventHelperV1.getMessageEvent().observe(getViewLifecycleOwner(), new Observer<EaseIMEvent>() {
            @Override
            public void onChanged(EaseIMEvent easeIMEvent) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }
                if (easeIMEvent == null) {
                    return;
                }

                // Chat-room events are dropped here and in the group observer.
                if (easeIMEvent.targetConversationType == EMMessage.ChatType.ChatRoom) {
                    return;
                }

                // The order matters. A command message with a target refetches the peer's profile
                // or the group, then reloads that row. A received message that carries its latest
                // message redraws the row in place with it instead of reloading. Any other
                // targeted event reloads one row, and untargeted events go to reloadConversations.
                if (easeIMEvent.targetConversationId != null && "message_cmd_receive".equals(easeIMEvent.event)) {
                    reloadConversationAndExtra(easeIMEvent.targetConversationId, easeIMEvent.targetConversationType);
                } else

                if (easeIMEvent.targetConversationId != null && "message_receive".equals(easeIMEvent.event)) {
                    if (easeIMEvent.latestEMMessage != null) {
                        refreshConversation(easeIMEvent.targetConversationId, easeIMEvent.latestEMMessage);
                    } else {
                        reloadConversation(easeIMEvent.targetConversationId);
                    }
                } else if (easeIMEvent.targetConversationId != null) {
                    reloadConversation(easeIMEvent.targetConversationId);
                } else {
                    reloadConversations(easeIMEvent);
                }
            }
        });

        ImEventHelperV1.getChatGroupEvent().observe(getViewLifecycleOwner(), new Observer<EaseIMEvent>() {
            @Override
            public void onChanged(EaseIMEvent easeIMEvent) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }
                // Group events follow the same targeted-or-whole-list rule as the notify_change
                // bus.
                if (easeIMEvent.targetConversationType == EMMessage.ChatType.ChatRoom) {
                    return;
                }
                if (easeIMEvent.targetConversationId != null) {
                    reloadConversation(easeIMEvent.targetConversationId);
                } else {
                    reloadConversations(easeIMEvent);
                }
            }
        });

        ImEventHelperV1.getConversationDeleted().observe(getViewLifecycleOwner(), new Observer<EaseIMEvent>() {
            @Override
            public void onChanged(EaseIMEvent easeIMEvent) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }
                // Deletion always goes to reloadConversations, even when the event names one
                // conversation, so its kind filter decides whether the list reloads.
                reloadConversations(easeIMEvent);
            }
        });

        //会话列表是否当前选中回话需要清除数量标记
        ImEventHelperV1.getSingleChatConversationBeRead().observe(getViewLifecycleOwner(), new Observer<EaseIMEvent>() {
            @Override
            public void onChanged(EaseIMEvent easeIMEvent) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }
                if (easeIMEvent.targetConversationId != null) {
                    reloadConversation(easeIMEvent.targetConversationId);
                } else {
                    reloadConversations(easeIMEvent);
                }
            }
        });

        // 消息或草稿变化时更新回话列表
        ImEventBusHelperInternal.getConversationMessageOrDraftChangedObservable().observe(getViewLifecycleOwner(), new Observer<Tuple3<String, Boolean, Boolean>>() {
            @Override
            public void onChanged(Tuple3<String, Boolean, Boolean> tuple) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }

                // The tuple is (conversation id, removed, needs full reload). Either flag reloads
                // that conversation through loadConversation; otherwise the row is only redrawn by
                // id.
                String targetConversationId = tuple.first;
                boolean remove = tuple.second;
                boolean completeReload = tuple.third;
                if (remove || completeReload) {
                    conversationListLayout.loadConversation(targetConversationId);
                } else {
                    conversationListLayout.onConversationItemUpdated(targetConversationId);
                }
            }
        });

        ImEventBusHelperInternal.getGroupAnnouncementUpdatedOrReadObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String chatGroupId) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }

                // An announcement update or read only redraws the group's row by id.
                conversationListLayout.onConversationItemUpdated(chatGroupId);
            }
        });

        ImEventBusHelperInternal.getInstance().getUserUpdateChatGroupObservable().observe(getViewLifecycleOwner(), new Observer<Tuple2<String, ChatGroupEntity>>() {
            @Override
            public void onChanged(Tuple2<String, ChatGroupEntity> value) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }

                String conversationId = value.first;
                ChatGroupEntity group = value.second;
                // A null group leaves the row untouched; otherwise the row takes the entity
                // carried by the event, with no fetch.
                if (group == null) {
                    return;
                }
                conversationListLayout.onConversationGroupChatItemUpdated(conversationId, group);
            }
        });

        // Group updates go to loadChatGroupAndNotify with the full-refresh flag, which fetches
        // only when the tuple carries no group.
        ImEventBusHelperInternal.observeChatGroupUpdated(getViewLifecycleOwner(), tuple2 -> {
            loadChatGroupAndNotify(tuple2, true);
        });

        ImEventBusHelperInternal.getUserReadConversationObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String conversationId) {
                if (!isUiActive()) {
                    return;
                }
                if (conversationListLayout == null) {
                    return;
                }

                // 将会话中的消息设置成已读
                EaseConversationWrapper conversationItem = conversationListLayout.getConversationItem(conversationId);
                // Messages are marked read only when the row exists and has an SDK conversation,
                // but the row is redrawn by id either way.
                if (conversationItem != null && conversationItem.getEMConversation() != null) {
                    conversationItem.getEMConversation().markAllMessagesAsRead();
                }

                conversationListLayout.onConversationItemUpdated(conversationId);
            }
        });

        CommonImHelper.getUserRefreshConversationsEventObservable().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (!isUiActive()) {
                    return;
                }

                // Only the UI check applies here, because refreshConversations does its own layout
                // null check.
                refreshConversations();
            }
        });

        ImEventBusHelperInternal.getUserConversationRemovedObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String group) {
                if (!isUiActive()) {
                    return;
                }

                if (conversationListLayout == null) {
                    return;
                }

                // The received id is passed as is to removeConversationUi, which drops that row
                // from the list.
                conversationListLayout.removeConversationUi(group);
            }
        });

        // 自己被踢出群
        ImEventBusHelperInternal.getMeBeKikFromGroupObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String group) {
                if (!isUiActive()) {
                    return;
                }

                if (conversationListLayout == null) {
                    return;
                }

                // After a kick from a group, that group's row is reloaded by id rather than
                // removed here.
                reloadConversation(group);
            }
        });

        LiveEventBus.get("im_con_order_updated", String.class).observe(getViewLifecycleOwner(), o -> {
            if (!isUiActive()) {
                return;
            }

            if (conversationListLayout == null) {
                return;
            }

            // A conversation order change reloads the whole list.
            conversationListLayout.loadConversations();
        });

        ImUserOnlineHelper.getUserOnlineStatusObservable().observe(getViewLifecycleOwner(), new Observer<Tuple2<String, Boolean>>() {
            @Override
            public void onChanged(Tuple2<String, Boolean> imIdOnlineStatus) {
                if (!isUiActive()) {
                    return;
                }

                if (conversationListLayout == null) {
                    return;
                }

                EaseConversationWrapper conversationItem = conversationListLayout.getConversationItem(imIdOnlineStatus.first);
                // The extra is cast to the loader helper's implementation type to reach
                // setTargetIsOnline. A missing row or a row without a single-chat extra ends the
                // handler.
                BaseChatConversationLoaderHelper.ConversationExtraForSingleChatImpl forSingleChat = conversationItem == null ? null : (BaseChatConversationLoaderHelper.ConversationExtraForSingleChatImpl) conversationItem.getConversationExtraForSingleChat();
                if (forSingleChat == null) {
                    return;
                }

                forSingleChat.setTargetIsOnline(imIdOnlineStatus.second);
                conversationListLayout.onConversationItemUpdated(imIdOnlineStatus.first);
            }
        });
    }

    /**
     * Overload that always asks for the full refresh.
     */
    private void loadChatGroupAndNotify(Tuple2<String, ChatGroupEntity> v) {
        loadChatGroupAndNotify(v, true);
    }

    /**
     * Updates a group row. A group supplied in the tuple is applied directly and nothing is
     * fetched; a null group starts a remote fetch whose result is cached and then applied. With
     * refreshConversation true the row is updated and the conversation reloaded; with false only
     * the row is updated.
     */
    private void loadChatGroupAndNotify(Tuple2<String, ChatGroupEntity> v, boolean refreshConversation) {
        String chatGroupId = v.first;
        ChatGroupEntity cachedChatGroup = v.second;
        if (cachedChatGroup != null) {
            if (conversationListLayout != null) {
                conversationListLayout.onConversationGroupChatItemUpdated(chatGroupId, cachedChatGroup);
            }
            return;
        }

        // Cancels any earlier fetch for the same id so only the newest response updates the row.
        Disposable disposable = mRequestUserDisposable.get(chatGroupId);
        if (disposable != null) {
            disposable.dispose();
        }

        // 需要更新下缓存
        disposable = ImGroupCacheHelperV2.loadRemoteChatGroup(null, chatGroupId)
                .doOnNext(new Consumer<ChatGroupEntity>() {
                    @Override
                    public void accept(ChatGroupEntity userEntity) throws Throwable {
                        // The fetched group is saved to the group cache before the result is
                        // handed to the main thread.
                        ImGroupCacheHelper.saveChatGroup(chatGroupId, userEntity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<ChatGroupEntity>() {

                    @Override
                    public void onNext(ChatGroupEntity userEntity) {
                        super.onNext(userEntity);

                        // subscribeWith returns this same observer, which is what the map holds.
                        // Comparing with this removes the entry only while it still belongs to
                        // this request, so a newer request for the same id keeps its entry.
                        if (mRequestUserDisposable.get(chatGroupId) == this) {
                            mRequestUserDisposable.remove(chatGroupId);
                        }

                        if (conversationListLayout != null) {
                            if (refreshConversation) {
                                conversationListLayout.onConversationGroupChatItemUpdated(chatGroupId, userEntity);
                                conversationListLayout.loadConversation(chatGroupId);
                            } else {
                                conversationListLayout.onConversationGroupChatItemUpdated(chatGroupId, userEntity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error only releases the map entry; the row is left as it was.
                        if (mRequestUserDisposable.get(chatGroupId) == this) {
                            mRequestUserDisposable.remove(chatGroupId);
                        }
                    }
                });

        // Callbacks are delivered through the main-thread scheduler, which posts them, so when
        // this method runs on the main thread the entry is stored before onNext or onError can
        // look it up.
        mRequestUserDisposable.put(chatGroupId, disposable);
    }

    /**
     * Same flow as the group variant, for a single-chat peer keyed by its user id. There is no
     * cached shortcut, so every call fetches remotely, disposing any earlier fetch for that id.
     */
    private void loadChatUserAndNotify(String userImId, boolean refreshConversation) {
        Disposable disposable = mRequestUserDisposable.get(userImId);
        if (disposable != null) {
            disposable.dispose();
        }

        // 需要更新下缓存
        disposable = ImUserCacheHelperV2.loadRemoteUser(userImId, true)
                .doOnNext(new Consumer<ImUserEntity>() {
                    @Override
                    public void accept(ImUserEntity userEntity) throws Throwable {
                        // The fetched user is written to the user cache before the result reaches
                        // the main thread.
                        ImUserCacheHelper.saveImUser(userEntity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<ImUserEntity>() {

                    @Override
                    public void onNext(ImUserEntity userEntity) {
                        super.onNext(userEntity);

                        if (mRequestUserDisposable.get(userImId) == this) {
                            mRequestUserDisposable.remove(userImId);
                        }

                        if (conversationListLayout != null) {
                            if (refreshConversation) {
                                // With refresh on, the row is updated with the new profile and the
                                // conversation is then reloaded by the user id.
                                conversationListLayout.onConversationSingleChatItemUpdated(userImId, userEntity);
                                conversationListLayout.loadConversation(userImId);
                            } else {
                                conversationListLayout.onConversationSingleChatItemUpdated(userImId, userEntity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed fetch only frees its own map entry, leaving the row unchanged.
                        if (mRequestUserDisposable.get(userImId) == this) {
                            mRequestUserDisposable.remove(userImId);
                        }
                    }
                });

        // Stored after subscribing; as in the group variant, posted callbacks find this entry when
        // the call runs on the main thread.
        mRequestUserDisposable.put(userImId, disposable);
    }

    private void refreshConversations() {
        if (conversationListLayout == null) {
            return;
        }

        // Layout-wide refresh requested by the common IM event, guarded against a missing layout.
        conversationListLayout.refreshConversations();
    }

    private void reloadConversation(String target) {
        if (conversationListLayout == null) {
            return;
        }

        // Reloads a single conversation by id through the layout.
        conversationListLayout.loadConversation(target);
    }

    private void refreshConversation(String target, EMMessage receivedMessage) {
        if (conversationListLayout == null) {
            return;
        }

        // Redraws the row in place with the received message instead of reloading the
        // conversation.
        conversationListLayout.onConversationItemUpdated(target, receivedMessage);
    }

    private void reloadConversationAndExtra(String target, EMMessage.ChatType chatType) {
        if (conversationListLayout == null) {
            return;
        }

        // 加载单聊者或群的最新信息
        if (chatType == EMMessage.ChatType.Chat) {
            // For a single chat, the peer profile is refetched with refresh on, so the row is
            // updated and the conversation reloaded.
            loadChatUserAndNotify(target, true);
        } else if (chatType == EMMessage.ChatType.GroupChat) {
            // A null group in the tuple makes loadChatGroupAndNotify skip its cached shortcut and
            // fetch remotely; any chat type other than Chat or GroupChat does nothing.
            loadChatGroupAndNotify(new Tuple2<>(target, null), true);
        }
    }

    /**
     * Untargeted events reload the whole list only for the listed kinds; a null event or any other
     * kind leaves the list as is. The layout is not checked here, and each caller checks it first.
     */
    private void reloadConversations(EaseIMEvent change) {
        if (change == null) {
            return;
        }

        if (change.isMessageChange() || change.isNotifyChange() || change.isGroupLeave() || change.isChatRoomLeave() || change.isContactChange() || change.type == EaseIMEvent.TYPE.CHAT_ROOM || change.isGroupChange()) {
            LogUtils.debug("reloadConversations");
            conversationListLayout.loadConversations();
        }
    }

    @Override
    public void notifyItemChange(int changePosition) {
        super.notifyItemChange(changePosition);
        // After the base redraw, broadcasts a generic message-change event so message observers
        // elsewhere can refresh.
        ImEventHelperV1.notifyMessageEvent(new EaseIMEvent("message_change", EaseIMEvent.TYPE.MESSAGE));
    }

    @Override
    public void notifyAllChange() {
        super.notifyAllChange();
    }

    /**
     * Returns false and shows a toast for a deregistered account; any other user passes.
     */
    private boolean checkChatUser(ImUserEntity userEntity) {
        if (userEntity.isUnregisterUser()) {
            PopupWindowToast.show("此用户已注销账户", PopupWindowToast.iconSign);
            return false;
        }

        return true;
    }

    /**
     * Loads the tapped group under a modal loading dialog and reports (status, group) to next on
     * the main thread. Status is from ImChannelHelper.checkChatGroup when a group is available, 3
     * when neither server nor cache has it or a non-404 error arrives, and 4 when the server
     * answers with business code 404. Nothing happens while isUiActive(false) is false.
     */
    private void loadOrRefreshChatGroupAndNext(final String conversationId, RunnableEx<Tuple2<Integer, BaseChatGroupEntity>> next) {

        if (!isUiActive(false)) {
            return;
        }

        // Only one navigation fetch is kept; a new tap disposes the previous one so its callbacks
        // no longer run.
        if (mNaviGroupOrChatDisposable != null) {
            mNaviGroupOrChatDisposable.dispose();
        }

        LoadingDialog dialog = LoadingDialog.newInstance("正在加载中");
        // showNow adds the dialog synchronously through the child fragment manager, before the
        // request starts.
        dialog.showNow(getChildFragmentManager(), "loading");

        // 需要更新下缓存
        mNaviGroupOrChatDisposable = ImGroupCacheHelperV2.loadRemoteChatGroup(null, conversationId)
                .map(new Function<ChatGroupEntity, DataWrapper<ChatGroupEntity>>() {
                    @Override
                    public DataWrapper<ChatGroupEntity> apply(ChatGroupEntity group) throws Throwable {
                        // A successful fetch also refreshes the group cache.
                        ImGroupCacheHelper.saveChatGroup(conversationId, group);
                        return new DataWrapper<>(group);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<DataWrapper<ChatGroupEntity>>>() {
                    @Override
                    public ObservableSource<DataWrapper<ChatGroupEntity>> apply(Throwable throwable) throws Throwable {

                        // 群不存在时 404
                        BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(throwable);
                        // A business 404 is rethrown so onError can remove the conversation; any
                        // other failure falls back to the cached group, which may be null.
                        boolean channelNotExists = error != null && error.isBusinessCodeError() && error.getCode() == 404;
                        if (channelNotExists) {
                            return Observable.error(throwable);
                        }

                        ChatGroupEntity cacheOrNull = ImGroupCacheHelper.getChatGroupFromCache(conversationId);
                        // DataWrapper lets a missing cache entry travel as an item, since an
                        // RxJava 3 Observable cannot emit null.
                        return Observable.just(new DataWrapper<>(cacheOrNull));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<DataWrapper<ChatGroupEntity>>() {
                    @Override
                    public void onNext(DataWrapper<ChatGroupEntity> chatGroupDataWrapper) {
                        super.onNext(chatGroupDataWrapper);

                        // Clears the field only if it still points at this request, so a newer
                        // tap's request is not lost.
                        if (mNaviGroupOrChatDisposable == this) {
                            mNaviGroupOrChatDisposable = null;
                        }

                        // When isUiActive(true) is false, the handler stops before dismissing the
                        // dialog or calling next.
                        if (!isUiActive(true)) {
                            return;
                        }
                        dialog.dismissAllowingStateLoss();

                        if (next != null) {
                            // A null group means the fetch failed and the cache was empty, so a
                            // network toast is shown and status 3 is reported.
                            if (chatGroupDataWrapper.obj == null) {
                                PopupWindowToast.show("网络不给力，请检查网络连接", PopupWindowToast.iconSign);
                                next.run(new Tuple2<>(3, null));
                            } else {
                                // The checked status is forwarded with the group, so the caller
                                // can open the detail page with that entity for status 2.
                                int status = ImChannelHelper.checkChatGroup(chatGroupDataWrapper.obj, true);
                                next.run(new Tuple2<>(status, chatGroupDataWrapper.obj));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mNaviGroupOrChatDisposable == this) {
                            mNaviGroupOrChatDisposable = null;
                        }

                        if (!isUiActive(true)) {
                            return;
                        }
                        dialog.dismissAllowingStateLoss();

                        BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(e);

                        // 群不存在时 404
                        boolean channelNotExists = error != null && error.isBusinessCodeError() && error.getCode() == 404;
                        // For a business 404 the user is told the group does not exist, its group
                        // conversation is removed, and status 4 is reported; any other error
                        // reports 3 without a toast.
                        if (channelNotExists) {
                            PopupWindowToast.show("此群不存在", PopupWindowToast.iconSign);
                            ImChannelHelper.removeConversation(conversationId, EMConversation.EMConversationType.GroupChat, true);
                            if (next != null) {
                                next.run(new Tuple2<>(4, null));
                            }
                        } else {
                            if (next != null) {
                                next.run(new Tuple2<>(3, null));
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern for a single-chat peer, reporting (usable, second flag, user). A fetched user
     * is cached and flagged true, and a failed fetch falls back to the cached user flagged false.
     * When the user passes checkChatUser the flag is reset to false. For example, a fetched
     * deregistered user gives (false, true, user), a cached normal user gives (true, false, user),
     * and no user at all gives (false, false, null) with a network toast.
     */
    private void loadOrRefreshChatUserAndNext(final String userImId, RunnableEx<Tuple3<Boolean, Boolean, ImUserEntity>> next) {
        if (!isUiActive(false)) {
            return;
        }

        LoggerHelper.INSTANCE.log("ImConversation", ">> start loadOrRefreshChatUserAndNext");

        if (mNaviGroupOrChatDisposable != null) {
            mNaviGroupOrChatDisposable.dispose();
        }

        LoadingDialog dialog = LoadingDialog.newInstance("正在加载中");
        dialog.showNow(getChildFragmentManager(), "loading");

        mNaviGroupOrChatDisposable = ImUserCacheHelperV2.loadRemoteUser(userImId)
                .map(new Function<ImUserEntity, DataWrapper<Tuple2<Boolean, ImUserEntity>>>() {
                    @Override
                    public DataWrapper<Tuple2<Boolean, ImUserEntity>> apply(ImUserEntity userEntity) throws Throwable {
                        ImUserCacheHelper.saveImUser(userEntity);
                        return new DataWrapper<>(new Tuple2<>(true, userEntity));
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<DataWrapper<Tuple2<Boolean, ImUserEntity>>>>() {
                    @Override
                    public ObservableSource<DataWrapper<Tuple2<Boolean, ImUserEntity>>> apply(Throwable throwable) throws Throwable {

                        // Every fetch error falls back to the cache, whatever its code; false
                        // records that the user came from the cache.
                        ImUserEntity cacheOrNull = ImUserCacheHelper.getImUserFromCache(userImId);
                        return Observable.just(new DataWrapper<>(new Tuple2<>(false, cacheOrNull)));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<DataWrapper<Tuple2<Boolean, ImUserEntity>>>() {
                    @Override
                    public void onNext(DataWrapper<Tuple2<Boolean, ImUserEntity>> result) {
                        super.onNext(result);

                        LoggerHelper.INSTANCE.log("ImConversation", "end loadOrRefreshChatUserAndNext onNext called");

                        if (mNaviGroupOrChatDisposable == this) {
                            mNaviGroupOrChatDisposable = null;
                        }

                        if (!isUiActive(true)) {
                            return;
                        }
                        dialog.dismissAllowingStateLoss();

                        if (next != null) {
                            // Either a missing wrapper value or a missing user counts as no data.
                            if (result.obj == null || result.obj.second == null) {
                                PopupWindowToast.show("网络不给力，请检查网络连接", PopupWindowToast.iconSign);
                                next.run(new Tuple3<>(false, false, null));
                            } else {
                                boolean lastActivation = result.obj.first;
                                boolean accountNormal = checkChatUser(result.obj.second);
                                if (accountNormal) {
                                    lastActivation = false;
                                }
                                next.run(new Tuple3<>(accountNormal, lastActivation, result.obj.second));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        LoggerHelper.INSTANCE.log("ImConversation", ">> end loadOrRefreshChatUserAndNext error", e);
                        // Errors that reach here are logged and also passed to reportCrash before
                        // the usual cleanup, and next then receives (false, false, null).
                        LoggerHelper.INSTANCE.reportCrash("end loadOrRefreshChatUserAndNext error", e, false);

                        if (mNaviGroupOrChatDisposable == this) {
                            mNaviGroupOrChatDisposable = null;
                        }

                        if (!isUiActive(true)) {
                            return;
                        }
                        dialog.dismissAllowingStateLoss();
                        if (next != null) {
                            next.run(new Tuple3<>(false, false, null));
                        }
                    }
                });
    }

    @Override
    public RecyclerView getScrollingRecyclerView() {
        // Returns null until the layout exists; otherwise exposes the list's RecyclerView for
        // AssistantViewHostContainer.
        if (conversationListLayout == null) {
            return null;
        }
        return conversationListLayout.getConversationRecyclerView();
    }
}
