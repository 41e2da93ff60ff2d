/*
 * Profile-load listener that posts an empty string on the "vip_card_order_payment_finish" event
 * bus channel whether the user profile loads or fails, so subscribers hear about it in both cases.
 */
package com.bralatec.module_study.activity.quick

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException

class QuickStudyPreOrderActivityV2UserVipRefreshListener internal constructor() : UserManager.UserProfileLoaderListener {

    override fun onUserProfileLoadedOrUpdated(userProfile: UserProfileWrapperEntity, isFromCache: Boolean, userUpdatedAt: Long?) {
        LiveEventBus.get<Any>("vip_card_order_payment_finish").post("")
    }

    override fun onUserProfileLoadedOrUpdatedError(exception: BusinessErrorException, userProfileDataSnapshot: UserProfileWrapperEntity?, dataSnapshotTimeMills: Long?) {
        LiveEventBus.get<Any>("vip_card_order_payment_finish").post("")
    }

    /**
     * Reports one-shot for success, failure and disposal alike, so it tells UserManager it needs
     * only one callback.
     */
    override fun isOneShot(success: Boolean) = true

    override fun isOneShotOnDisposed() = true
}
