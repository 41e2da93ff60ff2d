/*
 * An adapter item holding one image's URL, which stays null until it is set.
 */
package com.bralatec.module_study.activity.qa

class AnswerImageEntity : AdapterItem {
    var imageUrl: String? = null
}
