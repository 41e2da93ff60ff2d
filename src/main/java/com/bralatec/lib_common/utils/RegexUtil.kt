/*
 * Reports whether a string holds any character from U+4E00 to U+9FA5.
 */
package com.bralatec.lib_common.utils

import java.util.regex.Pattern

object RegexUtil {

    val chinese = Pattern.compile("[\u4E00-\u9FA5]")

    fun containChinese(str: String): Boolean{
        return chinese.matcher(str).find()
    }

}
