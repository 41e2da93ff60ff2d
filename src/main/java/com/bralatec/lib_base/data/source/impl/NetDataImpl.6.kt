package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.search.CourseSearchResponseEntity
import com.bralatec.lib_base.bean.search.DramaSearchWrapperEntity
import com.bralatec.lib_base.bean.search.FilmSearchWrapperEntity
import com.bralatec.lib_base.bean.search.MomentSearchWrapperEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.RecommendationLabel
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Network calls for chat groups, moments, recommendations and search.
 */
class NetDataImpl : NetDataSource {

    // ============== Chat Group Operations ==============

    override fun faceToFaceCreateChatGroup(latitude: Double, longitude: Double, password: String): Observable<ChatGroupEntity> {
        // Parameters are written into the JSON body, not the URL, so the password and coordinates
        // stay out of the query string. No request is sent until the returned Observable is
        // subscribed.
        return RxHttp.postJson("/home/chats/groups/face/add")
            .add("latitude", latitude)
            .add("longitude", longitude)
            .add("password", password)
            .asResponse()
    }

    /**
     * userIds is serialized as a JSON array. An empty list is still sent as an empty array.
     */
    override fun createChatGroup(name: String, showWith: String, summary: String, type: Int, userIds: List<String>): Observable<ChatGroupEntity> {
        return RxHttp.postJson("/home/chats/groups/add")
            .add("name", name)
            .add("showWith", showWith)
            .add("summary", summary)
            .add("type", type)
            .add("userIds", userIds)
            .asResponse()
    }

    override fun handleChatGroupApply(id: String, status: String): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/applies/handle")
            .add("id", id)
            .add("status", status)
            .asResponse()
    }

    /**
     * Both ids are nullable, and each is added as a query parameter even when it is null.
     */
    override fun getChatGroupInfo(chatGroupId: String?, imId: String?): Observable<ChatGroupEntity> {
        return RxHttp.get("/home/chats/groups/info")
            .add("chatGroupId", chatGroupId)
            .add("imId", imId)
            .asResponse()
    }

    override fun getGroupBackGroundImage(page: Int, size: Int): Observable<List<ChatGroupBackgroundOptionResponseEntity>> {
        return RxHttp.get("/home/chats/groups/backgroundOption")
            .add("page", page)
            .add("size", size)
            .asResponse()
    }

    /**
     * userId is a Long here, so it goes into the JSON as a number. The gag, kick-out and transfer
     * calls send userId as a string.
     */
    override fun dismissChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/dismiss")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    override fun exitChatGroup(chatGroupId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/exit")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    /**
     * cancel is sent as a JSON boolean alongside the same group and user ids used by kick-out.
     */
    override fun gagChatGroupUser(chatGroupId: String, userId: String, cancel: Boolean): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/gag")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .add("cancel", cancel)
            .asResponse()
    }

    override fun kickOutChatGroupUser(chatGroupId: String, userId: String): Observable<String> {
        return RxHttp.postJson("/home/chats/groups/kick-out")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    override fun transferChatGroupAdmin(chatGroupId: String, userId: String): Observable<ChatGroupEntity> {
        return RxHttp.postJson("/home/chats/groups/master/change")
            .add("chatGroupId", chatGroupId)
            .add("userId", userId)
            .asResponse()
    }

    // ============== Moment Operations ==============

    override fun deleteMoment(momentId: String, userId: Long): Observable<String> {
        // A DELETE request carrying a JSON body, so momentId and userId travel in the body rather
        // than the URL.
        return RxHttp.deleteJson("/home/moments/del")
            .add("momentId", momentId)
            .add("userId", userId)
            .asResponse()
    }

    // ============== Recommendations ==============

    override fun getRecommendedMoments(pageSize: Int): Observable<List<CommonMomentWrapperEntity>> {
        return RxHttp.get("recommendations/moment/guess")
            .add("size", pageSize)
            .asResponse()
    }

    /**
     * The endpoint is the snippet recommender, although the result is parsed as drama items.
     */
    override fun loadRecommendedDrama(size: Int): Observable<List<DramaItemEntity>> {
        return RxHttp.get("/recommendations/snippet/guess")
            .add("size", size)
            .asResponse()
    }

    // ============== Search Operations ==============

    override fun searchCommon(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntityV2>> {
        // Every search method hits /plaza/search. The subject and match values choose what the
        // server returns, and the declared return type decides how asResponse parses it. A
        // mismatched subject yields items that do not fit that type. ONLY_NETWORK skips any cached
        // copy, so repeated searches always query the server.
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    /**
     * match is fixed to "WORD" and subject to "COURSE", so callers cannot search courses any other
     * way through this method.
     */
    override fun searchCourse(keyword: String, page: Int, size: Int): Observable<List<CourseSearchResponseEntity>> {
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", "WORD")
            .add("page", page)
            .add("size", size)
            .add("subject", "COURSE")
            .asResponse()
    }

    override fun searchMultipleData(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    /**
     * No cache mode is set, so this call uses whatever default RxHttp is configured with, unlike
     * searchCommon and searchMultipleData.
     */
    override fun searchMoments(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<MomentSearchWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchDramas(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<DramaSearchWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchFilms(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<FilmSearchWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    override fun searchFilmV2(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<CommonSearchResultWrapperEntity>> {
        return RxHttp.get("/plaza/search")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }

    /**
     * pageSize is sent under the name "size", and categoryId is always "RECOMMEND", despite the
     * method's name.
     */
    override fun searchFilm(page: Int, pageSize: Int): Observable<List<UserRelatedFilmWrapperEntity>> {
        return RxHttp.get("/plaza/films")
            .add("page", page)
            .add("size", pageSize)
            .add("categoryId", "RECOMMEND")
            .asResponse()
    }

    /**
     * Both flags go out as boolean query parameters on every page request.
     */
    override fun searchFilms(appendFilm: Boolean, refresh: Boolean, page: Int, pageSize: Int): Observable<List<UserRelatedFilmDetailEntity>> {
        return RxHttp.get("plaza/film/index")
            .add("appendFilm", appendFilm)
            .add("refresh", refresh)
            .add("page", page)
            .add("size", pageSize)
            .asResponse()
    }

    /**
     * The label results also come from the shared search endpoint, parsed as RecommendationLabel.
     * No cache mode is set here either.
     */
    override fun searchLabel(keyword: String, match: String, page: Int, size: Int, subject: String): Observable<List<RecommendationLabel>> {
        return RxHttp.get("/plaza/search")
            .add("keyword", keyword)
            .add("match", match)
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse()
    }
}
