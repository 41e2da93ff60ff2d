/*
 * Lazily creates, per helper instance, the player settings and a local proxy control bound to a
 * TxPlayer, then rewrites media URLs through that proxy. Until getLocalProxyVideoControl has run,
 * getProxyUrl returns its input unchanged.
 */
package com.bralatec.lib_player.cache

import com.bralatec.lib_player.player.TxPlayer

/*****************************************
 * 缓存控制相关逻辑
 *****************************************/
class CacheControlHelper {

    private var settings: PlayerSettings? = null
    private var proxyVideoControl: LocalProxyVideoControl? = null

    fun getPlayerSettings(): PlayerSettings {
        if (settings == null) {
            settings = PlayerSettings()
        }
        return settings!!
    }

    /**
     * Only the first call's player is used; later calls return the same control, whatever player
     * they pass.
     */
    fun getLocalProxyVideoControl(player: TxPlayer): LocalProxyVideoControl {
        if (proxyVideoControl == null) {
            val impl = LocalProxyVideoControlImpl(player)
            impl.init()
            proxyVideoControl = impl
        }
        return proxyVideoControl!!
    }

    fun getProxyUrl(url: String): String {
        var oriUrl = url
        var proxyUrl = proxyVideoControl?.getProxyUrl(oriUrl)
        if (proxyUrl != null) {
            oriUrl = proxyUrl
        }
        return oriUrl
    }
}
