/*
 * A list item holding one answer text, which may be null.
 */
package com.bralatec.module_study.activity.qa

class AnswerTextEntity : AdapterItem {
    var text: String? = null
}
