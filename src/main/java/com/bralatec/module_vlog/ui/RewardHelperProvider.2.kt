package com.bralatec.module_vlog.ui

import com.bralatec.lib_common.payment.utils.RewardHelper

import kotlin.jvm.functions.Function0

/**
 * Resolves RewardHelper.getInstance() on every invoke and keeps no reference itself.
 */
internal object RewardHelperProvider : Function0<RewardHelper> {
    override fun invoke(): RewardHelper {
        return RewardHelper.getInstance()
    }
}
