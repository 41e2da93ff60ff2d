/*
 * Registers the "message" group: chat pages, friend lists, group notifications, conversation
 * screens and three fragments. The targets come from several packages, including one outside
 * com.bralatec, since a group is set by its path prefix and not by where a class lives. ARouter
 * loads the group when a "/message/..." path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.im.ui.ChatGroupDetailActivity;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.module_im.ui.PeopleYouMayKnowFragment;
import com.bralatec.module_im.ui.UserMessagesFragment;
import com.bralatec.module_im.ui.activity.AllFriendsActivity;
import com.bralatec.module_im.ui.activity.ContactFriendsActivity;
import com.bralatec.module_im.ui.activity.EnglishCornerActivity;
import com.bralatec.module_im.ui.activity.FriendsRecommendationActivity;
import com.bralatec.module_im.ui.activity.GptConversationActivity;
import com.bralatec.module_im.ui.activity.GptMemberActivity;
import com.bralatec.module_im.ui.activity.GroupNotificationActivity;
import com.bralatec.module_im.ui.activity.MessageActivity;
import com.hyphenate.easeim.section.chat.fragment.FilmRoomChatFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Each put adds one path; the thirteen entries become reachable together once this group is
 * loaded.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/all-friends", RouteMeta.build(RouteType.ACTIVITY, AllFriendsActivity.class, "/message/all-friends", "message", null, -1, -2147483648));
    // The chat pages use classes from the im package, not module_im; the group and path alone
    // decide how they are found.
    atlas.put("/message/chat-group-detail", RouteMeta.build(RouteType.ACTIVITY, ChatGroupDetailActivity.class, "/message/chat-group-detail", "message", null, -1, -2147483648));
    atlas.put("/message/chat-group-notification", RouteMeta.build(RouteType.ACTIVITY, GroupNotificationActivity.class, "/message/chat-group-notification", "message", null, -1, -2147483648));
    atlas.put("/message/chat-page", RouteMeta.build(RouteType.ACTIVITY, ImChatActivity.class, "/message/chat-page", "message", null, -1, -2147483648));
    // A fragment route whose only typed extra is key_room_id, a String (8). ARouter sets it in the
    // arguments of the instance it creates.
    atlas.put("/message/chat-room-frag", RouteMeta.build(RouteType.FRAGMENT, FilmRoomChatFragment.class, "/message/chat-room-frag", "message", new java.util.HashMap<String, Integer>(){{put("key_room_id", 8); }}, -1, -2147483648));
    // The nested path "/message/chat-user/more" still belongs to this group, because only the
    // first segment names the group.
    atlas.put("/message/chat-user/more", RouteMeta.build(RouteType.ACTIVITY, FriendsRecommendationActivity.class, "/message/chat-user/more", "message", null, -1, -2147483648));
    atlas.put("/message/contacts", RouteMeta.build(RouteType.ACTIVITY, ContactFriendsActivity.class, "/message/contacts", "message", null, -1, -2147483648));
    atlas.put("/message/english_corner", RouteMeta.build(RouteType.ACTIVITY, EnglishCornerActivity.class, "/message/english_corner", "message", null, -1, -2147483648));
    atlas.put("/message/gpt-conversation", RouteMeta.build(RouteType.ACTIVITY, GptConversationActivity.class, "/message/gpt-conversation", "message", null, -1, -2147483648));
    // extra_study_order_source_page is typed 3, so it is injected as an int.
    atlas.put("/message/gpt-member", RouteMeta.build(RouteType.ACTIVITY, GptMemberActivity.class, "/message/gpt-member", "message", new java.util.HashMap<String, Integer>(){{put("extra_study_order_source_page", 3); }}, -1, -2147483648));
    // This fragment route and the "/message/messages" activity route point at different classes;
    // keep that in mind when choosing a path.
    atlas.put("/message/home-frag", RouteMeta.build(RouteType.FRAGMENT, UserMessagesFragment.class, "/message/home-frag", "message", null, -1, -2147483648));
    atlas.put("/message/messages", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/messages", "message", null, -1, -2147483648));
    atlas.put("/message/recommended-chat-user-frag", RouteMeta.build(RouteType.FRAGMENT, PeopleYouMayKnowFragment.class, "/message/recommended-chat-user-frag", "message", null, -1, -2147483648));
  }
}
