/*
 * Holds a question list with an end time that is -1 until set.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

class CommonExamQuestionsWrapperEntity : BaseEntity(){
    var questions : List<CommonWordQuestionEntity>? = null
    var endTime : Long = -1
}
