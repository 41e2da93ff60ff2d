/*
 * Holds the search home route under the private /search prefix.
 */
package com.bralatec.lib_common.router

/**
 * 用来标记跳转URL
 */
object RouterSearch {

    private const val SEARCH = "/search"

    const val SEARCH_MAIN_FRAGMENT = "$SEARCH/home"

}
