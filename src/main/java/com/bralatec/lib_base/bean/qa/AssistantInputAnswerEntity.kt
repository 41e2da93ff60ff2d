/*
 * Maps the JSON wikis list to candidate questions; the list stays null when absent.
 */
package com.bralatec.lib_base.bean.qa

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * 根据用户输入查询推荐问题
 */
class AssistantInputAnswerEntity : BaseEntity() {
    @SerializedName("wikis")
    var candidateQuestions: List<AssistantQuestionEntity>? = null
}
