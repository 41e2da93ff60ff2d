package com.bralatec.lib_base.bean.study

import java.io.Serializable

/**
 * One equity of a challenge package, and whether the user has gained it.
 */
class ChallengePackageEquityEntity @JvmOverloads constructor(
    var id: String? = null,
    var title: String? = null,
    var gained: Boolean = false
) : Serializable {

    var name: String? = null

    var desc: String? = null

    var imageRes: Int = 0
}
