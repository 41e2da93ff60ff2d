/*
 * Callbacks a film container sends to its lines child fragment: orientation changes, item
 * playback, and playback that the user started.
 */
package com.bralatec.module_video.data

import com.bralatec.lib_base.bean.media.PlayingFilmInterface

interface FilmLinesChildFragment : FilmChildFragment {

    fun onScreenOrientationChanged()

    fun onItemPlay(item: PlayingFilmInterface)


    /**
     * 主动开始播放
     */
    fun onStartPlayFromUser()

}
