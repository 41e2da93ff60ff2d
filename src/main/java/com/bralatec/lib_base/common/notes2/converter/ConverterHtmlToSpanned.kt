/*
 * Turns stored HTML into editable text. The platform parser builds the spans, each parsed image
 * span is swapped for an RTImageSpan from the media factory, and trailing line breaks are cut.
 */
package com.bralatec.lib_base.common.notes2.converter

import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.bralatec.lib_base.common.notes2.api.RTMediaFactory
import com.bralatec.lib_base.common.notes2.api.format.RTHtml
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTVideo
import com.bralatec.lib_base.common.notes2.spans.RTImageSpan

/**
 * HTML to Spanned text through android.text.Html (compact mode, one line per paragraph, without
 * the trailing line break). Each image becomes an RTImageSpan made by the media factory.
 */
class ConverterHtmlToSpanned {

    fun convert(input: RTHtml, mediaFactory: RTMediaFactory<RTImage, RTAudio, RTVideo>): Spanned {
        // The image getter returns an empty ColorDrawable, so the parser still yields an ImageSpan
        // that keeps its source; RTImageSpan draws the picture itself.
        val parsed = Html.fromHtml(input.text, Html.FROM_HTML_MODE_COMPACT, { ColorDrawable() }, null)
        val text = SpannableStringBuilder(parsed)
        for (span in text.getSpans(0, text.length, ImageSpan::class.java)) {
            // An image with no source, or one the factory returns null for, keeps the parser's
            // span.
            val image = span.source?.let { mediaFactory.createImage(it) } ?: continue
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(RTImageSpan(image), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var length = text.length
        // Drops every trailing newline: "ab\n\n" keeps length 2, and text made only of newlines
        // becomes empty.
        while (length > 0 && text[length - 1] == '\n') {
            length--
        }
        text.delete(length, text.length)
        return text
    }
}
