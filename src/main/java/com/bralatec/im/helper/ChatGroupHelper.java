package com.bralatec.im.helper;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;

/**
 * Group lookups shared by the group screens and the IM presenter.
 */
public class ChatGroupHelper {

    /**
     * The group's name as the IM SDK knows it, else the group id.
     */
    public static String getGroupName(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group == null || TextUtils.isEmpty(group.getGroupName())) {
            return groupId;
        }
        return group.getGroupName();
    }

    /**
     * True when the current user is the group's admin (its owner).
     */
    public static boolean isOwner(BaseChatGroupEntity chatGroup) {
        return String.valueOf(chatGroup.getAdminUserId()).equals(UserProfileUtils.getUserIdString());
    }
}
