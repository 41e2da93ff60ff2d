package com.bralatec.lib_base.common.notes2.converter

import android.text.Html
import android.text.Spanned
import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.api.format.RTHtml

/**
 * Spanned text to HTML through android.text.Html, one paragraph per line. Images are written with
 * their sources (see RTImageSpan).
 */
class ConverterSpannedToHtml {

    fun convert(input: Spanned, format: RTFormat.Html): RTHtml {
        return RTHtml(format, Html.toHtml(input, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL))
    }
}
