/*
 * Keeps one app-wide record of course video preloading: a course is resolved to a lesson (its last
 * studied one, a free one, or the first), a play URL is fetched when the entity lacks one, and the
 * URL is handed to the Tencent preload manager or, in the V2 path, to a player manager. Running
 * preloads are tracked by video id in mTaskMap and finished ones in mCachedVideos. Both
 * collections are updated from preload callbacks and read before each new request, so repeat
 * requests are skipped. init must run before any preload, because downloadManager is only assigned
 * there.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.tencent.rtmp.downloader.ITXVodPreloadListener
import com.tencent.rtmp.downloader.TXVodPreloadManager
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.media.VideoMediaEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_player.cache.PlayItem
import com.bralatec.lib_player.cache.PlayerManagerProvider
import com.bralatec.lib_player.player.TxPlayerFactory
import com.bralatec.lib_player.player.TxPlayerHelper
import com.bralatec.lib_player.util.PlayerUtils
import com.bralatec.lib_player.util.URLUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 *@desc:  课程视频缓存帮助类
 */
object CourseCacheHelper {

    /**
     * Video id to preload task id, only for tasks that are still running; the listener in
     * cacheVideo(videoId, url) removes the entry on completion or error.
     */
    internal val mTaskMap = ConcurrentHashMap<String, Int>()
    /**
     * Ids of videos whose preload completed, used to skip repeat preloads until stopCache clears
     * it.
     */
    internal val mCachedVideos = CopyOnWriteArrayList<String>()
    /**
     * Holds course-period requests so that stopCache can cancel them.
     */
    private val periodTasks = CompositeDisposable()
    private val tokenTasks = CompositeDisposable()
    private val model: DataRepository by lazy { Injection.getDataRepository() }

    private lateinit var downloadManager: TXVodPreloadManager

    private var isInit = false

    fun init(context: Context) {
        // Repeat calls are ignored, so the first context's application context is the one the
        // cache and manager keep.
        if (!isInit) {
            isInit = true
            TxPlayerHelper.configPlayerCache(context.applicationContext)
            downloadManager = TXVodPreloadManager.getInstance(context.applicationContext)
        }
    }

    fun cacheVideo(entity: VideoMediaEntity?) {
        entity?.let {
            // An id is skipped whether it is already finished or still in progress.
            if (mCachedVideos.contains(entity.id) || mTaskMap.containsKey(it.id)) {
                return
            }
            if (!CommonSharedPrefs.deserializeAutoPlayPref() &&
                PlayerUtils.getNetworkType(Utils.getApp()) == 4) {
                // skip preloading on network type 4 unless auto-play is enabled
                return
            }
            if (!TextUtils.isEmpty(entity.videoUrl)) {
                cacheVideo(entity.id, entity.videoUrl)
            } else {
                // The callback stores the fetched URL and token on the entity, so a later call
                // takes the direct branch; fetch errors are dropped.
                tokenTasks.add(URLUtil.getUrlV3(entity.getFileId(), entity.getpSign(),
                    { urlInfo ->
                        entity.setVideoUrl(urlInfo.url)
                        entity.setToken(urlInfo.token)
                        cacheVideo(entity.id, urlInfo.url)
                    }, { _, _ -> }))
            }
        }
    }

    internal fun composeFinalUrl(url: String, token: String): String {
        var url = url
        val parse = Uri.parse(url)
        val path = parse.path
        if (token.isNullOrEmpty()) {
            return url
        }

        if (path.isNullOrEmpty()) {
            return url
        }
        val slashes = Regex("/").split(path)
        if (slashes.isNotEmpty()) {
            val fileId = slashes[slashes.size - 1]
            // lastIndexOf is applied to the whole URL, so the last occurrence of the segment text
            // marks the insertion point.
            val beginIndex = url.lastIndexOf(fileId)
            var urlInsertIndex = url.substring(0, beginIndex)
            val joinTailSign = url.substring(beginIndex)
            urlInsertIndex += "voddrm.token.$token."

            url = urlInsertIndex + joinTailSign
        }
        return url
    }

    fun cacheVideoV2(
        module: Any,
        options: TxPlayerFactory.PlayerOptions?,
        pendingCacheItems: List<VideoMediaEntity>,
        entity: VideoMediaEntity?
    ) {
        entity?.let {
            if (mCachedVideos.contains(entity.id) || mTaskMap.containsKey(it.id)) {
                return
            }
            if (!CommonSharedPrefs.deserializeAutoPlayPref() &&
                PlayerUtils.getNetworkType(Utils.getApp()) == 4) {
                // skip preloading on network type 4 unless auto-play is enabled
                return
            }
            if (!TextUtils.isEmpty(entity.videoUrl)) {
                // With a known URL this falls back to the preload manager; only freshly fetched
                // URLs go through the player manager below.
                cacheVideo(entity.id, entity.videoUrl)
            } else {
                tokenTasks.add(URLUtil.getUrlV3(entity.getFileId(), entity.getpSign(),
                    { urlInfo ->
                        entity.setVideoUrl(urlInfo.url)
                        entity.setToken(urlInfo.token)

                        val playerManager = PlayerManagerProvider.getPlayerManager(module, true)
                        // The file ids of every pending item are passed along with the single item
                        // to cache; this path adds nothing to mTaskMap or mCachedVideos.
                        val fileIds = pendingCacheItems.map { mediaEntity -> mediaEntity.fileId }
                        val playItem = PlayItem(entity.fileId, composeFinalUrl(entity.videoUrl, entity.token))
                        playerManager?.cacheItem(
                            Utils.getApp(),
                            fileIds,
                            playItem,
                            playerOptions = options
                        )
                    }, { _, _ -> }))
            }
        }
    }


    /**
     * 缓存课程视频
     */
    fun cacheCourseVideo(entity: CourseEntity?) {
        entity ?: return
        // A known last studied lesson is preloaded directly; otherwise lessons are loaded and one
        // is picked.
        entity.lastStudyPeriod?.let { cacheVideo(it.video) } ?: loadPeriodAndCache(entity)
    }

    private fun loadPeriodAndCache(entity: CourseEntity) {
        val id = entity.id
        // Locally cached lessons are preferred, so the network is only used on a miss or an empty
        // list.
        var periods = CoursePeriodCacheHelper.findCache(id)
        if (!periods.isNullOrEmpty()) {
            findPlayTargetAndCache(entity, periods!!)
        } else {
            val subscribe = model.getCoursePeriods(entity.id, -1).subscribe({ coursePeriodEntities ->
                CoursePeriodCacheHelper.cache(entity.id, coursePeriodEntities)
                findPlayTargetAndCache(entity, coursePeriodEntities)
            }, {})
            periodTasks.add(subscribe)
        }
    }

    private fun findPlayTargetAndCache(entity: CourseEntity, coursePeriods: List<CoursePeriodEntity>) {
        val playTarget = findPlayTarget(coursePeriods)
        cacheVideo(playTarget?.video)
        // Storing the choice lets the next cacheCourseVideo call for this course skip loading
        // lessons.
        entity.lastStudyPeriod = playTarget
    }

    /**
     * Returns the first free lesson, else the first lesson, else null; e.g. [paid, free A, free B]
     * gives free A, [paid X, paid Y] gives X.
     */
    private fun findPlayTarget(coursePeriods: List<CoursePeriodEntity>): CoursePeriodEntity? {
        for (coursePeriod in coursePeriods) {
            if (coursePeriod.isFree()) {
                return coursePeriod
            }
        }
        if (coursePeriods.isNotEmpty()) {
            return coursePeriods[0]
        }
        return null
    }

    /**
     * Returns -1 when the video already finished preloading, otherwise the manager's task id;
     * unlike the entity overloads it does not check for a running task.
     */
    fun cacheVideo(videoId: String, url: String): Int {
        if (mCachedVideos.contains(videoId)) {
            return -1
        }
        LogUtils.e("CourseCacheHelper", "开始缓存 $videoId")
        val id = downloadManager.startPreload(url, 20, -1, object : ITXVodPreloadListener {
            override fun onComplete(taskId: Int, url: String) {
                mTaskMap.remove(videoId)
                mCachedVideos.add(videoId)
                LogUtils.e("CourseCacheHelper", "缓存完成 $videoId")
            }

            override fun onError(taskId: Int, url: String, code: Int, msg: String) {
                mTaskMap.remove(videoId)
                LogUtils.e("CourseCacheHelper", "缓存失败 $videoId")
            }
        })
        // Only a task id other than -1 is recorded, so stopCache and stopPreload can only stop
        // recorded tasks.
        if (id != -1) {
            mTaskMap[videoId] = id
        }
        return id
    }

    /**
     * 停止所有缓存
     */
    fun stopCache() {
        periodTasks.clear()
        tokenTasks.clear()
        mCachedVideos.clear()
        // Tasks are stopped before the map is cleared, since the map is the only record of their
        // ids.
        mTaskMap.forEach { (_, taskId) -> downloadManager.stopPreload(taskId) }
        mTaskMap.clear()
    }

    /**
     * 停止指定视频号的预下载任务
     */
   fun stopPreload(videoId: String) {
        // Unknown ids are ignored; a stopped task is forgotten, so a later request for the same id
        // can preload again.
        if (mTaskMap.containsKey(videoId)) {
            mTaskMap[videoId]?.let { downloadManager.stopPreload(it) }
            mTaskMap.remove(videoId)
        }
    }
}
