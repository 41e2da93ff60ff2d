package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.bean.statistic.UserNewsStatisticEntity
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.bean.study.BookMediaInfoEntity
import com.bralatec.lib_base.bean.study.ChallengeFinishRecordEntity
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Implements NetDataSource with one RxHttp request per method. GET calls send their fields as
 * query parameters, and postJson calls send them as a JSON body.
 */
class NetDataImpl: NetDataSource {

    override fun getChallengeFinishedRecords(
        challengeId: String,
        page: Int,
        size: Int
    ): Observable<List<ChallengeFinishRecordEntity>> {
        return RxHttp.get("home/study-challenge/unlock")
            .add("challengeId", challengeId)
            .add("page", page)
            .add("size", size).asResponse<List<ChallengeFinishRecordEntity>>()
    }

    override fun startAChallenge(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return RxHttp.postJson("home/study-challenge/start")
            .add("challengeId", challengeId).asResponse<StudyEarnChallengeEntity>()
    }

    override fun getChallengeDetail(challengeId: String): Observable<StudyEarnChallengeEntity> {
        return RxHttp.get("home/study-challenge/info")
            .add("challengeId", challengeId).asResponse<StudyEarnChallengeEntity>()
    }

    override fun getOrderChallengeDetail(orderId: String): Observable<StudyEarnChallengeEntity> {
        // Same endpoint as getChallengeDetail, but the challenge is looked up by orderId instead
        // of challengeId.
        return RxHttp.get("home/study-challenge/info")
            .add("orderId", orderId).asResponse<StudyEarnChallengeEntity>()
    }

    override fun getInvitationSetting(): Observable<InvitationSettingEntity> {
        return RxHttp.get("home/study-challenge/invitation/setting")
            .asResponse<InvitationSettingEntity>()
    }

    override fun getInvitationLogs(
        status: Int,
        sort: Int,
        page: Int,
        size: Int
    ): Observable<List<InvitationDetailEntity>> {
        // Status, page and size are sent on every call. The sort fields are added below because
        // they depend on the sort code.
        val request = RxHttp.get("home/study-challenge/invitation/logs")
            .add("status", status)
            .add("page", page)
            .add("size", size)

        // 1/2: unlock amount ascending/descending, 3/4: create time ascending/descending
        when (sort) {
            1 -> {
                request.add("sortDirection", "ASC").add("sortProperty", "unlockAmount")
            }
            2 -> {
                request.add("sortDirection", "DESC").add("sortProperty", "unlockAmount")
            }
            3 -> {
                request.add("sortDirection", "ASC").add("sortProperty", "createTime")
            }
            4 -> {
                request.add("sortDirection", "DESC").add("sortProperty", "createTime")
            }
            else -> {
                // Any sort outside 1 to 4, including 0 or a negative value, gets the same
                // parameters as 3: create time ascending.
                request.add("sortDirection", "ASC").add("sortProperty", "createTime")
            }
        }
        return request.asResponse<List<InvitationDetailEntity>>()
    }

    override fun challengeTaskInfo(): Observable<ChallengeTaskEntity> {
        return RxHttp.get("home/study-challenge/task/info")
            .asResponse<ChallengeTaskEntity>()
    }

    override fun getArticleCategory(): Observable<List<ArticleCategoryEntity>> {
        return RxHttp.get("home/study-challenge/school/categorys")
            .asResponse<List<ArticleCategoryEntity>>()
    }

    override fun getNewsDetail(id: String): Observable<NewsDetailEntity> {
        return RxHttp.get("plaza/news/info")
            .add("id", id)
            .asResponse<NewsDetailEntity>()
    }

    override fun getNewsList(page: Int, pageSize: Int): Observable<List<NewsEntryEntity>> {
        return RxHttp.get("plaza/news")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<NewsEntryEntity>>()
    }

    override fun getUserNewsList(
        status: Int,
        page: Int,
        pageSize: Int
    ): Observable<List<NewsEntryEntity>> {
        // A negative status means no filter, so the status parameter is left out. Zero and above
        // are sent as given, so 0 is a real status and not "all".
        return if (status < 0) {
            RxHttp.get("plaza/users/news")
                .add("page", page)
                .add("size", pageSize)
        } else {
            RxHttp.get("plaza/users/news")
                .add("page", page)
                .add("size", pageSize)
                .add("status", status)
        }.asResponse<List<NewsEntryEntity>>()
    }

    override fun getUserNewsStatics(): Observable<UserNewsStatisticEntity> {
       return  RxHttp.get("plaza/users/news/index")
            .asResponse<UserNewsStatisticEntity>()
    }

    override fun publishNews(
        id: String?,
        title: String,
        cover: String,
        sections: List<NewsSectionEntity>
    ): Observable<NewsDetailEntity> {
        // A null or empty id selects the add endpoint, and any other id selects edit. The id field
        // is added in both cases, so the add request still carries it.
        return RxHttp.postJson(if (TextUtils.isEmpty(id)) "plaza/news/add" else "plaza/news/edit")
            .add("id", id)
            .add("title", title)
            .add("sections", sections)
            .add("cover", cover)
            .asResponse<NewsDetailEntity>()
    }

    override fun deleteNews(id: String): Observable<NewsDetailEntity> {
        return RxHttp.postJson("plaza/news/delete")
            .add("id", id)
            .asResponse<NewsDetailEntity>()
    }

    override fun getWordBookInfo(bookId: String, subjectId: String): Observable<BookMediaInfoEntity> {
        val request = RxHttp.get("plaza/book/media/info")
            .add("subjectId", subjectId)

        // An empty bookId leaves the parameter out, so the lookup is by subjectId alone. subjectId
        // is always sent, even when empty.
        if (!TextUtils.isEmpty(bookId)) {
            request.add("bookId", bookId)
        }

        return request.asResponse<BookMediaInfoEntity>()
    }

    override fun getKeyWords(
        bookId: String,
        subjectId: String,
        page: Int,
        size: Int
    ): Observable<List<EnglishWordEntity>> {
        val request = RxHttp.get("plaza/books/medias/words")
            .add("subjectId", subjectId)
            .add("page", page)
            .add("size", size)

        // Same rule as getWordBookInfo: the bookId filter is only sent when it is non-empty.
        if (! TextUtils.isEmpty(bookId)) {
            request.add("bookId", bookId)
        }

        return request.asResponse<List<EnglishWordEntity>>()
    }

    override fun getWordsBooksCategory(): Observable<List<WordsBooksCategoryEntity>> {
        return RxHttp.get("plaza/words/books/category")
            .asResponse<List<WordsBooksCategoryEntity>>()
    }

    override fun getWordsBooks(
        categoryId: String,
        subjectId: String?,
        page: Int,
        size: Int
    ): Observable<List<WordsBookEntity>> {
        return RxHttp.get("plaza/words/books/v2")
            .add("categoryId", categoryId)
            .add("subjectId", subjectId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<WordsBookEntity>>()
    }


    override fun selectBook(bookId: String): Observable<String> {
        return RxHttp.get("plaza/book/select")
            .add("bookId", bookId)
            .asResponse<String>()
    }

    override fun addNewsViewCount(id: String): Observable<String> {
        return RxHttp.postJson("plaza/news/view/add")
            .add("id", id)
            .asResponse<String>()
    }

    override fun getKeyTerms(bookId: String, subjectId: String, page: Int, size: Int): Observable<List<EnglishTermsEntity>> {
        val request = RxHttp.get("plaza/books/medias/terms")
            .add("subjectId", subjectId)
            .add("page", page)
            .add("size", size)

        // Same rule as getWordBookInfo: the bookId filter is only sent when it is non-empty.
        if (! TextUtils.isEmpty(bookId)) {
            request.add("bookId", bookId)
        }

        return request.asResponse<List<EnglishTermsEntity>>()
    }

    override fun addOrRemoveFavLine(addOrRemove: Boolean, time: Long, subject: String, subjectId: String, videoId:String): Observable<String> {
        // true adds the line and false deletes it. Both requests send the same four fields, so the
        // server matches the line by videoId, subject, subjectId and the time value.
        return if (addOrRemove) RxHttp.postJson("home/likes/lines")
                                .add("videoId", videoId)
                                .add("subSubjectId", time)
                                .add("subject", subject)
                                .add("subjectId", subjectId)
                                .asResponse()
                            else RxHttp.postJson("home/likes/lines/delete")
                                .add("videoId", videoId)
                                .add("subSubjectId", time)
                                .add("subject", subject)
                                .add("subjectId", subjectId)
                                .asResponse()
    }

    override fun getStarredLines(videoId: String, page: Int, size: Int): Observable<List<VideoLinesEntity>> {
        return RxHttp.get("home/likes/lines")
            .add("videoId", videoId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<VideoLinesEntity>>()
    }

    override fun getLikeLinesVideo(subject: String, page: Int, size: Int): Observable<List<DynamicCollectEntity>> {
        return RxHttp.get("plaza/likes/lines/video")
            .add("subject", subject)
            .add("page", page)
            .add("size", size)
            .asResponse<List<DynamicCollectEntity>>()
    }

}
