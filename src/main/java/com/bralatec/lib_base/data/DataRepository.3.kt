package com.bralatec.lib_base.data

import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.base.ImApiCallback
import com.bralatec.lib_base.bean.base.TopicEntity
import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.im.AgoraChannelEntity
import com.bralatec.lib_base.bean.im.AgoraTokenEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity
import com.bralatec.lib_base.bean.message.UserAtMessageEntity
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity
import com.bralatec.lib_base.bean.message.UserViewMessageEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.TargetFansWrapperEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.data.source.impl.LocalDataImpl
import com.bralatec.lib_base.util.PinyinHelper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Implements NetDataSource mostly by delegation. It adds filtering of incomplete items, a local
 * cache for film categories, pinyin initials for group members, and IM notification after a
 * follow.
 */
class DataRepository : BaseRepository(), NetDataSource {

    /**
     * All NetDataSource calls not overridden with extra logic are forwarded unchanged to this
     * shared instance.
     */
    private val netDataSource: NetDataSource = DataRepositoryNetImpl.getInstance()
    private var imApiCallback: ImApiCallback? = null

    override fun getSnippetByCategoriesId(
        categoriesId: String,
        page: Int
    ): Observable<List<DramaItemEntity>> {
        return netDataSource.getSnippetByCategoriesId(categoriesId, page)
    }

    override fun getSnippetWithAdByCategoryId(
        categoriesId: String,
        page: Int
    ): Observable<List<DramaWithAdvertiseEntity>> {
        // Drops entries that cannot be shown. An advertisement entry needs both an advertisement
        // and its courseAd. Any other entry needs a drama. The result can be empty even when the
        // server returned items.
        return netDataSource.getSnippetWithAdByCategoryId(categoriesId, page).map { items ->
            items.filter {
                if (it.isAdvertisement) {
                    return@filter it.advertisement != null && it.advertisement!!.courseAd != null
                } else {
                    return@filter it.drama != null
                }
            }
        }
    }

    override fun getSnippetDetail(snippedID: String): Observable<DramaItemEntity> {
        return netDataSource.getSnippetDetail(snippedID)
    }

    override fun getSnippetDesc(snippetId: String): Observable<VideoDetail> {
        return netDataSource.getSnippetDesc(snippetId)
    }

    override fun getFilmRoomsMembers(filmRoomId: String): Observable<List<ImGroupUserWrapperEntity>> {
        // Null entries in the server list are removed. The paged variant below returns the list as
        // received.
        return netDataSource.getFilmRoomsMembers(filmRoomId).map { it.filterNotNull() }
    }

    override fun getFilmRoomsMembersByPage(filmRoomId: String, page: Int, size: Int): Observable<List<ImGroupUserWrapperEntity>> {
        return netDataSource.getFilmRoomsMembersByPage(filmRoomId, page, size)
    }

    override fun getChatGroupMembers(chatGroupId: String): Observable<List<ImGroupUserWrapperEntity>> {
        return netDataSource.getChatGroupMembers(chatGroupId).map { it.filterNotNull() }
    }

    fun getChatGroupDetail(
        chatGroupId: String,
        loadPinyin: Boolean = false
    ): Observable<Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>>> {
        // Pairs the member list with the group info and emits them as Tuple2(info, members), with
        // info first. An error from either request fails the whole result.
        return Observable.zip(
            netDataSource.getChatGroupMembers(chatGroupId).map {
                // Null members are dropped before the pinyin step, so the nickname list and the
                // member list stay the same length.
                it.filterNotNull()
            }.doOnNext { item ->
                if (loadPinyin) {
                    // First letter of each nickname, '#' when missing or empty
                    val pyList = PinyinHelper.getPinYin (item.map {
                        // For example, "Alice" gives 'A', while both null and "" give '#'.
                        return@map it.baseNickname?.takeIf { it.isNotEmpty() }?.get(0) ?: '#'
                    })
                    // Names are assigned by index, so getPinYin must return one entry per member
                    // in the same order.
                    item.forEachIndexed { index, user -> user.namePinyin = pyList[index] }
                }
            }, netDataSource.getChatGroupInfo(chatGroupId, null), { members, info -> Tuple2(info, members)
        })
    }

    override fun KickOutFilmRoomMember(
        currentUserId: Long,
        filmId: String,
        filmRoomId: String,
        userId: Long
    ): Observable<String> {
        return netDataSource.KickOutFilmRoomMember(currentUserId, filmId, filmRoomId, userId)
    }

    override fun gagFilmRoomMember(
        cancel: Boolean,
        filmRoomId: String,
        userId: Long
    ): Observable<String> {
        return netDataSource.gagFilmRoomMember(cancel, filmRoomId, userId)
    }

    override fun getRecommendedSnippets(page: Int, size: Int, id: String): Observable<List<DramaItemEntity>> {
        return netDataSource.getRecommendedSnippets(page, size, id)
    }

    override fun getRecommendedSnippetWithAd(page: Int, size: Int, id: String): Observable<List<DramaWithAdvertiseEntity>> {
        return netDataSource.getRecommendedSnippetWithAd(page, size, id)
    }

    override fun getSnippetCategories(): Observable<List<VideoCategories>> {
        return netDataSource.getSnippetCategories()
    }

    override fun getRecommendedDramas(): Observable<List<DramaItemEntity>> {
        return netDataSource.getRecommendedDramas()
    }

    /**
     * 片段专辑
     */
    override fun getSnippetGather(name: String): Observable<List<SnippetGatherEntity>> {
        return netDataSource.getSnippetGather(name)
    }

    override fun getSnippetGather(
        name: String,
        page: Int,
        pageSize: Int
    ): Observable<List<SnippetGatherEntity>> {
        return netDataSource.getSnippetGather(name, page, pageSize)
    }

    override fun getLabelInfo(
        page: Int,
        labelId: String
    ): Observable<LabelTopicItemsWrapper> {
        return netDataSource.getLabelInfo(page, labelId)
    }

    override fun getLocationInfo(
        page: Int,
        name: String
    ): Observable<LabelTopicItemsWrapper> {
        return netDataSource.getLocationInfo(page, name)
    }

    override fun getLocationSquare(
        page: Int,
        locationName: String
    ): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.getLocationSquare(page, locationName)
    }

    override fun getFilmsCategories(): Observable<List<VideoCategories>> {

        // Serve cached categories if present, otherwise load from the network and cache them
        return Observable.create<DataWrapper<List<VideoCategories>>> { subscriber ->
            if (!subscriber.isDisposed) {
                val value = LocalDataImpl.getInstance()
                    .fetchCacheResponse("plaza/films/categories", -1, object : TypeToken<List<VideoCategories>>() {}.type) as List<VideoCategories>?

                subscriber.onNext(DataWrapper(value))
            }
        }.subscribeOn(Schedulers.io()).flatMap {
           // An empty wrapper means a cache miss, so the categories are fetched from the network.
           if (it?.obj == null) {
               // Only a list that was actually emitted gets cached, so a failed request leaves the
               // cache empty. The key must match the one used for the read above.
               netDataSource.getFilmsCategories().doOnNext { items -> LocalDataImpl.getInstance().cacheResponse("plaza/films/categories", items)  }

           } else {
               Observable.just(it.obj)
           }
        }
    }

    /**
     * This call is not an Observable, so it returns its result on the calling thread.
     */
    override fun autoTranslateTo(query: String, to: String): TransResultEntity {
        return netDataSource.autoTranslateTo(query, to)
    }

    override fun findMateRandom(): Observable<List<UserProfileEntity>> {
        return netDataSource.findMateRandom()
    }

    override fun findMateByCondition(map: Map<String, Any>): Observable<List<UserProfileEntity>> {
        return netDataSource.findMateByCondition(map)
    }

    override fun markUnlikeUser(userId: Long): Observable<String> {
        return netDataSource.markUnlikeUser(userId)
    }

    override fun markLikeUser(followUserId: Long): Observable<String> {
        return netDataSource.markLikeUser(followUserId)
    }

    override fun getLabelsInfos(): Observable<ChatMateLabelsHolderEntity> {
        return netDataSource.getLabelsInfos()
    }

    override fun getLabelsInfosV2(): Observable<ChatMateLabelsHolderEntity> {
        return netDataSource.getLabelsInfosV2()
    }

    override fun getUserAvailableLabels(): Observable<UserLabelsContainerEntity> {
        return netDataSource.getUserAvailableLabels()
    }

    override fun getHotCity(): Observable<String> {
        return netDataSource.getHotCity()
    }

    override fun getHotTopic(page: Int): Observable<List<TopicEntity>> {
        return netDataSource.getHotTopic(page)
    }

    override fun searchMomentTimeline(
        page: Int,
        size: Int
    ): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.searchMomentTimeline(page, size)
    }

    override fun searchMomentCity(
        page: Int,
        size: Int,
        city: String
    ): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.searchMomentCity(page, size, city)
    }

    override fun getUserImOnlineState(imIds: List<String>): Observable<Map<String, Boolean>> {
        return netDataSource.getUserImOnlineState(imIds)
    }


    override fun markMessageRead(type: String, userId: Long): Observable<String> {
        return netDataSource.markMessageRead(type, userId)
    }

    override fun plazaAgoraAuthorize(
        agoraUserId: Int,
        channelName: String,
        imId: String
    ): Observable<AgoraTokenEntity> {
        return netDataSource.plazaAgoraAuthorize(agoraUserId, channelName, imId)
    }

    override fun plazaAgoraChannelMapper(channelName: String): Observable<AgoraChannelEntity> {
        return netDataSource.plazaAgoraChannelMapper(channelName)
    }

    override fun deleteUserMessage(
        excludeIds: List<String>,
        includeIds: List<String>,
        type: String
    ): Observable<String> {
        return netDataSource.deleteUserMessage(excludeIds, includeIds, type)
    }

    override fun getCommentMessages(page: Int, size: Int): Observable<List<UserCommentMessageEntity>> {
        return netDataSource.getCommentMessages(page, size)
    }

    override fun messageLike(page: Int, size: Int): Observable<List<BaseUserMessageEntity>> {
        return netDataSource.messageLike(page, size)
    }

    override fun messageFollow(page: Int, size: Int): Observable<List<UserFollowMessageEntity>> {
        return netDataSource.messageFollow(page, size)
    }

    override fun messageInterest(page: Int, size: Int): Observable<TargetFansWrapperEntity> {
        return netDataSource.messageInterest(page, size)
    }

    override fun messageAtMe(page: Int, size: Int): Observable<List<UserAtMessageEntity>> {
        return netDataSource.messageAtMe(page, size)
    }

    override fun messageViewMe(page: Int, size: Int): Observable<List<UserViewMessageEntity>> {
        return netDataSource.messageViewMe(page, size)
    }

    override fun followUser(followUserId: Long): Observable<RelationUserEntity> {
        // concatMap holds the relation until the user lookup finishes, and it still emits the
        // relation, not the user info. If the lookup fails, the stream fails even though the
        // follow request already succeeded.
        return netDataSource.followUser(followUserId).concatMap { userRelation ->
            if (imApiCallback == null) {
                // The callback is fetched lazily and kept in the field. While getInstance returns
                // null, it is fetched again on every follow.
                imApiCallback = ImApiCallback.getInstance(false)
            }

            if (imApiCallback != null) {
                getUserInf(followUserId.toString()).map {
                    imApiCallback?.onFollowUserRequested(followUserId.toString(), it.imId)
                    userRelation
                }
            } else {
                // Without a callback, the lookup is skipped and the relation passes through
                // unchanged.
                Observable.just(userRelation)
            }
        }
    }

    fun followUser(
        followUserId: Long,
        compat: Boolean
    ): Observable<RelationUserEntity> {
        // Reads the IM id from the relation itself instead of making an extra user lookup, and
        // notifies the callback as a side effect.
        return netDataSource.followUser(followUserId)
            .doOnNext { userRelation ->
                if (imApiCallback == null) {
                    imApiCallback = ImApiCallback.getInstance(false)
                }

                imApiCallback?.onFollowUserRequested(followUserId.toString(), userRelation.imId())
            }
            .onErrorResumeNext { error: Throwable ->
                followUserOnError(compat, this, followUserId, error)
            }
    }
}
