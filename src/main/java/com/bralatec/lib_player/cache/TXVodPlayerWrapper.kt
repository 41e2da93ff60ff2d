package com.bralatec.lib_player.cache

import android.content.Context
import android.os.Bundle
import com.bralatec.lib_player.player.TxPlayerFactory
import com.bralatec.lib_player.player.TxPlayerHelper
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

/**
 * A TXVodPlayer that loads a url ahead of time without playing it. A VideoView showing the same
 * video takes the player over (TxPlayer.useCachedPlayer) and gets its events from then on.
 */
class TXVodPlayerWrapper(context: Context, playerOptions: TxPlayerFactory.PlayerOptions?) : ITXVodPlayListener {

    val vodPlayer: TXVodPlayer = TXVodPlayer(context)

    var url: String? = null
        private set

    /**
     * True once the player reported prepared for the current url.
     */
    var isPrepared = false
        private set

    /**
     * Receives the player's events while a view owns the player.
     */
    var playListener: ITXVodPlayListener? = null

    init {
        val config = TXVodPlayConfig()
        TxPlayerHelper.configPlayerCache(config)
        vodPlayer.setConfig(config)
        vodPlayer.setRenderMode(playerOptions?.renderMode ?: 0)
        // Loading only: playback starts when a view takes the player and resumes it.
        vodPlayer.setAutoPlay(false)
        vodPlayer.setVodListener(this)
    }

    fun preStartPlay(url: String) {
        this.url = url
        isPrepared = false
        vodPlayer.setVodListener(this)
        vodPlayer.startPlay(url)
    }

    fun stopPlay() {
        playListener = null
        isPrepared = false
        url = null
        vodPlayer.stopPlay(true)
    }

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            isPrepared = true
        }
        playListener?.onPlayEvent(player, event, param)
    }

    override fun onNetStatus(player: TXVodPlayer, status: Bundle) {
        playListener?.onNetStatus(player, status)
    }
}
