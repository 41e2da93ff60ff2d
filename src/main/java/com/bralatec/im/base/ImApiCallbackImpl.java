/*
 * Tells another user, through a one-to-one CMD message, that the current user followed or
 * unfollowed them. The action name goes both into the message body and into an attribute, along
 * with the sender's user id, the sender's IM id and the target's IM id. The message is sent
 * through ImChannelHelper, and its status callbacks do nothing.
 */
package com.bralatec.im.base;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.bralatec.lib_base.base.ImApiCallback;
import com.bralatec.lib_base.base.UserManager;

public class ImApiCallbackImpl implements ImApiCallback {

    /**
     * These public static strings are mutable and serve as action names. Receivers match on the
     * values, so changing one breaks the follow events.
     */
    public static String CMD_USER_FOLLOW_EVENT = "action_user_follow";
    public static String CMD_USER_UNFOLLOW_EVENT = "action_user_unfollow";
    public static String CMD_COMMON_KEY = "action_common";

    /**
     * 关注用户事件，本地发出，其他用户在聊天页面可以收到回调
     * @param friendUserId 被关注的用户id
     * @param friendImId   被关注的用户IM Id
     */
    private void notifyUserFollowEvent(String friendImId, String friendUserId, boolean isFollow){
        // The sender's ids are read from UserManager, so a user profile must be loaded before this
        // runs.
        String currentImId = UserManager.getInstance().getUserProfile()
                .getImProfileCompat().getImIdCompat();
        String currentUid = UserManager.getInstance().getUserIdString();

        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);

        //接收用户的IM Id
        cmdMsg.setTo(friendImId);

        //当前登录用户的IM Id
        cmdMsg.setFrom(currentImId);

        // The same action string is set as the CMD body action and under CMD_COMMON_KEY.
        String actionCmd = isFollow ? CMD_USER_FOLLOW_EVENT : CMD_USER_UNFOLLOW_EVENT;
        final EMCmdMessageBody body = new EMCmdMessageBody(actionCmd);
        cmdMsg.addBody(body);

        cmdMsg.setAttribute(CMD_COMMON_KEY, actionCmd);

        // 当前登录用户的id
        cmdMsg.setAttribute("_from_uid_", currentUid);

        // 当前登录用户IM Id
        cmdMsg.setAttribute("_from_", currentImId);

        // 被关注的用户的IM Id
        cmdMsg.setAttribute("_to_", friendImId);

        //设置消息状态回调
        cmdMsg.setMessageStatusCallback(new EMCallBack() {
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

        // Delivery results are ignored, because the status callback set above has empty methods.
        ImChannelHelper.sendMessage(cmdMsg);
    }


    @Override
    public void onFollowUserRequested(String friendUserId, String friendImId) {

        // The public method takes the user id first, while notifyUserFollowEvent takes the IM id
        // first, so the arguments are swapped here on purpose.
        notifyUserFollowEvent(friendImId, friendUserId, true);
    }

    @Override
    public void onCancelFollowUserRequested(String friendUserId, String friendImId) {

        notifyUserFollowEvent(friendImId, friendUserId, false);
    }
}
