package com.bralatec.lib_base.common.notes2.api.format

import com.bralatec.lib_base.common.notes2.api.RTMediaFactory
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTVideo
import com.bralatec.lib_base.common.notes2.converter.ConverterHtmlToSpanned

/**
 * Rich text as HTML.
 */
class RTHtml(val format: RTFormat.Html, val text: String) {

    /**
     * Parses the HTML; each image becomes an image span made by mediaFactory.
     */
    fun convertTo(destFormat: RTFormat.Spanned, mediaFactory: RTMediaFactory<RTImage, RTAudio, RTVideo>): RTSpanned {
        return RTSpanned(destFormat, ConverterHtmlToSpanned().convert(this, mediaFactory))
    }
}
