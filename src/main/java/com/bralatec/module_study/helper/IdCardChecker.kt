/*
 * Classifies a trimmed ID number by length and characters, then passes 18-character numbers to
 * IDLastNumberCheck for the check code.
 */
package com.bralatec.module_study.helper

/**
 * 身份证号检查。isCorrect 返回 0 表示号码有效；1 长度不对，2 含非法字符，3 末位校验不通过。
 */
class IdCardChecker(private var idCardNum: String) {

    fun setIdCardNum(idCardNum: String) {
        this.idCardNum = idCardNum
    }

    /**
     * allow15 为 true 时也接受 15 位的旧号码（只查数字）。
     */
    fun isCorrect(allow15: Boolean): Int {
        val num = idCardNum.trim()
        // A 15-character number is accepted only when allow15 is set; otherwise it fails the
        // length check with 1.
        if (allow15 && num.length == 15) {
            return if (num.all { it.isDigit() }) 0 else 2
        }
        if (num.length != 18) {
            return 1
        }
        if (!num.substring(0, 17).all { it.isDigit() }) {
            return 2
        }
        return if (IDLastNumberCheck().isValid(num)) 0 else 3
    }
}
