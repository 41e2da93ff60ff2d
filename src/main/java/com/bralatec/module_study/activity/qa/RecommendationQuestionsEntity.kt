/*
 * List item holding a group of recommended questions, null until set.
 */
package com.bralatec.module_study.activity.qa

import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity

class RecommendationQuestionsEntity : AdapterItem {

    var questions: List<AssistantQuestionEntity>? = null
}
