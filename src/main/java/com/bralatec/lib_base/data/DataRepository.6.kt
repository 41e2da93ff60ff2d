package com.bralatec.lib_base.data

import com.bralatec.lib_base.base.BaseRepository
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntity
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.label.SearchLabelEntity
import com.bralatec.lib_base.bean.msic.ReportRespEntity
import com.bralatec.lib_base.bean.publish.AddMusicCollection
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity
import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.bean.room.RoomCollectionWithEchoEntity
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseHandoutEntity
import com.bralatec.lib_base.bean.study.CourseListEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.TeacherEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Every method forwards to netDataSource with the same arguments in the same order and returns its
 * Observable untouched. No caching, retry, thread switching or mapping happens here. Errors, empty
 * lists and null values therefore reach the subscriber exactly as the data source emits them, and
 * nothing runs until the caller subscribes. Because this class also implements NetDataSource, each
 * abstract method added to that interface needs a matching override here before the module
 * compiles.
 */
class DataRepository(
    private val netDataSource: NetDataSource, //网络数据源
) : NetDataSource, BaseRepository() {

    /**
     * from is nullable and is forwarded as null; no default starting period is substituted here.
     */
    override fun getCoursePeriods(courseId: String, from: Int?): Observable<List<CoursePeriodEntity>> {
        return netDataSource.getCoursePeriods(courseId, from)
    }

    override fun getCourseHandout(courseId: String): Observable<List<CourseHandoutEntity>> {
        return netDataSource.getCourseHandout(courseId)
    }

    override fun getCourseChatGroup(courseId: String): Observable<List<SearchChatGroupEntity>> {
        return netDataSource.getCourseChatGroup(courseId)
    }

    override fun addChatMatesBooking(chatmateId: String): Observable<String> {
        return netDataSource.addChatMatesBooking(chatmateId)
    }

    override fun plazaChatmatesBookingHandle(bookingId: String, status: Int): Observable<String> {
        return netDataSource.plazaChatmatesBookingHandle(bookingId, status)
    }

    override fun getMyCoursesLike(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getMyCoursesLike(page, size)
    }

    override fun getHistoryCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getHistoryCourses(page, size)
    }

    /**
     * page and size come before categoryId here, while getRecommendedCourses and
     * getTeacherCourseList take the id first. Since page and size are both Int, swapping them in a
     * forwarding call still compiles and silently sends the wrong values, so keep the order
     * identical to the interface.
     */
    override fun getCategoryCourses(
        page: Int,
        size: Int,
        categoryId: String
    ): Observable<CourseListEntity> {
        return netDataSource.getCategoryCourses(page, size, categoryId)
    }

    //获取热门搭子
    override fun getHotChatmates(page: Int, size: Int): Observable<List<ChatmateUserEntity>> {
        return netDataSource.getHotChatmates(page, size)
    }

    override fun getRecommendedChatmates(
        page: Int,
        size: Int,
        sort: String
    ): Observable<List<ChatmateUserEntity>> {
        return netDataSource.getRecommendedChatmates(page, size, sort)
    }

    override fun getRecommendedCourses(
        courseId: String,
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return netDataSource.getRecommendedCourses(courseId, page, size)
    }

    //学习任务 - 今日任务
    override fun getStudyTasksToday(): Observable<ReciteWordTaskEntity> {
        return netDataSource.getStudyTasksToday()
    }

    override fun getStudyStatistic(): Observable<StudyStatisticsEntity> {
        return netDataSource.getStudyStatistic()
    }

    override fun getCoursesCategories(): Observable<List<CommonCategoryEntity>> {
        return netDataSource.getCoursesCategories()
    }

    override fun getCoursesCategoriesV2(page: Int, size: Int): Observable<List<CommonCategoryEntityV2>> {
        return netDataSource.getCoursesCategoriesV2(page, size)
    }

    /**
     * Overloaded with the String version below. Kotlin picks the overload by the static argument
     * type, so a Long user id and a String id reach different data source methods.
     */
    override fun getChatmatesInfo(userId: Long): Observable<ChatmateUserEntity> {
        return netDataSource.getChatmatesInfo(userId)
    }

    override fun getChatmatesInfo(id: String): Observable<ChatmateUserEntity> {
        return netDataSource.getChatmatesInfo(id)
    }

    /**
     * key and includeCreate are passed straight through; how an empty key is treated is decided by
     * the data source, not here.
     */
    override fun getMyJoinedOrAllChatGroups(
        page: Int,
        size: Int,
        key: String,
        includeCreate: Boolean
    ): Observable<List<ChatGroupEntity>> {
        return netDataSource.getMyJoinedOrAllChatGroups(page, size, key, includeCreate)
    }

    override fun getStudyWordsBooks(page: Int, size: Int): Observable<List<WordsBookEntity>> {
        return netDataSource.getStudyWordsBooks(page, size)
    }

    override fun getMediasWords(bookId: String, subjectId: String): Observable<List<MediasWordEntity>> {
        return netDataSource.getMediasWords(bookId, subjectId)
    }

    override fun getMyWordsPlans(page: Int, size: Int): Observable<List<StudyWordPlanEntity>> {
        return netDataSource.getMyWordsPlans(page, size)
    }

    /**
     * A null sortDirection is forwarded as null rather than replaced with a default order;
     * getWordsLikes does the same.
     */
    override fun getFinishedStudyWords(page: Int, size: Int, sortDirection: String?): Observable<List<EnglishWordEntity>> {
        return netDataSource.getFinishedStudyWords(page, size, sortDirection)
    }

    override fun getMyApplyingChatMateList(page: Int, size: Int): Observable<List<ChatmateUserWrapperEntity>> {
        return netDataSource.getMyApplyingChatMateList(page, size)
    }

    override fun getMyReceivedApplyingChatMateList(
        page: Int,
        size: Int,
        chatmateId: String
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return netDataSource.getMyReceivedApplyingChatMateList(page, size, chatmateId)
    }

    override fun getWordsLikes(page: Int, size: Int, sortDirection: String?): Observable<List<EnglishWordEntity>> {
        return netDataSource.getWordsLikes(page, size, sortDirection)
    }

    override fun getHomeLabels(page: Int, size: Int, name: String): Observable<List<LabelEntity>> {
        return netDataSource.getHomeLabels(page, size, name)
    }

    override fun getHotLabels(
        page: Int,
        size: Int,
        name: String
    ): Observable<CommonSearchResultWrapperEntityV2> {
        return netDataSource.getHotLabels(page, size, name)
    }

    override fun editWordStudyPlan(
        bookId: String,
        dayWordStudyCount: Int,
        planId: String
    ): Observable<String> {
        return netDataSource.editWordStudyPlan(bookId, dayWordStudyCount, planId)
    }

    override fun switchWordStudyPlan(planId: String): Observable<String> {
        return netDataSource.switchWordStudyPlan(planId)
    }

    override fun deleteWordStudyPlan(planId: String): Observable<String> {
        return netDataSource.deleteWordStudyPlan(planId)
    }

    override fun addWordStudyPlan(bookId: String, dayWordStudyCount: Int): Observable<String> {
        return netDataSource.addWordStudyPlan(bookId, dayWordStudyCount)
    }

    /**
     * rongYunId may be null and is passed on unchanged.
     */
    override fun getUserRelation(rongYunId: String?): Observable<SimpleUserRelationEntity> {
        return netDataSource.getUserRelation(rongYunId)
    }

    override fun createStudyWordPlanTask(
        planId: String,
        dayWordStudyCount: Int
    ): Observable<String> {
        return netDataSource.createStudyWordPlanTask(planId, dayWordStudyCount)
    }

    //分页获取动态列表
    override fun getMyFollowDynamicList(page: Int): Observable<List<CommonMomentWrapperEntity>> {
        return netDataSource.getMyFollowDynamicList(page)
    }

    override fun getDynamicDetail(dynamicId: String): Observable<CommonMomentWrapperEntity> {
        return netDataSource.getDynamicDetail(dynamicId)
    }

    override fun getVlogDetail(id: String): Observable<DynamicDetailWrapperEntity> {
        return netDataSource.getVlogDetail(id)
    }

    //点赞与取消点赞
    override fun markMomentLikeOrCancel(
        isLike: Boolean,
        dynamicId: String,
        momentStatisticId: String
    ): Observable<BaseResponse<*>> {
        // Unlike most calls here, the result is the BaseResponse envelope itself rather than an
        // entity type, so subscribers read its fields directly.
        return netDataSource.markMomentLikeOrCancel(isLike, dynamicId, momentStatisticId)
    }

    /**
     * cosUris is handed on as given, so an empty list is forwarded as empty; subjectSummary may be
     * null.
     */
    override fun report(
        content: String,
        cosUris: List<String>,
        reason: String,
        subject: String,
        subjectId: String,
        subjectSummary: String?
    ): Observable<ReportRespEntity> {
        return netDataSource.report(content, cosUris, reason, subject, subjectId, subjectSummary)
    }

    override fun getStudTeacherInfo(teacherId: String): Observable<TeacherEntity> {
        return netDataSource.getStudTeacherInfo(teacherId)
    }

    override fun getTeacherCourseList(
        teacherId: String,
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return netDataSource.getTeacherCourseList(teacherId, page, size)
    }

    override fun getStudyWordInfo(
        id: String,
        word: String
    ): Observable<EnglishWordEntity> {
        return netDataSource.getStudyWordInfo(id, word)
    }

    override fun getStudyTaskWords(taskId: String): Observable<List<EnglishWordEntity>> {
        return netDataSource.getStudyTaskWords(taskId)
    }

    override fun getStudyTaskWordsAsReadingTest(taskId: String): Observable<List<WordReadingTestEntity>> {
        return netDataSource.getStudyTaskWordsAsReadingTest(taskId)
    }

    override fun markWordLearned(
        taskId: String,
        userId: Long,
        word: String,
        wordId: String
    ): Observable<String> {
        return netDataSource.markWordLearned(taskId, userId, word, wordId)
    }

    override fun getWordSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getWordSearchSuggestions(keyword)
    }

    override fun getCourseSearchSuggestions(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getCourseSearchSuggestions(keyword)
    }

    override fun getSearchStudySuggest(keyword: String): Observable<List<SearchSuggestionEntryEntity>> {
        return netDataSource.getSearchStudySuggest(keyword)
    }

    /**
     * The map is forwarded as received, and this class adds, removes or checks no keys, so the
     * caller must supply every field. plazaChatmatesEdit behaves the same way.
     */
    override fun submitChatPartnerApply(map: Map<String, Any>): Observable<String> {
        return netDataSource.submitChatPartnerApply(map)
    }

    override fun getChatPartnerLabels(): Observable<List<SearchLabelEntity>> {
        return netDataSource.getChatPartnerLabels()
    }

    override fun plazaChatmatesEdit(map: Map<String, Any>): Observable<String> {
        return netDataSource.plazaChatmatesEdit(map)
    }

    override fun plazaChatmatesBooking(
        chatmateId: String,
        page: Int,
        size: Int
    ): Observable<List<ChatmateUserWrapperEntity>> {
        return netDataSource.plazaChatmatesBooking(chatmateId, page, size)
    }

    override fun getStudyBanner(page: Int, size: Int): Observable<List<StudyBannerEntity>> {
        return netDataSource.getStudyBanner(page, size)
    }

    /**
     * payWay may be null and is forwarded without a default.
     */
    override fun courseOrderWalletPay(
        orderSn: String,
        payWay: Int?
    ): Observable<OrderDetailEntity> {
        return netDataSource.courseOrderWalletPay(orderSn, payWay)
    }

    override fun getMyCoursesOrders(
        page: Int,
        size: Int,
        status: Int
    ): Observable<List<OrderDetailEntity>> {
        return netDataSource.getMyCoursesOrders(page, size, status)
    }

    /**
     * Takes the same three arguments as getMyCoursesOrders; the two differ only in that this one
     * wraps the list in TimedResultEntity.
     */
    override fun getMyCoursesOrdersV2(
        page: Int,
        size: Int,
        status: Int
    ): Observable<TimedResultEntity<List<OrderDetailEntity>>> {
        return netDataSource.getMyCoursesOrdersV2(page, size, status)
    }

    override fun deleteCourseOrder(orderId: String, reason: String): Observable<OrderDetailEntity> {
        return netDataSource.deleteCourseOrder(orderId, reason)
    }

    override fun cancelCourseOrder(orderId: String, reason: String): Observable<OrderDetailEntity> {
        return netDataSource.cancelCourseOrder(orderId, reason)
    }

    override fun getCoursesAll(page: Int, size: Int): Observable<List<CategoryCourseEntity>> {
        return netDataSource.getCoursesAll(page, size)
    }

    override fun getCategoryAndAllCourses(firstCategoryId: String): Observable<List<CategoryCourseEntity>> {
        return netDataSource.getCategoryAndAllCourses(firstCategoryId)
    }

    override fun getCategoryAndAllCoursesForName(categoryName: String): Observable<List<CategoryCourseEntity>> {
        return netDataSource.getCategoryAndAllCoursesForName(categoryName)
    }

    override fun getAvailableExchangeCourses(page: Int, size: Int): Observable<List<CourseEntity>> {
        return netDataSource.getAvailableExchangeCourses(page, size)
    }

    /**
     * The list type is nullable, so a subscriber can receive a null list as well as an empty one
     * and must handle both.
     */
    override fun getStudyRoomList(page: Int, size: Int): Observable<List<RoomEntity>?> {
        return netDataSource.getStudyRoomList(page, size)
    }

    override fun getStudyRoomListWithEcho(
        page: Int,
        size: Int
    ): Observable<RoomCollectionWithEchoEntity> {
        return netDataSource.getStudyRoomListWithEcho(page, size)
    }

    override fun getStudyRoomNotice(filmRoomId: String): Observable<String> {
        return netDataSource.getStudyRoomNotice(filmRoomId)
    }

    override fun getStudyRoomCartList(filmRoomId: String): Observable<List<ShopCartCourseDetailsEntity>> {
        return netDataSource.getStudyRoomCartList(filmRoomId)
    }

    override fun markStudyRoomCartItemTop(filmRoomId: String, goodsId: String): Observable<String> {
        return netDataSource.markStudyRoomCartItemTop(filmRoomId, goodsId)
    }

    override fun markStudyRoomCartRemoved(filmRoomId: String, goodsId: String): Observable<String> {
        return netDataSource.markStudyRoomCartRemoved(filmRoomId, goodsId)
    }

    override fun sendStudyRoomCartItem(filmRoomId: String, goodsId: String): Observable<String> {
        return netDataSource.sendStudyRoomCartItem(filmRoomId, goodsId)
    }

    override fun sendStudyRoomCartItemExplain(
        filmRoomId: String,
        goodsId: String
    ): Observable<String> {
        return netDataSource.sendStudyRoomCartItemExplain(filmRoomId, goodsId)
    }

    override fun getCourseRelatedChatGroup(courseId: String, orderId: String): Observable<CourseRelatedChatGroupEntity> {
        return netDataSource.getCourseRelatedChatGroup(courseId, orderId)
    }

    override fun getFilmRelatedChatGroup(filmId: String): Observable<BaseChatGroupEntity> {
        return netDataSource.getFilmRelatedChatGroup(filmId)
    }

    override fun setStationPopTimesToService(groupType: Int, stationId: String): Observable<String> {
        return netDataSource.setStationPopTimesToService(groupType, stationId)
    }

    /**
     * These three relation queries name the page length pageSize instead of size; the argument
     * order is still userId, page, pageSize.
     */
    override fun getMyFollowers(
        userId: Long, page: Int, pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return netDataSource.getMyFollowers(userId, page, pageSize)
    }

    override fun getMyFollowings(
        userId: Long, page: Int, pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return netDataSource.getMyFollowings(userId, page, pageSize)
    }

    override fun getMyFriends(
        userId: Long, page: Int, pageSize: Int
    ): Observable<List<RelationUserEntity>> {
        return netDataSource.getMyFriends(userId, page, pageSize)
    }

    override fun getMusicCategories(): Observable<List<MusicCategoryEntity>> {
        return netDataSource.getMusicCategories()
    }

    override fun getMusicList(
        categoryId: String,
        pageNo: Int,        //当前页数
        pageSize: Int,      //当前页条数
    ): Observable<List<PublishMusicEntity>> {
        return netDataSource.getMusicList(categoryId, pageNo, pageSize)
    }

    override fun addMusicMyCollection(musicId: String): Observable<AddMusicCollection> {
        return netDataSource.addMusicMyCollection(musicId)
    }

}
