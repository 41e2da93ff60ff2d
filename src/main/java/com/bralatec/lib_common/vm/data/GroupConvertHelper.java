/*
 * Builds a new chat-group entity from a base one by copying its fields one by one, choosing the
 * group id from two sources.
 */
package com.bralatec.lib_common.vm.data;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;

public class GroupConvertHelper {

    public static ChatGroupEntity convertChatGroup(BaseChatGroupEntity item) {
        ChatGroupEntity chatGroup = new ChatGroupEntity();
        // When getHuanXinGroupId() is null or empty, getRongYunGroupId() is used instead; e.g. ""
        // and "g7" gives "g7", while a non-empty "h1" wins over any other value.
        chatGroup.setRongYunGroupId(TextUtils.isEmpty(item.getHuanXinGroupId()) ? item.getRongYunGroupId() : item.getHuanXinGroupId());
        chatGroup.setAdminUserId(item.getAdminUserId());
        chatGroup.setBackground(item.getBackground());
        chatGroup.setId(item.getId());
        chatGroup.setCreateTime(item.getCreateTime());
        chatGroup.setJoin(item.isJoin());
        chatGroup.setName(item.getName());
        chatGroup.setNameEn(item.getNameEn());
        chatGroup.setShowWith(item.getShowWith());
        chatGroup.setAnnouncement(item.getAnnouncement());
        chatGroup.setSummary(item.getSummary());
        chatGroup.setMemberNum(item.getMemberNum());
        return chatGroup;
    }
}
