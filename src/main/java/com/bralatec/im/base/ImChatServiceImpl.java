/*
 * Implements ImChatService. It builds plain text, custom and attribute-carrying text messages and
 * hands them to ImChannelHelper. An int chat type from ImPageArgsConstants is mapped to the SDK's
 * chat type first. Navigation calls pass straight to static ImChatHelperInternal methods. Each
 * join-or-navigate overload creates an ImChatHelperInternal bound to a fragment or an activity and
 * starts the group join or navigation. It then returns a RequestSubscriber whose clear() releases
 * that helper only.
 */
package com.bralatec.im.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.bralatec.lib_base.base.ImChatService;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImChatServiceImpl implements ImChatService {

    public static EMMessage.ChatType convertChatType(int chatType) {
        // Only the group and chat room constants map to GroupChat and ChatRoom. Any other value,
        // for example an unknown 99, becomes one-to-one Chat.
        return chatType == ImPageArgsConstants.CHATTYPE_GROUP ? EMMessage.ChatType.GroupChat
                : (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat);
    }

    /**
     * Builds a CUSTOM message whose event name and parameter map are both carried on the body.
     */
    private EMMessage createCustomMessage(String event, Map<String, String> params,
                                          String to, EMMessage.ChatType chatType) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(event);
        body.setParams(params);
        message.addBody(body);
        message.setTo(to);
        message.setChatType(chatType);
        return message;
    }

    /**
     * Builds a text message and copies mapValues in as attributes, choosing a typed setAttribute
     * for each value.
     */
    private EMMessage createExtendedTextMessage(String content, String to,
                                                Map<String, Object> mapValues,
                                                EMMessage.ChatType chatType) {

        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        message.setChatType(chatType);

        if(mapValues != null){
            Set<String> keys = mapValues.keySet();
            for (String key : keys) {
                Object val = mapValues.get(key);
                // Only Long, String, Integer, JSONObject and JSONArray are copied. Other values,
                // such as Boolean, Double or null, are skipped without error. For example, 3L is
                // stored as a long and 3 as an int.
                if(val instanceof Long){
                    message.setAttribute(key, ((Long)val).longValue());
                }else if(val instanceof String){
                    message.setAttribute(key, (String)val);
                }else if(val instanceof Integer){
                    message.setAttribute(key, ((Integer)val).intValue());
                }else if(val instanceof JSONObject){
                    message.setAttribute(key, (JSONObject)val);
                }else if(val instanceof JSONArray){
                    message.setAttribute(key, (JSONArray)val);
                }
            }
        }

        return message;
    }

    @Override
    public void sendTextMessage(String content, String to, int chatType, boolean isNeedGroupAck) {
        // This is the only send path here that attaches a status callback, and its methods are
        // empty.
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        // The group-ack flag is set whatever the chat type, including for one-to-one chats.
        message.setIsNeedGroupAck(isNeedGroupAck);
        message.setChatType(convertChatType(chatType));

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });

        ImChannelHelper.sendMessage(message);
    }

    @Override
    public void sendCustomMessage(String event, Map<String, String> params,
                                  String to, int chatType, boolean isNeedGroupAck) {
        // The int chat type is converted before the message is built, so an unknown value sends as
        // Chat.
        EMMessage customMessage = createCustomMessage(event, params, to, convertChatType(chatType));
        customMessage.setIsNeedGroupAck(isNeedGroupAck);

        ImChannelHelper.sendMessage(customMessage);
    }

    @Override
    public void sendExtendedTextMessage(String content, Map<String, Object> mapValues,
                                        String to, int chatType,
                                        boolean isNeedGroupAck) {
        // Despite the variable name, this is a TXT message, and the extra data travels as message
        // attributes.
        EMMessage customMessage = createExtendedTextMessage(content, to, mapValues, convertChatType(chatType));
        customMessage.setIsNeedGroupAck(isNeedGroupAck);

        ImChannelHelper.sendMessage(customMessage);
    }

    @Override
    public void navigateImSingleChatScreen(Context context,
                                           String conversionId,
                                           ImUserEntity toUser,
                                           String greetingWhoToChat) {
        // Delegates to ImChatHelperInternal; no helper instance is created for navigation.
        ImChatHelperInternal.navigateImSingleChatScreen(context, conversionId, toUser, greetingWhoToChat);
    }

    @Override
    public void navigateImGroupChatScreen(Context context,
                                          String conversionId,
                                          BaseChatGroupEntity groupEntity) {
        // The group screen is opened through the same static helper, using the group entity.
        ImChatHelperInternal.navigateImGroupChatScreen(context, conversionId, groupEntity);
    }

    @Override
    public RequestSubscriber navigateOrJoinImGroupChatScreen(Fragment fragment,
                                                             boolean isDark,
                                                             String chatGroupId, String chatGroupImId,
                                                             Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>> resultObserver) {

        // Each call gets its own helper. The literal true is passed to both the constructor and
        // joinOrNavigateImGroupPage in every overload.
        ImChatHelperInternal imChatHelper = new ImChatHelperInternal(fragment, true, isDark);
        imChatHelper.joinOrNavigateImGroupPage(true, chatGroupId, chatGroupImId, resultObserver);

        // The caller keeps this subscriber, and clear() releases only the helper created for this
        // request.
        return new RequestSubscriber() {
            @Override
            public void clear() {
                imChatHelper.clear();
            }
        };
    }

    @Override
    public RequestSubscriber navigateOrJoinImGroupChatScreen(AppCompatActivity activity,
                                                             boolean isDark,
                                                             String chatGroupId, String chatGroupImId,
                                                             Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>> resultObserver) {

        // Same as the fragment overload, with the helper bound to an activity.
        ImChatHelperInternal imChatHelper = new ImChatHelperInternal(activity, true, isDark);
        imChatHelper.joinOrNavigateImGroupPage(true, chatGroupId, chatGroupImId, resultObserver);

        return new RequestSubscriber() {
            @Override
            public void clear() {
                imChatHelper.clear();
            }
        };
    }

    @Override
    public RequestSubscriber navigateOrJoinImGroupChatScreen(Fragment fragment, boolean isDark, BaseChatGroupEntity imGroup, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>> resultObserver) {

        ImChatHelperInternal imChatHelper = new ImChatHelperInternal(fragment, true, isDark);
        // This overload starts from a group entity instead of separate group id and group IM id
        // strings.
        imChatHelper.joinOrNavigateImGroupPage(true, imGroup, resultObserver);

        return new RequestSubscriber() {
            @Override
            public void clear() {
                imChatHelper.clear();
            }
        };
    }

    @Override
    public RequestSubscriber navigateOrJoinImGroupChatScreen(AppCompatActivity activity, boolean isDark, BaseChatGroupEntity imGroup, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>> resultObserver) {

        ImChatHelperInternal imChatHelper = new ImChatHelperInternal(activity, true, isDark);
        // Activity variant of the entity-based overload, returning the same kind of subscriber.
        imChatHelper.joinOrNavigateImGroupPage(true, imGroup, resultObserver);

        return new RequestSubscriber() {
            @Override
            public void clear() {
                imChatHelper.clear();
            }
        };
    }
}
