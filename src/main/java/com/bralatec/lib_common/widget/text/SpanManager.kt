package com.bralatec.lib_common.widget.text

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Shows a sentence composed by [FillBlankHelper] in textView with an [UnderlineReplacementSpan]
 * on each blank, and lays editText over the blank being answered (the activated span). While a
 * span is active its answer is in editText; [saveState] puts it back into the span. Everything
 * is cleared when the owner is destroyed.
 */
class SpanManager(
    owner: LifecycleOwner,
    private val textView: TextView,
    private val editText: FillBlankEditText
) {

    private val content = SpannableStringBuilder()

    val spans: MutableList<UnderlineReplacementSpan> = ArrayList()

    var activatedSpan: UnderlineReplacementSpan? = null
        private set

    private var editable = true

    init {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clear()
            }
        })
    }

    /**
     * Replaces the text and the spans; the blanks get ids 0, 1, ... in order.
     */
    fun initialize(text: CharSequence, listener: UnderlineReplacementSpan.OnClickListener?) {
        clear()
        content.append(text)
        val minWidth = ConvertUtils.dp2px(60f)
        var start = content.indexOf(FillBlankHelper.BLANK)
        while (start >= 0) {
            val end = start + FillBlankHelper.BLANK.length
            val span = UnderlineReplacementSpan(spans.size, minWidth, listener)
            spans.add(span)
            content.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (editable) {
                        span.performClick(textView)
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = content.indexOf(FillBlankHelper.BLANK, end)
        }
        refreshText()
    }

    /**
     * Sets the text again, so that spans whose text changed are measured anew.
     */
    fun refreshText() {
        textView.text = content
    }

    fun makeEditable(editable: Boolean) {
        this.editable = editable
        editText.isEnabled = editable
    }

    fun updateEditViewVisibility(visibility: Int) {
        editText.visibility = visibility
    }

    fun activateSpan(id: Int) {
        activatedSpan = spans.firstOrNull { it.spanId == id }
    }

    /**
     * Puts the text of editText into span, or into the activated span when span is null.
     */
    fun saveState(span: UnderlineReplacementSpan?) {
        val target = span ?: activatedSpan ?: return
        target.updateSpanText(editText.text?.toString())
        refreshText()
    }

    /**
     * Puts the text of span into editText, with the cursor at its end when moveCursorToEnd.
     */
    fun restoreTextFromSpan(span: UnderlineReplacementSpan, moveCursorToEnd: Boolean) {
        editText.setText(span.spanText)
        if (moveCursorToEnd) {
            editText.setSelection(editText.length())
        }
    }

    /**
     * Where span is drawn, in textView's coordinates, or null before layout or for a span not
     * shown.
     */
    fun getSpanLocationRect(span: UnderlineReplacementSpan?): Rect? {
        val layout = textView.layout ?: return null
        val start = content.getSpanStart(span)
        if (span == null || start < 0) return null
        val line = layout.getLineForOffset(start)
        val left = layout.getPrimaryHorizontal(start).toInt() + textView.totalPaddingLeft
        val top = layout.getLineTop(line) + textView.totalPaddingTop
        val bottom = layout.getLineBottom(line) + textView.totalPaddingTop
        return Rect(left, top, left + span.width, bottom)
    }

    /**
     * Moves editText over rect (in textView's coordinates), at least as wide as it, and then
     * focuses it and shows the keyboard when showIme.
     */
    @JvmOverloads
    fun updateFakeEditTextPosition(rect: Rect, showIme: Boolean = true) {
        val textLocation = IntArray(2)
        val editLocation = IntArray(2)
        textView.getLocationInWindow(textLocation)
        editText.getLocationInWindow(editLocation)
        // The window location includes the current translation, which is replaced here.
        editText.translationX += (textLocation[0] + rect.left - editLocation[0]).toFloat()
        editText.translationY += (textLocation[1] + rect.top - editLocation[1]).toFloat()
        editText.minWidth = rect.width()
        editText.minHeight = rect.height()
        if (showIme) {
            focusAndShowIme()
        }
    }

    fun focusAndShowIme() {
        editText.requestFocus()
        KeyboardUtils.showSoftInput(editText)
    }

    /**
     * The answers of the blanks in order. Unless fromSpansOnly, the activated blank's answer is
     * what editText holds.
     */
    fun extractedAnswers(fromSpansOnly: Boolean): List<String> {
        return spans.map {
            if (!fromSpansOnly && it === activatedSpan) {
                editText.text?.toString()?.trim() ?: ""
            } else {
                it.spanText.trim()
            }
        }
    }

    fun clear() {
        spans.clear()
        activatedSpan = null
        content.clearSpans()
        content.clear()
        editText.setText("")
        textView.text = ""
    }
}
