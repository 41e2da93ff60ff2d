/*
 * Contract for a host that runs video playback and tabbed film panels, so child fragments can
 * query and control playback, switch tabs, send, play or favourite subtitle lines, and trigger
 * reloads. Extending FilmChatGroupHelper.Callback means the host also receives chat group
 * callbacks.
 */
package com.bralatec.module_video.data

import com.bralatec.lib_base.bean.media.PlayingFilmInterface
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.module_video.ui.helper.FilmChatGroupHelper

interface FilmContainer : FilmChatGroupHelper.Callback {

    /**
     * Tab ids accepted by requestNavigateTab.
     */
    companion object {
        const val TAB_CHAT = 1;
        const val TAB_LINES = 2;
        const val TAB_WORDS = 3;
        const val TAB_COMMENTS = 4;
    }

    fun isPlaying(): Boolean

    fun pausePlay(): Boolean

    /**
     * Overload of pausePlay that takes a flag; how the flag is used is left to the implementer.
     */
    fun pausePlay(nextMayAutoResume: Boolean): Boolean

    fun resumePlay(): Boolean

    fun currentVideoPositionMs(): Long

    fun currentVideoDurationMs(): Long


    fun getCurrentPlayingSerialsItem(): PlayingFilmInterface


    fun onFilmLineBottomBarVisibilityChanged(isVisible: Boolean)

    fun requestSendTargetLine(line: SubtitleInterface)

    fun requestNavigateTab(tabId: Int)

    fun addOrRemoveFavLine(isFav: Boolean, line: VideoLinesEntity)

    fun requestPlayTargetLine(
        lineId: String,
        requestTime: Long,
        lineMs: Long,
        continuePlaying: Boolean
    )

    fun triggerReloadFilmLines()

    fun triggerReloadFilmFavLines()

    /**
     * When callers omit unregisterOldIfExist, it defaults to false.
     */
    fun registerFilmLinesChild(
        filmLinesTaskFragment: FilmLinesChildFragment,
        unregisterOldIfExist: Boolean = false
    )
}
