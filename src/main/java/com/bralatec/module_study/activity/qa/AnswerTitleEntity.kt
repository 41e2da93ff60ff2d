/*
 * A list item holding one answer title, which may be null.
 */
package com.bralatec.module_study.activity.qa

class AnswerTitleEntity : AdapterItem {
    var title: String? = null
}
