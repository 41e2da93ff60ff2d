/*
 * Kotlin forwarders to the EnglishWordHelperKt statics: two functions and two extension properties
 * pass their arguments straight through, with wordString defaulting to null.
 */
package com.bralatec.lib_common.utils

import com.bralatec.lib_base.bean.study.WordInterface

/*
 * Top-level forms of EnglishWordHelperKt, for Kotlin callers that import them by name.
 */

fun getEnglishWord(word: WordInterface?, wordString: String? = null): String =
    EnglishWordHelperKt.getEnglishWord(word, wordString)

fun getEnglishWordMeaning(word: WordInterface?, breakLine: Boolean): String =
    EnglishWordHelperKt.getEnglishWordMeaning(word, breakLine)

/**
 * A getter with no backing field, so each read calls the helper again.
 */
val WordInterface.wordPhoneticsUs: String
    get() = EnglishWordHelperKt.getWordPhoneticsUs(this)

val WordInterface.wordPhoneticsUk: String
    get() = EnglishWordHelperKt.getWordPhoneticsUk(this)
