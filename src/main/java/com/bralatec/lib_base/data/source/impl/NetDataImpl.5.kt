package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.im.AgoraChannelEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.bean.message.UserAtMessageEntity
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity
import com.bralatec.lib_base.bean.message.UserViewMessageEntity
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.TargetFansWrapperEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

// Network calls for messages, friends, follows and chat groups,
// each returning an Observable of its parsed response.
class NetDataImpl : NetDataSource {

    /**
     * The request runs only when the returned Observable is subscribed, and again on each new
     * subscription.
     */
    override fun getAllFriends(userId: Long): Observable<UserAllFriendsWrapperEntity> {
        // ONLY_NETWORK skips any cached copy, so every call hits the server and fails if it cannot
        // be reached.
        return RxHttp.get("/home/all/friends/info")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("userId", userId)
            .asResponse<UserAllFriendsWrapperEntity>()
    }

    override fun getAllFriends(
        userId: Long,
        requireOnlineStatus: Boolean
    ): Observable<UserAllFriendsWrapperEntity> {
        // Same endpoint as the one-argument overload. Only this version sends includeOnline.
        return RxHttp.get("/home/all/friends/info")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("userId", userId)
            .add("includeOnline", requireOnlineStatus)
            .asResponse<UserAllFriendsWrapperEntity>()
    }

    override fun getMyFriends(
        userId: Long,
        page: Int,
        pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return RxHttp.get("/home/friends/info")
            .add("userId", userId)
            .add("size", pageSize)
            .add("page", page)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun getMyFollowings(
        userId: Long,
        page: Int,
        pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        // Followings are read from the followers path. Followers come from the fans path below.
        return RxHttp.get("/home/followers/info")
            .add("userId", userId)
            .add("size", pageSize)
            .add("page", page)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun getMyFollowers(
        userId: Long,
        page: Int,
        pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return RxHttp.get("/home/fans")
            .add("userId", userId)
            .add("size", pageSize)
            .add("page", page)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun followUser(followUserId: Long): Observable<RelationUserEntity> {
        // postJson places followUserId in a JSON body, not in the query string.
        return RxHttp.postJson("/home/followers/add")
            .add("followUserId", followUserId)
            .asResponse<RelationUserEntity>()
    }

    override fun cancelFollowUser(followUserId: Long): Observable<String> {
        return RxHttp.postJson("/home/followers/cancel")
            .add("followUserId", followUserId)
            .asResponse<String>()
    }

    override fun messageViewMe(
        page: Int,
        size: Int
    ): Observable<List<UserViewMessageEntity>> {
        return RxHttp.get("/home/user/message/view")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserViewMessageEntity>>()
    }

    override fun messageAtMe(page: Int, size: Int): Observable<List<UserAtMessageEntity>> {
        return RxHttp.get("/home/user/message/at")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserAtMessageEntity>>()
    }

    override fun messageInterest(page: Int, size: Int): Observable<TargetFansWrapperEntity> {
        return RxHttp.get("/home/user/interest")
            .add("page", page)
            .add("size", size)
            .asResponse<TargetFansWrapperEntity>()
    }

    override fun messageFollow(page: Int, size: Int): Observable<List<UserFollowMessageEntity>> {
        return RxHttp.get("/home/user/message/follow")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserFollowMessageEntity>>()
    }

    override fun messageLike(page: Int, size: Int): Observable<List<BaseUserMessageEntity>> {
        return RxHttp.get("/home/user/message/like")
            .add("page", page)
            .add("size", size)
            .asResponse<List<BaseUserMessageEntity>>()
    }

    override fun deleteUserMessage(
        excludeIds: List<String>,
        includeIds: List<String>,
        type: String
    ): Observable<String> {
        // A DELETE whose parameters go into a JSON body. Both id lists are sent even when empty.
        return RxHttp.deleteJson("/home/user/message/delete")
            .add("excludeIds", excludeIds)
            .add("includeIds", includeIds)
            .add("type", type)
            .asResponse<String>()
    }

    override fun getCommentMessages(
        page: Int,
        size: Int
    ): Observable<List<UserCommentMessageEntity>> {
        return RxHttp.get("/home/user/message/comment")
            .add("page", page)
            .add("size", size)
            .asResponse<List<UserCommentMessageEntity>>()
    }

    override fun plazaAgoraChannelMapper(channelName: String): Observable<AgoraChannelEntity> {
        return RxHttp.get("/plaza/agora/channel/mapper")
            .add("channelName", channelName)
            .asResponse<AgoraChannelEntity>()
    }

    override fun getFriendsByPhoneNumberList(phoneNumber: List<String>): Observable<List<RelationUserEntity>> {
        // The body is the bare list serialized as a JSON array of strings, not an object with a
        // named field. An empty list still sends [].
        return RxHttp.postBody("/home/users/friends/address/list")
            .setJsonBody(phoneNumber)
            .asResponse<List<RelationUserEntity>>()
    }

    override fun getChatGroupApplyNotify(
        page: Int,
        size: Int
    ): Observable<List<GroupChatNoticeEntity>> {
        return RxHttp.get("/home/chats/groups/applies/all")
            .add("page", page)
            .add("size", size)
            .asResponse<List<GroupChatNoticeEntity>>()
    }

    override fun getMoreChatGroups(
        refresh: Boolean,
        size: Int
    ): Observable<List<SearchChatGroupEntity>> {
        // The refresh flag is passed through to the server and is not used for local caching.
        return RxHttp.get("/plaza/chats/groups/index")
            .add("refresh", refresh)
            .add("size", size)
            .asResponse<List<SearchChatGroupEntity>>()
    }

    override fun joinOpenChatGroup(chatGroupId: String): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/join")
            .add("chatGroupId", chatGroupId)
            .asResponse<String>()
    }

    override fun joinPrivateChatGroup(
        applyMessage: String,
        chatGroupId: String
    ): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/join/apply")
            .add("applyMessage", applyMessage)
            .add("chatGroupId", chatGroupId)
            .asResponse<String>()
    }

    override fun getMyGroupApplies(
        page: Int,
        size: Int
    ): Observable<List<ChatGroupEntity>> {
        return RxHttp.get("/home/chats/groups/user/applies")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getMyJoinedOrAllChatGroups(
        page: Int,
        size: Int,
        key: String,
        includeCreate: Boolean
    ): Observable<List<ChatGroupEntity>> {
        // Builds the request step by step so the name filter can be skipped. This path is shared
        // with getAllMyChatGroups and getMyJoinedGroups. Only the parameters differ.
        val parser = RxHttp.get("home/chats/groups/user/join")
        parser.add("page", page)
        parser.add("size", size)
        // TextUtils.isEmpty treats "" as empty, so an empty key sends no name parameter at all
        // rather than name= with no value.
        if (!TextUtils.isEmpty(key)) {
            parser.add("name", key)
        }
        // Sent as a Boolean and added after the optional name. getAllMyChatGroups fixes this
        // parameter to the string "true", which yields the same query text.
        parser.add("includeCreate", includeCreate)
        return parser
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getAllMyChatGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return RxHttp.get("home/chats/groups/user/join")
            .add("page", page)
            .add("size", size)
            .add("includeCreate", "true")
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getMyCreatedChatGroups(
        page: Int,
        size: Int
    ): Observable<List<ChatGroupEntity>> {
        return RxHttp.get("/home/chats/groups/user/create")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ChatGroupEntity>>()
    }

    override fun getMyJoinedGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        // Unlike the two calls above on this path, no includeCreate parameter is sent.
        return RxHttp.get("home/chats/groups/user/join")
            .add("page", page)
            .add("size", size)
            .asResponse<List<ChatGroupEntity>>()
    }

    /**
     * Takes no paging or flags and uses a different endpoint from the overload below.
     */
    override fun getRecommendedUsers(): Observable<List<CommonFriendUserEntity>> {
        return RxHttp.get("/home/user/match")
            .asResponse<List<CommonFriendUserEntity>>()
    }

    override fun getRecommendedUsers(
        size: Int,
        refresh: Boolean,
        withMoment: Boolean
    ): Observable<List<CommonFriendUserEntity>> {
        // Bypasses the cache like getAllFriends, so repeated calls can return different users.
        return RxHttp.get("/plaza/user/index")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("size", size)
            .add("refresh", refresh)
            .add("withMoment", withMoment)
            .asResponse<List<CommonFriendUserEntity>>()
    }
}
