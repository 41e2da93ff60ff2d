/*
 * Shows the reward-received dialog, either for a given entity or for an incoming IM message. A
 * message arrives as JSON, is parsed into a wrapper, and then takes one of two paths. While no
 * activity is on top, the splash screen is in front, or a full-screen ad is playing, it is
 * reposted to an event bus. Otherwise it opens the dialog only when the current user is the
 * recipient and not the sender.
 */
package com.bralatec.lib_common.payment.utils

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.payment.RewardReceivedEntity
import com.bralatec.lib_base.bean.payment.RewardReceivedWrapperEntity
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.JsonUtil
import com.bralatec.lib_common.player.adPlayer.AdPlayerHelper

object RewardReceivedDialogHelper {

    @JvmStatic
    fun showRewardReceivedDialog(fragmentManager: FragmentManager, entity: RewardReceivedEntity?) {
        if (entity != null) {
            val bundle = Bundle()
            bundle.putSerializable("reward_entity", entity)

            val navigate = RouteCenter.navigate("/reward/receive", bundle)

            (navigate as DialogFragment?)?.show(fragmentManager, "RewardReceiveDialog")
        }
    }

    @JvmStatic
    fun handleImMessage(data: String) {
        // When parsing yields null, the message is dropped without any dialog or repost.
        val entity = JsonUtil.toObj(data, RewardReceivedWrapperEntity::class.java)

        entity?.let {
            handleImMessage(entity)
        }
    }

    @JvmStatic
    fun handleImMessage(entity: RewardReceivedWrapperEntity) {
        var rewardReceived = entity.reward

        if (rewardReceived == null) {
            return
        }

        val topActivity = ActivityUtils.getTopActivity()

        // Defer to later handling while the splash screen or a full-screen ad is showing
        if (topActivity == null || "SplashActivity" == topActivity.javaClass.simpleName || AdPlayerHelper.isFullScreen()) {

            // Nothing is shown here; the unchanged wrapper is posted under the "im_reward" key.
            LiveEventBus.get<RewardReceivedWrapperEntity>("im_reward").post(entity);

            return
        }

        val toUserId: String? = rewardReceived.toUserId
        val fromUserId: String? = rewardReceived.userId

        // For example, with toUserId "5", a sender of "7" and current user "5", the dialog shows;
        // a sender of "5" (a self reward) or a toUserId of "8" shows nothing. A null sender is not
        // equal to a non-null current id, so it still shows.
        if (!TextUtils.isEmpty(toUserId)) {
            if (toUserId != null && toUserId.equals(UserProfileUtils.getUserIdString())) {
                if (!fromUserId.equals(UserProfileUtils.getUserIdString())) {
                    RewardReceivedHelper.getInstance().showDialog(entity, 0)
                }
            }
        }


    }
}
