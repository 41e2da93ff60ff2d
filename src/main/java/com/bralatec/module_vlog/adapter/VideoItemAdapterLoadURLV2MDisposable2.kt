/*
 * Failure callback for a URL load: if a player was given, it passes empty strings to setToken and
 * startPlay, then removes the request's id from the adapter's disposable container.
 */
package com.bralatec.module_vlog.adapter

import com.tencent.rtmp.TXVodPlayer
import com.bralatec.lib_base.net.error.BusinessErrorException
import kotlin.jvm.internal.Lambda

internal class VideoItemAdapterLoadURLV2MDisposable2(
    private val player: TXVodPlayer?,
    private val adapter: VideoItemAdapter,
    private val id: String
) :
    Lambda<Unit>(2), Function2<BusinessErrorException?, String?, Unit> {

    override operator fun invoke(e: BusinessErrorException?, message: String?): Unit {
        player?.setToken("")
        player?.startPlay("")

        // This removal runs even when player is null.
        adapter.mDisposableContainer.remove(id)
    }
}
