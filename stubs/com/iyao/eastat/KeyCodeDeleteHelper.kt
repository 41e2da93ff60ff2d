// Stand-in for EasTat's KeyCodeDeleteHelper (library not served here).
package com.iyao.eastat

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import com.iyao.eastat.span.DataBindingSpan

/** Delete-key handling that removes a bound run of text (a DataBindingSpan) as one unit. */
object KeyCodeDeleteHelper {

    /**
     * With the cursor right after a DataBindingSpan run (no selection), deletes the whole run and
     * returns true (the key is consumed); otherwise returns false for normal deletion.
     */
    @JvmStatic
    fun onDelDown(text: Spannable): Boolean {
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)
        if (start < 0 || start != end) {
            return false
        }
        val span = text.getSpans(start, end, DataBindingSpan::class.java)
            .firstOrNull { text.getSpanEnd(it) == start } ?: return false
        val spanStart = text.getSpanStart(span)
        if (text is Editable) {
            text.removeSpan(span)
            text.delete(spanStart, start)
        } else {
            Selection.setSelection(text, spanStart, start)
        }
        return true
    }
}
