/*
 * Shows a user's avatar through the shared image helper and finds a group member by IM id with a
 * linear scan of the group's member list.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;

import java.util.List;

/**
 * User helpers of the chat kit.
 */
public class EaseUserUtils {

    public static void showUserAvatar(Context context, String avatar, ImageView imageView) {
        BaseGlideRequestHelper.showAvatar(imageView, avatar, 2);
    }

    /**
     * The group member with this IM id, or null.
     */
    public static ImGroupUserEntity extractMemberByImId(BaseChatGroupEntity chatGroup, String imId) {
        List<ImGroupUserEntity> members = chatGroup.getMembers();
        // A null member list or an empty id gives null without scanning; chatGroup itself must not
        // be null.
        if (members == null || TextUtils.isEmpty(imId)) {
            return null;
        }
        for (ImGroupUserEntity member : members) {
            // The first matching member wins; calling equals on imId keeps members with a null id
            // from throwing.
            if (imId.equals(member.getRongYunId())) {
                return member;
            }
        }
        return null;
    }
}
