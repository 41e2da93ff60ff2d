/*
 * Contract for a local caching proxy; when getProxyUrl returns null, CacheControlHelper keeps the
 * original URL.
 */
package com.bralatec.lib_player.cache

interface LocalProxyVideoControl {
    fun startRequestVideoInfo(videoUrl: String, headers: Map<String, String>?, extraParams: Map<String, Any>?)
    fun seekToCachePosition(position: Long)
    fun releaseLocalProxyResources()
    fun getProxyUrl(url: String): String?
    fun pauseLocalProxyTask()
    fun resumeLocalProxyTask()
}
