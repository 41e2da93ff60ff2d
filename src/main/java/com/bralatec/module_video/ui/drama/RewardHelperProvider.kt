/*
 * Returns RewardHelper.getInstance() on each call, so it can be passed wherever a () ->
 * RewardHelper is expected.
 */
package com.bralatec.module_video.ui.drama

import com.bralatec.lib_common.payment.utils.RewardHelper

internal object RewardHelperProvider : () -> RewardHelper {

    override fun invoke(): RewardHelper {
        return RewardHelper.getInstance()
    }
}
