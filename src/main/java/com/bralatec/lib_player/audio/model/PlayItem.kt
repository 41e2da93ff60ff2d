package com.bralatec.lib_player.audio.model

/**
 * A playable entry identified by id and carrying one media url.
 */
interface PlayItem {
    /**
     * play item id
     */
    fun id() : String

    /**
     * play item media urls
     */
    fun url(): String
}
