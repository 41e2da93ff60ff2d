/*
 * Groups four independent nullable lists of films, drama snippets, user profiles and news into one
 * value.
 */
package com.bralatec.lib_base.bean.dynamic

import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.media.FilmEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity

data class FacadeHomeEntity(
    var films: List<FilmEntity>?,
    var snippets: List<DramaEntity>?,
    var users: List<UserProfileEntity>?,
    var news: List<NewsDetailEntity>?
)
