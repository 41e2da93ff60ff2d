/*
 * Mutable holder for one player slot: its Tencent VOD player and views, its subtitle lines and
 * words, its item id, and its URL and request bookkeeping.
 */
package com.bralatec.module_video.data

import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.module_vlog.widget.VlogVideoView

class PlayerInfo {
    /**
     * Defaults to -1, which is outside any valid list index.
     */
    var pos: Int = -1
    var vodPlayer: TXVodPlayer? = null
    var playerView: TXCloudVideoView? = null
    var vlogVideoView: VlogVideoView? = null
    /**
     * Holds one of the companion constants ALL, CN, EN or NO, and defaults to ALL.
     */
    var language: Int = ALL
    var videoLines: List<VideoLinesEntity>? = null
    var mediasWords: List<MediasWordEntity>? = null

    var itemId: String = ""
    var hasSetUrl: Boolean = false

    var lastRequestTime: Long = 0

    companion object {
        const val ALL = 0
        const val CN = 1
        const val EN = 2
        const val NO = 3
    }
}
