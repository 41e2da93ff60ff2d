package com.bralatec.lib_base.bean.study

import java.io.Serializable

/**
 * An equity as the package info request returns it.
 */
class ChallengeEquityListInner : Serializable {

    var name: String? = null

    var desc: String? = null

    var gained: Boolean = false
}
