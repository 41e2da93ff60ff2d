package com.bralatec.lib_player.cache

import com.bralatec.lib_player.player.TxPlayer

/**
 * The local proxy used by TxPlayer. No proxy server runs inside the app: urls are played as they
 * are (getProxyUrl gives null, which CacheControlHelper reads as "keep the original url") and the
 * player's own cache folder (TxPlayerHelper.configPlayerCache) keeps what was loaded, so the task
 * hooks have nothing to do.
 */
class LocalProxyVideoControlImpl(private val player: TxPlayer) : LocalProxyVideoControl {

    fun init() {
    }

    override fun startRequestVideoInfo(
        videoUrl: String,
        headers: Map<String, String>?,
        extraParams: Map<String, Any>?
    ) {
    }

    override fun seekToCachePosition(position: Long) {
    }

    override fun releaseLocalProxyResources() {
    }

    override fun getProxyUrl(url: String): String? {
        return null
    }

    override fun pauseLocalProxyTask() {
    }

    override fun resumeLocalProxyTask() {
    }
}
