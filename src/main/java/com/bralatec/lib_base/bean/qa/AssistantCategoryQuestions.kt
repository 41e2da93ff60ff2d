/*
 * Groups questions under a category read from JSON and supplies fallbacks when its id or display
 * name is empty.
 */
package com.bralatec.lib_base.bean.qa

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class AssistantCategoryQuestions : BaseEntity() {
    var categoryId: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("descCn")
    var descCn: String? = null

    /**
     * Gson accepts either the wikis or the questions key for this list.
     */
    @SerializedName(value = "wikis", alternate = ["questions"])
    var questions: List<AssistantQuestionAnswerEntity>? = null

    /**
     * Falls back from categoryId to id to desc, returning an empty string when all three are
     * empty.
     */
    fun categoryId(): String {
        return if (TextUtils.isEmpty(categoryId)) {
            if (TextUtils.isEmpty(id)) {
                desc ?: ""
            } else {
                id ?: ""
            }
        } else {
            categoryId ?: ""
        }
    }

    fun displayName(): String {
        return if (TextUtils.isEmpty(descCn)) {
            desc ?: ""
        } else {
            descCn ?: ""
        }
    }
}
