/*
 * Groups three string constants: drama, topic and watch_film.
 */
package com.bralatec.lib_player.util

object PlayerConstant {
    const val DRAMA = "drama"

    const val TOPIC = "topic"

    const val WATCH_FILM = "watch_film"
}
