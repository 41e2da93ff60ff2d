// Stand-in for EasTat's NoCopySpanEditableFactory (library not served here).
package com.iyao.eastat

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

/** An Editable.Factory whose editables carry the given watcher spans over their whole text. */
class NoCopySpanEditableFactory(private vararg val spans: NoCopySpan) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val editable = SpannableStringBuilder.valueOf(source)
        spans.forEach {
            editable.setSpan(it, 0, source.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE or Spannable.SPAN_PRIORITY)
        }
        return editable
    }
}
