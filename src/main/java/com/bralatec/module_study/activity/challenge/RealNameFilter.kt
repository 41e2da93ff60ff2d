package com.bralatec.module_study.activity.challenge

import com.bralatec.lib_common.helper.CharFilter

/**
 * Input filter for a real (Chinese) name: CJK characters and the middle dot of transliterated
 * names, at most 20.
 */
class RealNameFilter : CharFilter(false, 20) {

    override fun isAllowed(c: Char): Boolean {
        return c in '\u4e00'..'\u9fa5' || c == '·' || c == '•'
    }
}
