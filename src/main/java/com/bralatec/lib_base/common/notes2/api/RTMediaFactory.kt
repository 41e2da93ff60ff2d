package com.bralatec.lib_base.common.notes2.api

import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTVideo

/**
 * Makes the media objects of rich text from the sources found in HTML.
 */
interface RTMediaFactory<I : RTImage, A : RTAudio, V : RTVideo> {

    /**
     * @param src an image URL or a local file path
     */
    fun createImage(src: String): I?
}
