package com.bralatec.module_study.activity.test

/**
 * Reads its characters from [destination] (the masked text, same length as [source]) while
 * standing in for [source] in a TextView.
 */
open class ReplacementCharSequence(
    protected val source: CharSequence,
    protected val destination: CharSequence
) : CharSequence {

    override val length: Int
        get() = source.length

    override fun get(index: Int): Char {
        return if (index < destination.length) destination[index] else source[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return chars(startIndex, endIndex)
    }

    protected fun chars(startIndex: Int, endIndex: Int): String {
        val chars = CharArray(endIndex - startIndex)
        for (i in startIndex until endIndex) {
            chars[i - startIndex] = get(i)
        }
        return String(chars)
    }

    override fun toString(): String {
        return chars(0, length)
    }
}
