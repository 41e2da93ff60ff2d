/*
 * Masks a word or phrase for display in a TextView. For text with no space, every letter except
 * the first and last of each run of letters becomes '*'. For text with spaces, the letters after
 * the last space become '_'. The masked text is then wrapped together with the source in
 * ReplacementCharSequence or SpannedReplacementCharSequence, chosen by whether the source is
 * Spanned and Spannable. Only ASCII a–z and A–Z count as letters, so digits, accented letters and
 * punctuation pass through unchanged.
 */
package com.bralatec.module_study.activity.test

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.TransformationMethod
import android.view.View

open class MyTransformationMethod : TransformationMethod {

    /**
     * Out-of-range indices return false, which lets the neighbour checks in isLetterLast and
     * isLetterFirst treat both string ends as non-letters.
     */
    private fun isLetter(source: CharSequence, index: Int): Boolean {
        if (index < 0 || index >= source.length) {
            return false
        }

        if (source.isEmpty()) {
            return false
        }

        val c = source[index]
        return  ('a' <= c && c < '{') || ('A' <= c && c < '[')
    }

    /**
     * True for the last letter of a run of at least two letters; a one-letter run fails the
     * previous-letter check.
     */
    private fun isLetterLast(source: CharSequence, index: Int): Boolean {
        if (!isLetter(source, index)) {
            return false
        }

        if (isLetter(source, index + 1)) {
            return false
        }

        if (!isLetter(source, index - 1)) {
            return false
        }

        return true
    }

    /**
     * True for the first letter of a run of at least two letters, so a lone letter such as "a" is
     * masked to "*".
     */
    private fun isLetterFirst(source: CharSequence, index: Int): Boolean {

        if (!isLetter(source, index)) {
            return false
        }

        if (!isLetter(source, index + 1)) {
            return false
        }

        if (isLetter(source, index - 1)) {
            return false
        }

        return true
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return getTransformationInner(source, view)
    }

    private fun getTransformationInner(source: CharSequence, view: View): CharSequence {
        // Empty text splits into one empty part, so it takes the single-word branch and yields an
        // empty result.
        val isSingleWord = source.split(" ").size == 1

        val sourceF = SpannableStringBuilder()

        // A single word keeps its first and last letters and masks the others with '*';
        // otherwise the letters after the last space are replaced with '_'
        if (isSingleWord) {
            // For example, "apple" gives "a***e", and "well-known" gives "w**l-k***n" because the
            // hyphen splits it into two runs.
            for (i in 0 until source.length) {
                when {
                    isLetterFirst(source, i) -> {
                        sourceF.append(source[i])
                    }
                    isLetterLast(source, i) -> {
                        sourceF.append(source[i])
                    }
                    isLetter(source, i) -> {
                        sourceF.append("*")
                    }
                    else -> {
                        sourceF.append(source[i])
                    }
                }
            }
        } else {
            // For example, "pick up" has its last space at index 4, so indices 5 and 6 become "__"
            // and the result is "pick __"; a trailing space leaves nothing masked.
            val lastIndexOf = source.lastIndexOf(" ")
            for (i in 0 until source.length) {
                if (lastIndexOf < i) {
                    if (isLetter(source, i)) {
                        sourceF.append("_")
                    } else {
                        sourceF.append(source[i])
                    }
                } else {
                    sourceF.append(source[i])
                }
            }
        }

        var destination: CharSequence = sourceF

        // A Spanned but non-Spannable source gets its wrapper copied into a SpannedString, plain
        // text is flattened to a String, and a Spannable source gets the wrapper itself.
        if (source !is Spannable) {
            destination = if (source is Spanned) {
                SpannedString(
                    SpannedReplacementCharSequence(
                        source,
                        destination,
                        source
                    )
                )
            } else {
                ReplacementCharSequence(
                    source,
                    destination
                ).toString()
            }

        } else {
            destination =
                if (source is Spanned) {
                    SpannedReplacementCharSequence(
                        source,
                        destination,
                        source
                    )
                } else {
                    ReplacementCharSequence(
                        source,
                        destination
                    )
                }
        }

        return destination
    }

    /**
     * Focus changes leave the displayed text as it is.
     */
    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {

    }
}
