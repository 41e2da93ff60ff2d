/*
 * Waits for a user profile load and then posts an empty string on vip_card_order_payment_finish,
 * whether the load succeeds or fails. Observers of that event therefore hear of the result in both
 * cases.
 */
package com.bralatec.module_study.activity.plan

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException

class UserVipRefreshListener : UserManager.UserProfileLoaderListener {
    override fun onUserProfileLoadedOrUpdated(
        profile: UserProfileWrapperEntity,
        fromCache: Boolean,
        currentUserUpdatedAt: Long?
    ) {
        LiveEventBus.get<Any>("vip_card_order_payment_finish").post("")
    }

    override fun onUserProfileLoadedOrUpdatedError(
        exception: BusinessErrorException,
        staleCacheData: UserProfileWrapperEntity?,
        cacheUserUpdatedAt: Long?
    ) {
        LiveEventBus.get<Any>("vip_card_order_payment_finish").post("")
    }

    /**
     * Returns true whatever the outcome, just as isOneShotOnDisposed also returns true.
     */
    override fun isOneShot(isSuccess: Boolean): Boolean {
        return true
    }

    override fun isOneShotOnDisposed(): Boolean {
        return true
    }
}
