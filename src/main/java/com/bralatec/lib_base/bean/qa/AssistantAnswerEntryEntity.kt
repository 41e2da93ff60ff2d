/*
 * Holds one piece of an answer, text and/or image URL, filled by Gson.
 */
package com.bralatec.lib_base.bean.qa

import com.google.gson.annotations.SerializedName

class AssistantAnswerEntryEntity : AssistantQuestionAnswer {
    @SerializedName("answer")
    var answerText: String? = null

    @SerializedName("image")
    var answerImageUrl: String? = null
}
