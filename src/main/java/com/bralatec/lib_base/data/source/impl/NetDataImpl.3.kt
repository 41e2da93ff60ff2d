package com.bralatec.lib_base.data.source.impl

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.translate.TransResultEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.source.NetDataSource

import io.reactivex.rxjava3.core.Observable
import java.io.IOException

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Network calls for comments, subtitles, film search and rooms, plus the translation request.
 * Each request is built with RxHttp.
 */
public class NetDataImpl : NetDataSource {

    /**
     * page and size are sent as given; no range check is done here.
     */
    override fun loadComments(page: Int, pageSize: Int, subjectId: String, subject: String): Observable<CommentCollectionEntity> {
       return RxHttp.get("plaza/comments/v2")
           .add("page", page)
           .add("size", pageSize)
           .add("subjectId", subjectId)
           .add("subject", subject)
           .asResponse<CommentCollectionEntity>()
    }

    override fun loadSubComments(page: Int, pageSize: Int, commentId: String): Observable<List<CommentEntity>> {
        return RxHttp.get("plaza/comments/replies")
            .add("commentId", commentId)
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<CommentEntity>>()
    }

    /**
     * Null optional fields are passed to add() unchanged; a top-level comment has no parentId or
     * reply target.
     */
    override fun postComment(content: String, subject: String, subjectId: String, parentId: String?, replyCommentId: String?, replyUserId: Long?, atUserIds: List<Long>?): Observable<CommentEntity> {
        return RxHttp.postJson("home/comments/add")
            .add("atUserIds", atUserIds)
            .add("content", content)
            .add("parentId", parentId)
            .add("replyCommentId", replyCommentId)
            .add("replyUserId", replyUserId)
            .add("subject", subject)
            .add("subjectId", subjectId)
            .asResponse<CommentEntity>()
    }

    /**
     * Serves the cached line list when one exists and only goes to the network on a cache miss, so
     * a stale copy can outlive server changes.
     */
    override fun loadVideoLines(videoId: String): Observable<List<VideoLinesEntity>> {
        return RxHttp.get("plaza/subtitleLineField")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .add("videoId", videoId)
            .asResponse<List<VideoLinesEntity>>()
    }

    override fun searchHot(page: Int, size: Int, subject: String): Observable<List<LabelEntity>> {
        return RxHttp.get("plaza/search/hot")
            .add("page", page)
            .add("size", size)
            .add("subject", subject)
            .asResponse<List<LabelEntity>>()
    }

    override fun loadCategoryFilms(page: Int, pageSize: Int, categoryId: String): Observable<List<FilmWrapperEntity>> {
        return RxHttp.get("plaza/films")
            .add("page", page)
            .add("size", pageSize)
            .add("categoryId", categoryId)
            .asResponse<List<FilmWrapperEntity>>()
    }

    override fun getRecommendedFilms(page: Int, pageSize: Int): Observable<List<FilmWrapperEntity>> {
        return RxHttp.get("plaza/film/index")
            .add("page", page)
            .add("size", pageSize)
            .asResponse<List<FilmWrapperEntity>>()
    }

    /**
     * Network first, falling back to the cached detail only when the request fails, so details
     * stay fresh online but still load offline.
     */
    override fun getFilmDetail(id: String): Observable<UserRelatedFilmDetailEntity> {
        return RxHttp.get("plaza/films/info")
            .add("filmId", id)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .asResponse<UserRelatedFilmDetailEntity>()
    }

    /**
     * Room lists are live state, so they bypass the cache entirely.
     */
    override fun getLivingRooms(page: Int, pageSize: Int): Observable<List<RoomWrapperEntity>> {
        return RxHttp.get("plaza/film/room/index")
            .add("page", page)
            .add("size", pageSize)
            .add("appendFilm", false)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<List<RoomWrapperEntity>>()
    }

    override fun getRecommendedLivingRoom(page: Int): Observable<List<RoomWrapperEntity>> {
        // Always fetches the first page with a fixed size; the page argument is not used
        return RxHttp.get("plaza/film/room/index")
            .add("page", 0)
            .add("size", 100)
            .add("appendFilm", false)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<List<RoomWrapperEntity>>()
    }

    override fun getUserRoom(userId: Long): Observable<RoomWrapperEntity> {
        return RxHttp.get("film/room/at")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<RoomWrapperEntity>()
    }

    override fun getFilmRecommendationsRoom(filmId: String): Observable<BaseRoomEntity> {
        return RxHttp.get("/recommendations/room")
            .add("filmId", filmId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<BaseRoomEntity>()
    }

    override fun getRoomInfo(roomId: String): Observable<BaseRoomEntity> {
        return RxHttp.get("film/room/info")
            .addQuery("roomId", roomId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<BaseRoomEntity>()
    }

    /**
     * filmId may be null when the room is left with no film playing.
     */
    override fun exitRoom(roomId: String, filmId: String?): Observable<String> {
        return RxHttp.postJson("film/room/exit")
            .add("filmId", filmId)
            .add("filmRoomId", roomId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<String>()
    }

    /**
     * The IM id comes from the current profile; when the profile has no IM data the field is sent
     * as null.
     */
    override fun joinRoom(roomId: String, filmId: String?): Observable<RoomWrapperEntity> {
        return RxHttp.postJson("film/room/join")
            .add("filmId", filmId)
            .add("filmRoomId", roomId)
            .add("rongYunId", UserManager.getInstance().getUserProfile().imProfileCompat?.id)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<RoomWrapperEntity>()
    }

    /**
     * openType and capacityType are sent as "showWith" and "type"; thirdImId is sent as
     * "rongYunId".
     */
    override fun createRoom(userId: Long, filmIds: List<String>?, oppositeLimit: Boolean, openType: String, capacityType: String, thirdImId: String): Observable<RoomWrapperEntity> {
        return RxHttp.postJson("film/room/add")
            .add("userId", userId)
            .add("oppositeLimit", oppositeLimit)
            .add("filmIds", filmIds)
            .add("showWith", openType)
            .add("type", capacityType)
            .add("rongYunId", thirdImId)
            .asResponse<RoomWrapperEntity>()
    }

    override fun getRoomPlaylist(roomId: String): Observable<List<FilmWrapperEntity>> {
        return RxHttp.get("home/films/rooms/plays/medium")
            .add("filmRoomId", roomId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .asResponse<List<FilmWrapperEntity>>()
    }

    /**
     * The acting user is always the signed-in user, not a caller-supplied id.
     */
    override fun addFilmsToRoom(roomId: String, filmIds: List<String>): Observable<String> {
        return RxHttp.postJson("home/films/rooms/plays/medium/batch/add")
            .add("filmIds", filmIds)
            .add("filmRoomId", roomId)
            .add("userId", UserManager.getInstance().getUserId())
            .asResponse<String>()
    }

    /**
     * The film's id is sent under the plain key "id".
     */
    override fun removeRoomFilm(userId: String, filmId: String): Observable<String> {
        return RxHttp.postJson("home/films/rooms/plays/medium/delete")
            .add("id", filmId)
            .add("userId", userId)
            .asResponse<String>()
    }

    /**
     * Same cache-first policy as the line list: a cached description is returned without
     * contacting the server.
     */
    override fun getFilmLinesDesc(videoId: String): Observable<COSSubtitleDescEntity> {
        return RxHttp.get("plaza/subtitle/info")
            .add("videoId", videoId)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .asResponse<COSSubtitleDescEntity>()
    }

    override fun syncFilmRoomFromSever(roomId: String): Observable<RoomSyncProgressEntity> {
        return RxHttp.get("film/room/process")
            .add("filmRoomId", roomId)
            .asResponse<RoomSyncProgressEntity>()
    }

    /**
     * Playback position is sent under the key "process", not "progress"; the server reads that
     * name.
     */
    override fun syncFilmRoomToSever(roomId: String, filmId: String, playRecordId: String?, progress: Long, userId: Long): Observable<RoomFilmSyncResultEntity> {
        return RxHttp.postJson("film/room/process/sync")
            .add("filmRoomId", roomId)
            .add("filmId", filmId)
            .add("playRecordId", playRecordId)
            .add("process", progress)
            .add("userId", userId)
            .asResponse<RoomFilmSyncResultEntity>()
    }

    /**
     * Runs on the calling thread and returns the parsed result directly rather than an Observable,
     * so callers must stay off the main thread and handle the IOException.
     */
    @Throws(IOException::class)
    override fun translate(query: String, to: String): TransResultEntity {
        // The same salt goes into the signature and the "salt" parameter, so it is computed once
        // and reused for both.
        val salt = (System.currentTimeMillis()).toString()
        // Sign is the MD5 of appid + query + salt + secret key, as lowercase hex
        val sign = (ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(("YOUR_BAIDU_APP_ID" + query + salt + "YOUR_BAIDU_SECRET_KEY").toByteArray()), false))
        // With a target of "zh" the service detects the source language; any other target assumes
        // the text is Chinese. For example, to = "en" sends from = "zh", and to = "zh" sends from
        // = "auto".
        val from = if (to == "zh") "auto" else "zh"

        return RxHttp.get("http://api.fanyi.baidu.com/api/trans/vip/translate")
            .add("q", query)
            .add("from", from)
            .add("to", to)
            .add("appid", "YOUR_BAIDU_APP_ID")
            .add("salt", salt)
            .add("sign", sign)
            .executeClass(TransResultEntity::class.java)
    }
}
