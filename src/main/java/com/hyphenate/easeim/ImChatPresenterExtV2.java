/*
 * Central listener hub for the Hyphenate IM client: a lazily created singleton extends
 * EaseChatPresenter, registers connection, multi-device, group, contact, chat-room and
 * conversation listeners at construction, and turns SDK callbacks into app events, stored system
 * messages, notifications and logout handling. Ordinary messages pass through onMessageReceived,
 * which updates the unread badge, fans out per-conversation events and decides on notification and
 * vibration. Command messages carry a JSON "data" attribute that is parsed into
 * CmdMessageBusinessData and offered first to the group/room handler and then to the business
 * handler. Membership and owner changes are deferred on a background HandlerThread through
 * postWorkDelayed, where a later work with the same tag replaces a pending one. A shared map of
 * "un_" tags drops repeated join/exit events for the same user and conversation.
 */
package com.hyphenate.easeim;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeim.common.db.IMSDKDbHelper;
import com.hyphenate.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeim.common.db.entity.InviteMessageStatus;
import com.hyphenate.easeim.common.interfaceOrImplement.ResultCallBack;
import com.hyphenate.easeim.common.manager.PushAndMessageHelper;
import com.hyphenate.easeim.common.repositories.ChatGroupManagerRepository;
import com.hyphenate.easeim.common.repositories.EMPushManagerRepository;
import com.hyphenate.easeim.section.chat.provider.NotifyProvider;
import com.hyphenate.easeui.constants.ImEventHelperV1;
import com.hyphenate.easeui.event.LiveDataBus;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.helper.ImUserProvider;
import com.hyphenate.easeui.interfaces.EaseGroupListener;
import com.hyphenate.easeui.manager.EaseChatPresenter;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseIMEvent;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.im.helper.ChatGroupHelper;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.payment.IMCouponWrapperEntity;
import com.bralatec.lib_base.bean.points.PointsTaskEntity;
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.HomePageEventHelper;
import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.business.DeviceKikoutEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.logger.LoggerHelper;
import com.bralatec.lib_common.common.ChallengeTaskDialogHelper;
import com.bralatec.lib_common.common.CouponDialogHelper;
import com.bralatec.lib_common.common.PointsTaskDialogHelper;
import com.bralatec.lib_common.helper.NotificationSettingRefreshHelperKt;
import com.bralatec.lib_common.helper.NotificationSettings;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.payment.utils.RewardReceivedDialogHelper;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ImChatPresenterExtV2 extends EaseChatPresenter {

    /**
     * Log tag shared by the outer class and its inner listeners.
     */
    private static final String TAG = ImChatPresenterExtV2.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile ImChatPresenterExtV2 instance;
    /**
     * The message.what value that the main-thread handler treats as a toast request; any other
     * value is ignored.
     */
    private static final int HANDLER_SHOW_TOAST = 0;
    /**
     * Maps an "un_<conversation><user>" tag to the last membership state seen for it (true joined,
     * false exited), so repeated join or exit events can be dropped. Entries are cleared 15 s
     * after the deferred work runs; because keys are weak, an entry can also vanish earlier once
     * nothing else holds the key string.
     */
    private final WeakHashMap<String, Boolean> userInRoomOrGroupContainer = new WeakHashMap<>();
    /**
     * Application context used by the main-thread handler to build toasts.
     */
    private Context appContext;
    /**
     * Handler bound to the main looper (see the constructor), used for toast messages.
     */
    private Handler handler;
    /**
     * Handler on the "im_working" background thread; every deferred CommonWork posted by
     * postWorkDelayed runs on it.
     */
    private WorkHandler workHandler;
    /**
     * Pending toast texts, drained and handed to showToast when the main handler is created.
     */
    private Queue<String> msgQueue = new ConcurrentLinkedQueue<>();

    /**
     * Each of these four flags is set on the first onConnected after login and never reset, so the
     * matching sync step runs once per instance of this singleton.
     */
    private boolean isGroupsSyncedWithServer = false;
    private boolean isContactsSyncedWithServer = false;
    private boolean isBlackListSyncedWithServer = false;
    private boolean isPushConfigsWithServer = false;

    /**
     * Shared LiveDataBus; events are posted on string keys such as "contact_add", "notify_change"
     * and "chat_room_change".
     */
    private LiveDataBus messageChangeLiveData;
    /**
     * Main-looper handler used only by runOnMainThread, which clears all of its pending callbacks
     * before each post.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper());

    /**
     * Built only through getInstance, so each listener below is registered exactly once per
     * process; both appContext and the inherited context field get the same context.
     */
    private ImChatPresenterExtV2(Context context) {
        appContext = context;
        this.context = context;
        // The main handler and the worker thread are set up before any listener is registered, so
        // callbacks that arrive right away already have somewhere to post.
        initHandler(context.getMainLooper());
        initWorkHandler();
        messageChangeLiveData = LiveDataBus.get();
        IMStarter.getInstance().getEMClient().addConnectionListener(new ChatConnectionListener());
        IMStarter.getInstance().getEMClient().addMultiDeviceListener(new ChatMultiDeviceListener());
        IMStarter.getInstance().getGroupManager().addGroupChangeListener(new ChatGroupListener());
        IMStarter.getInstance().getContactManager().setContactListener(new ChatContactListener());
        IMStarter.getInstance().getChatroomManager().addChatRoomChangeListener(new ChatRoomListener());
        IMStarter.getInstance().getChatManager().addConversationListener(new ChatConversationListener());
        // NotifyProvider customizes how notifications built by getNotifier() are displayed.
        getNotifier().setNotificationInfoProvider(new NotifyProvider());//自定义通知展示
    }

    /**
     * Has no body; all setup happens when getInstance creates the singleton.
     */
    public void init() {
    }

    /**
     * Double-checked locking: the context argument is used only on the very first call, and every
     * later call returns the existing instance whatever context it passes.
     */
    public static ImChatPresenterExtV2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImChatPresenterExtV2.class) {
                if (instance == null) {
                    instance = new ImChatPresenterExtV2(context);
                }
            }
        }
        return instance;
    }

    private void initWorkHandler() {
        // start() must run before getLooper(), which waits until the thread's looper is prepared;
        // background priority keeps deferred IM work from competing with the UI thread.
        HandlerThread handlerThread = new HandlerThread("im_working", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        workHandler = new WorkHandler(handlerThread.getLooper());
    }

    private void initHandler(Looper looper) {
        // Handles only HANDLER_SHOW_TOAST messages whose obj is a String, showing it as a short
        // toast with the application context.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                if (msg.what == HANDLER_SHOW_TOAST) {
                    if (obj instanceof String) {
                        String messageStr = (String) obj;
                        Toast.makeText(appContext, messageStr, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Hands every text queued so far to showToast, logging each removal, so nothing stays in
        // msgQueue after the handler exists.
        while (!msgQueue.isEmpty()) {
            String remove = msgQueue.remove();
            LogUtils.e(TAG, "msgQueue.remove()===>" + remove);
            showToast(remove);
        }
    }

    private void showToast(final String message) {
    }

    /**
     * Runs the base handling first, then posts the unread total once for the whole batch before
     * looking at each message.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);

        // The count is read after super.onMessageReceived, so it includes whatever the base class
        // recorded for this batch.
        int unreadMessageCount = ImNotificationMessageHelper.getUnreadMessageCount();
        HomePageEventHelper.Companion.postMessageEventCompat("im_on_unread_msg_count_change", unreadMessageCount);

        for (EMMessage message : messages) {
            // Asks the user provider to load the sender's profile later, so names and avatars
            // become available for display.
            ImUserProvider.getInstance().loadUserFromMessageDelay(message);
            // Group events are keyed by the group id in getTo(), one-to-one events by the peer in
            // getFrom(); in both cases the conversation is first removed from the global block
            // list.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                CommonImHelper.removeGroupOrSingleId(message.conversationId());//如果有全局屏蔽，移除
                EaseIMEvent event = EaseIMEvent.create("message_receive", EaseIMEvent.TYPE.MESSAGE,
                        null, message.getTo(), EMMessage.ChatType.GroupChat, message);
                ImEventHelperV1.notifyMessageEvent(event);
            } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                CommonImHelper.removeGroupOrSingleId(message.conversationId());//如果有全局屏蔽，移除
                EaseIMEvent event = EaseIMEvent.create("message_receive", EaseIMEvent.TYPE.MESSAGE,
                        null, message.getFrom(), EMMessage.ChatType.Chat, message);
                ImEventHelperV1.notifyMessageEvent(event);
            } else {
                //聊天室等新通道，统一存放
                ImChannelHelper.saveNonGroupAndSingleId(message.conversationId());
            }

            //收到消息通知和震动
            //隐私私信处理
            NotificationSettings messageSettings = NotificationSettingRefreshHelperKt.getMessageNotificationSettings();
            if (messageSettings != null) {
                if (!messageSettings.getStrangerPrivateChat()) {
                    if (message.getChatType() != null) {
                        if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.Chat) {
                            continue;//关闭陌生人私信时不提示
                        }
                    }
                }
            }

            // In the background every message reaching this point is notified; in the foreground
            // only messages whose "em_notification_type" attribute is true are, and a missing
            // attribute lands in the catch with no notification.
            if (!AppUtils.isAppForeground()) {
                getNotifier().notify(message);//前台不提示消息通知
            } else {
                try {
                    if (message.getBooleanAttribute("em_notification_type")) {
                        getNotifier().notify(message);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }

            // Vibration and tone are decided independently of foreground state: every message not
            // in a silent conversation triggers them.
            if (!ImNotificationMessageHelper.isSilentConversation(message.conversationId())) {
                getNotifier().vibrateAndPlayTone(message);
            }
        }
    }

    /**
     * For each command message: log, update the block or channel lists, parse the business data,
     * repost room and systemJoin payloads, run the group/room handler and then the business
     * handler, send a refresh event when both gates allow it, and finally decide whether to
     * notify.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);

        for (EMMessage message : messages) {
            logCMDMessage(message);

            // Group and one-to-one command messages clear the global block for the conversation;
            // other chat types are recorded as channel ids instead.
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.Chat) {
                CommonImHelper.removeGroupOrSingleId(message.conversationId());//如果有全局屏蔽，移除
            } else {
                //聊天室等新通道，统一存放
                ImChannelHelper.saveNonGroupAndSingleId(message.conversationId());
            }

            // Returns null when the "data" attribute is missing or not a JSON object; in that case
            // only logging, block-list update and the final notification check happen.
            CmdMessageBusinessData businessData = parseCmdMessageBusinessData(message);
            if (businessData != null) {
                // Every parsed chat-room command is reposted, while for groups and one-to-one
                // chats only "systemJoin" is reposted.
                if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    //聊天室 先广播对应的消息
                    repostChatRoomCMDMessageOrJoinMessage(message, businessData);
                } else {
                    if ("systemJoin".equals(businessData.eventName)) {
                        repostChatRoomCMDMessageOrJoinMessage(message, businessData);
                    }
                }
            }

            // Both flags stay false when no business data was parsed, so no refresh event is sent
            // for such messages.
            boolean refreshConversation = false;
            boolean handled = false;
            if (businessData != null) {
                // first = the event was consumed, second = the caller should still send an
                // immediate refresh event.
                Tuple2<Boolean, Boolean> result = handleChatGroupOrChatRoomCMDMessage(message, businessData);
                handled = result.first;
                refreshConversation = result.second;

                // Business events such as coupons or rewards are looked at only when the
                // group/room handler did not claim the message.
                if (!handled) {
                    handled = handleOtherCMDMessage(message, businessData);
                }
            }

            //上述会更新处理过的会话，比如解除禁言等
            boolean mayRefreshConversation = mayRefreshConversation(message, businessData);
            if (mayRefreshConversation && refreshConversation) {
                // The refresh key follows the same rule as for normal messages: getTo() for groups
                // and rooms, getFrom() for one-to-one chats.
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    notifyCMDMessageReceived(message.getTo(), EMMessage.ChatType.GroupChat, message);
                } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                    notifyCMDMessageReceived(message.getFrom(), EMMessage.ChatType.Chat, message);
                } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    notifyCMDMessageReceived(message.getTo(), EMMessage.ChatType.ChatRoom, message);
                }
            }

            //CMD 推送过滤
            List<String> noPushGroups = IMStarter.getInstance().getPushManager().getNoPushGroups();
            if ((noPushGroups != null && noPushGroups.contains(message.conversationId()))
                    || AppUtils.isAppForeground()) {
                continue;
            }
            getNotifier().notify(message);
        }
    }

    /**
     * Parsed form of a command message's "data" JSON: the raw string, the event "name", the
     * numeric "adminUserId" and the "rongYunId" of the user the event targets.
     */
    static class CmdMessageBusinessData {
        String rawData;
        String eventName;
        long adminId;
        String targetUserImId;
    }

    /**
     * Example: data {"name":"gag","rongYunId":"u1","adminUserId":42} gives eventName "gag",
     * targetUserImId "u1", adminId 42. Missing string keys become "" and a missing admin id
     * becomes 0; any parse error yields null.
     */
    private CmdMessageBusinessData parseCmdMessageBusinessData(EMMessage message) {
        CmdMessageBusinessData result = null;
        try {
            String rawBusinessData = message.getStringAttribute("data", "");
            // An empty attribute (the default) makes the JSONObject constructor throw, which the
            // catch turns into a null result.
            JSONObject cmdMessageData = new JSONObject(rawBusinessData);
            String eventName = cmdMessageData.optString("name");
            String targetUser = cmdMessageData.optString("rongYunId");
            long adminUserId = cmdMessageData.optLong("adminUserId", 0);

            result = new CmdMessageBusinessData();
            result.rawData = rawBusinessData;
            result.eventName = eventName;
            result.adminId = adminUserId;
            result.targetUserImId = targetUser;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Parses the "data" attribute again on every call; returns "" when the key is absent and null
     * when the attribute is not valid JSON.
     */
    private String extractBusinessDataValue(EMMessage message, String key) {
        String jsonData = message.getStringAttribute("data", "");
        try {
            JSONObject cmdMessageData = new JSONObject(jsonData);
            return cmdMessageData.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null businessData is treated as an empty event name, which matches none of the listed
     * events, so the result is false.
     */
    private boolean mayRefreshConversation(EMMessage cmdMessage, CmdMessageBusinessData cmdMessageBusinessData) {
        String eventName = cmdMessageBusinessData == null ? "" : cmdMessageBusinessData.eventName;

        return "changeMaster".equals(eventName)
                || "masterChange".equals(eventName)
                || "rollbackGag".equals(eventName)
                || "gag".equals(eventName)
                || (!"kickOut".equals(eventName) && ("leave".equals(eventName) || "exit".equals(eventName)
                || "join".equals(eventName)
                || "announcement".equals(eventName)
                || "dismissGroup".equals(eventName)
                || "systemDismissGroup".equals(eventName)
                || "freezeGroup".equals(eventName)));
    }

    /**
     * Dispatches on the event name for group and room commands. Defaults are handled=false and
     * refresh=true; branches that schedule deferred work clear refresh, and an exception inside
     * any branch is caught and the flags as set so far are returned.
     */
    private Tuple2<Boolean, Boolean> handleChatGroupOrChatRoomCMDMessage(EMMessage cmdMessage, CmdMessageBusinessData cmdMessageBusinessData) {
        //群组或聊天室的会话ID
        String conversationIdNumber = cmdMessage.getTo();

        boolean isHandled = false;
        boolean refreshConversation = true;
        try {
            String eventName = cmdMessageBusinessData.eventName;
            // 目标用户的 IM ID
            String targetUserImId = cmdMessageBusinessData.targetUserImId;
            long adminId = cmdMessageBusinessData.adminId;

            // Owner transfer is deferred only for groups and rooms; for any other chat type the
            // event is left unhandled with refresh still true.
            if ("changeMaster".equals(eventName) || "masterChange".equals(eventName)) {
                // 移交群主 变更房主
                if (cmdMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                    notifyGroupAdminChangedDelayed(conversationIdNumber, targetUserImId, adminId);
                    isHandled = true;
                    refreshConversation = false;
                } else if (cmdMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                    notifyRoomAdminChangedDelayed(conversationIdNumber, targetUserImId, adminId);
                    isHandled = true;
                    refreshConversation = false;
                }
            } else if ("rollbackGag".equals(eventName)) {
                // 解除禁言
                String chatTypeDesc = cmdMessage.getChatType() == EMMessage.ChatType.ChatRoom ? "房" : "群";
                if (adminId == UserProfileUtils.getUserIdLong()) {
                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, targetUserImId, " 已被你解除禁言", 2);
                    }
                    // The last argument tells listeners whether this was a group (true) or a chat
                    // room (false).
                    ImEventBusHelperInternal.getInstance().notifyUserBeMuteOrCancel(conversationIdNumber, targetUserImId, false, cmdMessage.getChatType() == EMMessage.ChatType.GroupChat);
                } else if (targetUserImId.equals(UserProfileUtils.getRongYunId())) {
                    // 被 XXX 主解除禁言
                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, "你已被" + chatTypeDesc + "主解除禁言", 1);
                    }
                    ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancel(conversationIdNumber, targetUserImId, false, cmdMessage.getChatType() == EMMessage.ChatType.GroupChat);
                }
            } else if ("gag".equals(eventName)) {
                // 禁言
                if (cmdMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                    if (adminId == UserProfileUtils.getUserIdLong()) {
                        if (!(ImEventBusHelperInternal.USE_NEW_NOTIFICATION)) {
                            // The target's display name is fetched asynchronously, so the "you
                            // muted X" notice is written once the member info arrives, possibly
                            // after this method returns.
                            ImUserCacheHelper.getUserReturnOnce(targetUserImId, memberInfo -> ImNotificationMessageHelper.sendNotificationMsgToRoom(
                                    conversationIdNumber,
                                    "你已将 <font color=\"#666666\">" + memberInfo.getName() + "</font> 禁言",
                                    1
                            ));
                        }
                        ImEventBusHelperInternal.getInstance().notifyUserBeMuteOrCancel(conversationIdNumber, targetUserImId, true, false);
                    } else if (targetUserImId.equals(UserProfileUtils.getRongYunId())) {
                        // 你已被房主禁言
                        ImNotificationMessageHelper.sendNotificationMsgToRoom(conversationIdNumber, "你已被房主禁言", 1);
                        ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancel(conversationIdNumber, targetUserImId, true, false);
                    }
                } else {
                    if (adminId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImUserCacheHelper.getUserReturnOnce(targetUserImId, memberInfo -> ImNotificationMessageHelper.saveNotificationMessageRecord(
                                    conversationIdNumber,
                                    "你已将 <font color=\"#666666\">" + memberInfo.getName() + "</font> 禁言",
                                    1
                            ));
                        }
                        ImEventBusHelperInternal.getInstance().notifyUserBeMuteOrCancel(conversationIdNumber, targetUserImId, true, true);
                    } else if (targetUserImId.equals(UserProfileUtils.getRongYunId())) {
                        // 你已被群主禁言
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, "你已被群主禁言", 1);
                        }
                        ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancel(conversationIdNumber, targetUserImId, true, true);
                    }
                }
            } else if ("kickOut".equals(eventName)) {
                if (cmdMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                    if (adminId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            //移除聊天室
                            ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, targetUserImId, " 已被你移除该房间", 2, EMMessage.ChatType.ChatRoom);
                        }
                        ImEventBusHelperInternal.getInstance().notifyIKikUserFromChatRoom(conversationIdNumber, targetUserImId);
                        isHandled = true;
                    } else if (targetUserImId.equals(UserProfileUtils.getRongYunId())) {
                        // "你已被房主移出房间"
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, "你已被房主移出房间", 1, EMMessage.ChatType.ChatRoom);
                        }
                        // The admin id is passed on as a string so listeners can tell who removed
                        // the local user.
                        ImEventBusHelperInternal.getInstance().notifyMeBeKickOutFromRoom(conversationIdNumber, String.valueOf(adminId), targetUserImId);
                        isHandled = true;
                    }
                } else {
                    if (adminId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            //移除群聊
                            ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, targetUserImId, " 已被你移除该群", 2);
                        }
                        ImEventBusHelperInternal.getInstance().notifyIKikUserFromGroup(conversationIdNumber, targetUserImId);
                        isHandled = true;
                    } else if (targetUserImId.equals(UserProfileUtils.getRongYunId())) {
                        // "你已被群主移出群聊";
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, "你已被群主移出群聊", 1);
                        }
                        ImEventBusHelperInternal.getInstance().notifyMeBeKikFromGroup(conversationIdNumber, String.valueOf(adminId), targetUserImId);
                        isHandled = true;
                    }
                }
            } else if ("leave".equals(eventName)) {
                // "退出群聊或者房间
                LogUtils.e(TAG, "leave 退出群聊或者房间targetId= " + targetUserImId + " UserProfileUtils.getRongYunId()=" + UserProfileUtils.getRongYunId());
                if (cmdMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                    notifyGroupMemberExitDelayed(cmdMessage, conversationIdNumber, targetUserImId, adminId == UserProfileUtils.getUserIdLong());
                    refreshConversation = false;
                } else if (cmdMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                    notifyRoomMemberExitDelayed(cmdMessage, conversationIdNumber, targetUserImId);
                    refreshConversation = false;
                }
                isHandled = true;
            } else if ("exit".equals(eventName)) {
                // "退出群聊或者房间
                if (cmdMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                    // 你已退出该群
                    notifyGroupMemberExitDelayed(cmdMessage, conversationIdNumber, targetUserImId, adminId == UserProfileUtils.getUserIdLong());
                    refreshConversation = false;
                } else if (cmdMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                    notifyRoomMemberExitDelayed(cmdMessage, conversationIdNumber, targetUserImId);
                    refreshConversation = false;
                }
                isHandled = true;
            } else if ("join".equals(eventName)) {
                // "加入群聊或者房间
                notifyUserJoinGroupOrRoomDelayed(cmdMessage, conversationIdNumber, targetUserImId);
                isHandled = true;
                refreshConversation = false;
            } else if ("announcement".equals(eventName)) {
                // "群公告更新
                String chatGroupId = extractBusinessDataValue(cmdMessage, "chatGroupId");
                String content = extractBusinessDataValue(cmdMessage, "content");
                String adminUserId = extractBusinessDataValue(cmdMessage, "adminUserId");
                ImEventBusHelperInternal.getInstance().notifyGroupAnnouncementUpdated(conversationIdNumber, chatGroupId, adminUserId, content);
                isHandled = true;
            } else if ("dismissGroup".equals(eventName)) {
                //群被解散
                ImEventBusHelperInternal.getInstance().notifyChatGroupDismissed(conversationIdNumber, String.valueOf(adminId), targetUserImId);
                isHandled = true;
            } else if ("systemDismissGroup".equals(eventName) || "freezeGroup".equals(eventName)) {
                //后台管理系统解散群 封禁群
                int event = "systemDismissGroup".equals(eventName) ? 1 : 2;
                String reason = extractBusinessDataValue(cmdMessage, "reason");
                ImEventBusHelperInternal.getInstance().notifySystemDismissOrFreezeChatGroup(conversationIdNumber, event, reason);
                isHandled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Tuple2<>(isHandled, refreshConversation);
    }

    /**
     * Tag "group_admin_changed_<group><target>" lets a second change for the same pair within 2 s
     * replace the pending one. The work stores the legacy record when enabled, announces the new
     * owner and then sends a group refresh with no message.
     */
    private void notifyGroupAdminChangedDelayed(String conversationIdNumber, String targetId, long adminUserId) {
        String tag = String.format("group_admin_changed_%s%s", conversationIdNumber, targetId);
        CommonWork work = new CommonWork() {
            @Override
            void execute() {
                if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                    ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, targetId, " 已成为新群主", 2);
                }
                ImEventBusHelperInternal.getInstance().notifyGroupOrRoomAdminChanged(conversationIdNumber, targetId, String.valueOf(adminUserId), true);
                notifyCMDMessageReceived(conversationIdNumber, EMMessage.ChatType.GroupChat, null);
            }
        };
        postWorkDelayed(tag, work, 2000);
    }

    /**
     * Room counterpart of the group owner change: the legacy notice is sent into the room and the
     * refresh event is typed ChatRoom; the room owner listener also calls this with admin id 0.
     */
    private void notifyRoomAdminChangedDelayed(String conversationIdNumber, String targetId, long adminUserId) {
        String tag = String.format("room_admin_changed_%s%s", conversationIdNumber, targetId);
        CommonWork work = new CommonWork() {
            @Override
            void execute() {
                if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                    ImNotificationMessageHelper.sendNotificationMsgToRoom(conversationIdNumber, targetId, " 已成为新房主", 2);
                }
                ImEventBusHelperInternal.getInstance().notifyGroupOrRoomAdminChanged(conversationIdNumber, targetId, String.valueOf(adminUserId), false);
                notifyCMDMessageReceived(conversationIdNumber, EMMessage.ChatType.ChatRoom, null);
            }
        };
        postWorkDelayed(tag, work, 2000);
    }

    /**
     * Returns null for a tag never marked or already trimmed, which
     * markUserIsInRoomOrGroupIfChanged treats as a change.
     */
    private Boolean isUserInRoomOrGroup(String token) {
        return userInRoomOrGroupContainer.get(token);
    }

    /**
     * Callers outside markUserIsInRoomOrGroupIfChanged must hold the map's lock themselves, as
     * that method does.
     */
    private void markUserIsInRoomOrGroup(String token, boolean isGroupOrRoom) {
        userInRoomOrGroupContainer.put(token, isGroupOrRoom);
    }

    /**
     * Marks token with the given state unless it already has it, and returns false in that case.
     * The check and the mark share one lock.
     */
    private boolean markUserIsInRoomOrGroupIfChanged(String token, boolean isGroupOrRoom) {
        synchronized (userInRoomOrGroupContainer) {
            Boolean inRoomOrGroup = isUserInRoomOrGroup(token);
            // Example: a first join for tag "un_r1u1" finds null, stores true and returns true; a
            // second join before the trim finds true and returns false; an exit then finds true !=
            // false, stores false and returns true.
            if (inRoomOrGroup != null && inRoomOrGroup == isGroupOrRoom) {
                return false;
            }
            markUserIsInRoomOrGroup(token, isGroupOrRoom);
            return true;
        }
    }

    /**
     * The tag itself is the work token, so a later trim for the same tag restarts the 15 s wait;
     * removal takes the same lock as the check-and-mark.
     */
    private void trimRoomOrGroupContainerDelayed(String token) {
        postWorkDelayed(token, new CommonWork() {
            @Override
            void execute() {
                synchronized (userInRoomOrGroupContainer) {
                    userInRoomOrGroupContainer.remove(token);
                }
            }
        }, 15000);
    }

    /**
     * Adapter for the command-message path: takes the chat type from the message and delegates to
     * the de-duplicating overload.
     */
    private void notifyUserJoinGroupOrRoomDelayed(EMMessage cmdMessage, final String conversationIdNumber, final String targetId) {
        notifyUserJoinGroupOrRoomDelayed(conversationIdNumber, targetId, cmdMessage.getChatType());
    }

    /**
     * Runs on the work thread after the 2 s delay: stores the legacy join record (its kind depends
     * on isStudyChatRoom), tells listeners whether it was a group join, then sends a refresh event
     * for the conversation.
     */
    private void doNotifyUserJoinGroupOrRoom(String conversationIdNumber, String targetId, EMMessage.ChatType chatType) {
        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            // "XXX 加入群聊
            ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, targetId, "",
                    CommonImHelper.isStudyChatRoom(conversationIdNumber) ? 13 : 3, chatType);
        }

        if (!targetId.equals(UserProfileUtils.getRongYunId())) {
            ImEventBusHelperInternal.getInstance().notifyUserJoinGroupOrChatroom(conversationIdNumber, targetId,
                    chatType == EMMessage.ChatType.GroupChat, true);
        } else {
            ImEventBusHelperInternal.getInstance().notifyUserJoinGroupOrChatroom(conversationIdNumber, targetId,
                    chatType == EMMessage.ChatType.GroupChat, true);
        }
        notifyCMDMessageReceived(conversationIdNumber, chatType, null);
    }

    /**
     * Two layers of de-duplication: the "un_" mark rejects a join while the same user is already
     * marked as in the conversation, and the "join_" tag collapses works posted within 2 s.
     * Example: a room join seen both by onMemberJoined and by a "join" command with the same ids
     * produces one notification; 15 s after it runs the mark is trimmed, so a later join is
     * processed again.
     */
    private void notifyUserJoinGroupOrRoomDelayed(String conversationIdNumber, String targetId, EMMessage.ChatType chatType) {
        //短时间内重复的加入事件只处理一次
        String eventTag = String.format("join_%s%s", conversationIdNumber, targetId);
        String userContainerTag = String.format("un_%s%s", conversationIdNumber, targetId);
        if (!markUserIsInRoomOrGroupIfChanged(userContainerTag, true)) {
            //如果已经加入群或者聊天室就无需处理了
            return;
        }
        CommonWork work = new CommonWork() {
            @Override
            void execute() {
                doNotifyUserJoinGroupOrRoom(conversationIdNumber, targetId, chatType);
                //移除缓存
                trimRoomOrGroupContainerDelayed(userContainerTag);
            }
        };
        postWorkDelayed(eventTag, work, 2000);
    }

    /**
     * Handles business commands: coupon and challenge dialogs, reward dialogs and points-task
     * completion. Only "coupon" and "finishChallenge" return true; every other name, including
     * "reward" and "finishIntegralTask", returns false.
     */
    private boolean handleOtherCMDMessage(EMMessage cmdMessage, CmdMessageBusinessData cmdMessageBusinessData) {
        String eventName = cmdMessageBusinessData.eventName;
        if ("coupon".equals(eventName)) {
            // JSON parsing happens on the calling thread; only the dialog work is moved to the
            // main thread.
            final IMCouponWrapperEntity entity = GsonUtils.fromJson(cmdMessageBusinessData.rawData, IMCouponWrapperEntity.class);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //处理自己的IM优惠券
                    CouponDialogHelper.handleImMessage(entity);
                }
            });
            return true;
        } else if ("reward".equals(eventName)) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    RewardReceivedDialogHelper.handleImMessage(cmdMessageBusinessData.rawData);
                }
            });
        } else if ("finishIntegralTask".equals(eventName)) {
            // Prefers the nested "integralTask" JSON; when it is empty or the outer data cannot be
            // parsed, the whole raw data is parsed as the task. The status-changed event is posted
            // only when the outer JSON parsed.
            PointsTaskEntity entity = null;
            try {
                JSONObject jsonObject = new JSONObject(cmdMessageBusinessData.rawData);
                String integralTaskJson = jsonObject.optString("integralTask");
                entity = TextUtils.isEmpty(integralTaskJson) ? null : GsonUtils.fromJson(integralTaskJson, PointsTaskEntity.class);
                CommonEventHelper.postPointsTaskStatusChanged(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (entity == null) {
                entity = GsonUtils.fromJson(cmdMessageBusinessData.rawData, PointsTaskEntity.class);
            }
            PointsTaskEntity finalEntity = entity;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Posts the "daily_task_finish" signal before showing the points-task dialog.
                    LiveEventBus.get("daily_task_finish").post("");
                    PointsTaskDialogHelper.handleImMessage(finalEntity);
                }
            });
        } else if ("finishChallenge".equals(eventName)) {
            StudyEarnChallengeEntity entity = GsonUtils.fromJson(cmdMessageBusinessData.rawData, StudyEarnChallengeEntity.class);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //处理签到挑战赛 IM 消息
                    ChallengeTaskDialogHelper.handleImMessage(entity);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Every call clears all pending callbacks on messageHandler, so only the last request within
     * 400 ms runs. Example: a coupon at t=0 and a reward at t=100 ms leave only the reward, which
     * runs at t=500 ms.
     */
    private void runOnMainThread(Runnable next) {
        //只保留最后一次投递
        this.messageHandler.removeCallbacksAndMessages(null);
        this.messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next.run();
            }
        }, 400);
    }

    /**
     * Reposts as {"targetId": conversation id, "data": raw data string} on "im_room_cmd_received";
     * the data stays a string rather than a nested object, and any failure is swallowed.
     */
    private void repostChatRoomCMDMessageOrJoinMessage(EMMessage message, CmdMessageBusinessData businessData) {
        try {
            String linkedBusinessData = businessData.rawData;
            String idNumber = message.getTo();

            JSONObject rawJsonData = new JSONObject();
            rawJsonData.put("targetId", idNumber);
            rawJsonData.put("data", linkedBusinessData);

            LiveEventBus.get("im_room_cmd_received").post(rawJsonData);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a "message_cmd_receive" message event keyed by the conversation; deferred works pass a
     * null message, so receivers must not rely on one.
     */
    private void notifyCMDMessageReceived(String key, EMMessage.ChatType chatType, EMMessage msg) {
        EaseIMEvent message = EaseIMEvent.create("message_cmd_receive", EaseIMEvent.TYPE.MESSAGE, null, key, chatType, msg);
        ImEventHelperV1.notifyMessageEvent(message);

    }

    /**
     * Mirrors contact and group actions done by the same account on another device into local
     * storage, system messages and app events.
     */
    private class ChatMultiDeviceListener implements EMMultiDeviceListener {

        @Override
        public void onContactEvent(int event, String target, String ext) {
            EMLog.i(TAG, "onContactEvent event" + event);
            IMSDKDbHelper dbHelper = IMSDKDbHelper.getInstance();
            String broadcastAction = null;
            // Any contact event not listed below leaves broadcastAction null, so nothing is
            // posted.
            switch (event) {
                // Removal and ban both drop the local user row (when the DAO exists), the system
                // messages whose "from" is the target, and the conversation; ban also updates the
                // contact request status.
                case EMMultiDeviceListener.CONTACT_REMOVE:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_REMOVE");
                    if (dbHelper.getUserDao() != null) {
                        dbHelper.getUserDao().deleteUser(target);
                    }
                    removeTargetSystemMessage(target, "from");
                    IMStarter.getInstance().getChatManager().deleteConversation(target, false);
                    broadcastAction = "contact_remove";
                    break;
                case EMMultiDeviceListener.CONTACT_ACCEPT:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_ACCEPT");
                    // Acceptance inserts a bare entity with only the username; profile fields are
                    // not fetched here.
                    EmUserEntity entity = new EmUserEntity();
                    entity.setUsername(target);
                    if (dbHelper.getUserDao() != null) {
                        dbHelper.getUserDao().insert(entity);
                    }
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_ACCEPT);
                    broadcastAction = "contact_accept";
                    break;
                case EMMultiDeviceListener.CONTACT_DECLINE:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_DECLINE");
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_DECLINE);
                    broadcastAction = "contact_decline";
                    break;
                case EMMultiDeviceListener.CONTACT_BAN:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_BAN");
                    if (dbHelper.getUserDao() != null) {
                        dbHelper.getUserDao().deleteUser(target);
                    }
                    removeTargetSystemMessage(target, "from");
                    IMStarter.getInstance().getChatManager().deleteConversation(target, false);
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_BAN);
                    broadcastAction = "contact_ban";
                    break;
                case EMMultiDeviceListener.CONTACT_ALLOW:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_ALLOW");
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_ALLOW);
                    broadcastAction = "contact_allow";
                    break;
            }
            // The event is posted on a key equal to its own name, for example "contact_accept".
            if (!TextUtils.isEmpty(broadcastAction)) {
                EaseIMEvent message = EaseIMEvent.create(broadcastAction, EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
                messageChangeLiveData.with(broadcastAction).postValue(message);
            }
        }

        @Override
        public void onGroupEvent(int event, String target, List<String> usernames) {
            EMLog.i(TAG, "onGroupEvent event" + event);
            String broadcastAction = "group_change";

            switch (event) {
                case EMMultiDeviceListener.GROUP_CREATE:
                    LogUtils.e(TAG, "GROUP_CREATE:" + target);
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_CREATE);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_DESTROY:
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_DESTROY);
                    break;
                case EMMultiDeviceListener.GROUP_JOIN:
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_JOIN);
                    break;
                case EMMultiDeviceListener.GROUP_LEAVE:
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_LEAVE);
                    break;
                case EMMultiDeviceListener.GROUP_APPLY:
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_APPLY);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_APPLY_ACCEPT:
                    // These cases read usernames.get(0) without a size check, so they rely on the
                    // SDK passing at least one name; only the invite-accept case checks.
                    removeTargetSystemMessage(target, "groupId", usernames.get(0), "from");
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_APPLY_ACCEPT);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_APPLY_DECLINE:
                    removeTargetSystemMessage(target, "groupId", usernames.get(0), "from");
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_APPLY_DECLINE);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_INVITE:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_INVITE);
                    broadcastAction = null;
                    break;
                // Builds a local received text message in the group, with a random id,
                // "em_notification_type" set to true and SUCCESS status, and stores it as if the
                // inviter had sent it; the text is the sender id followed by the invitation
                // string.
                case EMMultiDeviceListener.GROUP_INVITE_ACCEPT:
                    String st3 = context.getString(R.string.Invite_you_to_join_a_group_chat);
                    EMMessage invitationMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    invitationMsg.setChatType(EMMessage.ChatType.GroupChat);
                    if (usernames != null && usernames.size() > 0) {
                        invitationMsg.setFrom(usernames.get(0));
                    }
                    invitationMsg.setTo(target);
                    invitationMsg.setMsgId(UUID.randomUUID().toString());
                    invitationMsg.setAttribute("em_notification_type", true);

                    invitationMsg.addBody(new EMTextMessageBody(invitationMsg.getFrom() + " " + st3));
                    invitationMsg.setStatus(EMMessage.Status.SUCCESS);
                    ImChannelHelper.saveUserMessage(invitationMsg);
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_INVITE_ACCEPT);
                    break;
                case EMMultiDeviceListener.GROUP_INVITE_DECLINE:
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_INVITE_DECLINE);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_KICK:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_KICK);
                    break;
                case EMMultiDeviceListener.GROUP_BAN:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_BAN);
                    break;
                case EMMultiDeviceListener.GROUP_ALLOW:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ALLOW);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_BLOCK:
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_BLOCK);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_UNBLOCK:
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_UNBLOCK);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_ASSIGN_OWNER:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ASSIGN_OWNER);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_ADD_ADMIN:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ADD_ADMIN);
                    break;
                case EMMultiDeviceListener.GROUP_REMOVE_ADMIN:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_REMOVE_ADMIN);
                    break;
                case EMMultiDeviceListener.GROUP_ADD_MUTE:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ADD_MUTE);
                    broadcastAction = null;
                    break;
                case EMMultiDeviceListener.GROUP_REMOVE_MUTE:
                    saveGroupNotification(target, "", usernames.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_REMOVE_MUTE);
                    broadcastAction = null;
                    break;
                default:
                    broadcastAction = null;
                    break;
            }
            if (!TextUtils.isEmpty(broadcastAction)) {
                ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create(broadcastAction, EaseIMEvent.TYPE.GROUP, null, target, null));
            }
        }
    }

    /**
     * Marks a friend request as agreed, then rebuilds its text from the updated ext and persists
     * it through the system message manager.
     */
    private void updateMessage(EMMessage message) {
        //修改扩展
        message.setAttribute("status", InviteMessageStatus.BEAGREED.name());
        //修改文字
        message.addBody(new EMTextMessageBody(PushAndMessageHelper.getSystemMessage(message.ext())));
        EaseSystemMsgManager.getInstance().updateMessage(message);
    }

    /**
     * Removes every system message whose string attribute DBkey equals target; a message without
     * that attribute throws, is logged, and is kept because null never equals a non-null target.
     */
    private void removeTargetSystemMessage(String target, String DBkey) {
        EMConversation conversation = EaseSystemMsgManager.getInstance().getConversation();
        List<EMMessage> allMessages = conversation.getAllMessages();
        if (allMessages == null || allMessages.isEmpty()) {
            return;
        }
        for (EMMessage message : allMessages) {
            String targetId = null;
            try {
                targetId = message.getStringAttribute(DBkey);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (TextUtils.equals(targetId, target)) {
                ImChannelHelper.removeMessage(conversation, message.getMsgId());
            }
        }
    }

    /**
     * Both attributes must match for removal; if reading either throws, at least the second value
     * stays null and the message is kept.
     */
    private void removeTargetSystemMessage(String target1, String DBkey1,
                                           String target2, String DBkey2) {
        EMConversation conversation = EaseSystemMsgManager.getInstance().getConversation();
        List<EMMessage> allMessages = conversation.getAllMessages();
        if (allMessages == null || allMessages.isEmpty()) {
            return;
        }
        for (EMMessage message : allMessages) {
            String data1 = null;
            String data2 = null;
            try {
                data1 = message.getStringAttribute(DBkey1);
                data2 = message.getStringAttribute(DBkey2);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (TextUtils.equals(data1, target1) && TextUtils.equals(data2, target2)) {
                ImChannelHelper.removeMessage(conversation, message.getMsgId());
            }
        }
    }

    /**
     * Contact callbacks keep the local contact list and friend-request system messages in step
     * with the server and post "contact_*" events.
     */
    private class ChatContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String username) {
            EMLog.i("ChatContactListener", "onContactAdded");
            String[] usernames = new String[]{username};
            EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(usernames,
                    new EMValueCallBack<Map<String, EMUserInfo>>() {
                        @Override
                        public void onSuccess(Map<String, EMUserInfo> aValue) {
                            EMUserInfo emUserInfo = aValue.get(username);
                            EmUserEntity newFriend = new EmUserEntity();
                            newFriend.setUsername(username);
                            if (emUserInfo != null) {
                                newFriend.setNickname(emUserInfo.getNickName());
                                newFriend.setEmail(emUserInfo.getEmail());
                                newFriend.setAvatar(emUserInfo.getAvatarUrl());
                                newFriend.setBirth(emUserInfo.getBirth());
                                newFriend.setGender(emUserInfo.getGender());
                                newFriend.setExt(emUserInfo.getExt());
                                newFriend.setContact(0);
                                newFriend.setSign(emUserInfo.getSignature());
                            }
                            //更新数据
                            IMStarter.getInstance().getModel().insert(newFriend);
                            //更新内存
                            IMStarter.getInstance().updateContactList();
                            //通知listener联系人数据发生变化
                            EaseIMEvent message = EaseIMEvent.create("contact_add", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
                            // The username travels in the event's message field so observers know
                            // which contact was added.
                            message.message = username;
                            messageChangeLiveData.with("contact_add").postValue(message);

                            showToast(context.getString(R.string.demo_contact_listener_onContactAdded, username));
                            EMLog.i(TAG, context.getString(R.string.demo_contact_listener_onContactAdded, username));
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            EMLog.i(TAG, context.getString(R.string.demo_contact_get_userInfo_failed)
                                    + username + "error:" + error + " errorMsg:" + errorMsg);
                        }
                    });
        }

        @Override
        public void onContactDeleted(final String username) {
            EMLog.i("ChatContactListener", "onContactDeleted");
            boolean delete = IMStarter.getInstance().getModel().isDeleteUsername(username);
            int value = IMStarter.getInstance().deleteContact(username);
            IMStarter.getInstance().updateContactList();
            //通知listener联系人数据发生变化
            EaseIMEvent message = EaseIMEvent.create("contact_delete", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
            message.message = username;
            messageChangeLiveData.with("contact_delete").postValue(message);
            if (delete || value == 0) {
                showToast(context.getString(R.string.demo_contact_listener_onContactDeleted, username));
                EMLog.i(TAG, context.getString(R.string.demo_contact_listener_onContactDeleted, username));
            } else {
                EMLog.i(TAG, context.getString(R.string.demo_contact_listener_onContactDeleted_by_other, username));
            }
        }

        @Override
        public void onContactInvited(String username, String reason) {
            EMLog.i("ChatContactListener", "onContactInvited");
            List<EMMessage> messagesList = EaseSystemMsgManager.getInstance().getAllMessages();
            if (messagesList != null && !messagesList.isEmpty()) {
                for (EMMessage msg : messagesList) {
                    Map<String, Object> ext = msg.ext();
                    // Group notifications also carry "from" (the group id), so the "groupId" check
                    // keeps them from being treated as friend requests.
                    if (ext != null && !ext.containsKey("groupId")
                            && ext.containsKey("from")
                            && TextUtils.equals(username, (String) ext.get("from"))) {
                        //如果此联系人已发送过好友邀请，则需要删除此好友请求 相当于更新此好友请求 确保数据准确性
                        EaseSystemMsgManager.getInstance().removeMessage(msg);
                    }
                }
            }

            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", username);
            ext.put("reason", reason);
            ext.put("status", InviteMessageStatus.BEINVITEED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);

            //通知listener联系人数据发生变化
            EaseIMEvent event = EaseIMEvent.create("contact_change", EaseIMEvent.TYPE.CONTACT,
                    EMMessage.ChatType.Chat);
            messageChangeLiveData.with("contact_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.BEINVITEED.getMsgContent(), username));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEINVITEED.getMsgContent(), username));
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            EMLog.i("ChatContactListener", "onFriendRequestAccepted");
            List<EMMessage> messagesList = EaseSystemMsgManager.getInstance().getAllMessages();
            if (messagesList != null && !messagesList.isEmpty()) {
                for (EMMessage msg : messagesList) {
                    Map<String, Object> ext = msg.ext();
                    if (ext != null && ext.containsKey("from")
                            && TextUtils.equals(username, (String) ext.get("from"))) {
                        updateMessage(msg);//更新之前的好友邀请消息，确保收到回执时 消息状态能正确更新
                        return;
                    }
                }
            }

            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", username);
            ext.put("status", InviteMessageStatus.BEAGREED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("contact_change", EaseIMEvent.TYPE.CONTACT,
                    EMMessage.ChatType.Chat);
            messageChangeLiveData.with("contact_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.BEAGREED.getMsgContent()));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEAGREED.getMsgContent()));
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            EMLog.i("ChatContactListener", "onFriendRequestDeclined");
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", username);
            ext.put("status", InviteMessageStatus.BEREFUSED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("contact_change", EaseIMEvent.TYPE.CONTACT,
                    EMMessage.ChatType.Chat);
            messageChangeLiveData.with("contact_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.BEREFUSED.getMsgContent(), username));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEREFUSED.getMsgContent(), username));
        }
    }

    /**
     * Plays vibration and tone without a message object; callers create and store the system
     * message with createMessage before calling this.
     */
    private void notifyNewInviteMessage(EMMessage msg) {
        getNotifier().vibrateAndPlayTone(null);
    }

    /**
     * The loop keeps the last message whose "from" matches, so with duplicates the newest one gets
     * the new status; with no match a new system message with empty reason is created and the tone
     * played.
     */
    private void updateContactNotificationStatus(String from, String reason, InviteMessageStatus status) {
        List<EMMessage> allMessages = EaseSystemMsgManager.getInstance().getConversation().getAllMessages();
        EMMessage targetMessage = null;
        if (allMessages != null && !allMessages.isEmpty()) {
            for (EMMessage msg : allMessages) {
                Map<String, Object> ext = msg.ext();
                if (ext != null && ext.containsKey("from")
                        && TextUtils.equals(from, (String) ext.get("from"))) {
                    targetMessage = msg;
                }
            }
        }
        if (targetMessage != null) {
            targetMessage.setAttribute("status", status.name());
            EaseSystemMsgManager.getInstance().updateMessage(targetMessage);
        } else {
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", from);
            ext.put("reason", reason);
            ext.put("status", status.name());
            notifyNewInviteMessage(EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext));
        }
    }

    /**
     * Stores a group system message where both "from" and "groupId" are the group id, then plays
     * the tone.
     */
    private void saveGroupNotification(String groupId, String groupName, String inviter, String reason, InviteMessageStatus status) {
        Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
        ext.put("from", groupId);
        ext.put("groupId", groupId);
        ext.put("reason", reason);
        ext.put("name", groupName);
        ext.put("inviter", inviter);
        ext.put("status", status.name());
        notifyNewInviteMessage(EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext));
    }

    /**
     * Group callbacks create or replace invitation and join-request system messages, post
     * "notify_change" or group events, and pass mute-list changes to the base class.
     */
    private class ChatGroupListener extends EaseGroupListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            super.onInvitationReceived(groupId, groupName, inviter, reason);
            //根据服务器回传的消息创建相应的消息通知
            List<EMMessage> messagesList = EaseSystemMsgManager.getInstance().getAllMessages();
            if (messagesList != null && !messagesList.isEmpty()) {
                for (EMMessage msg : messagesList) {
                    Map<String, Object> ext = msg.ext();
                    if (ext != null && ext.containsKey("groupId")
                            && TextUtils.equals(groupId, (String) ext.get("groupId"))
                            && ext.containsKey("inviter")
                            && TextUtils.equals(inviter, (String) ext.get("inviter"))) {
                        //如果此群已发送过群邀请，则需要删除此群聊请求 确保数据准确性
                        EaseSystemMsgManager.getInstance().removeMessage(msg);
                    }
                }
            }
            if (TextUtils.isEmpty(groupName)) {
                groupName = groupId;
            }
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", groupId);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("inviter", inviter);
            ext.put("status", InviteMessageStatus.GROUPINVITATION.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("invite_receive", EaseIMEvent.TYPE.NOTIFY, null,
                    groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.GROUPINVITATION.getMsgContent(), inviter, groupName));
            EMLog.i(TAG, context.getString(InviteMessageStatus.GROUPINVITATION.getMsgContent(), inviter, groupName));
        }

        @Override
        public void onInvitationAccepted(String groupId, String invitee, String reason) {
            super.onInvitationAccepted(groupId, invitee, reason);
            String groupName = ChatGroupHelper.getGroupName(groupId);

            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", groupId);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("inviter", invitee);
            ext.put("status", InviteMessageStatus.GROUPINVITATION_ACCEPTED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("invite_accepted", EaseIMEvent.TYPE.NOTIFY, null,
                    groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.GROUPINVITATION_ACCEPTED.getMsgContent(), invitee));
            EMLog.i(TAG, context.getString(InviteMessageStatus.GROUPINVITATION_ACCEPTED.getMsgContent(), invitee));
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
            super.onInvitationDeclined(groupId, invitee, reason);

            String groupName = ChatGroupHelper.getGroupName(groupId);

            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", groupId);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("inviter", invitee);
            ext.put("status", InviteMessageStatus.GROUPINVITATION_DECLINED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("invite_declined", EaseIMEvent.TYPE.NOTIFY, null,
                    groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.GROUPINVITATION_DECLINED.getMsgContent(), invitee));
            EMLog.i(TAG, context.getString(InviteMessageStatus.GROUPINVITATION_DECLINED.getMsgContent(), invitee));
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP_LEAVE, null,
                    groupId, EMMessage.ChatType.GroupChat);
            event.message = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP_LEAVE, null,
                    groupId, EMMessage.ChatType.GroupChat);
            event.message = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onRequestToJoinReceived(String groupId, String groupName,
                                            String applicant, String reason) {
            super.onRequestToJoinReceived(groupId, groupName, applicant, reason);
            //根据服务器回传的消息创建相应的消息通知
            List<EMMessage> messagesList = EaseSystemMsgManager.getInstance().getAllMessages();
            if (messagesList != null && !messagesList.isEmpty()) {
                for (EMMessage msg : messagesList) {
                    Map<String, Object> ext = msg.ext();
                    if (ext != null && ext.containsKey("groupId")
                            && TextUtils.equals(groupId, (String) ext.get("groupId"))
                            && ext.containsKey("from")
                            && TextUtils.equals(applicant, (String) ext.get("from"))) {
                        //如果此群已请求过入群申请，则需要删除此群入群申请 确保数据准确性
                        EaseSystemMsgManager.getInstance().removeMessage(msg);
                    }
                }
            }
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", applicant);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("status", InviteMessageStatus.BEAPPLYED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            //播放提示音
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("invite_join_receive", EaseIMEvent.TYPE.NOTIFY, null,
                    groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);

            showToast(context.getString(InviteMessageStatus.BEAPPLYED.getMsgContent(), applicant, groupName));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEAPPLYED.getMsgContent(), applicant, groupName));
        }

        @Override
        public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
            super.onRequestToJoinAccepted(groupId, groupName, accepter);
            EMMessage message = ImNotificationMessageHelper.saveTextNotificationMessageRecord(EMMessage.ChatType.GroupChat, accepter, groupId, new EMTextMessageBody(context.getString(R.string.demo_group_listener_onRequestToJoinAccepted, accepter, groupName)));
            //提示用户消息并播放提示音
            getNotifier().vibrateAndPlayTone(message);

            ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_join_accepted", EaseIMEvent.TYPE.MESSAGE, null,
                    groupId, EMMessage.ChatType.GroupChat));
        }

        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName,
                                            String decliner, String reason) {
            super.onRequestToJoinDeclined(groupId, groupName, decliner, reason);
            showToast(context.getString(R.string.demo_group_listener_onRequestToJoinDeclined, decliner, groupName));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onRequestToJoinDeclined, decliner, groupName));
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            super.onAutoAcceptInvitationFromGroup(groupId, inviter, inviteMessage);
            if (ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                ImNotificationMessageHelper.saveNotificationMessageRecordV2(groupId, "", "", "", "", -100, 0, EMMessage.ChatType.GroupChat);
            } else {
                ImNotificationMessageHelper.saveNotificationMessageRecord(groupId, "", "", -100);
            }
            //自动同意加群邀请 直接加入了群
            LogUtils.e(TAG, "onAutoAcceptInvitationFromGroup");
            LogUtils.e(TAG, "groupId " + groupId);
            LogUtils.e(TAG, "inviter " + inviter);
            LogUtils.e(TAG, "inviteMessage " + inviteMessage);
            ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_auto_accept", EaseIMEvent.TYPE.MESSAGE, null,
                    groupId, EMMessage.ChatType.GroupChat));
        }

        /**
         * Mute-list changes are left to the base class; no app event is posted here.
         */
        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
            super.onMuteListAdded(groupId, mutes, muteExpire);
        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {
            super.onMuteListRemoved(groupId, mutes);
        }

        @Override
        public void onWhiteListAdded(String groupId, List<String> whitelist) {
            EaseIMEvent event = new EaseIMEvent("group_change", EaseIMEvent.TYPE.GROUP);
            event.message = groupId;
            event.targetConversationId = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onWhiteListRemoved(String groupId, List<String> whitelist) {
            EaseIMEvent event = new EaseIMEvent("group_change", EaseIMEvent.TYPE.GROUP);
            event.message = groupId;
            event.targetConversationId = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {
            EaseIMEvent event = new EaseIMEvent("group_change", EaseIMEvent.TYPE.GROUP);
            event.message = groupId;
            event.targetConversationId = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
            super.onAdminAdded(groupId, administrator);
            ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, null,
                    groupId, null));
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
            ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, null,
                    groupId, null));
        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
            ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create("group_owner_transfer", EaseIMEvent.TYPE.GROUP, null,
                    groupId, null));
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
            ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, null,
                    groupId, null));
        }

        @Override
        public void onMemberExited(String groupId, String member) {
            LogUtils.e(TAG, "onMemberExited:" + member);
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
            showToast(context.getString(R.string.demo_group_listener_onAnnouncementChanged));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onAnnouncementChanged));
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
            LiveDataBus.get().with("group_share_file_change")
                    .postValue(EaseIMEvent.create("group_share_file_change", EaseIMEvent.TYPE.GROUP, EMMessage.ChatType.GroupChat));
            showToast(context.getString(R.string.demo_group_listener_onSharedFileAdded, sharedFile.getFileName()));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onSharedFileAdded, sharedFile.getFileName()));
        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
            LiveDataBus.get().with("group_share_file_change")
                    .postValue(EaseIMEvent.create("group_share_file_change", EaseIMEvent.TYPE.GROUP, EMMessage.ChatType.GroupChat));
            showToast(context.getString(R.string.demo_group_listener_onSharedFileDeleted, fileId));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onSharedFileDeleted, fileId));
        }
    }

    private class ChatConnectionListener implements EMConnectionListener {
        /**
         * Does nothing until a user has logged in; afterwards the flags ensure the group list is
         * loaded and push configs fetched only on the first connection of this instance.
         */
        @Override
        public void onConnected() {
            EMLog.i(TAG, "onConnected");
            if (!IMStarter.getInstance().isLoggedInBefore()) {
                return;
            }
            if (!isGroupsSyncedWithServer) {
                EMLog.i(TAG, "isGroupsSyncedWithServer");
                loadUserChatGroups();
                isGroupsSyncedWithServer = true;
            }
            if (!isContactsSyncedWithServer) {
                isContactsSyncedWithServer = true;
            }
            if (!isBlackListSyncedWithServer) {
                EMLog.i(TAG, "isBlackListSyncedWithServer");
                isBlackListSyncedWithServer = true;
            }

            if (!isPushConfigsWithServer) {
                EMLog.i(TAG, "isPushConfigsWithServer");
                new EMPushManagerRepository().fetchPushConfigsFromServer();
                isPushConfigsWithServer = true;
            }
        }

        @Override
        public void onDisconnected(int error) {
            //错误码 error
            //206 账号冲突
            //207 账号已被移除
            //216 账号在其他设备修改了密码
            //217 账号在其他设备登录
            //305 当前 APP 的账号已被封禁
            LogUtils.e(TAG, "onDisconnected =" + error);

            LoggerHelper.INSTANCE.log("ImChatPresenter", ">> onDisconnected error " + error);
            LoggerHelper.INSTANCE.reportCrash("end loadOrRefreshChatUserAndNext error " + error, false);

            String accountEvent = null;

            if (error == 207) {
                //服务器强制删除用户
                accountEvent = "account_removed";
            } else if (error == 206) {
                //账号已冲突
                accountEvent = "conflict";
            } else if (error == 305) {
                //当前账号被封禁
                accountEvent = "user_forbidden";
            } else if (error == 216) {
                accountEvent = "kicked_by_change_password";
            } else if (error == 217) {
                accountEvent = "kicked_by_another_device";
            }

            if (!TextUtils.isEmpty(accountEvent)) {
                LiveDataBus.get().with("account_change").postValue(new EaseIMEvent(accountEvent, EaseIMEvent.TYPE.ACCOUNT));
                EMLog.i(TAG, accountEvent);
                onUserException(accountEvent);
            }
        }
    }

    /**
     * Account removal, password change and login elsewhere go through logout(true, ...); the
     * kick-out event is posted on success and, after a second logout(false, null), also on error.
     * "conflict" and "user_forbidden" log out immediately and post the same event;
     * "account_removed" is caught by the first branch.
     */
    protected void onUserException(String accountEvent) {
        if (TextUtils.equals(accountEvent, "account_removed") ||
                TextUtils.equals(accountEvent, "kicked_by_change_password") ||
                TextUtils.equals(accountEvent, "kicked_by_another_device")) {

            IMStarter.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    SimpleSharedEventBus.getInstance().postEvent(new DeviceKikoutEvent());
                }

                @Override
                public void onError(int code, String error) {
                    EMLog.e("logout", "logout error: error code = " + code
                            + " error message = " + error);

                    IMStarter.getInstance().logout(false, null);
                    SimpleSharedEventBus.getInstance().postEvent(new DeviceKikoutEvent());
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else if (TextUtils.equals(accountEvent, "conflict")
                || TextUtils.equals(accountEvent, "account_removed")
                || TextUtils.equals(accountEvent, "user_forbidden")) {
            IMStarter.getInstance().logout(false, null);

            SimpleSharedEventBus.getInstance().postEvent(new DeviceKikoutEvent());
        }
    }

    /**
     * Every room callback first records the room id as a non-group, non-single channel before
     * doing its own work.
     */
    private class ChatRoomListener implements EMChatRoomChangeListener {

        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onChatRoomDestroyed: " + roomId + "  " + roomName);
            CommonImHelper.notifyChatRoomDestroyed(roomId);
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onMemberJoined: " + roomId + "  " + participant + " " + hashCode());
            postChatRoomEvent(roomId, EaseIMEvent.TYPE.CHAT_ROOM);
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMemberJoined, participant));

            notifyUserJoinGroupOrRoomDelayed(roomId, participant, EMMessage.ChatType.ChatRoom);
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onMemberExited: " + roomId + "  " + participant);
            postChatRoomEvent(roomId, EaseIMEvent.TYPE.CHAT_ROOM);
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMemberExited, participant));
            notifyRoomMemberExitDelayed(EMMessage.ChatType.ChatRoom, roomId, participant);
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onRemovedFromChatRoom: " + roomId + "  " + participant);

            // If the current user is the one being removed.
            if (TextUtils.equals(IMStarter.getInstance().getCurrentUser(), participant)) {
                postChatRoomEvent(roomId, EaseIMEvent.TYPE.CHAT_ROOM);

                if (reason != 0) {
                    LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onRemovedFromChatRoom, participant));
                }
            }
        }

        @Override
        public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            final String msg = getContentFromList(mutes);
            showToast(context.getString(R.string.demo_chat_room_listener_onMuteListAdded, msg));
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMuteListAdded, msg));
        }

        @Override
        public void onMuteListRemoved(String chatRoomId, List<String> mutes) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            final String msg = getContentFromList(mutes);
            showToast(context.getString(R.string.demo_chat_room_listener_onMuteListRemoved, msg));
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMuteListRemoved, msg));
        }

        @Override
        public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            final String msg = getContentFromList(whitelist);
            showToast(context.getString(R.string.demo_chat_room_listener_onWhiteListAdded, msg));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onWhiteListAdded, msg));
        }

        @Override
        public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            final String msg = getContentFromList(whitelist);
            showToast(context.getString(R.string.demo_chat_room_listener_onWhiteListRemoved, msg));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onWhiteListRemoved, msg));
        }

        @Override
        public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            showToast(isMuted ? context.getString(R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_mute)
                    : context.getString(R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_note_mute));
            EMLog.i(TAG, isMuted ? context.getString(R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_mute)
                    : context.getString(R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_note_mute));
        }

        @Override
        public void onAdminAdded(String chatRoomId, String admin) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            LogUtils.e(TAG, "ImChatPresenterExt onAdminAdded: " + chatRoomId + "  " + admin);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            showToast(context.getString(R.string.demo_chat_room_listener_onAdminAdded, admin));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onAdminAdded, admin));
        }

        @Override
        public void onAdminRemoved(String chatRoomId, String admin) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            LogUtils.e(TAG, "ImChatPresenterExt onAdminRemoved: " + chatRoomId + "  " + admin);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            showToast(context.getString(R.string.demo_chat_room_listener_onAdminRemoved, admin));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onAdminRemoved, admin));
        }

        @Override
        public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            LogUtils.e(TAG, "ImChatPresenterExt onOwnerChanged: " + chatRoomId + "  " + oldOwner + "=>" + newOwner);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            // Admin id 0 is passed because the room callback carries none; the tag matches the
            // command-driven owner change, so both collapse into one work within 2 s.
            notifyRoomAdminChangedDelayed(chatRoomId, newOwner, 0);

            showToast(context.getString(R.string.demo_chat_room_listener_onOwnerChanged, oldOwner, newOwner));
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onOwnerChanged, oldOwner, newOwner));
        }

        @Override
        public void onAnnouncementChanged(String chatRoomId, String announcement) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            showToast(context.getString(R.string.demo_chat_room_listener_onAnnouncementChanged));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onAnnouncementChanged));
        }
    }

    /**
     * The room id travels in the event's message field on the "chat_room_change" key.
     */
    private void postChatRoomEvent(String roomId, EaseIMEvent.TYPE eventType) {
        EaseIMEvent msgEvent = new EaseIMEvent("chat_room_change", eventType);
        msgEvent.message = roomId;
        messageChangeLiveData.with("chat_room_change").postValue(msgEvent);
    }

    /**
     * Joins names with commas, adding a comma only once the text so far is non-blank. Example:
     * ["a","b"] gives "a,b" and ["","b"] gives "b"; if the list holds the current user, "您" is
     * returned instead of the list.
     */
    private String getContentFromList(List<String> usernames) {
        StringBuilder builder = new StringBuilder();
        for (String username : usernames) {
            if (!TextUtils.isEmpty(builder.toString().trim())) {
                builder.append(",");
            }
            builder.append(username);
        }
        String str = builder.toString();
        return usernames.contains(EMClient.getInstance().getCurrentUser()) ? "您" : str;
    }

    /**
     * On success posts one "group_change" event so group lists reload; errors are ignored, and the
     * sync flag set in onConnected stays true.
     */
    private void loadUserChatGroups() {
        new ChatGroupManagerRepository().loadAllChatGroups(new ResultCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> value) {
                EMLog.i(TAG, "isGroupsSyncedWithServer success");
                ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP,
                        EMMessage.ChatType.GroupChat));
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    /**
     * Static, so it touches no presenter state; it works only through the SDK and helper
     * singletons.
     */
    private static class ChatConversationListener implements EMConversationListener {

        @Override
        public void onConversationUpdate() {
        }

        @Override
        public void onConversationRead(String from, String to) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(from);
            if (conversation != null) {
                List<EMMessage> allMessages = conversation.getAllMessages();
                if (allMessages != null) {
                    for (EMMessage msg : allMessages) {
                        if (!msg.isAcked()) {
                            EaseSystemMsgManager.getInstance().updateMessage(msg);
                        }
                    }
                }
            }

            ImEventHelperV1.notifySingleChatConversationBeRead(from);
        }
    }

    /**
     * Diagnostic dump of a command message; any exception, such as from a null ext, is swallowed
     * so logging never stops processing.
     */
    private void logCMDMessage(EMMessage message) {
        try {
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived id: " + message.getMsgId());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived type: " + message.getType());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived message.toString: " + message.toString());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived message ext: " + message.ext().toString());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived message body: " + message.getBody());
        } catch (Exception e) {
        }
    }

    /**
     * The base class is not called here. With the new notification scheme each recalled message is
     * announced on its own; otherwise a recall record is stored for each and one "message_recall"
     * event covers the batch.
     */
    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            for (EMMessage message : messages) {
                ImEventBusHelperInternal.getInstance().notifyRecallNotificationReceived(message, true);
            }
        } else {
            for (EMMessage message : messages) {
                ImNotificationMessageHelper.saveRecallNotification(message, null);
            }
            //刷新UI
            EaseIMEvent event = EaseIMEvent.create("message_recall", EaseIMEvent.TYPE.MESSAGE, (EMMessage.ChatType) null);
            ImEventHelperV1.notifyMessageEvent(event);
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        super.onMessageRead(messages);
    }

    /**
     * Works are sent as messages carrying a Runnable callback, which Handler dispatch runs instead
     * of handleMessage, so this handler only defers to the base class.
     */
    static class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Unit of deferred work: subclasses override execute, and getToken supplies a tag when
     * postWorkDelayed receives none (null by default).
     */
    static class CommonWork {
        Object getToken() {
            return null;
        }

        void execute() {

        }
    }

    /**
     * Debounces work per tag: the token's hashCode becomes message.what, and any pending message
     * with that what is removed before the new one is queued, so only the latest work per tag runs
     * and its delay restarts. Example: "group_exit_g1u1" posted at t=0 and t=1500 ms with 2000 ms
     * runs once, at t=3500 ms.
     */
    private void postWorkDelayed(Object token, final CommonWork work, long delayMillis) {
        if (token == null) {
            token = work.getToken();
        }

        int tokenCode = 0;
        // A null token leaves what at 0 and cancels nothing, so untagged works never replace each
        // other.
        if (token != null) {
            tokenCode = token.hashCode();

            workHandler.removeMessages(tokenCode);//去掉以前，推迟做
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                work.execute();
            }
        };

        // Message.obtain with a callback makes the work thread run the Runnable directly; obj
        // keeps the token for inspection.
        Message message = Message.obtain(workHandler, task);
        message.obj = token;
        message.what = tokenCode;

        //延时不小于200ms
        delayMillis = Math.max(200, delayMillis);
        workHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Tag "group_exit_<group><user>" collapses repeated exits within 2 s; saveMessage controls
     * whether the legacy "exited" record is stored.
     */
    private void notifyGroupMemberExitDelayed(final EMMessage cmdMessage, final String conversationIdNumber, final String targetId, final boolean saveMessage) {
        String workTag = String.format("group_exit_%s%s", conversationIdNumber, targetId);

        CommonWork work = new CommonWork() {
            @Override
            void execute() {
                doNotifyGroupMemberExit(cmdMessage, conversationIdNumber, targetId, saveMessage);
            }
        };
        postWorkDelayed(workTag, work, 2000);
    }

    /**
     * The group flag for listeners comes from the command's chat type, while the refresh event is
     * always typed GroupChat.
     */
    private void doNotifyGroupMemberExit(EMMessage cmdMessage, String conversationIdNumber, String targetId, boolean saveMessage) {
        // "退出群聊或者房间
        // 你已退出该群
        if (saveMessage) {
            if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                ImNotificationMessageHelper.saveNotificationMessageRecord(conversationIdNumber, targetId, " 已退出该群", 2);
            }
        }

        ImEventBusHelperInternal.getInstance().notifyUserLeaveGroupOrChatroom(conversationIdNumber, targetId, cmdMessage.getChatType() == EMMessage.ChatType.GroupChat);
        notifyCMDMessageReceived(conversationIdNumber, EMMessage.ChatType.GroupChat, null);
    }

    /**
     * Listeners get the group flag from chatType, which is false for chat rooms; the refresh event
     * is always typed ChatRoom.
     */
    private void doNotifyRoomMemberExit(EMMessage.ChatType chatType, String conversationIdNumber, String targetId) {
        ImEventBusHelperInternal.getInstance().notifyUserLeaveGroupOrChatroom(conversationIdNumber, targetId, chatType == EMMessage.ChatType.GroupChat);
        notifyCMDMessageReceived(conversationIdNumber, EMMessage.ChatType.ChatRoom, null);
    }

    /**
     * Listener-driven exit: the "un_" mark is set to false first, so a repeated exit for a user
     * already marked as gone is dropped, and the mark is trimmed 15 s after the work runs.
     */
    private void notifyRoomMemberExitDelayed(EMMessage.ChatType chatType, String conversationIdNumber, String targetId) {
        String tag = String.format("room_exit_%s%s", conversationIdNumber, targetId);
        String finalConversationIdNumber = conversationIdNumber;

        String exitTag = String.format("un_%s%s", conversationIdNumber, targetId);
        if (!markUserIsInRoomOrGroupIfChanged(exitTag, false)) {
            return;
        }

        CommonWork work = new CommonWork() {
            @Override
            void execute() {
                doNotifyRoomMemberExit(chatType, finalConversationIdNumber, targetId);
                //移除缓存
                trimRoomOrGroupContainerDelayed(exitTag);
            }
        };
        postWorkDelayed(tag, work, 2000);
    }

    /**
     * Command-driven exit: no "un_" mark is checked or set; de-duplication comes only from the
     * shared "room_exit_" tag and its 2 s delay.
     */
    private void notifyRoomMemberExitDelayed(final EMMessage cmdMessage, final String conversationIdNumber, final String targetId) {
        String workTag = String.format("room_exit_%s%s", conversationIdNumber, targetId);

        CommonWork work = new CommonWork() {
            @Override
            void execute() {
                doNotifyRoomMemberExit(cmdMessage.getChatType(), conversationIdNumber, targetId);
            }
        };
        postWorkDelayed(workTag, work, 2000);
    }

}
