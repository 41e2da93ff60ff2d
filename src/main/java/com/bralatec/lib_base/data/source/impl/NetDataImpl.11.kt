package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.common.BaseCheckedEntity
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.label.SearchLabelEntity
import com.bralatec.lib_base.bean.room.RoomCollectionWithEchoEntity
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.search.BaseSearchEntityWrapper
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.util.TimeSyncHelper

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Each method only builds the request; nothing is sent until the returned Observable is
 * subscribed, and each new subscription sends it again.
 */
class NetDataImpl : NetDataSource {

    override fun markWordLearned(
        taskId: String,
        userId: Long,
        word: String,
        wordId: String
    ): Observable<String> {
        return RxHttp.postJson("/plaza/words/tasks/finish")
            .add("taskId", taskId)
            .add("userId", userId)
            .add("word", word)
            .add("wordId", wordId)
            .asResponse<String>()
    }

    /**
     * 查询建议-单词
     */
    override fun getWordSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        // The three suggestion calls share one endpoint and differ only in the subject value:
        // WORD, COURSE or STUDY.
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", "WORD")
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * 查询建议-课程
     */
    override fun getCourseSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", "COURSE")
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * 查询建议-学习
     */
    override fun getSearchStudySuggest(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return RxHttp.get("/plaza/search/suggest")
            .add("keyword", keyword)
            .add("subject", "STUDY")
            .asResponse<List<SearchSuggestionEntryEntity>>()
    }

    /**
     * 发起聊伴申请
     */
    override fun submitChatPartnerApply(map: Map<String, Any?>): Observable<String> {
        // Every map entry becomes a field of the JSON body as given, so the caller owns the key
        // names.
        return RxHttp.postJson("/plaza/chatmates/add")
            .addAll(map)
            .asResponse<String>()
    }

    override fun getChatPartnerLabels(): Observable<List<SearchLabelEntity>> {
        // Only the first page of up to 100 hot labels is requested; any beyond that are never
        // shown.
        return RxHttp.get("/plaza/search/hot")
            .add("page", 0)
            .add("size", 100)
            .add("subject", "CHATMATE")
            .asResponse<List<LabelEntity>>()
            .map {
                // Each label is wrapped as a checkable entry before conversion, so the search list
                // built from it can track selection per label.
                val wrappers = it.map { BaseCheckedEntity(it) }
                BaseSearchEntityWrapper.toSearchItemList(wrappers) { SearchLabelEntity(it) }
            }
    }

    /**
     * 编辑聊伴
     */
    override fun plazaChatmatesEdit(map: Map<String, Any?>): Observable<String> {
        // As with submitChatPartnerApply, the caller's map is the whole JSON body.
        return RxHttp.postJson("/plaza/chatmates/edit")
            .addAll(map)
            .asResponse<String>()
    }

    override fun getStudyBanner(page: Int, size: Int): Observable<List<StudyBannerEntity>> {
        return RxHttp.get("/plaza/courses/banner")
            .add("page", page)
            .add("size", size)
            .asResponse<List<StudyBannerEntity>>()
    }

    override fun courseOrderWalletPay(
        orderId: String,
        payWay: Int?
    ): Observable<OrderDetailEntity> {
        // payWay is sent only when non-null, so a null leaves the server to pick its default
        // rather than receiving an empty value.
        return RxHttp.get("/home/wallet/pay")
            .add("orderId", orderId)
            .apply {
                if (payWay != null) {
                    add("payWay", payWay)
                }
            }
            .asResponse<TimedResultEntity<OrderDetailEntity>>().map {
                //更新本地的时间戳
                TimeSyncHelper.adjustCurrentTime(it.serverTime)
                it.data
            }
    }

    override fun getMyCoursesOrders(
        page: Int,
        size: Int,
        status: Int
    ): Observable<List<OrderDetailEntity>> {
        return RxHttp.get("/plaza/courses/orders/batch")
            .add("page", page)
            .add("size", size)
            .add("status", status)
            .asResponse<List<OrderDetailEntity>>()
    }

    override fun getMyCoursesOrdersV2(
        page: Int,
        size: Int,
        status: Int
    ): Observable<TimedResultEntity<List<OrderDetailEntity>>> {
        return RxHttp.get("/plaza/courses/orders/batch")
            .add("page", page)
            .add("size", size)
            .add("status", status)
            .asResponse<TimedResultEntity<List<OrderDetailEntity>>>()
            .doOnNext {
                //更新本地的时间戳
                TimeSyncHelper.adjustCurrentTime(it.serverTime)
            }
    }

    override fun deleteCourseOrder(
        orderId: String,
        reason: String
    ): Observable<OrderDetailEntity> {
        return RxHttp.postJson("/plaza/courses/orders/delete")
            .add("orderId", orderId)
            .add("reason", reason)
            .asResponse<OrderDetailEntity>()
    }

    override fun cancelCourseOrder(
        orderId: String,
        reason: String
    ): Observable<OrderDetailEntity> {
        return RxHttp.postJson("/plaza/courses/orders/cancel")
            .add("orderId", orderId)
            .add("reason", reason)
            .asResponse<OrderDetailEntity>()
    }

    override fun getCategoryAndAllCourses(firstCategoryId: String): Observable<List<CategoryCourseEntity>> {
        // Page 0 with size 1000 fetches the whole category in one call; if the network fails, the
        // cached copy is served instead.
        return RxHttp.get("plaza/courses/all/v2")
            .add("categoryId", firstCategoryId).add("page", 0).add("size", 1000)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<CategoryCourseEntity>>()
    }

    override fun getCategoryAndAllCoursesForName(categoryName: String): Observable<List<CategoryCourseEntity>> {
        // Same query as getCategoryAndAllCourses, but keyed by name instead of id, with the same
        // network-then-cache fallback.
        return RxHttp.get("plaza/courses/all/v2")
            .add("categoryName", categoryName).add("page", 0).add("size", 1000)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<List<CategoryCourseEntity>>()
    }

    override fun getCoursesAll(page: Int, size: Int): Observable<List<CategoryCourseEntity>> {
        // No cache mode is set here, so a network failure reaches the subscriber as an error.
        return RxHttp.get("plaza/courses/all/v2")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CategoryCourseEntity>>()
    }

    override fun getAvailableExchangeCourses(
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/courses/integral/exchange")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }

    override fun getStudyRoomList(page: Int, size: Int): Observable<List<RoomEntity>> {
        return RxHttp.get("plaza/film/rooms/study")
            .add("page", page)
            .add("size", size)
            .asResponse<List<RoomEntity>>()
    }

    /**
     * 获取学习房间回声显示
     */
    override fun getStudyRoomListWithEcho(
        page: Int,
        size: Int
    ): Observable<RoomCollectionWithEchoEntity> {
        return RxHttp.get("plaza/film/rooms/study/new")
            .add("page", page)
            .add("size", size)
            .asResponse<RoomCollectionWithEchoEntity>().doOnNext {
                // The requested page and size overwrite whatever the response carried, so paging
                // code reads back exactly what it asked for, e.g. page 2 with size 20.
                it.pageSize = size
                it.page = page
            }
    }

    override fun getStudyRoomNotice(filmRoomId: String): Observable<String> {
        return RxHttp.get("film/room/study/announcement")
            .add("filmRoomId", filmRoomId)
            .asResponse<String>()
    }

    override fun getStudyRoomCartList(filmRoomId: String): Observable<List<ShopCartCourseDetailsEntity>> {
        return RxHttp.get("film/room/study/goods")
            .add("filmRoomId", filmRoomId)
            .asResponse<List<ShopCartCourseDetailsEntity>>()
    }

    override fun markStudyRoomCartItemTop(filmRoomId: String, goodsId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/top")
            .add("filmRoomId", filmRoomId)
            .add("goodsId", goodsId)
            .asResponse<String>()
    }

}
