/*
 * Gson-mapped review statistics: daily review count, finished word count and a type code, each
 * left at 0 when its key is missing.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class WordReviewStaticsEntity : BaseEntity() {

    @SerializedName(value = "reviewWordCount")
    var dailyReviewCount = 0

    @SerializedName(value = "finishReviewWordCount")
    var finishWordCount = 0

    @SerializedName(value = "type")
    var reviewType = 0
}
