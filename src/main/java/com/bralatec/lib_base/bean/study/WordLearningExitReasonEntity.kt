/*
 * Holds a reason's text and its integer type, both mutable.
 */
package com.bralatec.lib_base.bean.study

class WordLearningExitReasonEntity(var reasonContent: String?, var reasonType: Int) {
}
