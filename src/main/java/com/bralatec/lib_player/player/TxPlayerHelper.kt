/*
 * Sets up Tencent VOD playback by resolving a "txcache" folder under the app's external files
 * directory. It applies that folder with a cache cap either globally or to a per-player config,
 * and builds a looping player from that config. When no external files directory exists, the cache
 * path is skipped.
 */
package com.bralatec.lib_player.player

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.blankj.utilcode.util.Utils
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

class TxPlayerHelper {

    companion object {
        @JvmStatic
        fun configPlayerCache(config: TXVodPlayConfig) {
            config.apply {
                this.maxBufferSize = 10
            }
        }

        @JvmStatic
        fun configPlayerCache(context: Context) {
            // A null path leaves the global cache settings untouched.
            val path = getVideoCachePath(context = context)
            if (path != null) {
                TXPlayerGlobalSetting.setCacheFolderPath(path)
                TXPlayerGlobalSetting.setMaxCacheSize(getMaxCacheSize())
            }
        }

        @JvmStatic
        fun updateScreenBrightness(activity: Activity, brightness: Float) {
            // The changed attributes take effect only once they are set back on the window.
            with(activity.window) {
                val params: WindowManager.LayoutParams = this.attributes
                params.screenBrightness = brightness
                this.attributes = params
            }
        }

        @JvmStatic
        fun getVideoCachePath(context: Context): String? {
            // Yields "<dir>/txcache", or null when the external files directory is unavailable.
            return context.applicationContext.getExternalFilesDir(null)?.path?.let {
                "$it/txcache"
            }
        }

        @JvmStatic
        fun getMaxCacheSize() : Int {
            return 200
        }

        @JvmStatic
        fun instantiateTXVodPlayConfigForVlog() : TXVodPlayConfig {
            val config = TXVodPlayConfig()

            // Uses the application from Utils rather than a caller context.
            val path = getVideoCachePath(Utils.getApp())
            if (path != null){
                config.setCacheFolderPath(path)
            }
            config.setTimeout(15)
            config.setMaxBufferSize(10)
            config.setMaxCacheItems(10)
            config.setProgressInterval(1000)

            return config
        }

        @JvmStatic
        fun instantiatePlayerForVlog(context: Context) : TXVodPlayer {
            val player = TXVodPlayer(context)
            player.setRenderRotation(0)
            player.setRenderMode(1)
            // Each player gets its own fresh config.
            player.setConfig(instantiateTXVodPlayConfigForVlog())
            player.isLoop = true

            return player
        }
    }
}
