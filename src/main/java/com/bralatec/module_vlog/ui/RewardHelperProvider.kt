/*
 * Supplies the shared RewardHelper instance as a function with no arguments.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_common.payment.utils.RewardHelper

internal object RewardHelperProvider : () -> RewardHelper {

    override fun invoke(): RewardHelper {
        return RewardHelper.getInstance()
    }
}
