package com.hyphenate.easeui.helper;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.bean.im.AtUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;

import java.util.Collections;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

public class ImAtUtils {

    public static final int MSG_AT_NONE = 0;
    public static final int MSG_AT_ME = 11;
    public static final int MSG_AT_ALL = 12;

    /**
     * 获取未读at消息的类型
     */
    public static int getAtMessageType(EMConversation conversation) {
        //获取此会话的所有消息
        List<EMMessage> messages = conversation.getAllMessages();
        if(messages == null || messages.isEmpty()) {
            return MSG_AT_NONE;
        }

        // Walks from newest to oldest and returns at the first decision. The latest unread
        // incoming text message that mentions anyone therefore decides the result, and older ones
        // are never examined.
        for(int i=0,size = messages.size(); i<size; i++) {
            EMMessage message = messages.get(size - i - 1);
            if(message.getType() == EMMessage.Type.TXT) {
                if(message.direct() != EMMessage.Direct.SEND) {

                    // Read messages never count as a mention.
                    if(message.isUnread() == true) {
                    } else {
                        continue;
                    }

                    String atTarget = message.getStringAttribute("dtAtUsers", null);

                    if(atTarget != null) {
                        // 缓存的at类型：1 表示at所有人，2 表示at我
                        int at_user_type = message.getIntAttribute("at_user_type", -1);

                        // at_user_type caches an earlier decision on the message, so the JSON is
                        // not parsed again: 1 means everyone, 2 means me, and -1 means not yet
                        // cached.
                        if(at_user_type == 1) {
                            return MSG_AT_ALL;
                        }

                        if(at_user_type == 2) {
                            return MSG_AT_ME;
                        }

                        // A whole value of "All", in any letter case, means everyone.
                        if(atTarget.equalsIgnoreCase("All")) {
                            message.setAttribute("at_user_type", 1);
                            return MSG_AT_ALL;
                        }

                        // If parsing fails, the list stays empty, this message counts as no
                        // mention, and the loop moves on to older messages.
                        List<AtUserEntity> atUserList = Collections.emptyList();
                        try {

                            atUserList = GsonUtil.fromJson(atTarget, new TypeToken<List<AtUserEntity>>() {
                            }.getType());
                        } catch (Exception exception) {
                            Log.e("ImAtUtils", "getAtMessageType, parse error", exception);
                        }

                        for(AtUserEntity user : atUserList) {
                            // An entry without an id is skipped, even if its numeric user id would
                            // match.
                            if(user == null || user.getRongYunId() == null) {
                                Log.e("ImAtUtils", "getAtMessageType user=" + user + "  imId is NULL for " + message.getBody());
                                Log.e("ImAtUtils", "getAtMessageType atTarget=" + atTarget);
                                continue;
                            }

                            if(user.getRongYunId() != null && user.getRongYunId().equals(UserProfileUtils.getRongYunId())) {
                                message.setAttribute("at_user_type", 2);
                                return MSG_AT_ME;
                            }

                            // A numeric id only matches when it is positive, so a missing id (0)
                            // never matches the current user.
                            if(user.getUserIdLong() > 0 && user.getUserIdLong() == UserProfileUtils.getUserIdLong()) {
                                message.setAttribute("at_user_type", 2);
                                return MSG_AT_ME;
                            }

                            // Entries are checked in list order, so the order decides the result:
                            // a list of [me, All] gives MSG_AT_ME, while [All, me] gives
                            // MSG_AT_ALL.
                            if(user.getRongYunId() != null && user.getRongYunId().equalsIgnoreCase("All")) {
                                message.setAttribute("at_user_type", 1);
                                return MSG_AT_ALL;
                            }
                        }
                    }
                }
            }
        }
        return MSG_AT_NONE;
    }


    /**
     * True if any unread incoming text message mentions either me or everyone. Unlike
     * getAtMessageType, it scans oldest to newest, matches a whole value of "All"
     * case-sensitively, and neither reads nor writes the at_user_type cache.
     */
    public static boolean hasAtMeMessage(EMConversation conversation) {
        boolean hasAtMeMsg = false;
        //获取此会话的所有消息
        List<EMMessage> messages = conversation.getAllMessages();
        for (EMMessage message : messages) {
            if(message.getType() == EMMessage.Type.TXT) {
                if(message.direct() != EMMessage.Direct.SEND) {

                    if(message.isUnread() == true) {
                    } else {
                        continue;
                    }

                    String atTarget = message.getStringAttribute("dtAtUsers", null);

                    if(atTarget != null) {

                        if(atTarget.equals("All")) {
                            hasAtMeMsg = true;
                            return hasAtMeMsg;
                        }

                        List<AtUserEntity> atUserList = Collections.emptyList();
                        try {

                            atUserList = GsonUtil.fromJson(atTarget, new TypeToken<List<AtUserEntity>>() {
                            }.getType());
                        } catch (Exception exception) {
                            Log.e("ImAtUtils", "hasAtMeMessage, parse error", exception);
                        }

                        for(AtUserEntity user : atUserList) {
                            if(user == null || user.getRongYunId() == null) {
                                Log.e("ImAtUtils", "hasAtMeMessage user=" + user + "  imId is NULL for " + message.getBody());
                                Log.e("ImAtUtils", "hasAtMeMessage atTarget=" + atTarget);
                                continue;
                            }

                            if((user.getRongYunId() != null && user.getRongYunId().equals(UserProfileUtils.getRongYunId())) ||
                                    (user.getRongYunId() != null && user.getRongYunId().equalsIgnoreCase("All"))) {
                                if(message.isUnread() == true) {
                                    hasAtMeMsg = true;
                                   return hasAtMeMsg;
                                }
                            }

                            if(user.getUserIdLong() > 0 && user.getUserIdLong() == UserProfileUtils.getUserIdLong()) {
                                if(message.isUnread() == true) {
                                    hasAtMeMsg = true;
                                    return hasAtMeMsg;
                                }
                            }
                        }
                    }
                }
            }
        }
        return hasAtMeMsg;
    }
}
