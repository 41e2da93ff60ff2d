package com.bralatec.lib_base.common.notes2.api

import android.content.Context
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTVideo

/**
 * The rich text editor's access to its host (the proxy) and to media creation (the factory).
 */
class RTApi(
    context: Context,
    private val proxy: RTProxy,
    private val mediaFactory: RTMediaFactory<RTImage, RTAudio, RTVideo>
) : RTProxy by proxy, RTMediaFactory<RTImage, RTAudio, RTVideo> by mediaFactory {

    init {
        applicationContext = context.applicationContext
    }

    companion object {
        private var applicationContext: Context? = null

        /**
         * The application context of the last RTApi created.
         */
        @JvmStatic
        fun getApplicationContext(): Context = applicationContext!!
    }
}
