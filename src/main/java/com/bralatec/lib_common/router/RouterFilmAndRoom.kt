/*
 * Provides the film route paths and two overloads that open the film detail page. Both build a
 * Bundle through PageArgsConstants.FilmOrRoomConstants.buildBundle and pass it to
 * RouteCenter.navigate. Each picks between a bundle filled from a loaded entity and a bundle built
 * from the id alone.
 */
package com.bralatec.lib_common.router

import android.os.Bundle

import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter

/**
 * 用来标记跳转Url
 */
object RouterFilmAndRoom {

    private const val BASE = "/film"

    const val FILM_ROOMS = "${BASE}/rooms"

    const val FILM_DETAIL = "${BASE}/detail"

    const val USER_VIEWED_FILMS = "${BASE}/viewed-films"


    /**
     * When filmWrapper is present, its inner film fills the bundle and filmId goes unused; when it
     * is null, only filmId goes into the bundle.
     */
    @JvmStatic
    fun navigateFilmDetailScreen(filmId:String, filmWrapper : FilmWrapperEntity? = null){
        if(filmWrapper != null){
            val intent = Bundle()
            PageArgsConstants.FilmOrRoomConstants.buildBundle(intent,filmWrapper.film)
            RouteCenter.navigate(FILM_DETAIL, intent)
        }else{
            RouteCenter.navigate(FILM_DETAIL, PageArgsConstants.FilmOrRoomConstants.buildBundle(filmId))
        }
    }

    /**
     * Follows the same choice as the wrapper overload: a non-null film fills the bundle directly,
     * otherwise only filmId is sent.
     */
    @JvmStatic
    fun navigateFilmDetailScreen(filmId:String, film : UserRelatedFilmDetailEntity? = null){
        if(film != null){
            val intent = Bundle()
            PageArgsConstants.FilmOrRoomConstants.buildBundle(intent, film)
            RouteCenter.navigate(FILM_DETAIL, intent)
        }else{
            RouteCenter.navigate(FILM_DETAIL, PageArgsConstants.FilmOrRoomConstants.buildBundle(filmId))
        }
    }
}
