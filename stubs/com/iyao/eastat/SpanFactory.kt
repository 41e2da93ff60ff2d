// Stand-in for EasTat's SpanFactory (library not served here).
package com.iyao.eastat

import android.text.Spannable
import android.text.SpannableString

/** Makes spannable text with span objects laid over all of it. */
object SpanFactory {

    @JvmStatic
    fun newSpannable(source: CharSequence, vararg spans: Any): Spannable {
        val spannable = SpannableString(source)
        spans.forEach { spannable.setSpan(it, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return spannable
    }
}
