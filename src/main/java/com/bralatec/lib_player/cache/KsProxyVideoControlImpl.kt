/*
 * Wraps one process-wide KSYProxyService, which init creates from Utils.getApp and starts.
 * getProxyUrl maps a URL through that service and falls back to the original URL when init has not
 * run or the service returns null.
 */
package com.bralatec.lib_player.cache

import com.blankj.utilcode.util.Utils
import com.velberia.media.httpcache.KSYProxyService

class KsProxyVideoControlImpl : LocalProxyVideoControl {

    companion object {
        private var service: KSYProxyService? = null

        @JvmStatic
        fun getProxyService() = service

        @JvmStatic
        fun init() {
            // The null check makes repeated init calls reuse the running server instead of
            // starting another.
            if (service == null) {
                service = KSYProxyService(Utils.getApp())
                service?.startServer()
            }
        }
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
        return service?.getProxyUrl(url) ?: url
    }

    override fun pauseLocalProxyTask() {

    }

    override fun resumeLocalProxyTask() {
    }
}
