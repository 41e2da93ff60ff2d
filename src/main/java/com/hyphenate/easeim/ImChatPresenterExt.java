/*
 * Listens to the IM SDK and turns its callbacks into app-level effects: event-bus posts, local
 * notification records, system-message entries, OS notifications, sounds and in-app dialogs. One
 * process-wide instance is built on first use, and its constructor registers one listener each for
 * connection, multi-device, group, contact, chat room and conversation events. Ordinary messages
 * update the unread count, sort conversation IDs into group/single versus other channels, and then
 * decide on notification and tone. Command messages carry a JSON "data" attribute that is parsed
 * into a CmdMessageBusinessData, dispatched first to the group/room command handler and then to
 * the coupon/reward/points handler, and finally may trigger a conversation refresh. Disconnect
 * codes are mapped to account exception names that force a logout and post a kick-out event. State
 * shared across callbacks is limited to the sync flags set on first connect, the two main-looper
 * handlers and the event bus reference.
 */
package com.hyphenate.easeim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.bralatec.lib_base.bean.payment.IMCouponWrapperEntity;
import com.bralatec.lib_base.bean.points.PointsTaskEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.HomePageEventHelper;
import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.business.DeviceKikoutEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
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
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each overridden SDK callback that calls super does so first, so the base presenter's handling of
 * a batch runs before the extra processing added here.
 */
public class ImChatPresenterExt extends EaseChatPresenter {

    private static final String TAG = ImChatPresenterExt.class.getSimpleName();

    /**
     * Lock-free queue of pending toast texts, so any thread can add to it; it is drained in FIFO
     * order once, when initHandler builds the toast handler.
     */
    private Queue<String> msgQueue = new ConcurrentLinkedQueue<>();
    /**
     * Value of Message.what that the toast handler acts on; any other value is ignored.
     */
    private static final int HANDLER_SHOW_TOAST = 0;
    /**
     * Bound to the looper passed to initHandler, which the constructor takes from the context's
     * main looper, so handleMessage runs on the UI thread.
     */
    protected Handler handler;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile ImChatPresenterExt instance;

    /**
     * These four flags start false and are only ever set to true in this class, so each
     * first-connect sync step in ChatConnectionListener.onConnected runs at most once per
     * instance.
     */
    private boolean isGroupsSyncedWithServer = false;
    private boolean isContactsSyncedWithServer = false;
    private boolean isBlackListSyncedWithServer = false;
    private boolean isPushConfigsWithServer = false;

    /**
     * Used only by runOnMainThread, which clears everything pending on this handler before each
     * post, so every command dialog shares this one queue.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper());

    /**
     * The context given to the first getInstance call; the toast handler uses it to build Toasts.
     */
    private Context appContext;
    /**
     * Bus that carries the contact, chat room, notify and group-share-file channels posted by the
     * inner listeners.
     */
    private LiveDataBus messageChangeLiveData;

    /**
     * Private so that getInstance is the only way to build one; because the instance is a
     * singleton, each SDK listener below is registered exactly once per process.
     */
    private ImChatPresenterExt(Context context) {
        appContext = context;
        // Field initializers run before the constructor body, so msgQueue already exists when
        // initHandler drains it here.
        initHandler(context.getMainLooper());
        messageChangeLiveData = LiveDataBus.get();
        // Listeners are inner classes (apart from the static conversation listener) so they can
        // reach messageChangeLiveData, the sync flags and the helper methods of this instance.
        IMStarter.getInstance().getEMClient().addConnectionListener(new ChatConnectionListener());
        IMStarter.getInstance().getEMClient().addMultiDeviceListener(new ChatMultiDeviceListener());
        IMStarter.getInstance().getGroupManager().addGroupChangeListener(new ChatGroupListener());
        IMStarter.getInstance().getContactManager().setContactListener(new ChatContactListener());
        IMStarter.getInstance().getChatroomManager().addChatRoomChangeListener(new ChatRoomListener());
        IMStarter.getInstance().getChatManager().addConversationListener(new ChatConversationListener());

        // Lets the notifier ask NotifyProvider for notification content whenever
        // getNotifier().notify(message) is called below.
        getNotifier().setNotificationInfoProvider(new NotifyProvider());
    }


    /**
     * Double-checked locking: the unsynchronized read avoids taking the lock after the first call,
     * and the second check inside the lock stops two racing threads from each building an
     * instance. Only the first caller's context is used; later arguments are ignored.
     */
    public static ImChatPresenterExt getInstance(Context context) {
        if (instance == null) {
            synchronized (ImChatPresenterExt.class) {
                if (instance == null) {
                    instance = new ImChatPresenterExt(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the toast handler and then flushes any toast texts that were queued before the
     * handler existed.
     */
    private void initHandler(Looper looper){
        handler = new Handler(looper){

            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                // Only HANDLER_SHOW_TOAST with a String payload shows a toast; any other payload
                // type or what value is silently dropped.
                switch (msg.what){
                    case HANDLER_SHOW_TOAST:
                        if(obj instanceof String){
                            String info = (String)obj;
                            Toast.makeText(appContext, info, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }

            }
        };
        //show forepart toast if have
        while (!msgQueue.isEmpty()) {
            // remove() takes from the head, so queued texts are shown in the order they were
            // added; the loop stops once isEmpty() reports no more items.
            String msg = msgQueue.remove();
            LogUtils.e(TAG, "msgQueue.remove()===>" + msg);
            showToast(msg);
        }
    }

    public void init() {
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);

        LogUtils.e(TAG, "ImChatPresenterExt onMessageReceived:-->" + messages);
        // post unread count messages for notify home page
        int unreadMessageCount = ImNotificationMessageHelper.getUnreadMessageCount();
        // Computed once, before the per-message loop and after super has processed the batch, so
        // the home page gets one update per batch rather than one per message.
        HomePageEventHelper.Companion.postMessageEventCompat("im_on_unread_msg_count_change", unreadMessageCount);

        for (EMMessage message : messages) {

            // Queues a user-profile load for this message's sender before any event is posted for
            // it.
            ImUserProvider.getInstance().loadUserFromMessageDelay(message);

            // For group chats the conversation is keyed by the recipient (the group ID), while for
            // single chats it is keyed by the sender; both are removed from CommonImHelper's ID
            // list, whereas any other type, such as a chat room, is added via
            // ImChannelHelper.saveNonGroupAndSingleId instead.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                CommonImHelper.removeGroupOrSingleId(message.conversationId());
                ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_receive", EaseIMEvent.TYPE.MESSAGE, null, message.getTo(), EMMessage.ChatType.GroupChat, message));
            } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                CommonImHelper.removeGroupOrSingleId(message.conversationId());
                ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_receive", EaseIMEvent.TYPE.MESSAGE, null, message.getFrom(), EMMessage.ChatType.Chat, message));
            } else {
                String conversationId = message.conversationId();
                LogUtils.e(TAG, "onMessageReceived " + message.getChatType() + " conversationId " + conversationId);
                ImChannelHelper.saveNonGroupAndSingleId(conversationId);
            }

            List<String> ignoredGroupIds = IMStarter.getInstance().getPushManager().getNoPushGroups();
            // May be null; a null settings object never suppresses anything in the check below.
            NotificationSettings notificationSettings = NotificationSettingRefreshHelperKt.getMessageNotificationSettings();
            LogUtils.e(TAG, "是否显示私聊获取群聊推送："+(notificationSettings!=null?notificationSettings.getStrangerPrivateChat():"setting null") +" from=" + (message.getFrom()!=null ?message.getFrom(): "")+
                    "  chatType=" + (message.getChatType()!=null ?message.getChatType(): "") +" ChatType.GroupChat=1  ChatType.Chat=0" );

            // When settings exist and getStrangerPrivateChat() is false, every group and
            // single-chat message skips both the notification and the tone; chat room messages
            // still continue. Example: settings present with that flag false and a GroupChat
            // message, so continue runs; a ChatRoom message under the same settings falls through
            // to the notifier.
            if (( notificationSettings != null && !notificationSettings.getStrangerPrivateChat()) && (message.getChatType() != null && (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.Chat ))) {
                LogUtils.e(TAG, "设置的私聊不推送，看下一个消息");
                continue;
            }

            // In the background every remaining message is notified. In the foreground only
            // messages whose boolean attribute "em_notification_type" is true are notified;
            // getBooleanAttribute throws HyphenateException when the attribute is absent, which is
            // caught, so such messages get no notification.
            if (!AppUtils.isAppForeground()) {
                LogUtils.e(TAG, "198行 app还存活着，只不过不是前台显示，有notification显示消息" + "  getNotifier()="+getNotifier().getClass().getName() +" getNotificationManager==>"+getNotifier().getNotificationManager().getClass().getName());
                getNotifier().notify(message);
            } else {
                try {
                    if (message.getBooleanAttribute("em_notification_type")) {
                        getNotifier().notify(message);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

                LogUtils.e(TAG, "app被杀死了 或者 在前台显示中，不会发送notification");
            }

            // play sound
            if (!ImNotificationMessageHelper.isSilentConversation(message.conversationId())) {
                // Tone and vibration are decided apart from foreground state; only conversations
                // that ImNotificationMessageHelper marks silent, or the earlier continue, skip
                // them.
                getNotifier().vibrateAndPlayTone(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        LogUtils.e(TAG, "ImChatPresenterExt CMD:-->" + messages);
        super.onCmdMessageReceived(messages);

        for (EMMessage message : messages){
            logCMDMessage(message);

            // Unlike onMessageReceived, chat room commands and every other non group/single type
            // are sent to saveNonGroupAndSingleId here.
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.Chat ) {
                CommonImHelper.removeGroupOrSingleId(message.conversationId());
            } else {
                ImChannelHelper.saveNonGroupAndSingleId(message.conversationId());
            }

            // Stays null only when building the JSONObject throws, and every later dispatch step
            // is skipped in that case.
            CmdMessageBusinessData cmdMessageBusinessData = null;

            try {
                // A missing attribute falls back to "", and new JSONObject("") throws
                // JSONException, so a command without "data" never produces business data.
                String stringAttribute = message.getStringAttribute("data", "");

                JSONObject jsonObject = new JSONObject(stringAttribute);

                // optString yields "" and optLong yields 0 for absent keys, so a parsed command
                // always has non-null strings; an absent "adminUserId" gives adminId 0.
                String cmd = jsonObject.optString("name");
                String targetId = jsonObject.optString("rongYunId");
                long operatorTargetUser = jsonObject.optLong("adminUserId",0);
                cmdMessageBusinessData = new CmdMessageBusinessData();
                cmdMessageBusinessData.rawData = stringAttribute;
                cmdMessageBusinessData.eventName = cmd;
                cmdMessageBusinessData.adminId = operatorTargetUser;
                cmdMessageBusinessData.targetUserImId = targetId;

            } catch (Exception ignored) {
            }

            // Chat room commands are always forwarded to the room listeners; for group or single
            // chats only the "systemJoin" command is forwarded.
            if (cmdMessageBusinessData != null) {
                EMMessage.ChatType chatType = message.getChatType();
                if (chatType == EMMessage.ChatType.ChatRoom) {
                    repostChatRoomMessage(message, cmdMessageBusinessData);
                } else {
                    if ("systemJoin".equals(cmdMessageBusinessData.eventName)){
                        repostChatRoomMessage(message, cmdMessageBusinessData);
                    }
                }
            }

            if(cmdMessageBusinessData != null) {
                // Other-command handling runs only when the group/room handler reports it did not
                // consume the command. Because "gag" and "rollbackGag" always return false, they
                // are offered to handleOtherCMDMessage too, which takes no action on those names.
                if (!handleChatGroupOrChatRoomCMDMessage(message, cmdMessageBusinessData)) {
                    handleOtherCMDMessage(message, cmdMessageBusinessData);
                }
            }

            // A null business data maps to an empty command name, which mayRefreshConversation
            // answers with false, so unparsed commands post no refresh event.
            if (mayRefreshConversation(message, cmdMessageBusinessData)) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    // The conversation ID follows the same rule as for ordinary messages: the
                    // recipient for groups and rooms, the sender for single chats.
                    notifyCMDMessageReceived(message.getTo(), EMMessage.ChatType.GroupChat, message);
                } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                    notifyCMDMessageReceived(message.getFrom(), EMMessage.ChatType.Chat, message);
                } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    notifyCMDMessageReceived(message.getTo(), EMMessage.ChatType.ChatRoom, message);
                }
            }

            // Fetched fresh for each message; a null list counts as no muted groups.
            List<String> noPushGroups = IMStarter.getInstance().getPushManager().getNoPushGroups();
            LogUtils.e(TAG, "免打扰的群：" + (noPushGroups!=null?noPushGroups.size():0));
            if (noPushGroups != null && noPushGroups.contains(message.conversationId())){//不显示免打扰的
                continue;
            }
            // Command notifications are shown only while the app is in the background; there is no
            // foreground attribute check here.
            if (!AppUtils.isAppForeground()) {
                getNotifier().notify(message);
            }

        }
    }

    /**
     * Parses the "data" attribute again on every call, so reading three keys parses it three
     * times. It returns "" for a missing key and null only when the data is not valid JSON.
     */
    private String extractBusinessDataValue(EMMessage message, String key) {
        String stringAttribute = message.getStringAttribute("data", "");
        try {
            JSONObject jsonObject = new JSONObject(stringAttribute);
            return jsonObject.optString(key);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Decides whether a command should also post a "message_cmd_receive" event for its
     * conversation. Example: "gag" yields true; "kickOut" and any unknown or empty name yield
     * false.
     */
    private boolean mayRefreshConversation(EMMessage message, CmdMessageBusinessData cmdMessageBusinessData) {
        String cmd = cmdMessageBusinessData == null ? "" : cmdMessageBusinessData.eventName;

        if("changeMaster".equals(cmd) || "masterChange".equals(cmd)
                || "rollbackGag".equals(cmd) || "gag".equals(cmd)){
            return true;
        } else if("kickOut".equals(cmd)){
            return false;
        } else if("leave".equals(cmd) || "exit".equals(cmd) || "join".equals(cmd)){
            return true;
        } else if("announcement".equals(cmd)){
            return true;
        } else if("dismissGroup".equals(cmd)){
            return true;
        } else if("systemDismissGroup".equals(cmd)){
            return true;
        } else if("freezeGroup".equals(cmd)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the command is handled as a group or room event. It returns false for
     * unknown names, for any exception, for "gag" and "rollbackGag" even after handling, for
     * "changeMaster"/"masterChange" outside a group or room, and for "kickOut" when the current
     * user is neither the operator nor the target.
     */
    private boolean handleChatGroupOrChatRoomCMDMessage(EMMessage message, CmdMessageBusinessData cmdMessageBusinessData) {
        // For group and room commands the recipient is the group or room ID; every notification
        // below is keyed on it.
        String targetId = message.getTo();

        String cmd = cmdMessageBusinessData.eventName;
        // The affected user's ID comes from the JSON key "rongYunId" and the operator's numeric ID
        // from "adminUserId"; the role checks below compare these against the current user.
        String operatorTargetUser = cmdMessageBusinessData.targetUserImId;
        long rongYunOprId = cmdMessageBusinessData.adminId;

        try {
            if ("changeMaster".equals(cmd) ||
                    "masterChange".equals(cmd)) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {

                    // Throughout this method the legacy local notification record is written only
                    // while USE_NEW_NOTIFICATION is false, while the event-bus notification is
                    // posted in both modes.
                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, operatorTargetUser, " 已成为新群主", 2);
                    }

                    // The final argument is true in the group branch and false in the room branch,
                    // which is how the listener tells the two apart.
                    ImEventBusHelperInternal.getInstance().notifyGroupOrRoomAdminChanged(targetId, operatorTargetUser, String.valueOf(rongYunOprId), true);
                } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {

                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.sendNotificationMsgToRoom(targetId, operatorTargetUser, " 已成为新房主", 2);
                    }

                    ImEventBusHelperInternal.getInstance().notifyGroupOrRoomAdminChanged(targetId, operatorTargetUser, String.valueOf(rongYunOprId), false);
                } else {
                    return false;
                }
            } else if ("rollbackGag".equals(cmd)) {

                // Picks one of two title strings for the notification text, the second one when
                // the command comes from a chat room.
                String targetTitle = "群";
                if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    targetTitle = "房";
                }

                // Roles are checked in order: first whether the current user is the operator
                // (matched by numeric ID), then whether the current user is the affected user
                // (matched by IM ID). If neither matches, nothing is recorded or posted.
                if (rongYunOprId == UserProfileUtils.getUserIdLong()) {
                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, operatorTargetUser, " 已被你解除禁言", 2);
                    }

                    // false marks a mute being lifted; the last argument is true only for group
                    // chats.
                    ImEventBusHelperInternal.getInstance().notifyUserBeMuteOrCancel(targetId, operatorTargetUser, false, message.getChatType() == EMMessage.ChatType.GroupChat);
                } else if (operatorTargetUser.equals(UserProfileUtils.getRongYunId())) {

                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, "你已被" + targetTitle + "主解除禁言", 1);
                    }

                    ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancel(targetId, operatorTargetUser, false, message.getChatType() == EMMessage.ChatType.GroupChat);
                }

                return false;
            } else if ("gag".equals(cmd)) {
                if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    if (rongYunOprId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            // The name lookup is asynchronous, so the record is written later
                            // inside the callback. htmlEncode escapes the name so that characters
                            // in it do not alter the surrounding font tag.
                            ImUserCacheHelper.getUserReturnOnce(operatorTargetUser, response -> {
                                ImNotificationMessageHelper.sendNotificationMsgToRoom(targetId, "你已将 <font color=\"#666666\">" + TextUtils.htmlEncode(String.valueOf(response.getName())) + "</font> 禁言", 1);
                            });
                        }

                        // true marks a mute being applied, and false marks the room variant.
                        ImEventBusHelperInternal.getInstance().notifyUserBeMuteOrCancel(targetId, operatorTargetUser, true, false);
                    } else if (operatorTargetUser.equals(UserProfileUtils.getRongYunId())) {

                        ImNotificationMessageHelper.sendNotificationMsgToRoom(targetId, "你已被房主禁言", 1);

                        ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancel(targetId, operatorTargetUser, true, false);
                    }
                } else {

                    if (rongYunOprId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImUserCacheHelper.getUserReturnOnce(operatorTargetUser, response -> {
                                ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, "你已将 <font color=\"#666666\">" + TextUtils.htmlEncode(String.valueOf(response.getName())) + "</font> 禁言", 1);
                            });
                        }

                        ImEventBusHelperInternal.getInstance().notifyUserBeMuteOrCancel(targetId, operatorTargetUser, true, true);
                    } else if (operatorTargetUser.equals(UserProfileUtils.getRongYunId())) {

                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, "你已被群主禁言", 1);
                        }

                        ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancel(targetId, operatorTargetUser, true, true);
                    }
                }

                return false;
            } else if ("kickOut".equals(cmd)) {
                // Kick commands are split by chat type; in each branch the current user is checked
                // first as operator and then as the removed user.
                if (message.getChatType() == EMMessage.ChatType.ChatRoom) {

                    if (rongYunOprId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            // The chat room variant of saveNotificationMessageRecord is given the
                            // chat type explicitly, while the group variants rely on the
                            // four-argument overload.
                            ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, operatorTargetUser, " 已被你移除该房间", 2, EMMessage.ChatType.ChatRoom);
                        }

                        ImEventBusHelperInternal.getInstance().notifyIKikUserFromChatRoom(targetId, operatorTargetUser);
                    } else if (operatorTargetUser.equals(UserProfileUtils.getRongYunId())) {

                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, "你已被房主移出房间", 1, EMMessage.ChatType.ChatRoom);
                        }

                        ImEventBusHelperInternal.getInstance().notifyMeBeKickOutFromRoom(targetId, String.valueOf(rongYunOprId), operatorTargetUser);
                    } else {
                        // Returning false here lets a kick that concerns neither local user fall
                        // through to handleOtherCMDMessage.
                        return false;
                    }
                } else {

                    if (rongYunOprId == UserProfileUtils.getUserIdLong()) {
                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, operatorTargetUser, " 已被你移除该群", 2);
                        }

                        ImEventBusHelperInternal.getInstance().notifyIKikUserFromGroup(targetId, operatorTargetUser);

                    } else if (operatorTargetUser.equals(UserProfileUtils.getRongYunId())) {

                        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                            ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, "你已被群主移出群聊", 1);
                        }

                        ImEventBusHelperInternal.getInstance().notifyMeBeKikFromGroup(targetId, String.valueOf(rongYunOprId), operatorTargetUser);

                    } else {
                        return false;
                    }
                }

            } else if ("leave".equals(cmd)) {
                // A leave event is posted for any member, without checking whether the current
                // user is involved.
                LogUtils.e(TAG, "leave 退出群聊或者房间"
                        + "targetId= " + operatorTargetUser
                        +" UserProfileUtils.getRongYunId()=" + UserProfileUtils.getRongYunId());
                ImEventBusHelperInternal.getInstance().notifyUserLeaveGroupOrChatroom(targetId, operatorTargetUser, message.getChatType() == EMMessage.ChatType.GroupChat);
            } else if ("exit".equals(cmd)) {

                // An exit is acted on only when the current user is the operator and the
                // conversation is a group; otherwise the command still counts as handled but does
                // nothing.
                if (rongYunOprId == UserProfileUtils.getUserIdLong()
                        && message.getChatType() == EMMessage.ChatType.GroupChat) {

                    if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, operatorTargetUser, " 已退出该群", 2);
                    }

                    ImEventBusHelperInternal.getInstance().notifyUserLeaveGroupOrChatroom(targetId, operatorTargetUser, message.getChatType() == EMMessage.ChatType.GroupChat);
                }
            } else if ("join".equals(cmd)) {
                // The join handling takes the chat type from the message itself.
                notifyUserJoinGroupOrRoom(message, targetId, operatorTargetUser);
            } else if ("announcement".equals(cmd)) {

                // All three values come straight from the "data" JSON; missing keys arrive as ""
                // and unparsable data as null.
                String contentBefore = extractBusinessDataValue(message, "chatGroupId");
                String content = extractBusinessDataValue(message, "content");
                String adminUserId = extractBusinessDataValue(message, "adminUserId");

                ImEventBusHelperInternal.getInstance().notifyGroupAnnouncementUpdated(targetId, contentBefore, adminUserId, content);
            } else if ("dismissGroup".equals(cmd)) {

                ImEventBusHelperInternal.getInstance().notifyChatGroupDismissed(targetId, String.valueOf(rongYunOprId), operatorTargetUser);

            } else if ("systemDismissGroup".equals(cmd) ||
                    "freezeGroup".equals(cmd)) {

                // Maps "systemDismissGroup" to status 1 and "freezeGroup" to status 2; the reason
                // string comes from the data's "reason" key.
                int freezeStatus = "systemDismissGroup".equals(cmd) ? 1 : 2;
                String reason = extractBusinessDataValue(message, "reason");

                ImEventBusHelperInternal.getInstance().notifySystemDismissOrFreezeChatGroup(targetId, freezeStatus, reason);
            } else {
                return false;
            }

        } catch (Exception e) {
            // Any runtime failure in the handlers above is reported as not handled, so the command
            // still reaches handleOtherCMDMessage.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Writes the legacy join record (record type 13 when CommonImHelper.isStudyChatRoom(targetId)
     * is true, otherwise 3) and then posts the join event, with the group flag derived from the
     * chat type.
     */
    private void notifyUserJoinGroupOrRoom(String targetId, String operatorTargetUser, EMMessage.ChatType chatType) {
        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            ImNotificationMessageHelper.saveNotificationMessageRecord(targetId, operatorTargetUser, "", CommonImHelper.isStudyChatRoom(targetId) ? 13 : 3, chatType);
        }

        if (!operatorTargetUser.equals(UserProfileUtils.getRongYunId())) {
            ImEventBusHelperInternal.getInstance().notifyUserJoinGroupOrChatroom(targetId, operatorTargetUser, (chatType == EMMessage.ChatType.GroupChat), true);
        } else {
            ImEventBusHelperInternal.getInstance().notifyUserJoinGroupOrChatroom(targetId, operatorTargetUser, (chatType == EMMessage.ChatType.GroupChat), true);
        }
    }

    /**
     * Convenience overload that reads the chat type off the command message.
     */
    private void notifyUserJoinGroupOrRoom(EMMessage message, String targetId, String operatorTargetUser) {
        notifyUserJoinGroupOrRoom(targetId, operatorTargetUser, message.getChatType());
    }

    /**
     * Handles the business commands "coupon", "reward" and "finishIntegralTask" by showing dialogs
     * on the main thread after a short delay. It returns true only for "coupon".
     */
    private boolean handleOtherCMDMessage(final EMMessage message, CmdMessageBusinessData cmdMessageBusinessData) {
        String cmd = cmdMessageBusinessData.eventName;
        if ("coupon".equals(cmd)) {
            // Parsing happens on the callback thread; only the dialog call is deferred to the main
            // thread.
            final IMCouponWrapperEntity entity = GsonUtils.fromJson(cmdMessageBusinessData.rawData, IMCouponWrapperEntity.class);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    CouponDialogHelper.handleImMessage(entity);
                }
            });
            return true;
        } else if ("reward".equals(cmd)) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The reward dialog helper receives the raw JSON string and does its own
                    // parsing.
                    RewardReceivedDialogHelper.handleImMessage(cmdMessageBusinessData.rawData);
                }
            });
        } else if ("finishIntegralTask".equals(cmd)) {

            // When "integralTask" is empty or missing, the whole rawData is parsed as the task
            // instead. The status-changed event is posted only when rawData parses as JSON.
            PointsTaskEntity newTask = null;
            try {
                JSONObject jsonObject = new JSONObject(cmdMessageBusinessData.rawData);
                String pointsJsonText = jsonObject.optString("integralTask");
                if (!TextUtils.isEmpty(pointsJsonText)) {
                    newTask = GsonUtils.fromJson(pointsJsonText, PointsTaskEntity.class);
                }

                CommonEventHelper.postPointsTaskStatusChanged(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (newTask == null) {
                newTask = GsonUtils.fromJson(cmdMessageBusinessData.rawData, PointsTaskEntity.class);
            }

            // Copied into a variable that is never reassigned because the anonymous Runnable can
            // only capture effectively final locals, and newTask is reassigned above.
            PointsTaskEntity finalNewTask = newTask;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PointsTaskDialogHelper.handleImMessage(finalNewTask);
                }
            });
        }

        return false;
    }

    /**
     * Clears every pending callback on messageHandler before posting, then runs the task on the
     * main looper after 400 ms, so only the last of several commands arriving within that window
     * runs. Example: a coupon at 0 ms and a reward at 100 ms means the coupon task is dropped and
     * the reward dialog shows at about 500 ms.
     */
    private void runOnMainThread(Runnable next) {
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next.run();
            }
        }, 400);
    }

    /**
     * Wraps the command's raw data and its recipient ID in a JSON object and posts it on the
     * LiveEventBus key "im_room_cmd_received"; any failure while building or posting is swallowed
     * so command processing continues.
     */
    private void repostChatRoomMessage(EMMessage message, CmdMessageBusinessData cmdMessageBusinessData) {
        try {
            final String data = cmdMessageBusinessData.rawData;
            final String targetId = message.getTo();

            JSONObject object = new JSONObject();
            object.put("targetId", targetId);
            object.put("data", data);

            LiveEventBus.get("im_room_cmd_received").post(object);
        } catch (Exception e) {

        }
    }

    /**
     * Logging is wrapped in try/catch so that a failure while formatting, for example from the ext
     * map, never stops the command from being processed.
     */
    private void logCMDMessage(EMMessage message) {
        try {
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived id: " + message.getMsgId());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived type: " + message.getType());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived message.toString: " + message.toString());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived message ext: " + message.ext().toString());
            LogUtils.e(TAG, "ImChatPresenterExt onCmdMessageReceived message body: " + message.getBody());
        } catch (Exception ignore){

        }
    }

    /**
     * Builds a "message_cmd_receive" message event for the given conversation so chat screens can
     * refresh it.
     */
    private void notifyCMDMessageReceived(String conversationId, EMMessage.ChatType chatType, EMMessage message) {
        EaseIMEvent event = EaseIMEvent.create("message_cmd_receive", EaseIMEvent.TYPE.MESSAGE, null, conversationId, chatType, message);
        ImEventHelperV1.notifyMessageEvent(event);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        super.onMessageRead(messages);
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        // With the new notification mode each recalled message gets its own event; in legacy mode
        // each message is saved as a recall record and then a single untargeted "message_recall"
        // event covers the whole batch.
        if (ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            for (EMMessage msg : messages) {
                ImEventBusHelperInternal.getInstance().notifyRecallNotificationReceived(msg, true);
            }
        } else {

            for(EMMessage msg : messages) {
                ImNotificationMessageHelper.saveRecallNotification(msg, null);
            }

            ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_recall", EaseIMEvent.TYPE.MESSAGE, (EMMessage.ChatType) null));
        }
    }

    /**
     * Marks a system message as accepted, adds a text body built from its ext map by
     * PushAndMessageHelper, and persists the change through EaseSystemMsgManager.
     */
    private void updateMessage(EMMessage message) {
        message.setAttribute("status", InviteMessageStatus.BEAGREED.name());
        EMTextMessageBody body = new EMTextMessageBody(PushAndMessageHelper.getSystemMessage(message.ext()));
        message.addBody(body);
        EaseSystemMsgManager.getInstance().updateMessage(message);
    }

    // Removes system messages whose attribute "params" equals target
    private void removeTargetSystemMessage(String target, String params) {
        // Works on the single system-message conversation kept by EaseSystemMsgManager.
        EMConversation conversation = EaseSystemMsgManager.getInstance().getConversation();
        List<EMMessage> msgs = conversation.getAllMessages();
        if(msgs != null && !msgs.isEmpty()) {
            for(EMMessage msg : msgs) {
                String value = null;
                // getStringAttribute throws when the attribute is missing; value then stays null
                // and matches only a null target, since TextUtils.equals(null, null) is true.
                try {
                    value = msg.getStringAttribute(params);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                if(TextUtils.equals(value, target)) {
                    ImChannelHelper.removeMessage(conversation, msg.getMsgId());
                }
            }
        }
    }

    // Removes system messages matching both attribute/value pairs
    private void removeTargetSystemMessage(String target1, String params1, String target2, String params2) {
        // Matches when both attributes equal their targets, such as a group ID plus an applicant,
        // so other entries for the same group are kept.
        EMConversation conversation = EaseSystemMsgManager.getInstance().getConversation();
        List<EMMessage> msgs = conversation.getAllMessages();
        if(msgs != null && !msgs.isEmpty()) {
            for(EMMessage msg : msgs) {
                String value1 = null;
                String value2 = null;
                try {
                    // If params1 is missing the throw skips reading params2 as well, leaving both
                    // null; if only params2 is missing, value1 is kept and value2 stays null, so
                    // the message matches only when target2 is null.
                    value1 = msg.getStringAttribute(params1);
                    value2 = msg.getStringAttribute(params2);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                if(TextUtils.equals(value1, target1) && TextUtils.equals(value2, target2)) {
                    ImChannelHelper.removeMessage(conversation, msg.getMsgId());
                }
            }
        }
    }

    private void notifyNewInviteMessage(EMMessage msg) {
        // Alerts the user with tone and vibration for a new system message, passing null rather
        // than a specific message.
        getNotifier().vibrateAndPlayTone(null);
    }

    /**
     * Updates the contact system message from the given user, or creates one if none exists. The
     * scan does not stop at a match, so when several messages share the same "from", the last one
     * in the list is updated.
     */
    private void updateContactNotificationStatus(String from, String reason, InviteMessageStatus status) {
        EMMessage msg = null;
        List<EMMessage> msgs = EaseSystemMsgManager.getInstance().getConversation().getAllMessages();
        if(msgs != null && !msgs.isEmpty()) {
            for (EMMessage message : msgs) {
                Map<String, Object> ext = message.ext();
                if(ext != null && ext.containsKey("from")
                        && TextUtils.equals(from, (String)ext.get("from"))) {
                    msg = message;
                }
            }
        }

        // An existing entry only gets its status rewritten and no alert; a new entry is created
        // with the reason and status and triggers the tone.
        if(msg != null) {
            msg.setAttribute("status", status.name());
            EaseSystemMsgManager.getInstance().updateMessage(msg);
        } else {
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", from);
            ext.put("reason", reason);
            ext.put("status", status.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(message);
        }
    }

    /**
     * Group system messages store the group ID under both "from" and "groupId", so the
     * removeTargetSystemMessage calls keyed on "groupId" can find them; the inviter argument
     * carries whichever user the multi-device event names.
     */
    private void saveGroupNotification(String groupId, String groupName, String inviter, String reason, InviteMessageStatus status) {
        Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
        ext.put("from", groupId);
        ext.put("groupId", groupId);
        ext.put("reason", reason);
        ext.put("name", groupName);
        ext.put("inviter", inviter);
        ext.put("status", status.name());
        EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
        notifyNewInviteMessage(message);
    }

    /**
     * The room ID travels in the event's message field on the "chat_room_change" channel.
     */
    private void postChatRoomEvent(String roomId, EaseIMEvent.TYPE type) {
        EaseIMEvent easeEvent = new EaseIMEvent("chat_room_change", type);
        easeEvent.message = roomId;
        messageChangeLiveData.with("chat_room_change").postValue(easeEvent);
    }

    /**
     * Joins member IDs with commas, adding a separator only once the builder holds non-blank text.
     * Example: ["a", "b"] gives "a,b" and ["", "b"] gives "b". If the joined text contains the
     * current user's ID anywhere, even as part of a longer ID, the whole result is replaced with a
     * fixed string.
     */
    private String getContentFromList(List<String> members) {
        StringBuilder sb = new StringBuilder();
        for (String member : members) {
            if(!TextUtils.isEmpty(sb.toString().trim())) {
                sb.append(",");
            }
            sb.append(member);
        }
        String content = sb.toString();
        if(content.contains(EMClient.getInstance().getCurrentUser())) {
            content = "您";
        }
        return content;
    }

    /**
     * Loads every chat group through the repository; on success a group change event is posted so
     * group lists reload, and errors are ignored.
     */
    private void loadUserChatGroups() {
        new ChatGroupManagerRepository().loadAllChatGroups(new ResultCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> value) {
                EMLog.i(TAG, "isGroupsSyncedWithServer success");
                ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, EMMessage.ChatType.GroupChat));
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }

    private void showToast(final String message) {
    }

    /**
     * Keeps the local contact store, the system-message list and the contact event channels in
     * line with the SDK's contact callbacks.
     */
    private class ChatContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String username) {
            EMLog.i("ChatContactListener", "onContactAdded");
            String[] userIds = new String[1];
            userIds[0] = username;

            // The profile lookup is asynchronous, so the database insert and the "contact_add"
            // event happen in the callback, after onContactAdded has already returned.
            EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(userIds, new EMValueCallBack<Map<String, EMUserInfo>>() {
                @Override
                public void onSuccess(Map<String, EMUserInfo> userInfos) {
                    // When the server returns no profile for this user, an entity holding only the
                    // username is inserted.
                    EMUserInfo info = userInfos.get(username);

                    EmUserEntity userEntity = new EmUserEntity();
                    userEntity.setUsername(username);
                    if(info != null) {
                        userEntity.setNickname(info.getNickName());
                        userEntity.setEmail(info.getEmail());
                        userEntity.setAvatar(info.getAvatarUrl());
                        userEntity.setBirth(info.getBirth());
                        userEntity.setGender(info.getGender());
                        userEntity.setExt(info.getExt());
                        userEntity.setContact(0);
                        userEntity.setSign(info.getSignature());
                    }
                    // Inserts first and then refreshes the contact list, so the refreshed list and
                    // the later event both include the new contact.
                    IMStarter.getInstance().getModel().insert(userEntity);
                    IMStarter.getInstance().updateContactList();
                    EaseIMEvent event = EaseIMEvent.create("contact_add", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
                    event.message = username;
                    messageChangeLiveData.with("contact_add").postValue(event);

                    showToast(context.getString(R.string.demo_contact_listener_onContactAdded, username));
                    EMLog.i(TAG, context.getString(R.string.demo_contact_listener_onContactAdded, username));
                }

                @Override
                public void onError(int error, String errorMsg) {
                    EMLog.i(TAG, context.getString(R.string.demo_contact_get_userInfo_failed)+ username + "error:" + error + " errorMsg:" + errorMsg);
                }
            });

        }

        @Override
        public void onContactDeleted(String username) {
            EMLog.i("ChatContactListener", "onContactDeleted");
            // Read before deleteContact so the flag reflects the state before removal; together
            // with the returned flag it decides which message is logged.
            boolean isDeleteUser = IMStarter.getInstance().getModel().isDeleteUsername(username);
            int contactFlag = IMStarter.getInstance().deleteContact(username);
            IMStarter.getInstance().updateContactList();

            EaseIMEvent event = EaseIMEvent.create("contact_delete", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
            event.message = username;
            messageChangeLiveData.with("contact_delete").postValue(event);
            // The "deleted" message is used when the user was marked deleted or deleteContact
            // returned 0; otherwise the "deleted by other" message is logged.
            if (isDeleteUser || contactFlag == 0) {
                showToast(context.getString(R.string.demo_contact_listener_onContactDeleted, username));
                EMLog.i(TAG, context.getString(R.string.demo_contact_listener_onContactDeleted, username));
            } else {
                EMLog.i(TAG, context.getString(R.string.demo_contact_listener_onContactDeleted_by_other, username));
            }
        }

        @Override
        public void onContactInvited(String username, String reason) {
            EMLog.i("ChatContactListener", "onContactInvited");
            // do check and remove existing entity
            List<EMMessage> msgs = EaseSystemMsgManager.getInstance().getAllMessages();
            // Removes earlier contact invitations from the same user, meaning entries with "from"
            // but no "groupId", so each user keeps at most one pending invitation entry.
            if(msgs != null && !msgs.isEmpty()) {
                for(EMMessage msg : msgs) {
                    Map<String, Object> ext = msg.ext();
                    if (ext != null && !ext.containsKey("groupId")
                            && ext.containsKey("from")) {
                        if (TextUtils.equals(username, (String) ext.get("from"))) {
                            EaseSystemMsgManager.getInstance().removeMessage(msg);
                        }
                    }
                }
            }

            // The new invitation is stored with status BEINVITEED and the reason the sender gave.
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", username);
            ext.put("reason", reason);
            ext.put("status", InviteMessageStatus.BEINVITEED.name());

            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("contact_change", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
            messageChangeLiveData.with("contact_change").postValue(event);
            showToast(context.getString(InviteMessageStatus.BEINVITEED.getMsgContent(), username));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEINVITEED.getMsgContent(), username));
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            EMLog.i("ChatContactListener", "onFriendRequestAccepted");

            // The first system message whose "from" equals the user is marked accepted and the
            // method returns, with no new entry, tone or event; because "groupId" is not checked
            // here, a group entry that names this user in "from" can match as well.
            List<EMMessage> msgs = EaseSystemMsgManager.getInstance().getAllMessages();
            if(msgs != null && !msgs.isEmpty()) {
                for(EMMessage msg : msgs) {
                    Map<String, Object> ext = msg.ext();
                    if(ext != null && ext.containsKey("from")) {
                        if(TextUtils.equals(username, (String)ext.get("from"))) {
                            updateMessage(msg);
                            return;
                        }
                    }
                }
            }

            // Reached only when no existing entry names this user, in which case a fresh accepted
            // entry is created and announced.
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", username);
            ext.put("status", InviteMessageStatus.BEAGREED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("contact_change", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
            messageChangeLiveData.with("contact_change").postValue(event);
            showToast(context.getString(InviteMessageStatus.BEAGREED.getMsgContent()));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEAGREED.getMsgContent()));
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            EMLog.i("ChatContactListener", "onFriendRequestDeclined");

            // Declines never remove or update an earlier entry; each one appends a new BEREFUSED
            // system message.
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", username);
            ext.put("status", InviteMessageStatus.BEREFUSED.name());
            EMMessage message = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(message);
            EaseIMEvent event = EaseIMEvent.create("contact_change", EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
            messageChangeLiveData.with("contact_change").postValue(event);
            showToast(context.getString(InviteMessageStatus.BEREFUSED.getMsgContent(), username));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEREFUSED.getMsgContent(), username));
        }

    }

    /**
     * Mirrors group callbacks into system messages, notification records and group events on the
     * event helper or the notify channel.
     */
    private class ChatGroupListener extends EaseGroupListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            super.onInvitationReceived(groupId, groupName, inviter, reason);

            // Drops earlier invitations for the same group from the same inviter, so a repeated
            // invitation replaces the old entry instead of stacking.
            List<EMMessage> msgs = EaseSystemMsgManager.getInstance().getAllMessages();
            if(msgs != null && !msgs.isEmpty()) {
                for(EMMessage msg : msgs) {
                    Map<String, Object> ext = msg.ext();
                    if(ext != null && ext.containsKey("groupId")) {
                        if(TextUtils.equals(groupId, (String)ext.get("groupId"))) {
                            if(ext.containsKey("inviter")) {
                                if(TextUtils.equals(inviter, (String)ext.get("inviter"))) {
                                    EaseSystemMsgManager.getInstance().removeMessage(msg);
                                }
                            }
                        }
                    }
                }
            }

            // An empty group name falls back to the group ID, so the stored entry and the log text
            // always have a name to show.
            if(TextUtils.isEmpty(groupName)){
                groupName = groupId;
            }

            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", groupId);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("inviter", inviter);
            ext.put("status", InviteMessageStatus.GROUPINVITATION.name());
            EMMessage msg = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(msg);
            // Posted on the shared "notify_change" channel; the event name tells listeners which
            // kind of notice it is.
            EaseIMEvent event = EaseIMEvent.create("invite_receive", EaseIMEvent.TYPE.NOTIFY, null, groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);
            showToast(context.getString(InviteMessageStatus.GROUPINVITATION.getMsgContent(), inviter, groupName));
            EMLog.i(TAG, context.getString(InviteMessageStatus.GROUPINVITATION.getMsgContent(), inviter, groupName));
        }

        @Override
        public void onInvitationAccepted(String groupId, String invitee, String reason) {
            super.onInvitationAccepted(groupId, invitee, reason);
            // The name is looked up locally, and the "inviter" key stores the invitee so the
            // system message can name the person who accepted.
            String groupName = ChatGroupHelper.getGroupName(groupId);
            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", groupId);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("inviter", invitee);
            ext.put("status", InviteMessageStatus.GROUPINVITATION_ACCEPTED.name());
            EMMessage msg = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(msg);
            EaseIMEvent event = EaseIMEvent.create("invite_accepted", EaseIMEvent.TYPE.NOTIFY, null, groupId, EMMessage.ChatType.GroupChat);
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
            EMMessage msg = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(msg);
            EaseIMEvent event = EaseIMEvent.create("invite_declined", EaseIMEvent.TYPE.NOTIFY, null, groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);
            showToast(context.getString(InviteMessageStatus.GROUPINVITATION_DECLINED.getMsgContent(), invitee));
            EMLog.i(TAG, context.getString(InviteMessageStatus.GROUPINVITATION_DECLINED.getMsgContent(), invitee));
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // Removal from a group is reported as GROUP_LEAVE with the group ID in both the target
            // and the message field.
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP_LEAVE, null, groupId, EMMessage.ChatType.GroupChat);
            event.message = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            // Destruction is reported the same way as removal, so listeners handle both with one
            // path.
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP_LEAVE, null, groupId, EMMessage.ChatType.GroupChat);
            event.message = groupId;
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {
            super.onRequestToJoinReceived(groupId, groupName, applyer, reason);

            // Earlier join requests from the same applicant to the same group are removed before
            // the new request is stored.
            List<EMMessage> msgs = EaseSystemMsgManager.getInstance().getAllMessages();
            if(msgs != null && !msgs.isEmpty()) {
                for(EMMessage msg : msgs) {
                    Map<String, Object> ext = msg.ext();
                    if(ext != null && ext.containsKey("groupId")) {
                        if(TextUtils.equals(groupId, (String)ext.get("groupId"))) {
                            if(ext.containsKey("from")) {
                                if(TextUtils.equals(applyer, (String)ext.get("from"))) {
                                    EaseSystemMsgManager.getInstance().removeMessage(msg);
                                }
                            }
                        }
                    }
                }
            }

            Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
            ext.put("from", applyer);
            ext.put("groupId", groupId);
            ext.put("reason", reason);
            ext.put("name", groupName);
            ext.put("status", InviteMessageStatus.BEAPPLYED.name());
            EMMessage msg = EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(ext), ext);
            notifyNewInviteMessage(msg);
            EaseIMEvent event = EaseIMEvent.create("invite_join_receive", EaseIMEvent.TYPE.NOTIFY, null, groupId, EMMessage.ChatType.GroupChat);
            messageChangeLiveData.with("notify_change").postValue(event);
            showToast(context.getString(InviteMessageStatus.BEAPPLYED.getMsgContent(), applyer, groupName));
            EMLog.i(TAG, context.getString(InviteMessageStatus.BEAPPLYED.getMsgContent(), applyer, groupName));
        }

        @Override
        public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
            super.onRequestToJoinAccepted(groupId, groupName, accepter);
            // Saves a text record from the accepter in the group conversation; the returned
            // message is then handed to the notifier for tone and vibration.
            EMMessage msg = ImNotificationMessageHelper.saveTextNotificationMessageRecord(EMMessage.ChatType.GroupChat, accepter, groupId,
                    new EMTextMessageBody(context.getString(R.string.demo_group_listener_onRequestToJoinAccepted, accepter, groupName)));
            getNotifier().vibrateAndPlayTone(msg);

            ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_join_accepted", EaseIMEvent.TYPE.MESSAGE, null, groupId, EMMessage.ChatType.GroupChat));
        }

        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
            super.onRequestToJoinDeclined(groupId, groupName, decliner, reason);
            showToast(context.getString(R.string.demo_group_listener_onRequestToJoinDeclined, decliner, groupName));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onRequestToJoinDeclined, decliner, groupName));
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage){
            super.onAutoAcceptInvitationFromGroup(groupId, inviter, inviteMessage);
            // The record uses type -100 in both modes; only the helper method differs with the
            // notification flag.
            if (ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
                ImNotificationMessageHelper.saveNotificationMessageRecordV2(groupId, "", "", "", "", -100, 0, EMMessage.ChatType.GroupChat);
            } else {
                ImNotificationMessageHelper.saveNotificationMessageRecord(groupId, "", "", -100);
            }

            LogUtils.e(TAG, "onAutoAcceptInvitationFromGroup");
            LogUtils.e(TAG, "groupId " + groupId);
            LogUtils.e(TAG, "inviter " + inviter);
            LogUtils.e(TAG, "inviteMessage " + inviteMessage);

            ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_auto_accept", EaseIMEvent.TYPE.MESSAGE, null, groupId, EMMessage.ChatType.GroupChat));
        }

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
            // Whitelist and mute-all changes carry the group ID in both message and
            // targetConversationId, unlike the create-based events below.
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
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, null, groupId, (EMMessage.ChatType) null);
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, null, groupId, (EMMessage.ChatType) null);
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
            // An owner change uses its own event name, separate from "group_change".
            EaseIMEvent event = EaseIMEvent.create("group_owner_transfer", EaseIMEvent.TYPE.GROUP, null, groupId, (EMMessage.ChatType) null);
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
            EaseIMEvent event = EaseIMEvent.create("group_change", EaseIMEvent.TYPE.GROUP, null, groupId, (EMMessage.ChatType) null);
            ImEventHelperV1.notifyChatGroupEvent(event);
        }

        @Override
        public void onMemberExited(String groupId, String member) {
            // A member exit is only logged; no event is posted for it.
            LogUtils.e(TAG, "onMemberExited:" + member);
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
            showToast(context.getString(R.string.demo_group_listener_onAnnouncementChanged));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onAnnouncementChanged));
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
            // Both shared-file callbacks post the same untargeted event, so listeners reload the
            // file list regardless of which group changed.
            LiveDataBus.get().with("group_share_file_change")
                    .postValue(EaseIMEvent.create(
                            "group_share_file_change",
                            EaseIMEvent.TYPE.GROUP, EMMessage.ChatType.GroupChat)
                    );
            showToast(context.getString(R.string.demo_group_listener_onSharedFileAdded, sharedFile.getFileName()));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onSharedFileAdded, sharedFile.getFileName()));
        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
            LiveDataBus.get().with("group_share_file_change")
                    .postValue(EaseIMEvent.create("group_share_file_change",
                            EaseIMEvent.TYPE.GROUP,
                            EMMessage.ChatType.GroupChat)
                    );
            showToast(context.getString(R.string.demo_group_listener_onSharedFileDeleted, fileId));
            EMLog.i(TAG, context.getString(R.string.demo_group_listener_onSharedFileDeleted, fileId));
        }
    }

    /**
     * Every room callback first records the room ID via ImChannelHelper.saveNonGroupAndSingleId,
     * then usually posts a "chat_room_change" event.
     */
    private class ChatRoomListener implements EMChatRoomChangeListener {

        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onChatRoomDestroyed: " + roomId + "  " + roomName);
            // Room destruction goes to CommonImHelper rather than the chat room event channel.
            CommonImHelper.notifyChatRoomDestroyed(roomId);
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onMemberJoined: " + roomId + "  " + participant);
            postChatRoomEvent(roomId, EaseIMEvent.TYPE.CHAT_ROOM);
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMemberJoined, participant));
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onMemberExited: " + roomId + "  " + participant);
            postChatRoomEvent(roomId, EaseIMEvent.TYPE.CHAT_ROOM);
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMemberExited, participant));
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
            ImChannelHelper.saveNonGroupAndSingleId(roomId);
            LogUtils.e(TAG, "ImChatPresenterExt onRemovedFromChatRoom: " + roomId + "  " + participant);
            // Only the current user's own removal posts an event; a removal with reason 0 posts
            // the event but skips the log.
            if(TextUtils.equals(IMStarter.getInstance().getCurrentUser(), participant)) {
                postChatRoomEvent(roomId, EaseIMEvent.TYPE.CHAT_ROOM);
                if(reason != 0) {
                    LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onRemovedFromChatRoom, participant));
                }
            }
        }

        @Override
        public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            // The muted list is joined into one string for the message text; see
            // getContentFromList for how the current user is shown.
            String content = getContentFromList(mutes);
            showToast(context.getString(R.string.demo_chat_room_listener_onMuteListAdded, content));
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMuteListAdded, content));
        }

        @Override
        public void onMuteListRemoved(String chatRoomId, List<String> mutes) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            String content = getContentFromList(mutes);
            showToast(context.getString(R.string.demo_chat_room_listener_onMuteListRemoved, content));
            LogUtils.e(TAG, context.getString(R.string.demo_chat_room_listener_onMuteListRemoved, content));
        }

        @Override
        public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
            // Whitelist and mute-all changes post no "chat_room_change" event, unlike the other
            // room callbacks.
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            String content = getContentFromList(whitelist);
            showToast(context.getString(R.string.demo_chat_room_listener_onWhiteListAdded, content));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onWhiteListAdded, content));
        }

        @Override
        public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            String content = getContentFromList(whitelist);
            showToast(context.getString(R.string.demo_chat_room_listener_onWhiteListRemoved, content));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onWhiteListRemoved, content));
        }

        @Override
        public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            showToast(context.getString(isMuted? R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_mute : R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_note_mute));
            EMLog.i(TAG, context.getString(isMuted? R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_mute : R.string.demo_chat_room_listener_onAllMemberMuteStateChanged_note_mute));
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
            LogUtils.e(TAG, "ImChatPresenterExt onAdminRemoved: " + chatRoomId  + "  " + admin);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
            showToast(context.getString(R.string.demo_chat_room_listener_onAdminRemoved, admin));
            EMLog.i(TAG, context.getString(R.string.demo_chat_room_listener_onAdminRemoved, admin));
        }

        @Override
        public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
            ImChannelHelper.saveNonGroupAndSingleId(chatRoomId);
            LogUtils.e(TAG, "ImChatPresenterExt onOwnerChanged: " + chatRoomId  + "  " + oldOwner + "=>" +  newOwner);
            postChatRoomEvent(chatRoomId, EaseIMEvent.TYPE.CHAT_ROOM);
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
     * Maps an account exception name to a logout. "account_removed", "kicked_by_change_password"
     * and "kicked_by_another_device" log out with true and fall back to logout(false) on error,
     * posting the kick-out event either way. "account_removed" already matches the first
     * condition, so only "conflict" and "user_forbidden" reach the second branch, which logs out
     * with false at once.
     */
    protected void onUserException(String exception) {
        if(TextUtils.equals(exception, "account_removed")
                || TextUtils.equals(exception, "kicked_by_change_password")
                || TextUtils.equals(exception, "kicked_by_another_device")) {
            IMStarter.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    SimpleSharedEventBus.getInstance().postEvent(new DeviceKikoutEvent());
                }

                @Override
                public void onError(int code, String error) {
                    EMLog.e("logout", "logout error: " + "error code = " + code + " error message = " + error);
                    IMStarter.getInstance().logout(false, null);
                    SimpleSharedEventBus.getInstance().postEvent(new DeviceKikoutEvent());
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else if (TextUtils.equals(exception, "conflict")
                || TextUtils.equals(exception, "account_removed")
                || TextUtils.equals(exception, "user_forbidden")) {
            IMStarter.getInstance().logout(false, null);
            SimpleSharedEventBus.getInstance().postEvent(new DeviceKikoutEvent());
        }
    }

    /**
     * Runs the one-time sync steps after a connection and turns disconnect codes into account
     * exceptions.
     */
    private class ChatConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            EMLog.i(TAG, "onConnected");
            // Nothing is synced unless a session was logged in before, so the flags stay false and
            // the steps run on a later connect.
            if (!IMStarter.getInstance().isLoggedInBefore()) {
                return;
            }
            if (!isGroupsSyncedWithServer) {
                EMLog.i(TAG, "isGroupsSyncedWithServer");
                loadUserChatGroups();
                // The flag is set right after the asynchronous load starts, not when it succeeds,
                // so a failed load is not retried on reconnect.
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
                EMPushManagerRepository pushManagerRepository = new EMPushManagerRepository();
                // Push settings, including the no-push group list read in the message handlers,
                // are fetched from the server once per instance.
                pushManagerRepository.fetchPushConfigsFromServer();
                isPushConfigsWithServer = true;
            }
        }

        @Override
        public void onDisconnected(final int error) {
            LogUtils.e(TAG,"onDisconnected ="+error);

            // map SDK disconnect error codes to account events
            String exception = null;
            // Only the codes 207, 206, 305, 216 and 217 are mapped; any other code leaves
            // exception null and nothing happens. Example: 206 becomes "conflict", is posted on
            // "account_change", and then onUserException logs out with false and posts
            // DeviceKikoutEvent.
            if(error == 207){
                exception = "account_removed";
            }else if(error == 206){
                exception = "conflict";
            }else if(error == 305){
                exception = "user_forbidden";
            } else if (error == 216) {
                exception = "kicked_by_change_password";
            } else if (error == 217) {
                exception = "kicked_by_another_device";
            }
            if(!TextUtils.isEmpty(exception)) {
                LiveDataBus.get().with("account_change").postValue(new EaseIMEvent(exception, EaseIMEvent.TYPE.ACCOUNT));
                EMLog.i(TAG, exception);
                onUserException(exception);
            }
        }
    };

    /**
     * Applies contact and group actions made on the user's other devices to the local database,
     * the system messages and the event channels.
     */
    private class ChatMultiDeviceListener implements EMMultiDeviceListener {

        @Override
        public void onContactEvent(int event, String target, String ext) {
            EMLog.i(TAG, "onContactEvent event"+ event);
            IMSDKDbHelper dbHelper = IMSDKDbHelper.getInstance();
            String eventType = null;
            switch (event) {
                // A removal deletes the local user row if the DAO exists, clears that user's
                // system messages, and deletes the conversation with the user.
                case EMMultiDeviceListener.CONTACT_REMOVE:

                    EMLog.i("ChatMultiDeviceListener", "CONTACT_REMOVE");
                    if (null != dbHelper.getUserDao()) {
                        dbHelper.getUserDao().deleteUser(target);
                    }
                    removeTargetSystemMessage(target, "from");
                    IMStarter.getInstance().getChatManager().deleteConversation(target, false);

                    eventType = "contact_remove";
                    break;
                case EMMultiDeviceListener.CONTACT_ACCEPT:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_ACCEPT");
                    EmUserEntity user = new EmUserEntity();
                    user.setUsername(target);
                    if (null != dbHelper.getUserDao()) {
                        dbHelper.getUserDao().insert(user);
                    }
                    // The reason is empty because the multi-device event carries none; an existing
                    // entry from this user is updated, otherwise a new one is created.
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_ACCEPT);
                    eventType = "contact_accept";
                    break;
                case EMMultiDeviceListener.CONTACT_DECLINE:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_DECLINE");
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_DECLINE);
                    eventType = "contact_decline";
                    break;
                // A ban does everything a removal does and also records a ban system message.
                case EMMultiDeviceListener.CONTACT_BAN:

                    EMLog.i("ChatMultiDeviceListener", "CONTACT_BAN");
                    if (null != dbHelper.getUserDao()) {
                        dbHelper.getUserDao().deleteUser(target);
                    }
                    removeTargetSystemMessage(target, "from");
                    IMStarter.getInstance().getChatManager().deleteConversation(target, false);

                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_BAN);
                    eventType = "contact_ban";
                    break;
                case EMMultiDeviceListener.CONTACT_ALLOW:
                    EMLog.i("ChatMultiDeviceListener", "CONTACT_ALLOW");
                    updateContactNotificationStatus(target, "", InviteMessageStatus.MULTI_DEVICE_CONTACT_ALLOW);
                    eventType = "contact_allow";
                    break;
            }

            // Unhandled event codes leave eventType null, so nothing is posted; otherwise the
            // event is posted on the channel named by the event type itself.
            if(!TextUtils.isEmpty(eventType)) {
                EaseIMEvent imEvent = EaseIMEvent.create(eventType, EaseIMEvent.TYPE.CONTACT, EMMessage.ChatType.Chat);
                messageChangeLiveData.with(eventType).postValue(imEvent);
            }
        }

        @Override
        public void onGroupEvent(int event, String target, final List<String> username) {
            EMLog.i(TAG, "onGroupEvent event" + event);
            // Defaults to "group_change" so a case that does not clear it posts a group event at
            // the end; cases that set it to null only store the system message.
            String eventType = "group_change";
            switch (event) {
                case EMMultiDeviceListener.GROUP_CREATE:
                    LogUtils.e(TAG, "GROUP_CREATE" + ":" + target);
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_CREATE);
                    eventType = null;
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
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_APPLY_ACCEPT:
                    // Expects the username list to have at least one entry, the applicant, whose
                    // value is used both to find the old request and as the inviter of the new
                    // entry.
                    removeTargetSystemMessage(target, "groupId", username.get(0), "from");
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_APPLY_ACCEPT);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_APPLY_DECLINE:
                    removeTargetSystemMessage(target, "groupId", username.get(0), "from");
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_APPLY_DECLINE);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_INVITE:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_INVITE);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_INVITE_ACCEPT:
                    String inviteMessageHintFormat = context.getString(R.string.Invite_you_to_join_a_group_chat);
                    // Builds a local received text message in the group with
                    // "em_notification_type" set, the same attribute onMessageReceived uses to
                    // decide foreground notifications, and saves it to the chat history.
                    EMMessage inviteMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    inviteMessage.setChatType(EMMessage.ChatType.GroupChat);
                    // The sender is set only when a username is supplied; the body text is built
                    // from whatever getFrom returns.
                    if(username != null && username.size() > 0) {
                        inviteMessage.setFrom(username.get(0));
                    }
                    inviteMessage.setTo(target);
                    // A random UUID gives the local message an ID that cannot clash with one
                    // issued by the server.
                    inviteMessage.setMsgId(UUID.randomUUID().toString());
                    inviteMessage.setAttribute("em_notification_type", true);
                    inviteMessage.addBody(new EMTextMessageBody(inviteMessage.getFrom() + " " + inviteMessageHintFormat));
                    inviteMessage.setStatus(EMMessage.Status.SUCCESS);
                    ImChannelHelper.saveUserMessage(inviteMessage);
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_INVITE_ACCEPT);
                    break;
                case EMMultiDeviceListener.GROUP_INVITE_DECLINE:
                    removeTargetSystemMessage(target, "groupId");
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_INVITE_DECLINE);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_KICK:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_KICK);
                    break;
                case EMMultiDeviceListener.GROUP_BAN:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_BAN);
                    break;
                case EMMultiDeviceListener.GROUP_ALLOW:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ALLOW);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_BLOCK:
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_BLOCK);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_UNBLOCK:
                    saveGroupNotification(target, "", "", "", InviteMessageStatus.MULTI_DEVICE_GROUP_UNBLOCK);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_ASSIGN_OWNER:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ASSIGN_OWNER);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_ADD_ADMIN:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ADD_ADMIN);
                    break;
                case EMMultiDeviceListener.GROUP_REMOVE_ADMIN:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_REMOVE_ADMIN);
                    break;
                case EMMultiDeviceListener.GROUP_ADD_MUTE:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_ADD_MUTE);
                    eventType = null;
                    break;
                case EMMultiDeviceListener.GROUP_REMOVE_MUTE:
                    saveGroupNotification(target, "", username.get(0), "", InviteMessageStatus.MULTI_DEVICE_GROUP_REMOVE_MUTE);
                    eventType = null;
                    break;
                default:
                    eventType = null;
                    break;
            }

            // Group events posted here target the group ID with no chat type.
            if(!TextUtils.isEmpty(eventType)) {
                ImEventHelperV1.notifyChatGroupEvent(EaseIMEvent.create(eventType, EaseIMEvent.TYPE.GROUP, null, target, (EMMessage.ChatType) null));
            }
        }
    }

    /**
     * Static because it uses no instance state and works only through SDK and helper singletons.
     */
    private static class ChatConversationListener implements EMConversationListener {

        @Override
        public void onConversationUpdate() {
        }

        @Override
        public void onConversationRead(String from, String to) {
            // The from argument is used as the conversation ID; every message in it that is not
            // yet acked is passed to EaseSystemMsgManager.updateMessage, then the read event for
            // that conversation is posted.
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(from);
            if (emConversation != null) {
                List<EMMessage> allMessages = emConversation.getAllMessages();
                if (allMessages != null) {
                    for (EMMessage message : allMessages) {
                        if (!message.isAcked()) {
                            EaseSystemMsgManager.getInstance().updateMessage(message);
                        }
                    }
                }
            }

            ImEventHelperV1.notifySingleChatConversationBeRead(from);
        }
    }

    /**
     * Parsed from a command message's "data" JSON: rawData is the whole string, eventName comes
     * from "name", targetUserImId from "rongYunId", and adminId from "adminUserId", which defaults
     * to 0.
     */
    static class CmdMessageBusinessData {
        String rawData;
        String eventName;
        String targetUserImId;
        long adminId;
    }
}
