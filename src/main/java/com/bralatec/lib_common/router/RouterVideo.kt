/*
 * Defines route paths for video playback, film and short-drama pages, all under one "/video"
 * prefix. Three overloads of navigateDramaDetailScreen each build a new Bundle and navigate to
 * DRAMA_DETAIL_ACTIVITY. The overloads do not call each other: each one adds one more key than the
 * last. So the tab index and sub-tab index keys appear only when the longer forms are called.
 */
package com.bralatec.lib_common.router

import android.os.Bundle
import com.bralatec.lib_base.route.RouteCenter
import kotlin.jvm.JvmStatic

/**
 * 播放相关
 */
object RouterVideo {

    /**
     * Each route below is built from this prefix, e.g. DRAMA_DETAIL_ACTIVITY is
     * "/video/drama/detail".
     */
    private const val VIDEO = "/video"

    /**
     * 视频播放
     *
     */
    const val VLOG_PLAY_ACTIVITY = "$VIDEO/vlogs"
    const val VLOG_PLAY_ACTIVITY_V0 = "$VIDEO/vlogs-v0"

    /**
     * 视频播放Fragment容器
     */
    const val VLOG_VIDEO_FRAGMENT = "$VIDEO/vlog-frag"

    /**
     * 视频电影集合页面
     */
    const val VIDEO_FILMS_ACTIVITY = "$VIDEO/films-activity"

    /**
     * 视频电影集合Fragment容器
     */
    const val VIDEO_FILMS_FRAGMENT = "$VIDEO/films-frag"

    /**
     * 视频短剧集合页面
     */
    const val VIDEO_DRAMAS_ACTIVITY = "$VIDEO/dramas-activity"

    /**
     * 视频短剧集合Fragment容器
     */
    const val VIDEO_DRAMAS_FRAGMENT = "$VIDEO/dramas-frag"

    /**
     * 短剧或电影详情
     */
    const val DRAMA_DETAIL_ACTIVITY = "$VIDEO/drama/detail"

    /**
     * These three keys share one Bundle: the id is a String, and the two indexes are Ints.
     */
    const val KEY_DRAMA_ID = "id"
    const val KEY_DRAMA_CHILD_INDEX = "_child_index_"
    const val KEY_DRAMA_SUB_CHILD_INDEX = "_sub_child_index_"

    /**
     * 短剧或电影分集
     */
    const val DRAMA_COLLECTION_ACTIVITY = "$VIDEO/drama-collections"

    @JvmStatic
    fun navigateDramaDetailScreen(videoId: String) {
        val bundle = Bundle()
        bundle.putString(KEY_DRAMA_ID, videoId)

        RouteCenter.navigate(DRAMA_DETAIL_ACTIVITY, bundle)
    }

    @JvmStatic
    fun navigateDramaDetailScreen(videoId: String, tabIndex: Int) {
        val bundle = Bundle()
        bundle.putString(KEY_DRAMA_ID, videoId)
        // The tab index is stored as an Int under KEY_DRAMA_CHILD_INDEX, beside the id.
        bundle.putInt(KEY_DRAMA_CHILD_INDEX, tabIndex)

        RouteCenter.navigate(DRAMA_DETAIL_ACTIVITY, bundle)
    }

    @JvmStatic
    fun navigateDramaDetailScreen(videoId: String, tabIndex: Int, subChildIndex: Int) {
        val bundle = Bundle()
        bundle.putString(KEY_DRAMA_ID, videoId)
        bundle.putInt(KEY_DRAMA_CHILD_INDEX, tabIndex)
        // This overload is the only one that also adds the sub-tab index, on top of the id and tab
        // index.
        bundle.putInt(KEY_DRAMA_SUB_CHILD_INDEX, subChildIndex)

        RouteCenter.navigate(DRAMA_DETAIL_ACTIVITY, bundle)
    }
}
