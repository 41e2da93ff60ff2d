/*
 * Character filter that allows only digits plus x and X, and returns a valid lowercase x as an
 * uppercase X.
 */
package com.bralatec.module_study.activity.challenge

import com.bralatec.lib_common.helper.CharFilter

class IdFilter : CharFilter(false, 18) {

    companion object {}

    override fun onCharacterRemain(source: CharSequence, index: Int, c: Char, isValid: Boolean): Char? {
        if (c == 'x' && isValid) {
            return 'X'
        } else {
            // Every other character falls back to the base-class decision.
            return super.onCharacterRemain(source, index, c, isValid)
        }
    }

    override fun isAllowed(c: Char): Boolean {
        return c in '0'..'9'
                || c == 'x'
                || c == 'X'
    }
}
