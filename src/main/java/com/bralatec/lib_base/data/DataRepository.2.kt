package com.bralatec.lib_base.data

import android.annotation.SuppressLint
import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.cos.CosAuthorizeEntity
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.msic.CosImageEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity
import com.bralatec.lib_base.bean.user.UserAccountEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.bean.user.UserSessionEntity
import com.bralatec.lib_base.common.BaseCommonImHelper
import com.bralatec.lib_base.data.pojo.CommentBean
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

/**
 * Repository that implements NetDataSource itself and forwards most calls to the wrapped source. A
 * few methods add error mapping, result merging or IM side effects on top of the plain network
 * call.
 */
class DataRepository(
    private val netDataSource: NetDataSource,
) : BaseRepository(),
    NetDataSource {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: DataRepository? = null

        fun getInstance(netDataSource: NetDataSource): DataRepository {
            // Double-checked locking on the volatile INSTANCE. Only the first caller's
            // netDataSource is ever used; arguments passed on later calls are ignored once the
            // instance exists.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DataRepository(
                    netDataSource
                ).also { INSTANCE = it }
            }
        }

    }

    override fun getCurrentSession(): Observable<UserProfileEntity?> {
        return netDataSource.getCurrentSession()
    }

    override fun getCurrentSession0(): Observable<UserSessionEntity?> {
        return netDataSource.getCurrentSession0()
    }

    override fun loadUserMoments(
        page: Int,
        size: Int,
        userId: String?
    ): Observable<List<DynamicWrapperEntity>> {
        return netDataSource.loadUserMoments(page, size, userId)
    }

    override fun loadUserLikedMoments(
        page: Int,
        size: Int,
        userId: String?
    ): Observable<List<DynamicWrapperEntity>> {
        return netDataSource.loadUserLikedMoments(page, size, userId)
    }

    override fun getUserInf(id: String): Observable<UserProfileEntity> {
        return netDataSource.getUserInf(id)
    }

    override fun getCosAuthorize(): Observable<CosAuthorizeEntity> {
        return netDataSource.getCosAuthorize()
    }

    override fun postInvitationCode(invitationCode: String): Observable<String> {
        return netDataSource.postInvitationCode(invitationCode)
    }

    override fun updateUserProfile(
        voice: String,
        voiceDuration: Int,
        editType: String
    ): Observable<UserProfileEntity> {
        return netDataSource.updateUserProfile(voice, voiceDuration, editType)
    }

    /**
     * @param oauthType
     *     wechat
     *     qq
     *     weibo
     */
    override fun unbindAccount(oauthType: String): Observable<String> {
        // Business error 1006 is turned into a successful empty string, so callers see the unbind
        // as done. Any other error, including other business codes, is passed on unchanged.
        return netDataSource.unbindAccount(oauthType).onErrorResumeNext(Function {

            val exception = ExceptionHandel.handleException(it)

            if (exception.isBusinessCodeError && ErrorHandler.isInterestedBusinessError(
                    exception, 1006
                )
            ) {
                return@Function Observable.just("")

            } else {
                return@Function Observable.error(it)
            }
        })
    }

    override fun getAlipayAccountAuthorizationMeta(): Observable<AlipayAuthorizationMetaEntity> {
        return netDataSource.getAlipayAccountAuthorizationMeta()
    }

    /**
     * Only "wechat", "qq", "weibo" and "alipay" are recognised. Any other oauthType, a missing
     * user or a missing account all count as not bound.
     */
    private fun getThirdAccountBindingStatus(oauthType: String): Observable<Boolean> {
        return netDataSource.getUserProfile().map { userProfile: UserProfileWrapperEntity ->
            val userAccount: UserAccountEntity? = userProfile.userEntity?.account
            val hasBinding: Boolean = when (oauthType) {
                "wechat" -> userAccount?.isWeChat ?: false
                "qq" -> userAccount?.isQq ?: false
                "weibo" -> userAccount?.isMicroBlog ?: false
                "alipay" -> userAccount?.isAlipay ?: false
                else -> {
                    false
                }
            }
            return@map hasBinding
        }
    }

    override fun bindThirdAccountForUpdate(
        accessToken: String,
        oauthType: String,
        openid: String,
    ): Observable<String> {
        // On business error 1005 the bind is not failed at once. The current profile is fetched to
        // see whether the account is already bound of this oauthType.
        return netDataSource.bindThirdAccountForUpdate(accessToken, oauthType, openid)
            .onErrorResumeNext(Function { error ->

            val exception = ExceptionHandel.handleException(error)

            if (exception.isBusinessCodeError && ErrorHandler.isInterestedBusinessError(
                    exception, 1005
                )
            ) {

                // Bound means the request is treated as a success and emits an empty string. Not
                // bound means the original bind error is rethrown, not the profile lookup's
                // result. If the profile request itself fails, that failure is what the caller
                // sees.
                return@Function getThirdAccountBindingStatus(oauthType).map { hasBinding: Boolean ->

                    if (!hasBinding) {
                        // 如果没有绑定， 例如三方授权账号已绑定了某个VLOG平台账号，但是请求绑定自己
                        throw error
                    }

                    return@map ""
                }
            }

            // Errors other than 1005 skip the profile lookup entirely.
            return@Function Observable.error(error)
        })
    }

    override fun getVlogVideoList(page: Int): Observable<List<VlogVideoItemEntity>> {
        return netDataSource.getVlogVideoList(page)
    }

    override fun getUserVlogList(
        userId: String,
        page: Int,
        pageSize: Int,
        entryType: String?
    ): Observable<List<VLogMediaInterface>> {
        return netDataSource.getUserVlogList(userId, page, pageSize, entryType)
    }

    override fun getVideoInfo(
        appId: String,
        fileId: String,
        sign: String,
    ): Observable<VideoURL> {
        return netDataSource.getVideoInfo(appId, fileId, sign)
    }

    override fun getCosImageInfo(imageKey: String): Observable<CosImageEntity> {
        return netDataSource.getCosImageInfo(imageKey)
    }

    override fun doLikeOrCancel(
        status: Boolean,
        subjectIds: List<String>,
        subject: String
    ): Observable<String> {
        return netDataSource.doLikeOrCancel(status, subjectIds, subject)
    }

    override fun doLikeOrCancel(
        status: Boolean,
        subjectId: String,
        subject: String
    ): Observable<String> {
        return netDataSource.doLikeOrCancel(status, subjectId, subject)
    }

    /**
     * 成功时返回true；compat为true时，"不存在点赞记录"或"请勿重复"的400错误返回false。
     */
    fun doLikeOrCancel(
        status: Boolean,
        subjectId: String,
        subject: String,
        compat: Boolean
    ): Observable<Boolean> {
        return netDataSource.doLikeOrCancel(status, subjectId, subject)
            .map {
                return@map true

            }.onErrorResumeNext(Function {

                // Without compat every error is passed through as is. The false result happens
                // only in compat mode.
                if (!compat) {
                    return@Function Observable.error(it)
                }

                val exception = ExceptionHandel.handleException(it)

                // Both conditions must hold: HTTP-style code 400 and a message containing one of
                // the two fragments. A null message is matched as an empty string, so it never
                // matches. A 400 with any other message is still an error.
                if (exception?.code == 400 && ((exception?.message
                        ?: "").contains("不存在点赞记录") || (exception?.message
                        ?: "").contains(
                        "请勿重复"
                    ))
                ) {
                    return@Function Observable.just(false)

                } else {
                    return@Function Observable.error(it)
                }
            })
    }

    override fun loadComments(
        page: Int, pageSize: Int, subjectId: String, subject: String
    ): Observable<CommentCollectionEntity> {
        return netDataSource.loadComments(page, pageSize, subjectId, subject)
    }

    override fun loadSubComments(
        page: Int, pageSize: Int, commentId: String,
    ): Observable<List<CommentEntity>> {
        return netDataSource.loadSubComments(page, pageSize, commentId)
    }

    override fun postComment(
        content: String, subject: String, subjectId: String,
        parentId: String?, replyCommentId: String?, replyUserId: Long?, atUserIds: List<Long>?,
    ): Observable<CommentEntity> {
        return netDataSource.postComment(
            content,
            subject,
            subjectId,
            parentId,
            replyCommentId,
            replyUserId,
            atUserIds
        )
    }

    override fun getComments(page: Int, subjectId: String, subject: String): Observable<List<CommentEntity>> {
        return netDataSource.getComments(page, subjectId, subject)
    }

    override fun getCommentReplies(page: Int, commentId: String): Observable<List<CommentEntity>> {
        return netDataSource.getCommentReplies(page, commentId)
    }

    override fun addComment(param: Map<String, Any>): Observable<CommentEntity> {
        return netDataSource.addComment(param)
    }

    override fun deleteComment(commentId: String): Observable<String> {
        return netDataSource.deleteComment(commentId)
    }

    override fun addComment(
        atUserIds: List<Long>,
        content: String,
        parentId: String,
        replyUserId: Long,
        subject: String,
        subjectId: String
    ): Observable<CommentBean> {
        return netDataSource.addComment(atUserIds, content, parentId, replyUserId, subject, subjectId)
    }

    override fun loadVideoLines(videoId: String): Observable<List<VideoLinesEntity>> {
        return netDataSource.loadVideoLines(videoId)
    }

    override fun searchHot(page: Int, size: Int, subject: String): Observable<List<LabelEntity>> {
        // 只传页码，size和subject使用默认值
        return netDataSource.searchHot(page)
    }

    override fun loadCategoryFilms(
        page: Int, pageSize: Int,
        categoryId: String,
    ): Observable<List<FilmWrapperEntity>> {
        return netDataSource.loadCategoryFilms(page, pageSize, categoryId)
    }

    override fun getRecommendedFilms(page: Int, pageSize: Int): Observable<List<FilmWrapperEntity>> {
        return netDataSource.getRecommendedFilms(page, pageSize)
    }

    fun getFilmDetail(id: String, withComment: Boolean): Observable<UserRelatedFilmDetailEntity> {
        if (!withComment) {
            return netDataSource.getFilmDetail(id)
        }

        // Both requests run together and the result waits for both. If either one fails, the whole
        // detail load fails, so a broken comment list also hides the film detail.
        return Observable.zip(
            netDataSource.getFilmDetail(id),
            loadComments(0, 1, id, "FILM"),
            BiFunction { _detail, _comments ->
                if (_detail.filmStatistic == null) {
                    // A missing statistic is replaced by an empty one, so the comment count below
                    // always has somewhere to go.
                    _detail.filmStatistic = CommonStatisticsEntity()
                }

                val totalCount: Int = _comments.totalCount();
                // The comment total from the comment request overrides whatever count the detail
                // response carried.
                if (totalCount != (_detail.filmStatistic!!.commentCount)) {
                    _detail.filmStatistic!!.commentCount = totalCount
                }
                return@BiFunction _detail;
            })
    }

    override fun getFilmDetail(id: String): Observable<UserRelatedFilmDetailEntity> {
        // The interface method always takes the merged path, so every plain getFilmDetail call
        // costs two requests. Use getFilmDetail(id, false) for the detail alone.
        return getFilmDetail(id, true)
    }

    override fun getLivingRooms(page: Int, pageSize: Int): Observable<List<RoomWrapperEntity>> {
        return netDataSource.getLivingRooms(page, pageSize)
    }

    override fun getRecommendedLivingRoom(page: Int): Observable<List<RoomWrapperEntity>> {
        return netDataSource.getRecommendedLivingRoom(page)
    }

    override fun getUserRoom(userId: Long): Observable<RoomWrapperEntity> {
        // The chat room id is saved as a side effect on each emitted room, before downstream
        // subscribers receive it. Rooms without an IM id leave the saved value untouched.
        return netDataSource.getUserRoom(userId).doOnNext {

            val imId = it.roomImId()

            if (imId != null) {
                BaseCommonImHelper.saveCommonChatRoomId(imId, it.isStudyRoom)
            }
        }
    }

    override fun getFilmRecommendationsRoom(filmId: String): Observable<BaseRoomEntity> {
        return netDataSource.getFilmRecommendationsRoom(filmId)
    }

    override fun getRoomInfo(roomId: String): Observable<BaseRoomEntity> {
        return netDataSource.getRoomInfo(roomId)
    }

    override fun exitRoom(roomId: String, filmId: String?): Observable<String>  {
        return netDataSource.exitRoom(roomId, filmId)
    }

    override fun joinRoom(roomId: String, filmId: String?): Observable<RoomWrapperEntity> {
        // Same saving as in getUserRoom. Joining a room records its IM id and study-room flag for
        // later chat use.
        return netDataSource.joinRoom(roomId, filmId).doOnNext {

            val imId = it.roomImId()

            if (imId != null) {
                BaseCommonImHelper.saveCommonChatRoomId(imId, it.isStudyRoom)
            }
        }
    }

    override fun createRoom(
        userId: Long,
        filmIds: List<String>?,
        oppositeLimit: Boolean,
        openType: String,
        capacityType: String,
        thirdImId: String
    ): Observable<RoomWrapperEntity> {

        return netDataSource.createRoom(
            userId,
            filmIds,
            oppositeLimit,
            openType,
            capacityType,
            thirdImId
        ).doOnNext {
            // Same saving as in getUserRoom, for the room that was just created.
            val imId = it.roomImId()
            if (imId != null) {
                BaseCommonImHelper.saveCommonChatRoomId(imId, it.isStudyRoom)
            }
        }
    }

    override fun getRoomPlaylist(roomId: String): Observable<List<FilmWrapperEntity>> {

        return netDataSource.getRoomPlaylist(roomId)
    }

    override fun addFilmsToRoom(roomId: String, filmIds: List<String>): Observable<String> {
        return netDataSource.addFilmsToRoom(roomId, filmIds)
    }

    override fun removeRoomFilm(userId: String, filmId: String): Observable<String> {
        return netDataSource.removeRoomFilm(userId, filmId)
    }

    override fun getFilmLinesDesc(videoId: String): Observable<COSSubtitleDescEntity> {
        return netDataSource.getFilmLinesDesc(videoId)
    }

    override fun syncFilmRoomFromSever(roomId: String): Observable<RoomSyncProgressEntity> {
        return netDataSource.syncFilmRoomFromSever(roomId)
    }

    override fun syncFilmRoomToSever(
        roomId: String,
        filmId: String,
        playRecordId: String?,
        progress: Long,
        userId: Long
    ): Observable<RoomFilmSyncResultEntity> {
        return netDataSource.syncFilmRoomToSever(roomId, filmId, playRecordId, progress, userId)
    }

    /**
     * Unlike the other calls this returns the result directly rather than as an Observable. The
     * caller runs it on its own thread and must handle the IOException.
     */
    @Throws(IOException::class)
    override fun translate(query: String, to: String): TransResultEntity {
        return netDataSource.translate(query, to)
    }
}
