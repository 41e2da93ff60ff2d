package com.bralatec.module_study.helper

/**
 * What an [AutoPlayScrollListener] asks of the list's player.
 */
interface ListPlayCallback {

    /**
     * Plays the item at [position] in its video container.
     */
    fun play(position: Int)

    fun pause()

    /**
     * The player's play state (the player's state codes; 3 is playing).
     */
    fun getPlayState(): Int
}
