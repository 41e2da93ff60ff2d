/*
 * Base question type whose text Gson reads from question or desc, and whose id defaults to empty.
 */
package com.bralatec.lib_base.bean.qa

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

open class AssistantQuestionEntity : BaseEntity() {
    @SerializedName(value = "question", alternate = ["desc"])
    var questionDesc: String? = null

    open fun questionId(): String {
        return id ?: ""
    }
}
