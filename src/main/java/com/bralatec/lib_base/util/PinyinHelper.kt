package com.bralatec.lib_base.util

/**
 * Index letters for name lists: the upper-case initial of a character's pinyin, the letter itself
 * for a Latin letter, and "#" for anything else.
 */
object PinyinHelper {

    @JvmStatic
    fun getPinYin(chars: List<Char>): List<String> {
        return chars.map { getPinYin(it) }
    }

    @JvmStatic
    fun getPinYin(c: Char): String {
        if (c in 'a'..'z' || c in 'A'..'Z') {
            return c.uppercaseChar().toString()
        }
        val pinyins = try {
            net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c)
        } catch (e: Exception) {
            null
        }
        val first = pinyins?.firstOrNull()?.firstOrNull() ?: return "#"
        return first.uppercaseChar().toString()
    }
}
