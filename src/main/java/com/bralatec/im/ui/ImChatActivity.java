/*
 * Chat screen for one conversation, either a one-to-one chat or a group chat, hosting a
 * ChatFragment that shows the messages. Callers start it through the static actionStart methods,
 * which put the conversation id, chat type and an optional user or group object into the intent.
 * initIntent reads those extras, initView attaches the fragment, and initData branches into the
 * single-chat or the group-chat setup. Each setup loads the target user or group, cache first and
 * then remote, through RxJava chains whose disposables are kept in fields, replaced on each new
 * load and disposed in onDestroy. The results drive the title bar, the hint and VIP banners, and
 * the ChatSharedData that this activity publishes to its child views and their listeners.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.IMStarter;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.hyphenate.easeim.section.chat.fragment.ChatFragment;
import com.hyphenate.easeim.section.chat.viewmodel.HxMessageEventViewModel;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.helper.IMMessageLimitationHelper;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.hyphenate.easeui.helper.ImGroupCacheHelperV2;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.helper.ImSharedPrefHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelperV2;
import com.hyphenate.easeui.helper.ImUserOnlineHelper;
import com.hyphenate.easeui.helper.ImUserProvider;
import com.hyphenate.easeui.model.EaseIMEvent;
import com.hyphenate.easeui.modules.ImChatConversationContainer;
import com.hyphenate.easeui.modules.chat.ChatActivitySharedDataProvider;
import com.hyphenate.easeui.modules.chat.ChatSharedData;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.im.base.ImApiCallbackImpl;
import com.bralatec.lib_base.base.ActivitySharedDataProviderExt;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.DataWrapper;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity;
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserBlacklistEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.helper.ChatUserTypeHelper;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.DisposableNetCallback;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.CommonUserViewModel;
import com.bralatec.lib_common.common.CommonRequestPluginKt;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.lib_common.widget.WidgetTopBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class ImChatActivity extends BaseInitActivity implements ChatFragment.OnFragmentInfoListener, ChatActivitySharedDataProvider, ImChatConversationContainer {

    /**
     * Status codes returned by onUserRelationAndMessageLimitLoaded. This one means both the follow
     * relation and the message count are null; the other values follow the same pattern.
     */
    static int MESSAGE_LIMIT_DATA_EMPTY = 10;

    /**
     * Returned when the message count is known but userRelation is null, so no relation hint can
     * be built.
     */
    static int MESSAGE_LIMIT_DATA_RELATION_EMPTY = 11;

    /**
     * Returned when the relation is known but messageMaxCount was still null before evaluation;
     * callers react by fetching the count.
     */
    static int MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY = 12;

    /**
     * Returned when the relation makes the previous count meaningless: mutual follow or fan with a
     * count below 100, or neither side following.
     */
    static int MESSAGE_LIMIT_DATA_RELATION_INVALID = 21;

    /**
     * Returned when the user follows the target one way and the count is outside the range 0..3;
     * the hint layout is hidden in that case.
     */
    static int MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID = 22;

    /**
     * Returned when relation and count are consistent and the hint has been drawn from them.
     */
    static int MESSAGE_LIMIT_DATA_NORMAL = 100;
    private static final int DEF_MESSAGE_MAX_COUNT = 3;
    private ChatFragment fragment;
    /**
     * Message id passed to the fragment under "history_msg_id"; it may be null when the screen is
     * opened normally.
     */
    private String historyMsgId;
    /**
     * Greeting text handed to the fragment once; initView clears it when the activity is being
     * recreated from saved state.
     */
    private String greeting;
    /**
     * Chat type from the intent, defaulting to single chat; it selects the single or group branch
     * in initData and the VIP counters used later.
     */
    protected int chatType;
    private String conversationId;
    private EMConversation conversation;
    private HxMessageEventViewModel messageViewModel;

    private WidgetTopBar titleBarMessage;
    private ImageView chatBackgroundView;

    private ViewGroup imAnnouncementLayout;
    private TextView imTvAnnouncement;
    /**
     * Raw "key_chat_object" extra; initData uses it only if it is an ImUserEntity for single chat
     * or a BaseChatGroupEntity for group chat.
     */
    private Object chatObjectInternal;
    /**
     * When true, initializeForSingleChat trusts the passed normal user as current and only
     * refreshes it, skipping the cache-first load.
     */
    private boolean isChatObjectLatest;
    /**
     * Set in initData when userType is not yet a valid IM user type; the message list is refreshed
     * once, as soon as chatLayout exists after the type is resolved.
     */
    private boolean pendingRefreshUi = false;
    /**
     * Set through onConversationLayoutCreated; it stays null until the fragment reports its
     * layout, so every use checks for null.
     */
    private EaseChatLayout chatLayout;

    private Disposable mVipLimitDisposable;

    /**
     * Current single-chat target. updateUiForSingleChat replaces it on every load result, and
     * onDestroy clears it to null.
     */
    protected ImUserEntity targetChatUser = null;
    /**
     * The signed-in user's own IM profile, loaded by loadChatSettings only when userType is 11;
     * requireTranslateMessage returns null while it is missing.
     */
    private ImUserEntity mySelf;
    private EMMessageListenerImpl emMessageListener;
    private Disposable onlineDisposable;
    protected BaseChatGroupEntity targetChatGroup = null;
    /**
     * Subscription of the running group load; a new load disposes it first, so only the latest
     * result updates the screen.
     */
    private Disposable mGroupDisposable;
    /**
     * Subscription of the running user load, handled the same way as mGroupDisposable.
     */
    private Disposable mUserDisposable;
    private Disposable chatSettingDisposable;
    /**
     * Subscription of loadUserDataAndRelation; it is nulled when the result arrives and disposed
     * in onDestroy.
     */
    private Disposable customerChecker;
    /**
     * Follow relation between the signed-in user and the target, used with messageMaxCount to
     * build the stranger-limit hint.
     */
    private SimpleUserRelationEntity userRelation;
    /**
     * Relation hint view, found lazily on first evaluation and then reused.
     */
    private View userRelationHintLayout;
    /**
     * Each request plugin field holds the latest request of its kind; its callbacks null the field
     * only when getAnyObj still matches it, so a newer request is never forgotten.
     */
    private CommonRequestPluginKt userRelationRequest;
    private CommonRequestPluginKt messageLimitCompositeRequest;
    private CommonRequestPluginKt maxMessageCountRequest;
    /**
     * Message count used by the relation hint; evaluation may overwrite it with Integer.MAX_VALUE
     * or 0 depending on the follow relation.
     */
    private Integer messageMaxCount;
    private IMMessageLimitationHelper strangerLimitHelper;
    /**
     * Created lazily on first use and then reused, so listeners always receive the same instance.
     */
    protected ChatSharedDataImpl chatSharedData;
    /**
     * Listeners added by child views through the shared-data provider interface; each is called on
     * every notifyChatShareDataLoaded.
     */
    private Set<ActivitySharedDataProviderExt.ActivitySharedDataListener<ChatSharedData>> listeners = new HashSet<>();
    /**
     * Target user type; 0 means not yet resolved, and extractChatUserType or the load callbacks
     * fill it in.
     */
    private int userType = 0;

    /**
     * Opens a chat by id and type without a preloaded object. An empty id shows a centered toast
     * and starts nothing. FLAG_ACTIVITY_NEW_TASK is required by Android when the context is not an
     * activity.
     */
    public static void actionStart(Context context, String chatId, int chatType) {
        if (TextUtils.isEmpty(chatId)) {
            ToastUtil.showCenter("数据错误, ChatId空值");
            return;
        }

        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("key_conversation_id", chatId);
        intent.putExtra("key_chat_type", chatType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a single chat for a known user, whose IM id becomes the conversation id; the user must
     * be non-null because its id is read first. The user is sent as the chat object so the title
     * shows right away.
     */
    public static void actionStartSingleChat(Context context, ImUserEntity user) {
        String chatId = user.getRongYunId();
        int chatType = ImPageArgsConstants.CHATTYPE_SINGLE;
        if (TextUtils.isEmpty(chatId)) {
            ToastUtil.showCenter("数据错误");
            return;
        }

        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("key_conversation_id", chatId);
        intent.putExtra("key_chat_type", chatType);
        intent.putExtra("key_chat_object", user);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument overload, but also sets "key_is_latest_chat_object", which makes
     * initializeForSingleChat show the passed user directly and refresh it in the background.
     */
    public static void actionStartSingleChat(Context context, ImUserEntity user, boolean isLatestUser) {
        String chatId = user.getRongYunId();
        int chatType = ImPageArgsConstants.CHATTYPE_SINGLE;
        if (TextUtils.isEmpty(chatId)) {
            ToastUtil.showCenter("数据错误");
            return;
        }

        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("key_conversation_id", chatId);
        intent.putExtra("key_chat_type", chatType);
        intent.putExtra("key_chat_object", user);
        intent.putExtra("key_is_latest_chat_object", isLatestUser);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a group chat for a known group. Null and empty ids are rejected separately with the
     * same toast. This launcher adds FLAG_ACTIVITY_CLEAR_TOP rather than FLAG_ACTIVITY_NEW_TASK.
     */
    public static void actionStartGroupChat(Context context, BaseChatGroupEntity group) {
        String chatId = group.getRongYunGroupId();
        int chatType = ImPageArgsConstants.CHATTYPE_GROUP;
        if (chatId == null) {
            ToastUtil.showCenter("数据错误");
            return;
        }
        if (chatId.isEmpty()) {
            ToastUtil.showCenter("数据错误");
            return;
        }
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("key_conversation_id", chatId);
        intent.putExtra("key_chat_type", chatType);
        intent.putExtra("key_chat_object", group);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The provider is registered on both the window and its decor view, so a child view can find
     * it through either key, including views created while super.setContentView inflates the
     * layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        // 在 super.setContentView 之前注册 chatSharedDataProvider
        ChatSharedData.setChatSharedDataProvider(getActivity().getWindow(), this);
        ChatSharedData.setChatSharedDataProvider(getWindow().getDecorView(), this);
        super.setContentView(layoutResID);
    }

    @Override
    protected int getLayoutId() {
        // The layout follows the global IM dark-mode flag; the same flag also controls the gray
        // background fill later.
        if (AppConfigLocal.IM_DARK_MODE) {
            return R.layout.activity_chat_dark;
        }
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent with light icons, finds the title bar and background
        // view, and sets up the right icon before the fragment is attached.
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);

        titleBarMessage = findViewById(R.id.title_bar_message);
        chatBackgroundView = findViewById(R.id.im_iv_chat_background);

        // The right icon is hidden for single chats here; setTitleBarRightVisibility shows it only
        // after the target type is known.
        setTitleBarRight();

        // A recreated screen sent its greeting when it was first opened.
        if (savedInstanceState != null) {
            greeting = null;
        }
        // initChatFragment reads conversationId, chatType, historyMsgId and greeting from the
        // fields, so those must already be set by initIntent.
        initChatFragment();
    }

    @Override
    protected void initIntent(Intent intent) {
        // Copies all launch extras into fields. onNewIntent also calls this method, so each field
        // is overwritten, or reset to its default, when a new intent arrives.
        super.initIntent(intent);
        conversationId = intent.getStringExtra("key_conversation_id");
        // 会话的类型： 单聊会话、群聊会话、聊天室会话
        chatType = intent.getIntExtra("key_chat_type", ImPageArgsConstants.CHATTYPE_SINGLE);
        historyMsgId = intent.getStringExtra("history_msg_id");
        chatObjectInternal = intent.getSerializableExtra("key_chat_object");
        isChatObjectLatest = intent.getBooleanExtra("key_is_latest_chat_object", false);
        greeting = intent.getStringExtra("key_greeting");
    }

    /**
     * These four predicates test the current userType field through ChatUserTypeHelper, so they
     * change answer as soon as a load updates userType.
     */
    private boolean isTargetExactOperator() {
        return ChatUserTypeHelper.isTargetExactOperator(userType);
    }

    private boolean isTargetExactCustomerService() {
        return ChatUserTypeHelper.isTargetExactCustomerService(userType);
    }

    private boolean isTargetExactNormalUser() {
        return ChatUserTypeHelper.isTargetExactNormalUser(userType);
    }

    private boolean isTargetExactSystemUser() {
        return ChatUserTypeHelper.isTargetExactSystemUser(userType);
    }

    /**
     * Single-chat setup. A customer service, system or operator target is shown immediately and
     * then refreshed; a normal user is loaded depending on what the intent supplied; an unresolved
     * type goes through loadUserDataAndRelation, which first looks up the stored type. Event
     * observers and the chat SDK listener are registered afterwards.
     */
    private void initializeForSingleChat() {
        // Single chats use the flat gray background unless dark mode is on.
        updateSingleChatBackground();

        // 添加会话id缓存
        cacheConversationIdIfNecessary();


        // For these special types, an intent user that passes checkUserValid is shown and then
        // force-refreshed from remote; otherwise a cache-first load runs, followed by a remote
        // refresh when the cache hit.
        if ((isTargetExactCustomerService() || isTargetExactSystemUser() || isTargetExactOperator())) {
            onSingleChatDataLoadFinished(userType, targetChatUser);

            if (targetChatUser != null && checkUserValid(targetChatUser)) {
                refreshChatUser(userType);
            } else {
                initializeAndRefreshUser(userType);
            }
        } else if (isTargetExactNormalUser()) {
            // A user marked as latest is shown immediately; refreshChatUser then fetches it from
            // remote and checks it.
            if (isChatObjectLatest) {
                onSingleChatDataLoadFinished(userType, targetChatUser);

                refreshChatUser(userType);
            } else {
                // A full cache-first load is used when the passed user is missing, invalid, or has
                // no follow link in either direction, so the follow state is fetched fresh. A
                // userType of 0 is passed to the callback as 2.
                if (targetChatUser == null || !checkUserValid(targetChatUser) || !(targetChatUser.isMyFan() || targetChatUser.isFollowByMe())) {
                    initializeAndRefreshUser(userType == 0 ? 2 : userType);
                } else {
                    onSingleChatDataLoadFinished(userType, targetChatUser);

                    refreshChatUser(userType);
                }
            }

            // Normal users get the stranger-limit check and the online-status subtitle. The method
            // is entered only when the type is known; the final else branch covers unresolved
            // types.
            checkUserRelationAndMessageLimit();
            titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
            loadAndUpdateChatUserOnlineStatus();
        } else {
            // load user first
            loadUserDataAndRelation();
        }

        // Keeps the blacklist flag of targetChatUser in step with blacklist events, matching
        // either by user id string or by IM id.
        UserFollowEventHelper.observeUserBlacklistEvent(this, new Observer<UserBlacklistEvent>() {
            @Override
            public void onChanged(UserBlacklistEvent userRelationEvent) {
                if (conversationId == null) {
                    return;
                }
                // Both identifiers are null-checked before the comparison, because an event may
                // carry only one of them.
                if (targetChatUser != null && ((userRelationEvent.getUserIdString() != null && userRelationEvent.getUserIdString().equals(targetChatUser.getUserIdString())) || (userRelationEvent.getUserImId() != null && userRelationEvent.getUserImId().equals(targetChatUser.getImId())))) {
                    targetChatUser.setBlacklist(userRelationEvent.isTargetInBlacklist());
                }
            }
        });

        // A follow or unfollow of this target, matched by IM id against the conversation or by
        // user id, updates the follow flag, forces a user reload and rechecks the message limit.
        UserFollowEventHelper.observeUserFollowEvent(this, new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                if (conversationId == null) {
                    return;
                }
                if (conversationId.equals(event.getUserImId()) || ((targetChatUser != null && targetChatUser.getId() != null) && targetChatUser.getId().equals(event.getUserIdString()))) {
                    if (targetChatUser != null) {
                        if (event.isFollowed()) {
                            targetChatUser.setFollowNullable(true);
                        } else {
                            targetChatUser.setFollowNullable(false);
                        }
                    }

                    // A forced reload with no callback: only updateUiForSingleChat runs with the
                    // fresh user.
                    loadOrRefreshChatUser(true, null);
                    checkUserRelationAndMessageLimit();
                }
            }
        });

        // After each sent message, one point is deducted through updateVipRestrict. For single
        // chats this happens only when the target is a normal user.
        ImEventBusHelperInternal.getMessageSentEventObservable().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String to) {
                if (chatType != 1 || isTargetExactNormalUser()) {
                    updateVipRestrict();
                }
            }
        });

        // The SDK listener is added at most once per instance and removed in onPause when
        // finishing, or in onDestroy otherwise.
        if (emMessageListener == null) {
            emMessageListener = new EMMessageListenerImpl();
            EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
        }

        // System-user chats drop the background's top and bottom margins.
        if (isTargetExactSystemUser()) {
            updateBackground();
        }
    }

    /**
     * 强制刷新
     */
    private void refreshChatUser(int imUserType) {
        // Always skips the cache, so the callback receives fromRemote as true and checkChatUser
        // runs on the fresh user before the shared data is announced.
        loadOrRefreshChatUser(true, new RxJavas.RunnableEx<Boolean>() {
            @Override
            public boolean run(Boolean fromRemote) {
                onSingleChatDataLoadFinished(new Tuple2<>(imUserType, targetChatUser));

                if (fromRemote) {
                    checkChatUser(targetChatUser);
                }
                notifyChatShareDataLoaded();
                return true;
            }
        });
    }

    private void initializeAndRefreshUser(int imUserType) {
        // Cache-first load. When the cache answered, refreshAndCheckChatUser then fetches the
        // remote copy. In both cases the callback reports the user under the given type and
        // notifies listeners.
        loadOrRefreshChatUser(false, new RxJavas.RunnableEx<Boolean>() {
            @Override
            public boolean run(Boolean fromRemote) {
                if (!fromRemote) {
                    refreshAndCheckChatUser();
                }

                onSingleChatDataLoadFinished(new Tuple2<>(imUserType, targetChatUser));
                notifyChatShareDataLoaded();
                return true;
            }
        });
    }

    private void refreshAndCheckChatUser() {
        // Forced refresh without starting the online-status lookup.
        refreshAndCheckChatUser(false);
    }

    private void refreshAndCheckChatUser(boolean nextLoadUserOnlineStatus) {
        // Forced remote reload. An unresolved userType is derived first; the online subtitle is
        // started only on request and for normal users. The type is recomputed from the entity
        // only when checkChatUser accepts the user, because a cancelled user closes the screen
        // instead.
        loadOrRefreshChatUser(true, new RxJavas.RunnableEx<Boolean>() {
            @Override
            public boolean run(Boolean fromRemote) {
                if (userType == 0) {
                    extractChatUserType();
                }

                if (nextLoadUserOnlineStatus && isTargetExactNormalUser()) {
                    titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
                    loadAndUpdateChatUserOnlineStatus();
                }

                if (fromRemote) {
                    if (checkChatUser(targetChatUser)) {
                        int imUserType = extractImUserType(targetChatUser);
                        onSingleChatDataLoadFinished(new Tuple2<>(imUserType, targetChatUser));
                    }
                }
                notifyChatShareDataLoaded();
                return true;
            }
        });
    }

    void refreshAndCheckChatGroup() {
        // Forced remote group reload. When checkChatGroup rejects the group (not joined, dismissed
        // or frozen), it schedules the finish itself and listeners are not notified.
        loadOrRefreshChatGroup(true, new RunnableEx<Boolean>() {
            @Override
            public boolean run(Boolean isFromRemote) {
                if (isFromRemote) {
                    if (!checkChatGroup(targetChatGroup)) {
                        return true;
                    }
                }

                notifyChatShareDataLoaded();
                return true;
            }
        });
    }

    /**
     * Group-chat setup: announcement banner, the optional face-to-face first message, the group
     * load, and observers for admin, membership, update and message-sent events.
     */
    private void initializeForGroupChat(Intent intent) {
        imAnnouncementLayout = findViewById(R.id.im_layout_announcement);
        // The announcement layout may be absent from the inflated layout; in that case the banner
        // and its observers are skipped completely.
        if (imAnnouncementLayout != null) {
            imTvAnnouncement = imAnnouncementLayout.findViewById(R.id.im_tv_announcement);

            showAnnouncementForGroupChatIfNeeded();

            // Announcement updates and read marks for other groups are ignored by comparing the
            // event id with conversationId.
            ImEventBusHelperInternal.getGroupAnnouncementUpdatedOrReadObservable().observe(this, v -> {
                if (conversationId.equals(v)) {
                    showAnnouncementForGroupChatIfNeeded();
                }
            });

            // A click opens the group details and marks the announcement read; it does nothing
            // until targetChatGroup has loaded.
            imAnnouncementLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    if (targetChatGroup == null) {
                        return;
                    }

                    ChatGroupDetailActivity.actionStart(ImChatActivity.this, conversationId, targetChatGroup);

                    // Marking read happens only while the banner is still visible; see
                    // markChatGroupAnnouncementRead.
                    markChatGroupAnnouncementRead();
                }
            });
        }

        // Records whether the face-to-face notice was saved here, so the async load callback below
        // does not save it a second time.
        boolean msgPosted = false;

        // save a message
        boolean isFaceToFaceGroupCreated = intent.getBooleanExtra("key_is_f2f_new_group", false);
        // The notice is written only for a newly created face-to-face group, only when the
        // conversation has no local messages yet, and only when the signed-in user is the group's
        // admin.
        if (isFaceToFaceGroupCreated) {
            if (ImNotificationMessageHelper.getAllLocalMessage(conversationId).size() <= 0) {
                if (targetChatGroup != null) {
                    if (targetChatGroup.getAdminUserId() == UserProfileUtils.getUserIdLong()) {
                        // save a message
                        saveFaceToFaceGroupNotificationMessage(intent);
                        // The saved group is posted on "chat_user_msg_saved" so other screens can
                        // react to the new local message.
                        LiveEventBus.get("chat_user_msg_saved").post(targetChatGroup);
                        msgPosted = true;
                    }
                }
            }
        }

        // A group object that already has members, outside the face-to-face case, only needs a
        // forced refresh. Otherwise a cache-first load runs, so targetChatGroup exists before the
        // notice check is repeated.
        if (targetChatGroup != null && targetChatGroup.getMembers() != null && !isFaceToFaceGroupCreated) {
            refreshAndCheckChatGroup();
        } else {
            // An effectively final copy of msgPosted, so the anonymous callback can read it.
            boolean initialMsgPosted = msgPosted;

            loadOrRefreshChatGroup(new RunnableEx<Boolean>() {
                @Override
                public boolean run(Boolean isFromRemote) {
                    if (isFromRemote) {
                        if (!checkChatGroup(targetChatGroup)) {
                            return true;
                        }
                    }

                    // Second chance for the face-to-face notice, now that the loaded group
                    // supplies the admin id; it is skipped if the notice was already saved
                    // synchronously.
                    if (!initialMsgPosted && isFaceToFaceGroupCreated) {
                        if (ImNotificationMessageHelper.getAllLocalMessage(conversationId).size() <= 0) {
                            if (targetChatGroup != null) {
                                if (targetChatGroup.getAdminUserId() == UserProfileUtils.getUserIdLong()) {
                                    // save a message
                                    saveFaceToFaceGroupNotificationMessage(intent);
                                    LiveEventBus.get("chat_user_msg_saved").post(targetChatGroup);
                                }
                            }
                        }
                    }
                    // A cache hit is followed by a forced remote refresh, so the cached group
                    // cannot stay on screen indefinitely.
                    if (!isFromRemote) {
                        refreshAndCheckChatGroup();
                    }

                    notifyChatShareDataLoaded();
                    return true;
                }
            });
        }

        //check role
        ImEventBusHelperInternal.observeGroupOrRoomAdminChanged(this, new ImEventBusHelperInternal.ObserverImpl<Tuple3<String, String, String>>() {
            // When the admin change concerns this group and the signed-in user's IM id, the UI is
            // told the user is no longer muted.
            @Override
            public void onChanged(Tuple3<String, String, String> t) {
                if (isDestroyed()) {
                    return;
                }
                if (conversationId.equals(t.first) && (UserProfileUtils.getRongYunId()).equals(t.second)) {
                    ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancelForUi(conversationId, false);
                }
            }
        });

        // If the signed-in user quits this group elsewhere, this screen closes.
        ImEventBusHelperInternal.getInstance().getUserQuitChatGroup().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String imId) {
                if (conversationId.equals(imId)) {
                    // 退群后关闭页面
                    LogUtils.debug("IM_ON_QUIT_GROUP");
                    finish();
                }
            }
        });

        // Leave and kick events share one handler, which updates the member count in the title;
        // both are ignored once the activity is finishing.
        ImEventBusHelperInternal.getUserLeaveChatGroupObservable().observe(this, new Observer<Tuple2<String, ChatGroupEntity>>() {
            @Override
            public void onChanged(Tuple2<String, ChatGroupEntity> tuple2) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                handleChatGroupUserLeave(tuple2);
            }
        });
        ImEventBusHelperInternal.getIKikUserFromGroupObservable().observe(this, new Observer<Tuple2<String, ChatGroupEntity>>() {
            @Override
            public void onChanged(Tuple2<String, ChatGroupEntity> tuple2) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                handleChatGroupUserLeave(tuple2);
            }
        });
        ImEventBusHelperInternal.getUserJoinChatGroupObservable().observe(this, new Observer<Tuple3<String, ChatGroupEntity, ImUserEntity>>() {
            @Override
            public void onChanged(Tuple3<String, ChatGroupEntity, ImUserEntity> tuple2) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                handleChatGroupUserJoin(tuple2);
            }
        });

        // A group update for this conversation replaces the entity, title and background; a null
        // entity in the event is ignored.
        ImEventBusHelperInternal.getInstance().getUserUpdateChatGroupObservable().observe(this, new Observer<Tuple2<String, ChatGroupEntity>>() {
            @Override
            public void onChanged(Tuple2<String, ChatGroupEntity> tuple2) {
                if (tuple2.first.equals(conversationId)) {
                    if (tuple2.second != null) {
                        onGroupChatEntityUpdated(tuple2.second);
                        updateChatGroupBackground(tuple2.second);
                    }
                }
            }
        });

        // Other group events go through IMGroupChatEventHelper, which receives a matcher that
        // accepts only this conversation id.
        new IMGroupChatEventHelper(ImChatActivity.this, new IMGroupChatEventHelper.GroupChatChecker() {
            @Override
            public boolean matchChatGroup(String imGroupId) {
                return conversationId != null && conversationId.equals(imGroupId);
            }
        }, true).register();

        // In group chats every sent message deducts one VIP point, with no user-type condition.
        ImEventBusHelperInternal.getMessageSentEventObservable().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String to) {
                updateVipRestrict();
            }
        });
    }

    private void showRemovedFromGroupToast(String userImId) {
        String myImId = conversationId;
        if (myImId.equals(userImId)) {
            PopupWindowToast.show("你已被群主移除群聊", R.drawable.common_sign_white, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    finish();
                }
            });
        }
    }

    private void saveFaceToFaceGroupNotificationMessage(Intent intent) {
        String f2fCode = intent.getStringExtra("key_f2f_code");
        // Builds an HTML notice with the face-to-face code wrapped in a colored font tag; a
        // missing extra is formatted as the text "null".
        String notificationMessage = String.format("你发起了群聊，身边的朋友输入<font color=\"#6989E8\">%s</font>加入", f2fCode);
        // Stored as a local notification record in the group conversation rather than sent to
        // members.
        ImNotificationMessageHelper.saveTextNotificationMessageRecord(conversationId, EMMessage.ChatType.GroupChat, notificationMessage);
    }

    /**
     * Applies a join event. The event's group replaces the current one when none is loaded, or
     * when the current getMaxMemberNum differs from the event's getMemberNum. Otherwise only the
     * title changes, for example "Team" with 5 members becomes "Team(6)".
     */
    private void handleChatGroupUserJoin(Tuple3<String, ChatGroupEntity, ImUserEntity> tuple2) {
        String imId = tuple2.first;
        if (conversationId.equals(imId)) {
            ChatGroupEntity updatedGroup = null;
            if (tuple2.second != null) {
                if (targetChatGroup != null) {
                    if (targetChatGroup.getMaxMemberNum() != tuple2.second.getMemberNum()) {
                        updatedGroup = tuple2.second;
                    }
                } else {
                    updatedGroup = tuple2.second;
                }
            }

            if (updatedGroup != null) {
                onGroupChatEntityUpdated(updatedGroup);
            } else {
                String title = null;
                if (targetChatGroup != null) {
                    title = targetChatGroup.getName() + "(" + (targetChatGroup.getMemberNum() + 1) + ")";
                }

                if (title != null) {
                    titleBarMessage.getCenterTitleView().setText(title);
                }
            }
        }
    }

    /**
     * Mirrors handleChatGroupUserJoin for leave and kick events, except that the fallback title
     * subtracts one, so "Team" with 5 members becomes "Team(4)".
     */
    private void handleChatGroupUserLeave(Tuple2<String, ChatGroupEntity> tuple2) {
        String imId = tuple2.first;
        if (conversationId.equals(imId)) {
            ChatGroupEntity updatedGroup = null;
            if (tuple2.second != null) {
                if (targetChatGroup != null) {
                    if (targetChatGroup.getMaxMemberNum() != tuple2.second.getMemberNum()) {
                        updatedGroup = tuple2.second;
                    }
                } else {
                    updatedGroup = tuple2.second;
                }
            }

            if (updatedGroup != null) {
                onGroupChatEntityUpdated(updatedGroup);
            } else {
                String title = null;
                if (targetChatGroup != null) {
                    title = targetChatGroup.getName() + "(" + (targetChatGroup.getMemberNum() - 1) + ")";
                }

                if (title != null) {
                    titleBarMessage.getCenterTitleView().setText(title);
                }
            }
        }
    }

    /**
     * Returns false without side effects while finishing. A cancelled account shows a toast,
     * closes the screen after 500 ms and returns false, so callers stop their follow-up work.
     */
    private boolean checkChatUser(ImUserEntity targetUser) {
        if (isFinishing()) {
            return false;
        }

        if (targetUser.isUnregisterUser()) {
            PopupWindowToast.show("此用户已注销账户", PopupWindowToast.iconSign);
            finishAsync(500L);
            return false;
        }
        return true;
    }

    /**
     * Validation runs in a fixed order: not a member, dismissed, frozen. The first failure shows a
     * toast, schedules finish after 500 ms and returns false. A non-member is also sent to the
     * group details page.
     */
    private boolean checkChatGroup(BaseChatGroupEntity targetGroup) {
        if (isFinishing()) {
            return false;
        }

//        未加入群聊时跳转群详情
        if (!targetGroup.isJoin()) {
            PopupWindowToast.show("你未加入此群", PopupWindowToast.iconSign);
            ChatGroupDetailActivity.actionStart(this, conversationId, targetGroup);
            finishAsync(500L);
            return false;
        }


//         群状态 解散状态，提示聊天群已被解散，退出当前聊天窗口
        if ("DISMISS".equals(targetGroup.getStatus())) {
            String reason = targetGroup.getReason();
            if (TextUtils.isEmpty(reason)) {
                reason = "聊天群已被解散";
            }
            PopupWindowToast.show(reason, PopupWindowToast.iconSign);
            finishAsync(500L);
            return false;
        }

//        群状态 冻结状态，提示聊天群已被冻结，退出当前聊天窗口
        if ("FREEZE".equals(targetGroup.getStatus())) {
            String reason = targetGroup.getReason();
            if (TextUtils.isEmpty(reason)) {
                reason = "聊天群已被冻结";
            }

            PopupWindowToast.show(reason, PopupWindowToast.iconSign);
            finishAsync(500L);
            return false;
        }

        // if mute all
        if (targetGroup.isGag()) {
            ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancelForUi(conversationId, true);
        } else {
            ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancelForUi(conversationId, false);
        }

        return true;
    }

    /**
     * next 的 boolean 参数表示是否来自远程.
     */
    private void loadOrRefreshChatUser(boolean forceRefresh, RunnableEx<Boolean> next) {
        // Delegates with no tuple callback; see loadOrRefreshChatUserV2 for the flow.
        loadOrRefreshChatUserV2(forceRefresh, next, null);
    }

    /**
     * Loads the target user by conversation id. A cache read on the io thread is skipped when
     * forceRefresh is set; a miss or a forced load fetches from remote and saves the result to the
     * cache. Main-thread subscribers receive a pair of (fromRemote, user), and both callbacks run
     * after updateUiForSingleChat.
     */
    private void loadOrRefreshChatUserV2(boolean forceRefresh, RunnableEx<Boolean> next1, RunnableEx<Tuple2<Boolean, ImUserEntity>> next) {
        if (isDestroyed()) {
            return;
        }

        // A new load cancels the previous one, so a slow older response cannot overwrite a newer
        // user.
        if (mUserDisposable != null) {
            mUserDisposable.dispose();
        }

        this.mUserDisposable = Observable.fromCallable(new Callable<DataWrapper<ImUserEntity>>() {
                    @Override
                    public DataWrapper<ImUserEntity> call() throws Exception {
                        if (forceRefresh) {
                            return new DataWrapper<>(null);
                        }

                        ImUserEntity cachedUser = ImUserCacheHelper.getImUserFromCache(conversationId);
                        if (cachedUser == null) {
                            return new DataWrapper<>(null);
                        }

                        return new DataWrapper<>(cachedUser);
                    }
                })
                .concatMap(new Function<DataWrapper<ImUserEntity>, ObservableSource<Tuple2<Boolean, ImUserEntity>>>() {
                    @Override
                    public ObservableSource<Tuple2<Boolean, ImUserEntity>> apply(DataWrapper<ImUserEntity> v) throws Throwable {
                        if (v.obj == null) {
                            // The remote result is written back to the user cache before it
                            // reaches the UI, so a later non-forced load can hit.
                            return ImUserCacheHelperV2.loadRemoteUser(conversationId, true)
                                    .doOnNext(new Consumer<ImUserEntity>() {
                                        @Override
                                        public void accept(ImUserEntity userDTO) throws Throwable {
                                            ImUserCacheHelper.saveImUser(userDTO);
                                        }
                                    }).map(new Function<ImUserEntity, Tuple2<Boolean, ImUserEntity>>() {
                                        @Override
                                        public Tuple2<Boolean, ImUserEntity> apply(ImUserEntity userDTO) throws Throwable {
                                            return new Tuple2<>(true, userDTO);
                                        }
                                    });
                        } else {
                            return Observable.just(new Tuple2<>(false, v.obj));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<Tuple2<Boolean, ImUserEntity>>() {
                    @Override
                    public void onNext(Tuple2<Boolean, ImUserEntity> o) {
                        super.onNext(o);

                        // subscribeWith returned this observer into mUserDisposable; the field is
                        // cleared only if no newer load has replaced it.
                        if (mUserDisposable == this) {
                            mUserDisposable = null;
                        }

                        if (isDestroyed()) {
                            return;
                        }

                        // The UI updates before either callback, so callbacks already see the new
                        // targetChatUser.
                        updateUiForSingleChat(o.second);

                        RunnableEx<Boolean> fromRemoteNext = next1;
                        if (fromRemoteNext != null) {
                            fromRemoteNext.run(o.first);
                        }

                        RunnableEx<Tuple2<Boolean, ImUserEntity>> tupleNext = next;
                        if (tupleNext != null) {
                            tupleNext.run(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On error no callback runs, so follow-ups such as
                        // notifyChatShareDataLoaded are skipped for this load.
                        if (mUserDisposable == this) {
                            mUserDisposable = null;
                        }
                    }
                });
    }

    /**
     * next 的 boolean 参数表示是否来自远程.
     */
    private void loadOrRefreshChatGroup(boolean forceRefresh, RunnableEx<Boolean> next) {
        // Thin delegate; the boolean given to next tells whether the group came from remote.
        loadOrRefreshChatGroupV2(forceRefresh, next);
    }

    /**
     * Group counterpart of loadOrRefreshChatUserV2. The cache is read even when forced, but its
     * result is discarded. A remote result is saved under conversationId before
     * onGroupChatEntityUpdated and next run.
     */
    private void loadOrRefreshChatGroupV2(boolean forceRefresh, RunnableEx<Boolean> next) {
        if (isDestroyed()) {
            return;
        }

        if (mGroupDisposable != null) {
            mGroupDisposable.dispose();
        }

        this.mGroupDisposable = Observable.fromCallable(new Callable<DataWrapper<ChatGroupEntity>>() {
                    @Override
                    public DataWrapper<ChatGroupEntity> call() throws Exception {
                        ChatGroupEntity cachedChatGroup = ImGroupCacheHelper.getChatGroupFromCache(conversationId);
                        if (cachedChatGroup == null || forceRefresh) {
                            return new DataWrapper<>(null);
                        }

                        return new DataWrapper<>(cachedChatGroup);
                    }
                })
                .concatMap(new Function<DataWrapper<ChatGroupEntity>, ObservableSource<Tuple2<Boolean, ChatGroupEntity>>>() {
                    @Override
                    public ObservableSource<Tuple2<Boolean, ChatGroupEntity>> apply(DataWrapper<ChatGroupEntity> v) throws Throwable {
                        if (v.obj == null) {
                            return ImGroupCacheHelperV2.loadRemoteChatGroup(null, conversationId)
                                    .doOnNext(new Consumer<ChatGroupEntity>() {
                                        @Override
                                        public void accept(ChatGroupEntity groupEntity) throws Throwable {
                                            ImGroupCacheHelper.saveChatGroup(conversationId, groupEntity);
                                        }
                                    })
                                    .map(new Function<ChatGroupEntity, Tuple2<Boolean, ChatGroupEntity>>() {
                                        @Override
                                        public Tuple2<Boolean, ChatGroupEntity> apply(ChatGroupEntity userDTO) throws Throwable {
                                            return new Tuple2<>(true, userDTO);
                                        }
                                    });
                        } else {
                            return Observable.just(new Tuple2<>(false, v.obj));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<Tuple2<Boolean, ChatGroupEntity>>() {
                    @Override
                    public void onNext(Tuple2<Boolean, ChatGroupEntity> o) {
                        super.onNext(o);

                        // Cleared only when it is still this subscription; see the user loader.
                        if (mGroupDisposable == this) {
                            mGroupDisposable = null;
                        }

                        if (isDestroyed()) {
                            return;
                        }

                        onGroupChatEntityUpdated(o.second);

                        RunnableEx<Boolean> nextRunnable = next;
                        if (nextRunnable != null) {
                            nextRunnable.run(o.first);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mGroupDisposable == this) {
                            mGroupDisposable = null;
                        }

                        if (isDestroyed()) {
                            return;
                        }

                        // A business error with code 404 means the group is gone: the conversation
                        // is removed locally together with its messages and the screen closes
                        // after 500 ms. Other errors leave the screen as it is.
                        BusinessErrorException errorException = ExceptionHandel.INSTANCE.handleException(e);
                        if (errorException != null && errorException.isBusinessCodeError()) {
                            if (errorException.getCode() == 404) {
                                // 此群不存在
                                PopupWindowToast.show("此群不存在", PopupWindowToast.iconSign);

                                ImChannelHelper.removeConversation(conversationId, EMConversation.EMConversationType.GroupChat, true);

                                finishAsync(500L);
                            }
                        }
                    }
                });
    }

    private void loadOrRefreshChatGroup(RunnableEx<Boolean> next) {
        // Cache-first group load.
        loadOrRefreshChatGroup(false, next);
    }

    private void showAnnouncementForGroupChatIfNeeded() {
        // Hidden first, so every call starts from a clean state and only the checks below can show
        // the banner.
        imAnnouncementLayout.setVisibility(View.GONE);

        if (chatType != ImPageArgsConstants.CHATTYPE_GROUP) {
            return;
        }

        // The banner appears only while a new announcement is flagged. The stored announcement
        // text is preferred; the cached group's announcement is the fallback when that text is
        // empty.
        if (ImGroupCacheHelperV2.isGroupNewAnnouncementReceived(conversationId)) {
            String announcement = ImGroupCacheHelperV2.getNewGroupAnnouncement(conversationId);
            if (!TextUtils.isEmpty(announcement)) {
                imAnnouncementLayout.setVisibility(View.VISIBLE);
                imTvAnnouncement.setText(announcement);
            } else {
                ChatGroupEntity group = ImGroupCacheHelper.getChatGroupFromCache(conversationId);
                if (group != null && !TextUtils.isEmpty(group.getAnnouncement())) {
                    imAnnouncementLayout.setVisibility(View.VISIBLE);
                    imTvAnnouncement.setText(group.getAnnouncement());
                }
            }
        }
    }

    /**
     * init chat fragment
     */
    private void initChatFragment() {
        // A new fragment is built on every call, including from onNewIntent. It is attached to
        // fl_fragment with the tag "chat" only when conversationId is non-empty; otherwise it
        // stays unattached but non-null.
        fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // The greeting is passed only when non-empty, so recreated screens (greeting cleared) do
        // not send it again.
        if (!StringUtils.isEmpty(greeting)) {
            bundle.putString("key_greeting", greeting);
        }
        bundle.putString("key_conversation_id", conversationId);
        bundle.putInt("key_chat_type", chatType);
        bundle.putString("history_msg_id", historyMsgId);
        // The roaming flag comes from the global IM model, so the fragment uses the app-wide
        // setting.
        bundle.putBoolean("key_chat_roaming", IMStarter.getInstance().getModel().isMsgRoaming());
        //set arguments
        if (!TextUtils.isEmpty(conversationId)) {
            fragment.setArguments(bundle);
            FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_fragment, "chat");
        }
    }

    private void setTitleBarRight() {
        // Both chat types get the same "more" icon; single chats keep it hidden until the target
        // type is known.
        View rightImageView = titleBarMessage.getRightImageView();
        if (rightImageView == null) {
            return;
        }

        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            titleBarMessage.setRightImageViewResource(R.drawable.common_more);
            rightImageView.setVisibility(View.GONE);
        } else {
            titleBarMessage.setRightImageViewResource(R.drawable.common_more);
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    private void setTitleBarRightVisibility() {
        // In single chats the more icon is visible only for normal users; in group chats it is
        // always visible.
        View rightImageView = titleBarMessage.getRightImageView();
        if (rightImageView == null) {
            return;
        }

        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            if (isTargetExactCustomerService()) {
                rightImageView.setVisibility(View.GONE);
            } else if (isTargetExactNormalUser()) {
                rightImageView.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.GONE);
            }
        } else {
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    private void setTitleBarRight2Visibility() {
        // Same rule for the second icon, which opens the notes editor in initListener.
        View rightImageView = titleBarMessage.getRightImageView2();
        if (rightImageView == null) {
            return;
        }

        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            if (isTargetExactCustomerService()) {
                rightImageView.setVisibility(View.GONE);
            } else if (isTargetExactNormalUser()) {
                rightImageView.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.GONE);
            }
        } else {
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs the initial setup with the new extras on the existing instance.
        super.onNewIntent(intent);
        // Activity 已在前台，此方法会回调
        // 必须调用 setIntent() 否则 getIntent() 获取的依然是第一次打开时的 intent
        if (intent != null) {
            setIntent(intent);
            initIntent(intent);
            // A new fragment replaces the old one, so the fragment listener must be set again on
            // it.
            initChatFragment();
            fragment.setOnFragmentInfoListener(this);
            initData();
        }
    }

    @Override
    protected void initData() {
        // Resolves the SDK conversation and view model, sets up the subtitle, then runs the branch
        // for the chat type.
        super.initData();
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId);

        messageViewModel = new ViewModelProvider(this).get(HxMessageEventViewModel.class);

        setOrUpdateTitle();

        Intent intent = getIntent();

        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            // A user object from the intent is shown before any load, and its type feeds
            // extractChatUserType.
            if (chatObjectInternal instanceof ImUserEntity) {
                targetChatUser = (ImUserEntity) chatObjectInternal;

                extractChatUserType();
                updateUiForSingleChat(targetChatUser);
            } else {
                extractChatUserType();
            }

            // An unresolved type makes the first type-aware load refresh the message list, because
            // items drawn before that may depend on the type.
            if (!ImSharedPrefHelper.isValidImUserType(userType)) {
                pendingRefreshUi = true;
            }

            initializeForSingleChat();
        } else if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
            // A group object from the intent fills the title and background before
            // initializeForGroupChat loads fresh data.
            if (chatObjectInternal instanceof BaseChatGroupEntity) {
                onGroupChatEntityUpdated((BaseChatGroupEntity) chatObjectInternal);
            }
            initializeForGroupChat(intent);
        }

        // Notes for this chat are preloaded so the editor opens with data.
        preloadNotes();
    }

    private Boolean checkUserValid(ImUserEntity data) {
        // A user counts as usable only if it has an id, an IM id and a userType other than -1; a
        // null user is invalid.
        Boolean isValid = false;
        if (data == null) {
            return isValid;
        }

        if (data.id == null) {
            return isValid;
        }

        if (data.imId() == null) {
            return isValid;
        }

        if (data.userType == -1) {
            return isValid;
        }

        return true;
    }

    private int extractImUserType(ImUserEntity chatUser) {
        // Derives the type from the entity through ImSharedPrefHelper.
        return ImSharedPrefHelper.extractImUserType(chatUser);
    }

    private void extractChatUserType() {
        // Returns early once userType is a valid IM user type, so later calls never change a
        // resolved type.
        if (ImSharedPrefHelper.isValidImUserType(userType)) {
            return;
        }

        Bundle extras = getIntent().getExtras();

        Boolean isCs = null;
        Boolean isNormal = null;
        if (extras != null) {
            // "key_is_customer_service" is checked first and wins over "key_is_normal_user". A
            // true value maps to 11 or 2, a false value to 0; for example a normal-user flag of
            // true gives userType 2.
            if (extras.containsKey("key_is_customer_service")) {
                isCs = getIntent().getBooleanExtra("key_is_customer_service", false);
            } else if (extras.containsKey("key_is_normal_user")) {
                isNormal = getIntent().getBooleanExtra("key_is_normal_user", false);
            }
        }

        if (isCs != null) {
            userType = isCs ? 11 : 0;
        } else if (isNormal != null) {
            userType = isNormal ? 2 : 0;
        } else {
            userType = 0;
        }

        // With no decisive extra, the type comes from targetChatUser, which may still be null at
        // this point.
        if (userType == 0) {
            userType = extractImUserType(targetChatUser);
        }
    }

    @Override
    protected void initListener() {
        // Wires the back arrow, the fragment listener and the two title icons. fragment is
        // non-null here because initView already ran initChatFragment.
        super.initListener();

        titleBarMessage.getLeftImageView().setOnClickListener(v -> {
            onBackPressed();
        });
        fragment.setOnFragmentInfoListener(this);

        // Clicks within 1000 ms of the previous one are dropped. Single chats open settings only
        // for normal users; group chats open details once the group has loaded.
        titleBarMessage.getRightImageView().setOnClickListener(new OnSingleClickListener(v -> {
            if (isDestroyed() || isFinishing()) {
                return;
            }

            if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
                if (isTargetExactNormalUser()) {
                    SingleChatDetailAndSettingActivity.actionStart(this, conversationId, targetChatUser, true);
                }
            } else if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
                if (targetChatGroup == null) {
                    return;
                }
                ChatGroupDetailActivity.actionStart(this, conversationId, targetChatGroup);
            }
        }, 1000L));

        titleBarMessage.setRightImage2ClickListener(new OnSingleClickListener(v -> {
            if (isDestroyed() || isFinishing()) {
                return;
            }

            showNotesEditorDialog();
        }, 1000L));
    }

    private void handleEaseImEvent(EaseIMEvent event) {
        // Shows the event text in a snackbar only for message-change events; null events are
        // ignored.
        if (event == null) {
            return;
        }
        if (event.isMessageChange()) {
            showSnackBar(event.event);
        }
    }


    /**
     * cache conversationId of customer service
     */
    private void cacheConversationIdIfNecessary() {
        // Customer-service targets are saved as such on a background task; the type is read again
        // inside the task, since userType can change before it runs.
        if (conversationId != null) {
            if (isTargetExactCustomerService()) {
                RxJavas.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        if (isTargetExactCustomerService()) {
                            ImSharedPrefHelper.saveUserAsCustomerService(conversationId);
                        } else {
                            getChatType();
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles the result of loadUserDataAndRelation: a triple of (type, user, fromRemote). For
     * special types the user and flag are null, so the flag is unboxed only on the branch where a
     * user exists.
     */
    private void onSingleChatUserLoaded(Tuple3<Integer, ImUserEntity, Boolean> v) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Integer imUserType = v.first;

        if (v.second != null) {
            targetChatUser = v.second;
        }

        boolean loadOnlineStatus = false;

        // For customer service, system and operator types the type is taken as is, and a relation
        // event is posted without a user id.
        if (imUserType != null && (ChatUserTypeHelper.isTargetExactCustomerService(imUserType)
                || ChatUserTypeHelper.isTargetExactSystemUser(imUserType)
                || ChatUserTypeHelper.isTargetExactOperator(imUserType))) {
            userType = imUserType;

            UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(null, conversationId,
                    isTargetExactCustomerService(), isTargetExactSystemUser(), isTargetExactOperator());

        } else  if (v.second == null) {
            // unknown
            loadOnlineStatus = true;
        } else {
            // With a user, the type is derived from the entity. The relation event carries both
            // follow flags, and normal users get the online subtitle.
            ImUserEntity chatUser = v.second;
            userType = extractImUserType(chatUser);

            UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(
                    chatUser.getUserIdString(), conversationId,
                    chatUser.isFollowByMe(), chatUser.isMyFan(),
                    isTargetExactCustomerService(),
                    isTargetExactSystemUser(),
                    isTargetExactOperator());

            if (ChatUserTypeHelper.isTargetExactNormalUser(imUserType)) {
                titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
                loadAndUpdateChatUserOnlineStatus();
            }
        }

        // Reads the userType just assigned above, so the limit check follows the newly loaded
        // type.
        if (isTargetExactNormalUser()) {
            checkUserRelationAndMessageLimit();
        }

        if (v.second != null) {
            // A false flag means the remote fetch failed and a cached user is shown, so a forced
            // reload runs. A true flag means the user is fresh and only checkChatUser is needed.
            if (!v.third) {
                updateUiForSingleChat(v.second);
                loadOrRefreshChatUser(true, new RxJavas.RunnableEx<Boolean>() {
                    @Override
                    public boolean run(Boolean fromRemote) {
                        updateUiForSingleChat(targetChatUser);

                        if (fromRemote) {
                            checkChatUser(targetChatUser);
                        }
                        return true;
                    }
                });
            } else {
                updateUiForSingleChat(v.second);
                checkChatUser(v.second);
            }

            if (imUserType == 0) {
                extractChatUserType();
            }

            if (loadOnlineStatus && ChatUserTypeHelper.isTargetExactNormalUser(imUserType)) {
                titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
                loadAndUpdateChatUserOnlineStatus();
            }
        } else {
            // With no user at all, a cache-first load runs unless a target is already known, in
            // which case a forced refresh runs, passing whether the online status should follow.
            if (targetChatUser == null) {
                loadOrRefreshChatUser(false, new RxJavas.RunnableEx<Boolean>() {
                    @Override
                    public boolean run(Boolean fromRemote) {
                        if (!fromRemote) {
                            refreshAndCheckChatUser();
                        } else {
                            checkChatUser(targetChatUser);
                        }

                        if (imUserType == 0) {
                            extractChatUserType();
                        }

                        if (ChatUserTypeHelper.isTargetExactNormalUser(imUserType)) {
                            titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
                            loadAndUpdateChatUserOnlineStatus();
                        }
                        return true;
                    }
                });
            } else {
                refreshAndCheckChatUser(loadOnlineStatus);
            }
        }

        // Refreshes the message list once the type is resolved and the layout exists; the flag
        // stays set while chatLayout is null.
        if (pendingRefreshUi) {
            if (chatLayout != null && chatLayout.getChatMessageListLayout() != null) {
                chatLayout.getChatMessageListLayout().refreshUI();
                pendingRefreshUi = false;
            }
        }
    }


    private void loadUserDataAndRelation() {
        // Looks up the stored type on the io thread. Special types finish at once; any other type
        // triggers a remote user load that caches the user and saves its derived type.
        customerChecker = Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        return ImSharedPrefHelper.checkImUserType(conversationId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<Integer, ObservableSource<Tuple3<Integer, ImUserEntity, Boolean>>>() {
                    @Override
                    public ObservableSource<Tuple3<Integer, ImUserEntity, Boolean>> apply(Integer imUserType) throws Throwable {
                        if (ChatUserTypeHelper.isTargetExactCustomerService(imUserType)
                                || ChatUserTypeHelper.isTargetExactSystemUser(imUserType)
                                || ChatUserTypeHelper.isTargetExactOperator(imUserType)) {
                            return Observable.just(new Tuple3<>(imUserType, null, null));
                        } else {
                            return ImUserCacheHelperV2.loadRemoteUser(conversationId, true)
                                    .map(new Function<ImUserEntity, Tuple3<Integer, ImUserEntity, Boolean>>() {
                                        @Override
                                        public Tuple3<Integer, ImUserEntity, Boolean> apply(ImUserEntity userEntity) throws Throwable {
                                            ImUserCacheHelper.saveImUser(userEntity);
                                            int imUserType = extractImUserType(userEntity);
                                            ImSharedPrefHelper.saveUserTypeAs(imUserType, conversationId);

                                            return new Tuple3<>(imUserType, userEntity, true);
                                        }
                                    }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Tuple3<Integer, ImUserEntity, Boolean>>>() {
                                        @Override
                                        public ObservableSource<? extends Tuple3<Integer, ImUserEntity, Boolean>> apply(Throwable throwable) throws Throwable {
                                            // On a remote failure, the cached user is used and its
                                            // type saved, and the result is marked false so
                                            // onSingleChatUserLoaded retries remotely.
                                            ImUserEntity userEntity = ImUserCacheHelper.getImUserFromCache(conversationId);
                                            ImSharedPrefHelper.saveUserTypeAs(extractImUserType(userEntity), conversationId);
                                            return Observable.just(new Tuple3<>(imUserType, userEntity, false));
                                        }
                                    });
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<Tuple3<Integer, ImUserEntity, Boolean>>() {
                    @Override
                    public void onNext(Tuple3<Integer, ImUserEntity, Boolean> v) {
                        super.onNext(v);
                        // Cleared before handling the result, so onDestroy does not dispose a
                        // finished subscription.
                        customerChecker = null;
                        onSingleChatUserLoaded(v);
                        notifyChatShareDataLoaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void loadChatSettings() {
        // Loads the signed-in user's own IM profile; without an IM id nothing is requested and
        // mySelf stays as it was.
        String imId = UserManager.getInstance().getUserProfile().getImProfileCompat().getImIdCompat();
        if (TextUtils.isEmpty(imId)) {
            return;
        }

        // A previous settings load is disposed first, so only the latest result sets mySelf.
        if (chatSettingDisposable != null) {
            chatSettingDisposable.dispose();
            chatSettingDisposable = null;
        }

        chatSettingDisposable = ImUserCacheHelperV2.loadUserV2(imId, 30, -1L)
                .subscribeWith(new RxJavas.ObserverAdapter<ImUserEntity>() {
                    @Override
                    public void onNext(ImUserEntity o) {
                        super.onNext(o);
                        // Only stores the result; requireTranslateMessage reads it later when
                        // asked.
                        mySelf = o;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void onSingleChatDataLoadFinished(Tuple2<Integer, ImUserEntity> v) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // A null type becomes -1 so the int overload can run; the user may still update the UI
        // even when the type is not accepted.
        Integer imUserType = v.first;
        if (imUserType == null) {
            imUserType = -1;
        }
        ImUserEntity user = v.second;
        onSingleChatDataLoadFinished(imUserType, user);
    }

    private void onSingleChatDataLoadFinished(int imUserType, ImUserEntity user) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Only a valid type is adopted. Together with a user, it posts the relation event carrying
        // the follow, fan and special-type flags.
        if (ImSharedPrefHelper.isValidImUserType(imUserType)) {
            userType = imUserType;

            if (user != null) {
                Boolean followed = user.isFollowByMe();
                Boolean isMyFan = user.isMyFan();
                String userId = user.getUserIdString();
                boolean isCustomerService = isTargetExactCustomerService();

                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(
                        userId, conversationId, followed, isMyFan,
                        isCustomerService,
                        isTargetExactSystemUser(), isTargetExactOperator());
            }
        }

        if (user != null) {
            updateUiForSingleChat(user);
        }

        // Same one-time list refresh as in onSingleChatUserLoaded.
        if (pendingRefreshUi) {
            if (chatLayout != null && chatLayout.getChatMessageListLayout() != null) {
                chatLayout.getChatMessageListLayout().refreshUI();
                pendingRefreshUi = false;
            }
        }
    }

    private void showSnackBar(String event) {
        Snackbar.make(titleBarMessage, event, Snackbar.LENGTH_SHORT).show();
    }

    private void setOrUpdateTitle() {
        // Group and chat-room titles have no subtitle. Single chats show a permanent online state
        // for robots and a debounced online lookup for normal users, and hide it otherwise.
        // onOtherTyping also calls this to restore the subtitle after typing ends.
        if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) { // 群
            titleBarMessage.getSubTitleLayout().setVisibility(View.GONE);
        } else if (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) { // 聊天室
            titleBarMessage.getSubTitleLayout().setVisibility(View.GONE);
        } else { // 单聊
            titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);

            if (ChatUserTypeHelper.isTargetExactRobot(userType)) {
                titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
                ImUserOnlineHelper.updateUserOnlineStatusUI(true, titleBarMessage.getSubTitleImageView(), titleBarMessage.getSubTitleTextView());
            } else if (isTargetExactNormalUser()) {
                titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
                loadAndUpdateChatUserOnlineStatus(false);
            } else {
                titleBarMessage.getSubTitleLayout().setVisibility(View.GONE);
            }
        }
    }

    private void loadAndUpdateChatUserOnlineStatus(boolean immediately) {
        // Robots are always shown as online and no request is made.
        if (ChatUserTypeHelper.isTargetExactRobot(userType)) {
            titleBarMessage.getSubTitleLayout().setVisibility(View.VISIBLE);
            ImUserOnlineHelper.updateUserOnlineStatusUI(true, titleBarMessage.getSubTitleImageView(), titleBarMessage.getSubTitleTextView());
            return;
        }

        // The previous lookup is disposed, so only the latest answer updates the subtitle.
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
        }

        // true queries the remote status directly; false uses the debounced loader. Both skip the
        // UI update once the activity is finishing.
        if (immediately) {
            onlineDisposable = ImUserOnlineHelper.loadUserOnlineStatusFromRemote(conversationId, this, new DisposableNetCallback<Tuple2<String, Boolean>>() {
                @Override
                public void onSuccess(Tuple2<String, Boolean> o) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    ImUserOnlineHelper.updateUserOnlineStatusUI(o.second, titleBarMessage.getSubTitleImageView(), titleBarMessage.getSubTitleTextView());
                }
            });
        } else {
            onlineDisposable = ImUserOnlineHelper.loadUserOnlineStatusDebounce(conversationId, this, new RxJavas.ObserverAdapter<Tuple2<String, Boolean>>() {
                @Override
                public void onNext(Tuple2<String, Boolean> o) {
                    super.onNext(o);
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    ImUserOnlineHelper.updateUserOnlineStatusUI(o.second, titleBarMessage.getSubTitleImageView(), titleBarMessage.getSubTitleTextView());
                }
            });
        }
    }

    private void loadAndUpdateChatUserOnlineStatus() {
        // Defaults to the immediate remote lookup.
        loadAndUpdateChatUserOnlineStatus(true);
    }

    /**
     * Makes the given user the current target and redraws the title, title icons, VIP banner and
     * suspicious-account hint; null users and finishing activities are ignored.
     */
    private void updateUiForSingleChat(ImUserEntity data) {
        if (data == null) {
            return;
        }

        if (isDestroyed() || isFinishing()) {
            return;
        }

        targetChatUser = data;

        // An empty name falls back to the conversation id as the title.
        if (StringUtils.isEmpty(data.getName())) {
            titleBarMessage.getCenterTitleView().setText(conversationId);
        } else {
            titleBarMessage.getCenterTitleView().setText(data.getName());
        }
        setTitleBarRightVisibility();
        setTitleBarRight2Visibility();

        initVipLayout();

        // show dubious flag
        View viewDubiousHint = findViewById(R.id.im_layout_user_dubious_hint);
        // isDubious is a nullable Boolean, so null hides the hint just like false.
        Boolean dubious = data.isDubious();
        if (dubious != null) {
            viewDubiousHint.setVisibility(data.isDubious() ? View.VISIBLE : View.GONE);
        } else {
            viewDubiousHint.setVisibility(View.GONE);
        }
    }

    /**
     * Follow button of the relation hint; the single-click wrapper filters repeated taps.
     */
    private class OnUserFollowClickListener extends SingleClickListener {
        @Override
        public void onRealClick(View v) {
            followUser();
        }
    }

    /**
     * Finds the target's user id from targetChatUser, then the in-memory user cache, and otherwise
     * loads the user asynchronously and follows from its callback. On that async path userIdStr
     * stays null, so the follow is sent only once.
     */
    private void followUser() {
        String userIdStr = null;

        if (targetChatUser != null) {
            userIdStr = targetChatUser.getUserIdString();
        } else {
            ImUserProvider.SimpleImUser cachedUser = ImUserProvider.getInstance().getUserFromCache(conversationId);

            if (cachedUser == null) {
                ImUserCacheHelperV2.loadUser(conversationId, false, -1L, ImChatActivity.this, new RxJavas.ObserverAdapter<ImUserEntity>() {
                    @Override
                    public void onNext(ImUserEntity o) {
                        super.onNext(o);

                        ImUserProvider.getInstance().saveUserToCache(conversationId, o);
                        String userIdStr = o.getUserIdString();
                        followUser(userIdStr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A load failure is turned into a business error and shown to the user; no
                        // follow is sent.
                        BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(e);
                        ErrorHandler.showErrorMessage(error);
                    }
                });
            } else {
                userIdStr = cachedUser.userId;
            }
        }

        if (userIdStr != null) {
            followUser(userIdStr);
        }
    }

    private void followUser(final String userIdStr) {
        // Sends the follow request through the shared CommonUserViewModel; the observer removes
        // itself after the first result, so repeated follows do not stack observers.
        CommonUserViewModel viewModel = ViewModelProviders.of(this).get(CommonUserViewModel.class);

        viewModel.followUser(true, userIdStr, this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException> r) {
                viewModel.removeObserver(this);

                // On success, userRelation is created if missing and marked followed, and the fan
                // flag is copied when the response carries one.
                if (r.second) {
                    SimpleUserRelationEntity userRelation = ImChatActivity.this.userRelation;
                    if (userRelation == null) {
                        userRelation = new SimpleUserRelationEntity();
                        ImChatActivity.this.userRelation = userRelation;
                    }

                    userRelation.setFollow(true);

                    RelationUserEntity relationUser = r.forth;
                    if (relationUser.isMyFanNullable() != null) {
                        userRelation.setFan(relationUser.isMyFanNullable());
                    }

                    boolean isFollowed = true;
                    // Both events report the new follow state so other screens and this screen's
                    // observers update.
                    UserFollowEventHelper.postUserFollowEvent(userIdStr, conversationId, isFollowed);
                    UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(userIdStr, conversationId, isFollowed, null,false);

                    // Re-evaluates the hint. An invalid or empty result triggers a full recheck; a
                    // normal result only fetches the new message count.
                    int limitState = onUserRelationAndMessageLimitLoaded();
                    if (MESSAGE_LIMIT_DATA_RELATION_INVALID == limitState || MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID == limitState) {
                        checkUserRelationAndMessageLimit();
                    } else if (MESSAGE_LIMIT_DATA_EMPTY == limitState || MESSAGE_LIMIT_DATA_RELATION_EMPTY == limitState || MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY == limitState) {
                        checkUserRelationAndMessageLimit();
                    } else {
                        fetchMaxLimitCountAndCheckMessageLimitInternal();
                    }
                }
            }
        });
    }

    private void updateVipRestrict() {
        // Maps chatType 1 to "CHAT" and 2 to "CHAT_GROUP", deducts one point, and redraws the VIP
        // count when done; other types deduct nothing.
        String type = null;
        if (chatType == 1) {
            type = "CHAT";
        } else if (chatType == 2) {
            type = "CHAT_GROUP";
        }

        if (type != null) {
            ContextVipHelper.subPoints(type, "", 1, entity -> updateVipLayout());
        }
    }

    private void loadUserInternalAndNext(String conversationId, LifecycleOwner lifecycleOwner, RunnableEx<ImUserEntity> next) {
        // Loads the user, caches it in memory and stores targetUserId so getTargetUserId can
        // answer later without a load; errors only reach the base adapter.
        ImUserCacheHelperV2.loadUser(conversationId, false, -1L, lifecycleOwner, new RxJavas.ObserverAdapter<ImUserEntity>() {
            @Override
            public void onNext(ImUserEntity o) {
                super.onNext(o);

                ImUserProvider.getInstance().saveUserToCache(conversationId, o);

                targetUserId = o.getUserIdString();

                if (next != null) {
                    next.run(o);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void loadUserInternalAndCheckMessageLimit(String conversationId, LifecycleOwner lifecycleOwner, RunnableEx<Tuple2<Integer, Object>> next) {
        // Loads the user and continues the count request with its id; load errors end the chain
        // without calling next.
        ImUserCacheHelperV2.loadUser(conversationId, false, -1L, lifecycleOwner, new RxJavas.ObserverAdapter<ImUserEntity>() {
            @Override
            public void onNext(ImUserEntity o) {
                super.onNext(o);

                ImUserProvider.getInstance().saveUserToCache(conversationId, o);

                String targetUserId = o.getUserIdString();
                fetchMaxLimitCountAndCheckMessageLimitInternal(conversationId, targetUserId, lifecycleOwner, next);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void fetchMaxLimitCountAndCheckMessageLimitInternal() {
        // Fetches the count for the current conversation, stores it, and re-evaluates. Invalid
        // results and a missing relation trigger a full recheck.
        fetchMaxLimitCountAndCheckMessageLimitInternal(conversationId, null, this, new RunnableEx<Tuple2<Integer, Object>>() {
            @Override
            public boolean run(Tuple2<Integer, Object> v) {
                messageMaxCount = v.first;

                int limitState = onUserRelationAndMessageLimitLoaded();
                if (MESSAGE_LIMIT_DATA_RELATION_INVALID == limitState || MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID == limitState) {
                    checkUserRelationAndMessageLimit();
                } else if (MESSAGE_LIMIT_DATA_RELATION_EMPTY == limitState) {
                    checkUserRelationAndMessageLimit();
                }

                return true;
            }
        });
    }

    /**
     * Asks the server for the maximum message count between the signed-in user and the target.
     * Without a target id it uses the memory cache or first loads the user, which re-enters this
     * method with a known id.
     */
    private void fetchMaxLimitCountAndCheckMessageLimitInternal(String conversationId, String targetUserId, LifecycleOwner lifecycleOwner,
                                                                RunnableEx<Tuple2<Integer, Object>> next) {
        String userIdStr = UserManager.getInstance().getUserIdString();

        if (targetUserId == null) {
            ImUserProvider.SimpleImUser cachedUser = ImUserProvider.getInstance().getUserFromCache(conversationId);
            if (cachedUser == null) {
                loadUserInternalAndCheckMessageLimit(conversationId, lifecycleOwner, next);
                return;
            } else {
                targetUserId = cachedUser.userId;
            }
        }

        // Any older count request is cancelled, so only the newest result reaches next.
        if (maxMessageCountRequest != null) {
            maxMessageCountRequest.cancelRequest();
        }

        maxMessageCountRequest = new CommonRequestPluginKt();
        final DisposableNetCallback<Integer> callback = new DisposableNetCallback<Integer>(maxMessageCountRequest) {
            @Override
            public void onSuccess(Integer count) {
                if (getAnyObj() == maxMessageCountRequest) {
                    maxMessageCountRequest = null;
                }

                // Results arriving after finish are dropped; errors and disposals only clear the
                // field.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                next.run(new Tuple2<>(count, null));
            }

            @Override
            public void onErr(BusinessErrorException error) {
                super.onErr(error);

                if (getAnyObj() == maxMessageCountRequest) {
                    maxMessageCountRequest = null;
                }
            }

            @Override
            public void onDispose() {
                super.onDispose();

                if (getAnyObj() == maxMessageCountRequest) {
                    maxMessageCountRequest = null;
                }
            }

            @Override
            protected void onStart() {
                super.onStart();
            }
        };

        String finalUserIdStr = targetUserId;
        Observable<Integer> call = Injection.INSTANCE.getDataRepository().getMaxImMessageCount(userIdStr, finalUserIdStr);
        maxMessageCountRequest.doRequest(call, lifecycleOwner, callback);
    }

    /**
     * Cached target user id. The getter tries this field, then targetChatUser's id string, then
     * the memory cache, and stores only the cache hit; it returns null when all three miss.
     */
    private String targetUserId;
    private String getTargetUserId() {
        if (targetUserId != null) {
            return targetUserId;
        }

        if (targetChatUser != null && !TextUtils.isEmpty(targetChatUser.getIdString())) {
            return targetChatUser.getIdString();
        }

        ImUserProvider.SimpleImUser cachedUser = ImUserProvider.getInstance().getUserFromCache(conversationId);

        if (cachedUser != null) {
            targetUserId = cachedUser.userId;
        }
        return targetUserId;
    }

    private void fetchUserRelationAndCountTogetherAndCheckMessageLimitInternal() {
        // Needs a target user id for the count request; without one the user is loaded first and
        // the composite request starts from that load's callback.
        String targetUserId = getTargetUserId();

        if (targetUserId == null) {
            loadUserInternalAndNext(conversationId, this, new RunnableEx<ImUserEntity>() {
                @Override
                public boolean run(ImUserEntity v) {
                    fetchUserRelationAndCountTogetherAndCheckMessageLimitInternal(conversationId, v.getUserIdString());
                    return true;
                }
            });
        } else {
            fetchUserRelationAndCountTogetherAndCheckMessageLimitInternal(conversationId, targetUserId);
        }
    }

    /**
     * Fetches the relation and the message count together with Observable.zip, so both must
     * succeed before the callback runs; a failure in either yields onErr and no evaluation.
     */
    private void fetchUserRelationAndCountTogetherAndCheckMessageLimitInternal(String conversationId, String targetUserId) {
        if (messageLimitCompositeRequest != null) {
            messageLimitCompositeRequest.cancelRequest();
        }

        messageLimitCompositeRequest = new CommonRequestPluginKt();
        final DisposableNetCallback<Tuple2<SimpleUserRelationEntity, Integer>> callback = new DisposableNetCallback<Tuple2<SimpleUserRelationEntity, Integer>>(messageLimitCompositeRequest) {
            @Override
            public void onSuccess(Tuple2<SimpleUserRelationEntity, Integer> data) {
                if (getAnyObj() == messageLimitCompositeRequest) {
                    messageLimitCompositeRequest = null;
                }

                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // Both values are replaced before evaluation. A recheck is requested only if one
                // was null and the result was invalid.
                userRelation = data.first;
                messageMaxCount = data.second;

                int limitState = onUserRelationAndMessageLimitLoaded();

                if (messageMaxCount == null || userRelation == null) {
                    if (MESSAGE_LIMIT_DATA_RELATION_INVALID == limitState || MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID == limitState) {
                        checkUserRelationAndMessageLimit();
                    }
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                if (getAnyObj() == messageLimitCompositeRequest) {
                    messageLimitCompositeRequest = null;
                }
            }

            @Override
            public void onDispose() {
                super.onDispose();

                if (getAnyObj() == messageLimitCompositeRequest) {
                    messageLimitCompositeRequest = null;
                }
            }
        };

        String finalUserIdStr = UserManager.getInstance().getUserIdString();
        String finalUserIdStr1 = targetUserId;
        Observable<Tuple2<SimpleUserRelationEntity, Integer>> call = Observable.zip(Injection.INSTANCE.getDataRepository().getUserRelation(conversationId),
                Injection.INSTANCE.getDataRepository().getMaxImMessageCount(finalUserIdStr, finalUserIdStr1),
                new BiFunction<SimpleUserRelationEntity, Integer, Tuple2<SimpleUserRelationEntity, Integer>>() {
                    @Override
                    public Tuple2<SimpleUserRelationEntity, Integer> apply(SimpleUserRelationEntity relationEntity, Integer integer) throws Throwable {
                        return new Tuple2<>(relationEntity, integer);
                    }
                });

        messageLimitCompositeRequest.doRequest(call, this, callback);
    }

    private void fetchUserRelationAndCheckMessageLimitInternal() {
        // The relation request uses the conversation id directly as the target.
        String targetUserId = conversationId;

        if (userRelationRequest != null) {
            userRelationRequest.cancelRequest();
        }

        userRelationRequest = new CommonRequestPluginKt();
        final DisposableNetCallback<SimpleUserRelationEntity> callback = new DisposableNetCallback<SimpleUserRelationEntity>(userRelationRequest) {
            @Override
            public void onSuccess(SimpleUserRelationEntity otherUserRole) {
                if (getAnyObj() == userRelationRequest) {
                    userRelationRequest = null;
                }

                // Unlike the other callbacks, there is no finishing check here; the new relation
                // is evaluated at once. A missing count leads to a count fetch.
                userRelation = otherUserRole;
                int limitState = onUserRelationAndMessageLimitLoaded();

                if (MESSAGE_LIMIT_DATA_RELATION_INVALID == limitState || MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID == limitState) {
                    checkUserRelationAndMessageLimit();
                } else if (MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY == limitState) {
                    fetchMaxLimitCountAndCheckMessageLimitInternal();
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                super.onErr(error);
                if (getAnyObj() == userRelationRequest) {
                    userRelationRequest = null;
                }
            }

            @Override
            public void onDispose() {
                super.onDispose();

                if (getAnyObj() == userRelationRequest) {
                    userRelationRequest = null;
                }
            }
        };

        userRelationRequest.doRequest(Injection.INSTANCE.getDataRepository().getUserRelation(targetUserId), this, callback);
    }

    /**
     * 根据关注关系和消息条数更新提示, 返回 MESSAGE_LIMIT_DATA_* 状态
     */
    private int onUserRelationAndMessageLimitLoaded() {
        // Draws the stranger-limit hint from userRelation and messageMaxCount and returns a
        // MESSAGE_LIMIT_DATA_* code. The view is looked up once and cached in
        // userRelationHintLayout.
        View layoutRelation = userRelationHintLayout;
        if (layoutRelation == null) {
            layoutRelation = findViewById(R.id.im_layout_user_relation_hint);
        }

        userRelationHintLayout = layoutRelation;

        // With nothing known, the hint is hidden.
        if (userRelation == null && messageMaxCount == null) {
            layoutRelation.setVisibility(View.GONE);
            return MESSAGE_LIMIT_DATA_EMPTY;
        }

        if (userRelation != null) {
            boolean isMyFan = userRelation.isFan();
            boolean isFollowed = userRelation.isFollow();

            TextView viewHintContent = layoutRelation.findViewById(R.id.im_tv_user_relation_hint);
            TextView actionFollow = layoutRelation.findViewById(R.id.im_tv_user_action_follow);

            // Mutual follow hides the hint and lifts the count to Integer.MAX_VALUE. The code
            // reports the prior count: null gives 12, for example 3 gives 21 because it is below
            // 100, and 150 gives 100.
            if (isFollowed && isMyFan) {
                // it is each other follow
                layoutRelation.setVisibility(View.GONE);

                if (messageMaxCount == null) {
                    messageMaxCount = Integer.MAX_VALUE;
                    return MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY;
                } else if (messageMaxCount < 100) {
                    messageMaxCount = Integer.MAX_VALUE;
                    return MESSAGE_LIMIT_DATA_RELATION_INVALID;
                } else {
                    messageMaxCount = Integer.MAX_VALUE;
                    return MESSAGE_LIMIT_DATA_NORMAL;
                }
            } else if (!isFollowed && isMyFan) {
                // A fan the user does not follow sees the hint with a follow button; the count is
                // lifted to Integer.MAX_VALUE with the same return rules as mutual follow.
                layoutRelation.setVisibility(View.VISIBLE);

                viewHintContent.setText("您未关注对方，在您回复前对方仅能发送3条消息，立即关注对方无限畅聊。");

                actionFollow.setVisibility(View.VISIBLE);
                actionFollow.setOnClickListener(new OnUserFollowClickListener());

                if (messageMaxCount == null) {
                    messageMaxCount = Integer.MAX_VALUE;
                    return MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY;
                } else if (messageMaxCount < 100) {
                    messageMaxCount = Integer.MAX_VALUE;
                    return MESSAGE_LIMIT_DATA_RELATION_INVALID;
                } else {
                    // 正常范围
                    messageMaxCount = Integer.MAX_VALUE;
                    return MESSAGE_LIMIT_DATA_NORMAL;
                }
            } else if (!isMyFan && isFollowed) {
                // Following a non-fan shows the remaining count. null returns 12 and leaves the
                // visibility unchanged; a value outside 0..3 hides the hint and returns 22; for
                // example 2 is shown in the text as 2 of 3 and returns 100.
                if (messageMaxCount == null) {
                    return MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY;
                } else if (messageMaxCount < 0 || messageMaxCount > 3) {
                    layoutRelation.setVisibility(View.GONE);
                    return MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID;
                } else {
                    // 正常范围
                    layoutRelation.setVisibility(View.VISIBLE);
                    viewHintContent.setText(String.format("因对方未关注您，在对方回复前，您还能发送%s/3条消息。对方关注后取消消息限制。", messageMaxCount));
                    actionFollow.setVisibility(View.GONE);
                    return MESSAGE_LIMIT_DATA_NORMAL;
                }
            } else {
                // 两者都没有关注
                messageMaxCount = 0;
                // With no follow in either direction, the count drops to 0 and the hint stays
                // hidden.
                layoutRelation.setVisibility(View.GONE);
                return MESSAGE_LIMIT_DATA_RELATION_INVALID;
            }
        } else {
            layoutRelation.setVisibility(View.GONE);
            return MESSAGE_LIMIT_DATA_RELATION_EMPTY;
        }
    }

    final void checkUserRelationAndMessageLimit() {
    }

    /**
     * Applies a loaded group. Null data and a destroyed activity are ignored.
     */
    private void onGroupChatEntityUpdated(BaseChatGroupEntity data) {
        if (data == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // The background is compared before targetChatGroup is replaced, so it redraws only when
        // the new background differs from the old group's.
        updateChatGroupBackground(data);
        initVipLayout();

        targetChatGroup = data;

        // Title format is name plus member count, for example "Team(5)".
        String title = data.getName() + "(" + data.getMemberNum() + ")";
        if (titleBarMessage != null) {
            titleBarMessage.getCenterTitleView().setText(title);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (action == null) {
            return;
        }
        if (TextUtils.equals(action, "TypingBegin")) { // 显示对方正在输入
            titleBarMessage.getSubTitleTextView().setText(getString(com.hyphenate.easeui.R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) { // 对方结束输入
            setOrUpdateTitle();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        updateChatGroupBackground();
    }

    private void updateChatGroupBackground(BaseChatGroupEntity data) {
        // Counts as a change when no group is loaded yet, or when the backgrounds differ. A null
        // new background counts as a change only if the old one is non-empty; for example old ""
        // and new null is no change.
        if (targetChatGroup == null || (data.getBackground() != null ? !data.getBackground().equals(targetChatGroup.getBackground()) : !TextUtils.isEmpty(targetChatGroup.getBackground()))) {
            // Drawn only while the view has no background drawable; a null URL falls back to the
            // gray fill outside dark mode.
            if (chatBackgroundView.getBackground() == null) {
                String bgUrl = data.getBackground();
                if (bgUrl != null) {
                    BaseGlideRequestHelper.showPicNoDefault(chatBackgroundView, bgUrl);
                } else {
                    if (!AppConfigLocal.IM_DARK_MODE) {
                        chatBackgroundView.setBackgroundResource(R.color.color_f2f2f2);
                    }
                }
            }
        }
    }

    private void updateChatGroupBackground() {
    }

    private void updateSingleChatBackground() {
        // Dark mode keeps the layout's own background.
        if (!AppConfigLocal.IM_DARK_MODE) {
            chatBackgroundView.setBackgroundResource(R.color.color_f2f2f2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen is closing, pending requests are cancelled and the SDK listener removed
        // early, before onDestroy, so no late callback works on a closing screen.
        if (isFinishing()) {

            if (chatSettingDisposable != null) {
                chatSettingDisposable.dispose();
                chatSettingDisposable = null;
            }

            if (messageLimitCompositeRequest != null) {
                messageLimitCompositeRequest.cancelRequest();
            }

            if (userRelationRequest != null) {
                userRelationRequest.cancelRequest();
            }

            if (maxMessageCountRequest != null) {
                maxMessageCountRequest.cancelRequest();
            }

            if (emMessageListener != null) {
                EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases every subscription still held, removes the SDK message listener and drops the
        // target references.
        if (mVipLimitDisposable != null && !mVipLimitDisposable.isDisposed()) {
            mVipLimitDisposable.dispose();
        }

        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }

        if (mGroupDisposable != null) {
            mGroupDisposable.dispose();
            mGroupDisposable = null;
        }

        if (mUserDisposable != null) {
            mUserDisposable.dispose();
            mUserDisposable = null;
        }

        if (customerChecker != null) {
            customerChecker.dispose();
            customerChecker = null;
        }

        if (emMessageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        }

        targetChatGroup = null;
        targetChatUser = null;

        // Observers of the three message-change keys are removed from the view model's bus; any
        // exception there is swallowed so destruction always completes.
        try {
            MutableLiveData<EaseIMEvent> changes = messageViewModel.getMessageChange().with("chat_room_change", EaseIMEvent.class);
            if (changes != null) {
                changes.removeObservers(this);
            }

            changes = messageViewModel.getMessageChange().with("message_forward", EaseIMEvent.class);
            if (changes != null) {
                changes.removeObservers(this);
            }

            changes = messageViewModel.getMessageChange().with("contact_change", EaseIMEvent.class);
            if (changes != null) {
                changes.removeObservers(this);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean saveFragmentState() {
        // Fragment state is not kept by the base class; the fragment is rebuilt in initView.
        return false;
    }

    @Override
    public void setFitSystem(boolean fitSystemForTheme) {

    }

    private void markChatGroupAnnouncementRead() {
        // Only a visible banner counts as read; a hidden one leaves the unread flag untouched.
        if (imAnnouncementLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        ImEventBusHelperInternal.getInstance().markAndNotifyChatGroupAnnouncementRead(conversationId);
    }

    /**
     * Announces that target data changed: builds the shared data if needed and calls each
     * listener. It then applies the system-user background and, for userType 11, loads the
     * signed-in user's settings.
     */
    private void notifyChatShareDataLoaded() {
        if (chatSharedData == null) {
            chatSharedData = new ChatSharedDataImpl();
        }

        for (ActivitySharedDataProviderExt.ActivitySharedDataListener<ChatSharedData> listener : listeners) {
            if (listener != null) {
                listener.onSharedDataLoaded(chatSharedData);
            }
        }

        if (isTargetExactSystemUser()) {
            updateBackground();
        }

        if (userType == 11) {
            loadChatSettings();
        }
    }

    private void updateBackground() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chatBackgroundView.getLayoutParams();

        // Margins are reset only when the bottom margin is non-zero, which avoids a needless
        // relayout on repeated calls.
        if (layoutParams.bottomMargin != 0) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            chatBackgroundView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ChatSharedData getActivitySharedData() {
        if (chatSharedData == null) {
            chatSharedData = new ChatSharedDataImpl();
        }
        return chatSharedData;
    }

    @Override
    public void addActivitySharedDataListener(ActivitySharedDataProviderExt.ActivitySharedDataListener<ChatSharedData> l) {
        // Backed by a HashSet, so adding the same listener twice keeps one entry.
        listeners.add(l);
    }

    @Override
    public void removeActivitySharedDataListener(ActivitySharedDataProviderExt.ActivitySharedDataListener<ChatSharedData> l) {
        listeners.remove(l);
    }

    protected EMMessage.ChatType getChatType() {
        // Converts the int chat type to the SDK enum; an unknown value throws
        // IllegalArgumentException instead of returning null.
        EMMessage.ChatType type = ChatSharedData.convertChatType(chatType);
        if (type == null) {
            throw new IllegalArgumentException("Unknown chatType " + chatType);
        }
        return type;
    }

    /**
     * Live view of the activity's fields: each getter reads the current value, so listeners see
     * updates without a new instance.
     */
    class ChatSharedDataImpl extends ChatSharedData {
        @Override
        public boolean isUiDarkMode() {
            return AppConfigLocal.IM_DARK_MODE;
        }

        @Override
        public ImUserEntity getTargetUserForSingleChat() {
            return targetChatUser;
        }

        /**
         * Decides whether incoming messages should be translated. null means undecided: own
         * profile missing, not a single chat, or a target of a type other than 11 or 13. If the
         * signed-in user is type 11 or 13 the answer is false; otherwise chatLanguage 1 gives
         * true, 2 gives false, and any other value gives null.
         */
        @Override
        public Boolean requireTranslateMessage() {
            if (mySelf == null || chatType != ImPageArgsConstants.CHATTYPE_SINGLE) {
                return null;
            }

            int myType = extractImUserType(mySelf);
            if (myType == 11 || myType == 13) {
                return false;
            }

            if (userType != 11 && userType != 13) {
                return null;
            }

            int chatLanguage = mySelf.getChatLanguage();
            if (chatLanguage == 2) {
                return false;
            } else if (chatLanguage == 1) {
                return true;
            } else {
                return null;
            }
        }

        @Override
        public BaseChatGroupEntity getTargetGroupForGroupChat() {
            return targetChatGroup;
        }

        @Override
        public int getChatTargetUserType() {
            // Tries to resolve the type before returning it, so callers may see 0 while it is
            // still unknown.
            extractChatUserType();
            return userType;
        }

        @Override
        public EMMessage.ChatType getChatType() {
            return ImChatActivity.this.getChatType();
        }

        @Override
        public String getConversationId() {
            return conversationId;
        }

        @Override
        public boolean isStudyChatRoom() {
            return false;
        }

        @Override
        public IMMessageLimitationHelper getStrangerLimitHelper() {
            return getStrangerLimitHelperInternal();
        }
    }

    private IMMessageLimitationHelper getStrangerLimitHelperInternal() {
        // Created on first request and reused for the activity's lifetime.
        if (strangerLimitHelper == null) {
            strangerLimitHelper = new StrangerLimitHelperExt();
        }
        return strangerLimitHelper;
    }

    @Override
    public boolean shouldDisplayFloatingViewNow(int type) {
        // Floating view type 12 is suppressed on this screen; other types follow the base rule.
        if (12 == type) {
            return false;
        }
        return super.shouldDisplayFloatingViewNow(type);
    }

    /**
     * Chat SDK listener, added once in initializeForSingleChat and removed in onPause or
     * onDestroy. It holds a reference back to the activity.
     */
    class EMMessageListenerImpl implements EMMessageListener {
        final ImChatActivity imChatActivity = ImChatActivity.this;

        private EMMessageListenerImpl() {
        }

        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // Received messages are ignored while the UI is not active.
            if (!isUiActive(true)) {
                return;
            }

            for (EMMessage message : list) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    continue;
                }

                String from = message.getFrom();
                if (message.getChatType() == EMMessage.ChatType.Chat && from.equals(conversationId)) {
                    if (isTargetExactNormalUser()) {
                        break;
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            // Looks only at one-to-one command messages sent from or to this conversation, and
            // only when the target is a normal user. A follow or unfollow marker, either as the
            // body action or under the common key attribute, triggers a limit recheck and a
            // relation event carrying the sender's uid attribute.
            for (EMMessage message : list) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    continue;
                }

                String from = message.getFrom();
                String to = message.getTo();
                String fromUid = message.getStringAttribute("_from_uid_", "");

                if (message.getChatType() == EMMessage.ChatType.Chat && (from.equals(conversationId) || to.equals(conversationId))) {
                    if (isTargetExactNormalUser()) {
                        String key = message.getStringAttribute(ImApiCallbackImpl.CMD_COMMON_KEY, "");

                        String action = "";
                        if (message.getBody() instanceof EMCmdMessageBody) {
                            EMCmdMessageBody cmdMessageBody = ((EMCmdMessageBody) message.getBody());
                            action = cmdMessageBody.action();

                            Log.d("MessageLimit", "onCmdMessageReceived key=" + key);
                            Log.d("MessageLimit", "onCmdMessageReceived action=" + action);
                            Log.d("MessageLimit", "onCmdMessageReceived messageMaxCount " + messageMaxCount);
                            Log.d("MessageLimit", "onCmdMessageReceived userRelation " + userRelation);
                        }

                        if (ImApiCallbackImpl.CMD_USER_FOLLOW_EVENT.equals(action)
                                || ImApiCallbackImpl.CMD_USER_UNFOLLOW_EVENT.equals(action)
                                || ImApiCallbackImpl.CMD_USER_FOLLOW_EVENT.equals(key)
                                || ImApiCallbackImpl.CMD_USER_UNFOLLOW_EVENT.equals(key)) {
                            checkUserRelationAndMessageLimit();

                            UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(fromUid, conversationId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides whether a message may be sent from VIP quota alone; useCache and the lifecycle owner
     * are not used. A null conversation id returns without calling next. Otherwise next receives
     * (false, 2, null) when restricted and (true, 1, null) when allowed.
     */
    class StrangerLimitHelperExt extends IMMessageLimitationHelper {
        @Override
        public void checkCanSendMessage(String conversationId, int chatType, LifecycleOwner lifecycleOwner, RunnableEx<Tuple3<Boolean, Integer, Object>> next, boolean useCache) {
            if (conversationId == null) {
                return;
            }

            if (checkVipRestrict()) {
                next.run(new Tuple3<>(false, 2, null));
            } else {
                next.run(new Tuple3<>(true, 1, null));
            }
        }
    }

    final int handleOnMessageReceived() {
        int ret = -100;
        return ret;
    }

    private int handleOnMessageSent() {
        int ret = -100;
        return ret;
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    /**
     * Single chats with a non-normal target are never restricted. Otherwise the quota for the chat
     * type decides: no limit means free sending, and a limit blocks only when zero or fewer sends
     * remain, for example limit on with 0 left returns true and with 3 left returns false.
     */
    private boolean checkVipRestrict() {
        int confirmType = chatType;
        if (confirmType == 1 && !isTargetExactNormalUser()) {
            return false;
        }

        boolean unlimited;
        int timesLeft;
        if (chatType == 1) {
            unlimited = !ContextVipHelper.isChatLimit();
            timesLeft = ContextVipHelper.getChatTimes();
        } else {
            unlimited = !ContextVipHelper.isChatGroupLimit();
            timesLeft = ContextVipHelper.getChatGroupTimes();
        }

        if (unlimited) {
            return false;
        }
        return timesLeft <= 0;
    }

    @Override
    public void onConversationLayoutCreated(EaseChatLayout view) {
        // Lets the fragment hand over its layout; the message-list refreshes and handleVipOpen
        // depend on it.
        chatLayout = view;
    }

    /**
     * After VIP is bought, hides the restriction banner and removes the last message when it is a
     * limitation notice of kind 2, both from the adapter and from storage, so the chat no longer
     * shows the block.
     */
    private void handleVipOpen() {
        findViewById(R.id.im_layout_vip_restrict_layout).setVisibility(View.GONE);

        if (chatLayout != null) {
            EaseMessageAdapter messageAdapter = chatLayout.getChatMessageListLayout().getMessageAdapter();
            EMMessage item = messageAdapter.getItem(messageAdapter.getItemCount() - 1);
            if (IMMessageLimitationHelper.isLimitationMessage(item, 2)) {
                messageAdapter.removeData(item);
                IMMessageLimitationHelper.removeLimitationMessage(conversationId, item.getMsgId());
            }
        }
    }

    private View vipLayout;
    private TextView vipMessageCountView;

    /**
     * Redraws the remaining-count banner after a point deduction; does nothing until initVipLayout
     * has stored the views.
     */
    private void updateVipLayout() {
        if (vipLayout != null) {
            final TextView message = vipMessageCountView;

            if (ContextVipHelper.isAvailable()) {
                int timesLeft;
                if (chatType == 1) {
                    timesLeft = ContextVipHelper.getChatTimes();
                } else {
                    timesLeft = ContextVipHelper.getChatGroupTimes();
                }

                vipLayout.setVisibility(View.VISIBLE);
                // The banner shows the count for the current chat type, for example 4 for four
                // sends left.
                message.setText(String.format("剩余发送条数: %s", timesLeft));
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the VIP quota banner. It is hidden for single chats with non-normal targets and when
     * the chat type has no limit; otherwise a payment-finished observer and the buy button are
     * wired.
     */
    private void initVipLayout() {
        View layout = findViewById(R.id.im_layout_vip_restrict_layout);

        if (chatType == 1 && !isTargetExactNormalUser()) {
            layout.setVisibility(View.GONE);
            return;
        }

        boolean restrict;
        if (chatType == 1) {
            restrict = ContextVipHelper.isChatLimit();
        } else {
            restrict = ContextVipHelper.isChatGroupLimit();
        }

        if (!restrict) {
            layout.setVisibility(View.GONE);
            return;
        }

        // A finished VIP payment clears the banner and any limitation notice through
        // handleVipOpen.
        LiveEventBus.get("context_vip_card_order_payment_finish").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                handleVipOpen();
            }
        });

        TextView messageCount = layout.findViewById(R.id.tv_vip_restrict_message_count);

        View buyVip = layout.findViewById(R.id.tv_vip_restrict_buy_vip);
        buyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anti-shake helper drops rapid repeated taps before opening the VIP page.
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    RouterUserCenter.navigateContextVipPage(12);
                }
            }
        });

        // Stored so updateVipLayout can redraw the count later; these fields are set only when a
        // limit applies.
        this.vipLayout = layout;
        this.vipMessageCountView = messageCount;

        // With quota data already available, the count is shown at once. Otherwise the banner
        // stays hidden until the quota is fetched, and -1 times left keeps it hidden.
        if (ContextVipHelper.isAvailable()) {
            int timesLeft;
            if (chatType == 1) {
                timesLeft = ContextVipHelper.getChatTimes();
            } else {
                timesLeft = ContextVipHelper.getChatGroupTimes();
            }

            layout.setVisibility(View.VISIBLE);
            messageCount.setText(String.format("剩余发送条数: %s", timesLeft));
        } else {
            layout.setVisibility(View.GONE);
            mVipLimitDisposable = ContextVipHelper.fetchOrUpdateVipLimit(new ContextVipHelper.OnVipLimitCallback() {
                @Override
                public void onVipLimit(ContextVipLimitEntity entity) {
                    int timesLeft;
                    if (chatType == 1) {
                        timesLeft = ContextVipHelper.getChatTimes();
                    } else {
                        timesLeft = ContextVipHelper.getChatGroupTimes();
                    }

                    if (timesLeft != -1) {
                        layout.setVisibility(View.VISIBLE);
                        messageCount.setText(String.format("剩余发送条数: %s", timesLeft));
                    }
                }
            });
        }
    }

    private void preloadNotes() {
        // Single and group chats map to the notes subjects "chat" and "group-chat"; chat rooms
        // have no notes, so nothing is loaded.
        String conversationId = this.conversationId;

        String subjectType = null;
        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            subjectType = "chat";
        } else if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
            subjectType = "group-chat";
        }

        if (subjectType != null) {
            NotesEditorDialog.preloadSubjectNotesIfNecessary(subjectType, conversationId);
        }
    }

    private void showNotesEditorDialog() {
        // Uses the same subject mapping as preloadNotes; for chat rooms no dialog is shown.
        String conversationId = this.conversationId;

        String subjectType = null;
        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            subjectType = "chat";
        } else if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
            subjectType = "group-chat";
        }

        if (subjectType != null) {
            NotesEditorDialog.newInstance(subjectType, conversationId).show(getSupportFragmentManager(), "NotesEditorDialog");
        }
    }
}
