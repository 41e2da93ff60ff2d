/*
 * Turns a coin shortfall string into a rounded-up coin count and an amount string from dividing it
 * by 10.
 */
package com.bralatec.lib_common.utils

import com.bralatec.lib_base.bean.common.Tuple2

class RechargeHelper {

    companion object {

        @JvmStatic
        fun calculateRechargeAmount(coinDiff: Float, coinDiffString: String): Tuple2<String, String> {
            // An unparsable string counts as 0, so "12.3" gives 13, while "abc" gives 0 and amount
            // "0".
            val requiredCoinBalance = coinDiffString.toDoubleOrNull().let { Math.ceil(it ?: 0.0).toInt() }
            val requireAmount = if (requiredCoinBalance <= 0) {
                "0"
            } else {
                val result = BigDecimalUtils.div(coinDiffString, "10", 2, true)
                result
            }

            return Tuple2(requiredCoinBalance.toString(), requireAmount)
        }
    }
}
