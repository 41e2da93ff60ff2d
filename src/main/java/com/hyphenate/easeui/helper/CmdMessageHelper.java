/*
 * Builds a single-chat CMD message with action cmd_user_to_chat, sent from the current user to the
 * given IM ID. It copies the caller's attributes onto it and hands it to
 * ImChannelHelper.sendMessage. The class also defines the action name and attribute keys of a
 * local message notifier command.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.base.UserManager;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CmdMessageHelper {

    public static final int LOCAL_MSG_NOTIFIER_CODE_THUMB_UPLOADED = 101;

    public static final String CMD_USER_TO_CHAT = "cmd_user_to_chat";

    public static final String CMD_LOCAL_MSG_NOTIFIER = "local_msg_notifier";

    public static final String CMD_LOCAL_MSG_NOTIFIER_V2 = "cmd_local_msg_notifier";

    /**
     * 本地消息ID
     */
    public static final String CMD_ATTR_LOCAL_MSG_ID = "local_msg_id";

    /**
     * 本地消息会话ID
     */
    public static final String CMD_ATTR_LOCAL_MSG_CONVERSATION_ID = "local_conversation_id";

    /**
     * Same string as CMD_LOCAL_MSG_NOTIFIER, but it is an attribute key rather than an action
     * name.
     */
    public static final String CMD_ATTR_NOTIFIER_CODE = "local_msg_notifier";

    public static void notifyUserStartToChat(String imId, Map<String, Object> attrs) {

        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setChatType(EMMessage.ChatType.Chat);
        cmdMessage.setTo(imId);
        // The sender ID comes from UserManager's current profile, so a user profile must be loaded
        // before calling.
        cmdMessage.setFrom(UserManager.getInstance().getUserProfile().getImProfileCompat().getImIdCompat());

        EMCmdMessageBody body = new EMCmdMessageBody(CMD_USER_TO_CHAT);
        cmdMessage.addBody(body);

        // A null map sends the command with no extra attributes.
        if(attrs != null) {
            Set<String> keys = attrs.keySet();
            for(String key : keys) {
                Object value = attrs.get(key);
                // Only Long, String, Integer, JSONObject and JSONArray values are copied; others,
                // including null, are dropped, so {"a": 1L, "b": true} sends only "a".
                if(value instanceof Long) {
                    cmdMessage.setAttribute(key, (Long) value);
                } else if(value instanceof String) {
                    cmdMessage.setAttribute(key, (String) value);
                } else if(value instanceof Integer) {
                    cmdMessage.setAttribute(key, (Integer) value);
                } else if(value instanceof JSONObject) {
                    cmdMessage.setAttribute(key, (JSONObject) value);
                } else if(value instanceof JSONArray) {
                    cmdMessage.setAttribute(key, (JSONArray) value);
                }
            }
        }

        // The status callback ignores success, error and progress, so the caller gets no send
        // outcome.
        cmdMessage.setMessageStatusCallback(new EMCallBack() {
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

        ImChannelHelper.sendMessage(cmdMessage);
    }
}
