package com.bralatec.lib_common.widget.text

import java.util.regex.Pattern

object FillBlankHelper {

    /**
     * Stands for one blank in a composed sentence; [SpanManager.initialize] puts a span on each.
     */
    const val BLANK = "{{blank}}"

    /**
     * The sentence with every whole-word occurrence of keyword (ignoring case) turned into a
     * [BLANK]. For example "I like apples." with "like" gives "I {{blank}} apples.". A null or
     * empty keyword leaves the sentence as it is; a null sentence gives "".
     */
    @JvmStatic
    fun composeEnglishInputText(sentence: String?, keyword: String?): String {
        if (sentence.isNullOrEmpty()) return ""
        if (keyword.isNullOrEmpty()) return sentence
        return Pattern.compile("(?<![\\p{L}\\p{Nd}])" + Pattern.quote(keyword) + "(?![\\p{L}\\p{Nd}])", Pattern.CASE_INSENSITIVE)
            .matcher(sentence)
            .replaceAll(BLANK)
    }
}
