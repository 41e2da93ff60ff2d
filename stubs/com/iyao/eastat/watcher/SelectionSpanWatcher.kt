// Stand-in for EasTat's SelectionSpanWatcher (library not served here).
package com.iyao.eastat.watcher

import android.text.NoCopySpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import kotlin.reflect.KClass

/**
 * Keeps the cursor and the selection ends out of spans of the given type: an end that lands inside
 * one moves to the span's nearer edge.
 */
class SelectionSpanWatcher<T : Any>(private val kClass: KClass<T>) : SpanWatcher, NoCopySpan {

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what !== Selection.SELECTION_START && what !== Selection.SELECTION_END) {
            return
        }
        val position = if (what === Selection.SELECTION_START) Selection.getSelectionStart(text) else Selection.getSelectionEnd(text)
        text.getSpans(position, position, kClass.java).forEach {
            val spanStart = text.getSpanStart(it)
            val spanEnd = text.getSpanEnd(it)
            if (position in (spanStart + 1) until spanEnd) {
                val target = if (position - spanStart < spanEnd - position) spanStart else spanEnd
                if (what === Selection.SELECTION_START) {
                    Selection.setSelection(text, target, Selection.getSelectionEnd(text))
                } else {
                    Selection.setSelection(text, Selection.getSelectionStart(text), target)
                }
                return
            }
        }
    }
}
