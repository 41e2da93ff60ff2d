package com.bralatec.lib_base.data.source.impl

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.im.AgoraTokenEntity
import com.bralatec.lib_base.bean.im.OnlineStatusEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.LabelTopicItemsWrapper
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.data.source.NetDataSource

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse
import rxhttp.wrapper.parse.SimpleParser

/**
 * Remote data source built on RxHttp. Each Observable is cold, so no request is sent until it is
 * subscribed.
 */
public class NetDataImpl : NetDataSource {

    override fun getRecommendedSnippets(page: Int, size: Int, id: String): Observable<List<DramaItemEntity>> {
        return RxHttp.get("plaza/snippet/getRecommend")
                .add("page", page)
                .add("size", size)
                .add("id", id)
                .asResponse<List<DramaItemEntity>>()
    }

    /**
     * Same paging as getRecommendedSnippets, but the v2 endpoint returns items that may carry
     * advertising.
     */
    override fun getRecommendedSnippetWithAd(page: Int, size: Int, id: String): Observable<List<DramaWithAdvertiseEntity>> {
        return RxHttp.get("plaza/snippet/getRecommend/v2")
            .add("page", page)
            .add("size", size)
            .add("id", id)
            .asResponse<List<DramaWithAdvertiseEntity>>()
    }

    override fun getSnippetCategories(): Observable<List<VideoCategories>> {
        // Cache first: the network is hit only when no cached categories can be read, so stale
        // categories can persist.
        return RxHttp.get("plaza/snippets/categories").setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asResponse<List<VideoCategories>>()
    }

    override fun getSnippetByCategoriesId(categoriesId: String, page: Int): Observable<List<DramaItemEntity>> {
        // Page size is fixed at 10 here, so callers control only the page number.
        return RxHttp.get("plaza/getSnippetByCategoriesId")
            .add("categoriesId", categoriesId)
            .add("page", page)
            .add("size", 10)
            .asResponse<List<DramaItemEntity>>()
    }

    override fun getSnippetWithAdByCategoryId(categoriesId: String, page: Int): Observable<List<DramaWithAdvertiseEntity>> {
        return RxHttp.get("plaza/getSnippetByCategoriesId/v2")
            .add("categoriesId", categoriesId)
            .add("page", page)
            .add("size", 10)
            .asResponse<List<DramaWithAdvertiseEntity>>()
    }

    override fun getFilmRoomsMembers(filmRoomId: String): Observable<List<ImGroupUserWrapperEntity>> {
        // Network first; the cached member list is returned only when the request fails.
        return RxHttp.get("film/rooms/members")
            .add("filmRoomId", filmRoomId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<ImGroupUserWrapperEntity>>()
    }

    override fun getFilmRoomsMembersByPage(filmRoomId: String, page: Int, size: Int): Observable<List<ImGroupUserWrapperEntity>> {
        return RxHttp.get("film/rooms/members")
            .add("filmRoomId", filmRoomId)
            .add("page", page)
            .add("size", size)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<ImGroupUserWrapperEntity>>()
    }

    override fun getChatGroupMembers(chatGroupId: String): Observable<List<ImGroupUserWrapperEntity>> {
        return RxHttp.get("/home/chats/groups/users")
            .add("chatGroupId", chatGroupId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<ImGroupUserWrapperEntity>>()
    }

    override fun KickOutFilmRoomMember(currentUserId: Long, filmId: String, filmRoomId: String, userId: Long): Observable<String> {
        // postJson sends the added fields as one JSON object body, not as form or query
        // parameters.
        return RxHttp.postJson("film/room/kick-out")
            .add("currentUserId", currentUserId)
            .add("filmId", filmId)
            .add("filmRoomId", filmRoomId)
            .add("userId", userId)
            .asResponse<String>()
    }

    override fun gagFilmRoomMember(cancel: Boolean, filmRoomId: String, userId: Long): Observable<String> {
        return RxHttp.postJson("film/room/gag")
            .add("cancel", cancel)
            .add("filmRoomId", filmRoomId)
            .add("userId", userId)
            .asResponse<String>()
    }

    /**
     * The server expects the snippet id under the key "id".
     */
    override fun getSnippetDetail(snippedID: String): Observable<DramaItemEntity> {
        return RxHttp.get("plaza/getSnippetDetails")
            .add("id", snippedID)
            .asResponse<DramaItemEntity>()
    }

    override fun getSnippetDesc(snippetId: String): Observable<VideoDetail> {
        return RxHttp.get("plaza/getDescribe")
            .add("snippetId", snippetId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<VideoDetail>()
    }

    override fun getRecommendedDramas(): Observable<List<DramaItemEntity>> {
        return RxHttp.get("recommendations/snippet/guess")
                .asResponse<List<DramaItemEntity>>()
    }

    override fun getSnippetGather(name: String): Observable<List<SnippetGatherEntity>> {
        return RxHttp.get("plaza/snippet/getGather")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("name", name)
            .asResponse<List<SnippetGatherEntity>>()
    }

    override fun getSnippetGather(name: String, page: Int, pageSize: Int): Observable<List<SnippetGatherEntity>> {
        return RxHttp.get("plaza/snippet/getGather")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("name", name)
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<SnippetGatherEntity>>()
    }

    override fun getLabelInfo(page: Int, labelId: String): Observable<LabelTopicItemsWrapper> {
        return RxHttp.get("plaza/labels/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("labelId", labelId)
            .add("page", page)
            .asResponse<LabelTopicItemsWrapper>()
    }

    override fun getLocationInfo(page: Int, name: String): Observable<LabelTopicItemsWrapper> {
        return RxHttp.get("/plaza/position/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("name", name)
            .add("page", page)
            .asResponse<LabelTopicItemsWrapper>()
    }

    override fun getLocationSquare(page: Int, locationName: String): Observable<List<CommonMomentWrapperEntity>> {
        // Page size is fixed at 10.
        return RxHttp.get("plaza/moments/locations")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .add("locationName", locationName)
            .add("page", page)
            .add("size", 10)
            .asResponse<List<CommonMomentWrapperEntity>>()
    }

    override fun getFilmsCategories(): Observable<List<VideoCategories>> {
        return RxHttp.get("plaza/films/categories")
                .asResponse<List<VideoCategories>>()
    }

    ////////////////////////// 百度翻译 //////////////////////////////
    override fun autoTranslateTo(query: String, to: String): TransResultEntity {
        // The same timestamp is both the salt parameter and part of the signature. It must be read
        // once, because the server recomputes the sign from the sent salt, and a second clock read
        // would not match.
        val time = System.currentTimeMillis().toString()
        // Sign = MD5(appid + query + salt + secret key), lowercase hex
        val signBytes = ("YOUR_BAIDU_APP_ID" + query + time + "YOUR_BAIDU_SECRET_KEY").toByteArray()
        // The appid and query in the signed string must be the same values sent as the appid and q
        // parameters, or the signature check fails.
        val sign = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(signBytes),false)
        // An absolute URL, so this request goes straight to the Baidu translate host rather than
        // the app's own API. executeClass blocks the calling thread until the response is parsed
        // and throws on failure; it does not return an Observable.
        return RxHttp.get("http://api.fanyi.baidu.com/api/trans/vip/translate")
                .add("q", query)
                .add("from", "auto")
                .add("to", to)
                .add("appid", "YOUR_BAIDU_APP_ID")
                .add("salt",time)
                .add("sign",sign)
                .executeClass(TransResultEntity::class.java)
    }

    //查询用户在线状态
    override fun getUserImOnlineState(imIds: List<String>): Observable<Map<String, Boolean>> {
        // The id list is sent as a raw JSON array body. The envelope is parsed here so the list
        // can be reshaped into an id-to-online map.
        return RxHttp.postBody("/home/users/online/status")
                .setJsonBody(imIds)
                .asParser(SimpleParser<BaseResponse<List<OnlineStatusEntity>>>(
                    object : TypeToken<BaseResponse<List<OnlineStatusEntity>>>() {}.type))
                .map {
                    val result = mutableMapOf<String, Boolean>()
                    // A null response or null data gives an empty map rather than an error. If
                    // rongYunId repeats, the later entry overwrites the earlier one.
                    it?.data?.forEach {
                        result[it.rongYunId] = it.online
                    }

                    result
                }
    }

    override fun markMessageRead(type: String, userId: Long): Observable<String> {
        return RxHttp.postJson("/home/user/message/read")
                .add("type", type)
                .add("userId", userId)
                .asResponse<String>()
    }

    override fun plazaAgoraAuthorize(
        agoraUserId: Int,
        channelName: String,
        imId: String
    ): Observable<AgoraTokenEntity> {
        return RxHttp.get("/plaza/agora/authorize")
            .add("agoraUserId", agoraUserId)
            .add("channelName", channelName)
            .add("imId", imId)
            .asResponse<AgoraTokenEntity>()
    }

}
