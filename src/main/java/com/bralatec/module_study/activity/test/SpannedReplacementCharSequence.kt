/*
 * Adds span access to the masked text. Characters still come from the parent's replacement logic,
 * while every span query is passed to the original Spanned, so styling keeps its positions.
 * subSequence first copies this whole sequence into a SpannedString, so a slice keeps both the
 * masked characters and the spans.
 */
package com.bralatec.module_study.activity.test

import android.text.Spanned

/**
 * A [ReplacementCharSequence] that keeps the spans of [spanned] (the source text).
 */
class SpannedReplacementCharSequence(
    source: CharSequence,
    destination: CharSequence,
    private val spanned: Spanned
) : ReplacementCharSequence(source, destination), Spanned {

    override fun <T : Any?> getSpans(start: Int, end: Int, type: Class<T>?): Array<T> {
        return spanned.getSpans(start, end, type)
    }

    override fun getSpanStart(tag: Any?): Int {
        return spanned.getSpanStart(tag)
    }

    override fun getSpanEnd(tag: Any?): Int {
        return spanned.getSpanEnd(tag)
    }

    override fun getSpanFlags(tag: Any?): Int {
        return spanned.getSpanFlags(tag)
    }

    override fun nextSpanTransition(start: Int, limit: Int, type: Class<*>?): Int {
        return spanned.nextSpanTransition(start, limit, type)
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return android.text.SpannedString(this).subSequence(startIndex, endIndex)
    }
}
