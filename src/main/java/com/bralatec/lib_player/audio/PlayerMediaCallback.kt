/*
 * Requests to move to the next or previous item, each returning a Boolean.
 */
package com.bralatec.lib_player.audio

interface PlayerMediaCallback {
    fun onPlayNext(): Boolean
    fun onPrevious(): Boolean
}
