package com.bralatec.lib_base.data

import android.annotation.SuppressLint
import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.base.ImApiCallback
import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.event.ChatGroupEventHelper
import com.bralatec.lib_base.net.error.ExceptionHandel
import io.reactivex.rxjava3.core.Observable

/**
 * Serves every NetDataSource call by delegating to netDataSource. Follow and unfollow calls also
 * report the target's IM id to ImApiCallback, and group join and exit calls post
 * ChatGroupEventHelper events.
 */
class DataRepository(private val netDataSource: NetDataSource) : BaseRepository(), NetDataSource {

    @SuppressLint("StaticFieldLeak")
    companion object {
        @Volatile
        private var INSTANCE: DataRepository? = null
        fun getInstance(dataSource: NetDataSource): DataRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: DataRepository(dataSource).apply { INSTANCE = this }
            }
    }

    /**
     * Fetched lazily on first use. If getInstance keeps returning null, each follow call asks
     * again.
     */
    private var imApiCallback: ImApiCallback? = null

    fun followUser(followUserId: Long, compat: Boolean): Observable<RelationUserEntity> {
        // With compat, an error that ExceptionHandel maps to code 10000 and whose message contains
        // the text below becomes a success. Every other error passes through unchanged.
        return netDataSource.followUser(followUserId).onErrorResumeNext { e ->
            if (!compat) {
                Observable.error(e)
            } else {
                val handleException = ExceptionHandel.handleException(e)
                if (handleException != null && handleException.code == 10000) {
                    if (handleException.message.orEmpty().contains("请勿重复关注")) {
                        if (imApiCallback == null) {
                            imApiCallback = ImApiCallback.getInstance(false)
                        }
                        // A second profile request fetches the imId for the callback. If that
                        // request fails, the whole call fails even though the follow error was
                        // already absorbed.
                        if (imApiCallback != null) {
                            getUserInf(followUserId.toString()).map {
                                imApiCallback?.onFollowUserRequested(
                                    followUserId.toString(),
                                    it.imId
                                )
                                // Callers get a stub user here, not the server's relation entity.
                                RelationUserEntity.createStubUser()
                            }
                        } else {
                            Observable.just(RelationUserEntity.createStubUser())
                        }
                    } else {
                        Observable.error(e)
                    }
                } else {
                    Observable.error(e)
                }
            }
        }
    }

    fun followUserV2(followUserId: Long, compat: Boolean): Observable<Tuple2<String, Int>> {
        // Holds the imId so the error branch can report the same id the success branch does.
        val rongYunIdHolder = DataWrapper<String>(null)
        // The profile is loaded before following so the earlier relation is known. If this load
        // fails, no follow request is sent, and that error skips the compat handling, which wraps
        // only followUser.
        return getUserInf(followUserId.toString()).concatMap { userProfile ->

            rongYunIdHolder.obj = userProfile.imId

            var userRelation = userProfile.getUserRelation()

            netDataSource.followUser(followUserId).map {
                // The relation is read before the follow: 3 or 4 gives 4, any other value gives 2.
                val operateType = if (userRelation == 3 || userRelation == 4) {
                    4
                } else {
                    2
                }

                if (imApiCallback == null) {
                    imApiCallback = ImApiCallback.getInstance(false)
                }

                // The callback fires only after the server accepted the follow.
                imApiCallback?.onFollowUserRequested(followUserId.toString(), userProfile.imId)

                Tuple2(followUserId.toString(), operateType)

            }.onErrorResumeNext { e ->
                if (!compat) {
                    Observable.error(e)
                } else {
                    val handleException = ExceptionHandel.handleException(e)
                    if (handleException != null && handleException.code == 10000) {
                        if (handleException.message.orEmpty().contains("请勿重复关注")) {
                            if (imApiCallback == null) {
                                imApiCallback = ImApiCallback.getInstance(false)
                            }
                            imApiCallback?.onFollowUserRequested(followUserId.toString(), rongYunIdHolder.obj)
                            // This mapping differs from the success path: only relation 4 gives 4,
                            // so relation 3 yields 2 here.
                            Observable.just(
                                Tuple2(
                                    followUserId.toString(),
                                    if (userRelation == 4) 4 else 2
                                )
                            )
                        } else {
                            Observable.error(e)
                        }
                    } else {
                        Observable.error(e)
                    }
                }
            }
        }
    }

    /**
     * Reports the unfollow to the callback, then emits the server result unchanged.
     */
    override fun cancelFollowUser(followUserId: Long): Observable<String> {
        return netDataSource.cancelFollowUser(followUserId).concatMap { result ->
            if (imApiCallback == null) {
                imApiCallback = ImApiCallback.getInstance(false)
            }
            if (imApiCallback != null) {
                // The profile is fetched only after the cancel succeeded. If this fetch fails, the
                // observable errors even though the server already removed the follow.
                getUserInf(followUserId.toString()).map {
                    imApiCallback?.onCancelFollowUserRequested(followUserId.toString(), it.imId)
                    result
                }
            } else {
                Observable.just(result)
            }
        }
    }

    /**
     * @param compat 是否兼容已经关注、取消关注这几种状态
     */
    fun cancelFollowUser(followUserId: Long, compat: Boolean): Observable<Tuple2<String, Int>> {
        val rongYunIdHolder = DataWrapper<String>(null)
        return getUserInf(followUserId.toString()).concatMap { userProfile ->
            rongYunIdHolder.obj = userProfile.imId

            var userRelation = userProfile.getUserRelation()

            netDataSource.cancelFollowUser(followUserId).map {
                // Relation 4 gives 3, and every other relation gives 0.
                val operateType = if (userRelation == 4) {
                    3
                } else {
                    0
                }

                if (imApiCallback == null) {
                    imApiCallback = ImApiCallback.getInstance(false)
                }

                imApiCallback?.onCancelFollowUserRequested(followUserId.toString(), userProfile.imId)
                Tuple2(followUserId.toString(), operateType)

            }.onErrorResumeNext { e ->
                if (!compat) {
                    Observable.error(e)
                } else {
                    val handleException = ExceptionHandel.handleException(e)
                    if (handleException != null && handleException.code == 10000) {
                        // In compat mode, a code-10000 error containing this text counts as a
                        // completed unfollow. It always yields 0, whatever the earlier relation
                        // was.
                        if (handleException.message.orEmpty().contains("关注记录不存在")) {
                            if (imApiCallback == null) {
                                imApiCallback = ImApiCallback.getInstance(false)
                            }
                            imApiCallback?.onCancelFollowUserRequested(
                                followUserId.toString(),
                                rongYunIdHolder.obj
                            )

                            Observable.just(Tuple2(followUserId.toString(), 0))
                        } else {
                            Observable.error(e)
                        }
                    } else {
                        Observable.error(e)
                    }
                }
            }
        }
    }

    override fun getFriendsByPhoneNumberList(phoneNumber: MutableList<String>): Observable<List<RelationUserEntity>> {
        return netDataSource.getFriendsByPhoneNumberList(phoneNumber)
    }

    override fun getChatGroupApplyNotify(
        page: Int,
        size: Int
    ): Observable<List<GroupChatNoticeEntity>> {
        return netDataSource.getChatGroupApplyNotify(page, size)
    }

    override fun getMoreChatGroups(
        refresh: Boolean,
        size: Int
    ): Observable<List<SearchChatGroupEntity>> {
        return netDataSource.getMoreChatGroups(refresh, size)
    }

    override fun getAllFriends(userId: Long): Observable<UserAllFriendsWrapperEntity> {
        return netDataSource.getAllFriends(userId)
    }

    override fun getAllFriends(
        userId: Long,
        requireOnlineStatus: Boolean
    ): Observable<UserAllFriendsWrapperEntity> {
        return netDataSource.getAllFriends(userId, requireOnlineStatus)
    }

    override fun joinOpenChatGroup(chatGroupId: String): Observable<String> {
        // Each emission posts both the join-requested event (true) and the joined event, in that
        // order.
        return netDataSource.joinOpenChatGroup(chatGroupId).doOnNext {
            ChatGroupEventHelper.notifyChatGroupJoinRequested(chatGroupId, null, true)
            ChatGroupEventHelper.notifyChatGroupJoined(chatGroupId, null)
        }
    }

    override fun joinPrivateChatGroup(
        applyMessage: String,
        chatGroupId: String
    ): Observable<String> {
        // Only the join-requested event is posted, with false. No joined event follows here.
        return netDataSource.joinPrivateChatGroup(applyMessage, chatGroupId).doOnNext {
            ChatGroupEventHelper.notifyChatGroupJoinRequested(chatGroupId, null, false)
        }
    }

    override fun getMyGroupApplies(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyGroupApplies(page, size)
    }

    override fun getMyCreatedChatGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyCreatedChatGroups(page, size)
    }

    override fun getMyJoinedGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyJoinedGroups(page, size)
    }

    override fun getAllMyChatGroups(page: Int, size: Int): Observable<List<ChatGroupEntity>> {
        return netDataSource.getAllMyChatGroups(page, size)
    }

    override fun getRecommendedUsers(): Observable<List<CommonFriendUserEntity>> {
        return netDataSource.getRecommendedUsers()
    }

    override fun getRecommendedUsers(
        size: Int,
        refresh: Boolean,
        withMoment: Boolean
    ): Observable<List<CommonFriendUserEntity>> {
        return netDataSource.getRecommendedUsers(size, refresh, withMoment)
    }

    override fun faceToFaceCreateChatGroup(
        latitude: Double,
        longitude: Double,
        password: String
    ): Observable<ChatGroupEntity> {
        return netDataSource.faceToFaceCreateChatGroup(latitude, longitude, password)
    }

    override fun createChatGroup(
        name: String,
        showWith: String,
        summary: String,
        strategy: Int,
        userIds: List<String>
    ): Observable<ChatGroupEntity> {
        // Emits a fresh getChatGroupInfo result for the new id instead of the create response. If
        // that lookup fails, the caller sees an error although the group exists.
        return netDataSource.createChatGroup(name, showWith, summary, strategy, userIds)
            .concatMap {
                getChatGroupInfo(it.id, null)
            }
    }

    override fun dismissChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        return netDataSource.dismissChatGroup(chatGroupId, userId)
    }

    override fun exitChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        // The quit event is posted only when the server call emits, so failed exits post nothing.
        return netDataSource.exitChatGroup(chatGroupId, userId).doOnNext {
            ChatGroupEventHelper.notifyChatGroupQuited(chatGroupId, null)
        }
    }

    override fun gagChatGroupUser(
        chatGroupId: String,
        userId: String,
        cancel: Boolean
    ): Observable<String> {
        return netDataSource.gagChatGroupUser(chatGroupId, userId, cancel)
    }

    override fun kickOutChatGroupUser(chatGroupId: String, userId: String): Observable<String> {
        return netDataSource.kickOutChatGroupUser(chatGroupId, userId)
    }

    override fun transferChatGroupAdmin(chatGroupId: String, userId: String): Observable<ChatGroupEntity> {
        return netDataSource.transferChatGroupAdmin(chatGroupId, userId)
    }

    override fun handleChatGroupApply(
        id: String,
        status: String
    ): Observable<String> {
        return netDataSource.handleChatGroupApply(id, status)
    }

    override fun getChatGroupInfo(chatGroupId: String?, imId: String?): Observable<ChatGroupEntity> {
        return netDataSource.getChatGroupInfo(chatGroupId, imId)
    }

    override fun getGroupBackGroundImage(
        page: Int,
        size: Int
    ): Observable<List<ChatGroupBackgroundOptionResponseEntity>> {
        return netDataSource.getGroupBackGroundImage(page, size)
    }

    override fun editChatGroupInfo(
        editType: String,
        id: String,
        announcement: String,
        background: String,
        cover: String,
        name: String,
        showWith: String,
        summary: String,
        userId: Long,
        viewHistory: Boolean
    ): Observable<ChatGroupEntity> {
        return netDataSource.editChatGroupInfo(
            editType,
            id,
            announcement,
            background,
            cover,
            name,
            showWith,
            summary,
            userId,
            viewHistory
        )
    }

    override fun loadImUserInfo(rongYunId: String): Observable<ImUserEntity> {
        // Fills a missing imId with the requested id before the relation lookup, mutating the
        // entity in place.
        return netDataSource.loadImUserInfo(rongYunId).doOnNext { entity ->
            if (entity.imId == null) {
                entity.imId = rongYunId
            }
        }.concatMap { rongUserEntity ->
            getUserRelation(rongYunId).map { relationEntity ->
                rongUserEntity.also {
                    // The relation is attached to the same entity object that is emitted, so no
                    // copy is made.
                    it.currentUserRelationWithThis = relationEntity
                }
            }
        }
    }

}
