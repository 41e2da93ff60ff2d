package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.cos.CosAuthorizeEntity
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.dynamic.MomentVlogWrapperEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.msic.CosImageEntity
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity
import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.common.ShareLinkStorage
import com.bralatec.lib_base.data.pojo.CommentBean
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.helper.DynamicDataHelper
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Each method builds one RxHttp request and returns its Observable, and the request is sent when
 * that Observable is subscribed.
 */
class NetDataImpl internal constructor() : NetDataSource {


    /**
     * 退出登陆
     */
    override fun logout(): Observable<String> {
        return RxHttp.postJson("login/exit")
                .add("", "")
                .asResponse<String>()
    }

    /**
     * 获取用户动态
     */
    override fun loadUserMoments(
            page: Int,
            size: Int,
            userId: String?
    ): Observable<List<DynamicWrapperEntity>> {
        // The userId key is left out of the query entirely when it is null.
        return RxHttp.get("home/moments")
                .add("page", page)
                .add("size", size)
                .also { if (userId != null) it.add("userId", userId) }
                .asResponse<List<DynamicWrapperEntity>>()
    }

    override fun loadUserLikedMoments(page: Int, size: Int, userId: String?): Observable<List<DynamicWrapperEntity>> {
        return RxHttp.get("home/moments/likes")
                .add("page", page)
                .add("size", size)
                .also { if (userId != null) it.add("userId", userId) }
                .asResponse<List<DynamicWrapperEntity>>()
    }

    /**
     * 第三方授权登录
     */
    override fun thirdLogin(oAuthType: String, openId: String, accessToken: String): Observable<LoginRespEntity> {

        val fromUserId = ShareLinkStorage.getInstallParams()
        val fromPhone = ShareLinkStorage.getShareInvitationArgs()?.retrieveFromMobile()
        // fromPhoneNumber is sent only when it is non-empty, while fromUserId is always added.
        return RxHttp.get("login/social")
                .add("oauthType", oAuthType)
                .add("openid", openId)
                .add("access_token", accessToken)
                .add("fromUserId", fromUserId)
                .add("fromPhoneNumber", fromPhone, !TextUtils.isEmpty(fromPhone))
                .asResponse<LoginRespEntity>()
                .doOnNext{
                    // Runs only when the login response emits a value, so the install params are
                    // cleared after a successful login and are kept for the next attempt if the
                    // request fails.
                    ShareLinkStorage.clearInstallParams()
                }
    }

    /**
     * 查看用户信息
     */
    override fun getUserInf(id: String): Observable<UserProfileEntity> {
        // The network is tried first, and the cached card is returned only when that request
        // fails.
        return RxHttp.get("home/user/card")
                .add("id", id)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)//先请求，缓存可以作为异常后的降级使用
                .asResponse<UserProfileEntity>()
    }

    /**
     * 获取COS授权
     */
    override fun getCosAuthorize(): Observable<CosAuthorizeEntity> {
        return RxHttp.get("plaza/cos/authorize")
                .asResponse<CosAuthorizeEntity>()
    }

    /**
     * 邀请码
     *
     * @param invitationCode 邀请码
     */
    override fun postInvitationCode(invitationCode: String) =
            RxHttp.postJson("home/login/invite-code/fill")
                    .add("invitationCode", invitationCode)
                    .asResponse<String>()

    /**
     * 修改用户信息
     *
     * @param voice         语音
     * @param voiceDuration 语音时长
     */
    override fun updateUserProfile(voice: String, voiceDuration: Int, editType: String): Observable<UserProfileEntity> {
        return RxHttp.postJson("home/user/edit")
                .add("voice", voice)
                .add("voiceDuration", voiceDuration)
                .add("editType", editType)
                .asResponse<UserProfileEntity>()
    }

    /**
     * 解绑第三方
     */
    override fun unbindAccount(oauthType: String): Observable<String> {
        return RxHttp.postJson("home/users/accounts/unbind")
                .add("oauthType", oauthType)
                .asResponse<String>()
    }

    /**
     * 获取支付宝账号授权信息
     */
    override fun getAlipayAccountAuthorizationMeta(): Observable<AlipayAuthorizationMetaEntity> {
        return RxHttp.postJson("home/users/accounts/authorize")
                .add("oauthType", "alipay")
                .asResponse<String>()
                .map {
                    // The server returns a plain string, which is wrapped here in an entity as its
                    // authorization meta.
                    val metaEntity = AlipayAuthorizationMetaEntity()
                    metaEntity.setAuthorizationMeta(it)
                    metaEntity
                }
    }

    /**
     * 绑定第三方账号
     *
     * @param accessToken 服务器授权code
     * @param oauthType   类型
     */
    override fun bindThirdAccountForUpdate(accessToken: String, oauthType: String, openid: String): Observable<String> {
        // The same token value is sent under both the accessToken and authCode keys.
        return RxHttp.postJson("home/users/accounts/bind")
                .add("accessToken", accessToken)
                .add("authCode", accessToken)
                .add("oauthType", oauthType)
                .add("openid", openid)
                .asResponse<String>()
    }

    override fun getVlogVideoList(page: Int): Observable<List<VlogVideoItemEntity>> {
        // Recommendations are fetched 10 per page and then narrowed to video moments and courses
        // with ad videos.
        return getSystemRecommendationsInternal(page, 10, true)
                .map {
                    // Since && binds tighter than ||, an item is kept if its moment is a video
                    // moment, or if its course has an ad with a video.
                    it.filter { it.moment != null && it.moment.dynamicType == DynamicType.MOMENT_VIDEO || it.course != null && it.course.courseAd?.video != null  }
                        .map { VlogVideoItemEntity(it.createTime,
                                it.distance,
                                it.id,
                                it.match,
                                it.moment,
                                it.course,
                                it.subject,
                                it.updateTime)
                        }
                }
    }

    override fun getUserVlogList(userId: String, page: Int, pageSize: Int, entryType: String?): Observable<List<VLogMediaInterface>> {
        // Any entryType other than "moment", including null, loads the liked moments instead.
        return (if ("moment" == entryType) {
                loadUserMoments(page, pageSize, userId)
            } else {
                loadUserLikedMoments(page, pageSize, userId)
            }).map {
            // Only entries whose media type is exactly "VIDEO" are kept, so a page can hold fewer
            // than pageSize items, or none, even when more pages exist.
            it.filter { DynamicDataHelper.extractMomentMediaType(it) == "VIDEO" }
                    .map { MomentVlogWrapperEntity(it) }
        }
    }

    override fun getVideoInfo(appId: String, fileId: String, sign: String): Observable<VideoURL> {
        // The absolute URL has its two %s slots filled with appId and fileId, in that order.
        // Assembly is disabled so the app-wide parameter assembly of RxHttp is not applied to this
        // external host. A cached response is served first, and the network is used only when no
        // cache entry exists.
        return RxHttp.get("https://playvideo.qcloud.com/getplayinfo/v4/%s/%s", appId, fileId)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .setAssemblyEnabled(false)
                .add("psign", sign)
                .addHeader("Connection", "close") //请求后关闭连接
                .addHeader("Accept-Encoding", "identity")//不使用压缩编码
                .asClass(VideoURL::class.java)
    }

    override fun getCosImageInfo(imageKey: String): Observable<CosImageEntity> {
        // The same absolute-URL pattern as getVideoInfo is used here, with imageKey filling the
        // path slot. Assembly is off, and the cache is read before the network.
        return RxHttp.get("https://images.example/%s?imageInfo", imageKey)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .setAssemblyEnabled(false)
                .asClass(CosImageEntity::class.java)
    }

    /**
     * 喜欢或取消喜欢功能
     *
     * @param subjectId 喜欢的主体ID
     * @param status    状态
     * @param subject   主体
     */
    override fun doLikeOrCancel(status: Boolean, subjectId: String, subject: String): Observable<String> {
        val url = if (status) {
            "home/likes/add"
        } else {
            "home/likes/delete"
        }
        return RxHttp.postJson(url)
                .add("subjectId", subjectId)
                .add("subject", subject)
                .asResponse<String>()
    }

    override fun doLikeOrCancel(status: Boolean, subjectIds: List<String>, subject: String): Observable<String> {
        val url = if (status) {
            "home/likes/add"
        } else {
            "home/likes/delete"
        }
        // The list overload sends the ids as a JSON array under subjectIds rather than subjectId,
        // using the same add and delete endpoints.
        return RxHttp.postJson(url)
                .add("subjectIds", subjectIds)
                .add("subject", subject)
                .asResponse<String>()
    }

    override fun getComments(page: Int, subjectId: String, subject: String): Observable<List<CommentEntity>> {
        // The page size is fixed at 10 comments.
        return RxHttp.get("plaza/comments")
                .add("page", page)
                .add("size", 10)
                .add("subjectId", subjectId)
                .add("subject", subject)
                .asResponse<List<CommentEntity>>()
    }

    override fun getCommentReplies(page: Int, commentId: String): Observable<List<CommentEntity>> {
        return RxHttp.get("plaza/comments/replies")
                .add("commentId", commentId)
                .asResponse<List<CommentEntity>>()
    }

    override fun addComment(param: Map<String, Any>): Observable<CommentEntity> {
        // The map entries go into the JSON body with their keys as given. This is the same
        // endpoint as the typed addComment overload below.
        return RxHttp.postJson("home/comments/add")
                     .addAll(param)
                     .asResponse<CommentEntity>()
    }

    override fun deleteComment(commentId: String): Observable<String> {
        return RxHttp.postJson("home/comments/delete")
                .add("id", commentId)
                .asResponse<String>()
    }

    override fun addComment(
        atUserIds: List<Long>,
        content: String,
        parentId: String,
        replyUserId: Long,
        subject: String,
        subjectId: String
    ): Observable<CommentBean> {
        return RxHttp.postJson("home/comments/add")
                .add("atUserIds", atUserIds)
                .add("content", content)
                .add("parentId", parentId)
                .add("replyUserId", replyUserId)
                .add("subject", subject)
                .add("subjectId", subjectId)
                .asResponse<CommentBean>()
    }

}
