/*
 * Failure callback for a URL load that drops the request's entry, keyed by id, from the adapter's
 * disposable container so it is no longer tracked.
 */
package com.bralatec.module_vlog.adapter

import com.bralatec.lib_base.net.error.BusinessErrorException
import kotlin.jvm.internal.Lambda

internal class VideoItemAdapterLoadURLAndPreloadMDisposable2(
    private val pos: Int,
    private val adapter: VideoItemAdapter,
    private val id: String
) :
    Lambda<Unit>(2), Function2<BusinessErrorException?, String?, Unit> {

    override operator fun invoke(e: BusinessErrorException?, message: String?): Unit {
        adapter.mDisposableContainer.remove(id)
    }
}
