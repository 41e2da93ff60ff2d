package com.bralatec.lib_common.widget.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.widget.TextView

/**
 * A blank of a fill-in sentence: draws its text (or nothing) over an underline at least
 * minWidth pixels wide. Taps on it reach the listener through [SpanManager].
 */
class UnderlineReplacementSpan(
    val spanId: Int,
    private val minWidth: Int,
    private val listener: OnClickListener?
) : ReplacementSpan() {

    var spanText: String = ""
        private set

    /**
     * The width measured at the last layout.
     */
    var width: Int = 0
        private set

    fun updateSpanText(text: String?) {
        spanText = text ?: ""
    }

    fun clearSpanText() {
        spanText = ""
    }

    fun performClick(textView: TextView) {
        listener?.onSpanClick(textView, spanId, this)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        width = maxOf(minWidth, paint.measureText(spanText).toInt())
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textWidth = paint.measureText(spanText)
        canvas.drawText(spanText, x + (width - textWidth) / 2, y.toFloat(), paint)
        val lineY = y + paint.descent() / 2
        canvas.drawLine(x, lineY, x + width, lineY, paint)
    }

    interface OnClickListener {
        fun onSpanClick(v: TextView, id: Int, span: UnderlineReplacementSpan?)
    }
}
