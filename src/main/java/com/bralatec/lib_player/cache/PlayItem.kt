package com.bralatec.lib_player.cache

/**
 * One video the PlayerManager may preload. Items are equal when their ids are, so a placeholder
 * (isFake, empty url) stands for an already cached item of the same id and keeps its player.
 */
class PlayItem(val id: String, val url: String, val isFake: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayItem) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "PlayItem(id='$id', url='$url', isFake=$isFake)"
    }
}
