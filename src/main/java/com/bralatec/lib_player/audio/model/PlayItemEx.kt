package com.bralatec.lib_player.audio.model

/**
 * A PlayItem that also reports a media duration and a position.
 */
interface PlayItemEx : PlayItem {
    /**
     * play item media duration
     */
    fun duration(): Long

    /**
     * play item position
     */
    fun position(): Long
}
