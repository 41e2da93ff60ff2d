/*
 * Opens the IM chat screens through routing. Each single-chat overload turns its input into an
 * ImUserEntity and packs a Bundle with the conversation id, chat type 1, the chat object and,
 * depending on the overload, a greeting and a customer-service flag, then navigates to the
 * chat-page route. The shorter overloads delegate to fuller ones. The two convertImUser methods
 * copy profile fields into the ImUserEntity that the chat screen receives. Group details are
 * opened separately, with the conversation id and the group id.
 */
package com.bralatec.lib_common.im;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.bean.user.CustomerServiceEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.common.BaseCommonImHelper;
import com.bralatec.lib_base.route.RouteCenter;

public class CommonImHelper extends BaseCommonImHelper {

    /**
     * The chat screen is reached through RouteCenter, while the group detail screen is reached
     * through ARouter directly with a caller-supplied context.
     */
    public static final String IM_CHAT_ACTIVITY = "/message/chat-page";
    public static final String IM_CHAT_GROUP_DETAIL_ACTIVITY = "/message/chat-group-detail";

    public static void startSingleChat(UserProfileEntity targetUser, String greeting) {
        // A null user ends the call without navigating. The conversation id here comes from the
        // profile itself rather than from the converted entity, and chat type 1 marks a single
        // chat for the receiving screen.
        if (targetUser == null) return;
        ImUserEntity imUserEntity = convertImUser(targetUser);

        Bundle bundle = new Bundle();
        bundle.putString("key_greeting", greeting);
        bundle.putString("key_conversation_id", targetUser.getRongYunId());
        bundle.putInt("key_chat_type", 1);
        bundle.putSerializable("key_chat_object", imUserEntity);

        RouteCenter.navigate(CommonImHelper.IM_CHAT_ACTIVITY, bundle);
    }

    public static void startSingleChat(UserProfileEntity targetUser, boolean isCustomerService) {
        // Unlike the greeting overload, this one sets no key_greeting and always writes
        // key_is_customer_service, so the receiving screen sees an explicit false when
        // isCustomerService is false.
        if (targetUser == null) return;
        ImUserEntity imUserEntity = convertImUser(targetUser);

        Bundle bundle = new Bundle();
        bundle.putString("key_conversation_id", imUserEntity.getRongYunId());
        bundle.putInt("key_chat_type", 1);
        bundle.putBoolean("key_is_customer_service", isCustomerService);
        bundle.putSerializable("key_chat_object", imUserEntity);

        RouteCenter.navigate(CommonImHelper.IM_CHAT_ACTIVITY, bundle);
    }

    public static void startSingleChat(CustomerServiceEntity targetUser, boolean isCustomerService) {
        if (targetUser == null) return;
        // convertImUser reads the nested user of the customer-service entry, so its getUser must
        // return non-null even after targetUser itself has passed the null check.
        ImUserEntity imUserEntity = convertImUser(targetUser);

        Bundle bundle = new Bundle();
        bundle.putString("key_conversation_id", imUserEntity.getRongYunId());
        bundle.putInt("key_chat_type", 1);
        bundle.putBoolean("key_is_customer_service", isCustomerService);
        bundle.putSerializable("key_chat_object", imUserEntity);

        RouteCenter.navigate(CommonImHelper.IM_CHAT_ACTIVITY, bundle);
    }

    public static void startSingleChat(ImUserEntity targetUser) {
        // Delegates with an empty greeting, so key_greeting is always present on this path.
        startSingleChat(targetUser, "");
    }

    public static void startSingleChat(ImUserEntity targetUser, String greeting) {
        // Same bundle shape as the profile greeting overload, but the entity needs no conversion
        // and its own getRongYunId value becomes the conversation id.
        if (targetUser == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("key_greeting", greeting);
        bundle.putString("key_conversation_id", targetUser.getRongYunId());
        bundle.putInt("key_chat_type", 1);
        bundle.putSerializable("key_chat_object", targetUser);

        RouteCenter.navigate(CommonImHelper.IM_CHAT_ACTIVITY, bundle);
    }

    public static void startSingleChat(String nickName, String imageUrl, String imId) {
        // Passes null for both greeting and flag: key_greeting is stored as null and the
        // customer-service key is left out entirely, which the receiver can tell apart from false.
        startSingleChat(nickName, imageUrl, imId, null, null);
    }

    public static void startSingleChat(String nickName, String imageUrl, String imId, boolean isCustomerService) {
        // Passes an empty greeting and autoboxes the flag, so the customer-service key is always
        // written.
        startSingleChat(nickName, imageUrl, imId, "", isCustomerService);
    }

    public static void startSingleChat(String nickName, String imageUrl, String imId, String greeting, Boolean isCustomerService) {
        // A null or empty imId aborts, since it is both the conversation id and the chat object's
        // id. Only name, avatar and that id are filled into the minimal ImUserEntity.
        if (StringUtils.isEmpty(imId)) return;
        ImUserEntity imUser = new ImUserEntity();
        imUser.setName(nickName);
        imUser.setAvatar(imageUrl);
        imUser.setRongYunId(imId);

        Bundle bundle = new Bundle();
        bundle.putString("key_greeting", greeting);
        bundle.putString("key_conversation_id", imId);
        bundle.putInt("key_chat_type", 1);

        // The boxed flag lets callers omit the key: null skips it, and true or false is written.
        if (isCustomerService != null) {
            bundle.putBoolean("key_is_customer_service", isCustomerService);
        }

        bundle.putSerializable("key_chat_object", imUser);

        RouteCenter.navigate(CommonImHelper.IM_CHAT_ACTIVITY, bundle);
    }

    public static ImUserEntity convertImUser(CustomerServiceEntity baseUser) {
        ImUserEntity imUserEntity = new ImUserEntity();
        // Fields come from the nested user profile. Both id and idString get getIdString, and
        // fan/follow use the nullable getter variants.
        UserProfileEntity user = baseUser.getUser();
        imUserEntity.setRongYunId(user.getRongYunId());
        imUserEntity.setId(user.getIdString());
        imUserEntity.setIdString(user.getIdString());
        imUserEntity.setUserIdString(user.getUserIdString());
        imUserEntity.setSex(user.getSex());
        imUserEntity.setName(user.getUserName());
        imUserEntity.setAvatar(user.getAvatar());
        imUserEntity.userType = user.userType;
        imUserEntity.setFanNullable(user.isMyFanNullable());
        imUserEntity.setFollowNullable(user.isFollowedByMeNullable());
        return imUserEntity;
    }

    public static ImUserEntity convertImUser(UserEntity baseUser) {
        ImUserEntity imUserEntity = new ImUserEntity();
        // Same field mapping as the customer-service variant, read straight from the user;
        // baseUser must be non-null because it is dereferenced immediately.
        imUserEntity.setId(baseUser.getIdString());
        imUserEntity.setIdString(baseUser.getIdString());
        imUserEntity.setUserIdString(baseUser.getUserIdString());
        imUserEntity.setRongYunId(baseUser.getRongYunId());
        imUserEntity.setSex(baseUser.getSex());
        imUserEntity.setName(baseUser.getUserName());
        imUserEntity.setAvatar(baseUser.getAvatar());
        imUserEntity.userType = baseUser.userType;
        imUserEntity.setFanNullable(baseUser.isMyFanNullable());
        imUserEntity.setFollowNullable(baseUser.isFollowedByMeNullable());
        return imUserEntity;
    }

    public static void startGroupChatDetail(Context context, String groupId, String conversationId) {
        // No null checks: both ids are put as given and navigation goes through ARouter with the
        // supplied context rather than through RouteCenter.
        Bundle bundle = new Bundle();
        bundle.putString("key_conversation_id", conversationId);
        bundle.putString("key_group_id", groupId);

        ARouter.getInstance().build(CommonImHelper.IM_CHAT_GROUP_DETAIL_ACTIVITY)
                .with(bundle)
                .navigation(context);
    }
}
