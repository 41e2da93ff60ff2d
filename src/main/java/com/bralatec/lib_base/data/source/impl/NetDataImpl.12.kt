package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.payment.CoinEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity
import com.bralatec.lib_base.bean.publish.AddMusicCollection
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity
import com.bralatec.lib_base.bean.publish.PublishLines
import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity
import com.bralatec.lib_base.data.pojo.MomentAddResponse
import com.bralatec.lib_base.data.pojo.Room
import com.bralatec.lib_base.data.pojo.VodAuthorize
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

class NetDataImpl : NetDataSource {
    override fun markStudyRoomCartRemoved(filmRoomId: String, goodsId: String): Observable<String> {
        // The three study-room cart calls send the same two fields and differ only in path:
        // remove, send or talk.
        return RxHttp.postJson("film/room/study/goods/remove")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun sendStudyRoomCartItem(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/send")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun sendStudyRoomCartItemExplain(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/talk")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

    override fun getCourseRelatedChatGroup(courseId: String, orderId: String): Observable<CourseRelatedChatGroupEntity> {
        // Each id is added only when non-empty, so either one may be passed as "". If both are
        // empty, the request goes out with no query parameters.
        val param = RxHttp.get("home/community/join")

        if (!TextUtils.isEmpty(courseId)) {
            param.add("courseId", courseId);
        }

        if (!TextUtils.isEmpty(orderId)) {
            param.add("orderId", orderId);
        }

        return param.asResponse<CourseRelatedChatGroupEntity>()
    }

    override fun getFilmRelatedChatGroup(filmId: String): Observable<BaseChatGroupEntity> {
        return RxHttp.get("/home/chats/groups/info")
            .add("filmId", filmId)
            .asResponse<BaseChatGroupEntity>()
    }

    override fun setStationPopTimesToService(groupType: Int, stationId: String): Observable<String> {
        return RxHttp.get("home/community/station/pop")
            .add("groupType", groupType)
            .add("stationId", stationId)
            .asResponse<String>()
    }

    /* 音乐 */
    override fun getMusicList(categoryId: String, pageNo: Int, pageSize: Int): Observable<List<PublishMusicEntity>> {
        // pageNo is sent under the key "page" and pageSize under "size", the same keys the other
        // paged calls here use.
        return RxHttp.get("/publish/musics")
            .add("categoryId", categoryId)
            .add("page", pageNo)
            .add("size", pageSize)
            .asResponse<List<PublishMusicEntity>>()
    }

    override fun addMusicMyCollection(musicId: String): Observable<AddMusicCollection> {
        return RxHttp.postJson("/publish/musics/add-collection")
            .add("musicId", musicId)
            .asResponse<AddMusicCollection>()
    }

    override fun cancelFavMusicCollection(musicId: String): Observable<String> {
        return RxHttp.postJson("/publish/musics/cancel-collection")
            .add("musicId", musicId)
            .asResponse<String>()
    }

    override fun getMusicCategories(): Observable<List<MusicCategoryEntity>> {
        // Categories are read from the cache first, and the network is requested only when the
        // cache read fails.
        return RxHttp.get("/publish/musics/category")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<List<MusicCategoryEntity>>()
    }

    override fun getMyMusicCollections(pageNo: Int, pageSize: Int): Observable<List<PublishMusicEntity>> {
        return RxHttp.get("/publish/musics/user-collection")
            .add("page", pageNo)
            .add("size", pageSize)
            .asResponse<List<PublishMusicEntity>>()
    }

    override fun publishUserDynamic(
        atUserIds: List<String?>?,
        cosUrls: List<String?>?,
        courseIds: List<String?>?,
        cover: String,
        coverHeight: Int,
        coverWidth: Int,
        duration: Long,
        labelIds: List<String?>?,
        momentLocationAddRequest: LbsLocationEntity?,
        showWith: String,
        summary: String,
        toUserIds: List<Long?>?,
        type: String,
        userId: Long,
        subtitleLines: List<PublishLines>?
    ): Observable<MomentAddResponse> {
        // Every argument is sent under its own name as a JSON body field, including the nullable
        // lists and the location. A field's key is its parameter name, so renaming a parameter
        // does not change the body.
        return RxHttp.postJson("/home/moments/add")
            .add("atUserIds", atUserIds)
            .add("cosUrls", cosUrls)
            .add("courseIds", courseIds)
            .add("cover", cover)
            .add("coverHeight", coverHeight)
            .add("coverWidth", coverWidth)
            .add("duration", duration)
            .add("labelIds", labelIds)
            .add("momentLocationAddRequest", momentLocationAddRequest)
            .add("showWith", showWith)
            .add("summary", summary)
            .add("toUserIds", toUserIds)
            .add("type", type)
            .add("userId", userId)
            .add("subtitleLines", subtitleLines)
            .asResponse<MomentAddResponse>()
    }

    override fun requestVideoSign(): Observable<VodAuthorize> {
        return RxHttp.get("plaza/vod/authorize")
            .asResponse<VodAuthorize>()
    }

    /**
     * Keeps only entries that have a subject and are not courses.
     */
    override fun getSystemRecommendedDynamics(pageNo: Int, pageSize: Int, video: Boolean): Observable<List<CommonMomentWrapperEntity?>> {
        // Entries whose subject is null are dropped, as are entries whose subject equals "COURSE"
        // exactly (case-sensitive). The filtered list holds no null elements even though the
        // declared element type allows them; an empty page stays empty.
        return getSystemRecommendationsInternal(pageNo, pageSize, video).map { list ->
            list.filter {
                it.subject != null && "COURSE" != it.subject
            }
        }
    }

    /**
     * Returns the unfiltered page. Callers needing the subject rule go through
     * getSystemRecommendedDynamics; pageNo is sent as "page" and pageSize as "size".
     */
    private fun getSystemRecommendationsInternal(pageNo: Int, pageSize: Int, video: Boolean): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("/recommendations/system")
            .add("page", pageNo)
            .add("size", pageSize)
            .add("video", video)
            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun getSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * Same endpoint as the single-argument overload, with an added "subject" parameter.
     */
    override fun getSearchSuggestions(keyword: String, subject: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", subject)
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    override fun recommendationLabelsGuess(keyword: String, size: Int): Observable<List<LabelEntity>> {
        return RxHttp.get("/recommendations/label/guess")
            .add("keyword", keyword)
            .add("size", size)
            .asResponse<List<LabelEntity>>()
    }

    override fun recommendationsRoom(filmID: String): Observable<Room> {
        return RxHttp.get("/recommendations/room")
            .add("filmId", filmID)
            .asResponse<Room>()
    }

    /** 获取用户关系状态  */
    override fun getUserRelation(rongYunId: String?): Observable<SimpleUserRelationEntity> {
        // rongYunId is nullable and is added without an empty or null check.
        return RxHttp.get("/home/users/relation")
            .add("rongYunId", rongYunId)
            .asResponse<SimpleUserRelationEntity>()
    }

    override fun getUserWallet(): Observable<UserWalletEntity> {
        return RxHttp.get("/home/user/wallet")
            .asResponse<UserWalletEntity>()
    }

    override fun getAllCoinProducts(): Observable<List<CoinEntity>> {
        // Same endpoint as getCoinOrRewardProducts, but with type fixed to 1 and no "amout"
        // parameter.
        return RxHttp.get("/home/wallet/goods")
            .add("type", 1)
            .asResponse<List<CoinEntity>>()
    }

    override fun getCoinOrRewardProducts(type: Int, amout: Int): Observable<List<CoinEntity>> {
        // The "amout" key is sent exactly as written here, so renaming the parameter must not
        // change the key string.
        return RxHttp.get("/home/wallet/goods")
            .add("type", type)
            .add("amout", amout)
            .asResponse<List<CoinEntity>>()
    }

    override fun getWalletCoinFlowRecords(page: Int, pageSize: Int): Observable<List<WalletBillRecordEntity>> {
        return RxHttp.get("/home/user/wallet/logs")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<WalletBillRecordEntity>>()
    }
}
