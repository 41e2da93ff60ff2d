/*
 * Adds to the package summary an equity list read from the rights key.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName

open class ChallengePackageInner : ChallengePackageSummaryEntity() {

    @SerializedName("rights")
    var equityList: List<ChallengeEquityListInner>? = null
}
