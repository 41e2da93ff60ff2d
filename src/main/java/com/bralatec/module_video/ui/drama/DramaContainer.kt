/*
 * The contract a host screen implements so its child fragments (lines, favourite lines, serials)
 * can read and control playback, switch episodes and request reloads. Children attach through the
 * register methods, and the same call with unregister = true detaches them. Because unregister
 * defaults to false, a one-argument call always registers.
 */
package com.bralatec.module_video.ui.drama

import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.data.pojo.DramaItemEntity

/**
 * 实现这个接口声明作为动态子片段的容器.
 */
interface DramaContainer{

    fun currentVideoPositionMs(): Long

    fun currentVideoDurationMs(): Long

    /**
     * 切换视频源（同一电影不同剧集间切换）
     */
    fun switchPlayerSource(collectionId: String?, drama: DramaItemEntity): Boolean

    fun getCurrentPlayingSerialsItem() : DramaItemEntity?;

    fun pausePlay(): Boolean

    fun pausePlay(nextMayAutoResume: Boolean): Boolean

    fun resumePlay(): Boolean

    fun isPlaying(): Boolean

    fun triggerReloadDramaLines()

    fun registerDramaLinesChild(child: DramaLinesChildFragment, unregister: Boolean = false)

    fun triggerReloadDramaFavLines()

    fun addOrRemoveFavLine(add: Boolean, line: SubtitleInterface)

    fun handleRewardClick()

    fun registerDramaSerialsChild(child: DramaSerialsChildFragment, unregister: Boolean = false)
}
