/*
 * Represents one row for a multi-item list adapter. The row's view type comes from whichever of
 * its optional payloads is present, mapped to the companion's constants.
 */
package com.bralatec.lib_base.bean.dynamic

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.media.FilmEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity

class HomeDataWrapperEntity(
    var snippet: DramaEntity? = null,
    var film: FilmEntity? = null,
    var newsList: List<NewsDetailEntity>? = null,
    var userList: List<UserProfileEntity>? = null,
) :
    MultiItemEntity {

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_DRAMA = 1
        const val TYPE_FILM = 2
        const val TYPE_NEWS= 3
        const val TYPE_CHAT_MATE = 4
    }

    /**
     * Checks in fixed priority: snippet, film, then non-empty news, then non-empty users. For
     * example, a row holding both a film and news reports TYPE_FILM, and empty lists count as
     * absent.
     */
    override val itemType: Int get() {
        return if (snippet != null) {
            TYPE_DRAMA
        } else if (film != null) {
            TYPE_FILM
        } else if (!newsList.isNullOrEmpty()) {
            TYPE_NEWS
        } else if (!userList.isNullOrEmpty()) {
            TYPE_CHAT_MATE
        } else {
            TYPE_NONE
        }
    }
}
