/*
 * Shows the payment result screen for course orders, reusing the challenge payment result layout,
 * view model and launch-intent helper from ChallengePayResultActivity. Each time onCreate runs, it
 * posts a challenge purchased-or-updated event with a null argument. After the base view setup, a
 * successful result shows the chat group row when the order names a group the user was auto-joined
 * to. The companion builds intents with the inherited getLaunchIntent and then points them at this
 * class, so the same extras open this screen.
 */
package com.bralatec.module_study.activity.order

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.module_study.activity.challenge.ChallengePayResultActivity
import com.bralatec.module_study.databinding.StudyActivityChallengePayResultBinding
import com.bralatec.module_study.vm.ChallengePayResultViewModel

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class CoursesPayResultActivityV2 : ChallengePayResultActivity() {
    override val viewModelClass: Class<ChallengePayResultViewModel> get() {
        return ChallengePayResultViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated activity, for example after a configuration
        // change, posts the event again.
        CommonEventHelper.postChallengePurchasedOrUpdated(null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The chat group row is only considered for a successful payment, and the failure path
        // never touches it.
        if (isSuccessful) {
            loadOrderRelatedChatGroup()
        }
    }

    private fun loadOrderRelatedChatGroup() {
        if (orderObj != null) {
            // A null or empty group name leaves the row exactly as the base layout set it.
            if (!TextUtils.isEmpty(orderObj!!.autoJoinedChatGroupName)) {

            binding.layoutChatGroupRoot.visibility = View.VISIBLE
            binding.tvChatGroupText.text =
                "为了更好学习体验，已邀请您加入\"${orderObj!!.autoJoinedChatGroupName}\"～"
            }
        }
    }

    private fun onChatGroupLoaded(
        tuple: Tuple5<Unit, Boolean, Unit, CourseRelatedChatGroupEntity?, Unit>
    ) {
        // The tuple's second slot carries the success flag and the fourth slot carries the group
        // entity; nothing is shown unless both hold.
        val success = tuple.second
        if (success) {
            if (tuple.forth != null) {
                populateOrderRelatedChatGroupData(tuple.forth!!)
            }
        }
    }

    private fun populateOrderRelatedChatGroupData(data: CourseRelatedChatGroupEntity) {
        binding.layoutChatGroupRoot.visibility = View.VISIBLE
        binding.tvChatGroupText.text = "为了更好学习体验，已邀请您加入《超级奶爸》学习交流群～"

    }

    companion object {
        @JvmStatic
        fun getLaunchIntentForPaymentSuccess(
            context: Context,
            orderId: String,
            order: CommonOrderEntity?,
            courseIds: ArrayList<String>?
        ): Intent {
            val launchIntent =
                getLaunchIntent(context, true, orderId, order, courseIds)
            // This replaces whatever component getLaunchIntent chose, so the extras it packed now
            // launch this subclass.
            launchIntent.component = ComponentName(context, CoursesPayResultActivityV2::class.java)
            return launchIntent
        }

        @JvmStatic
        fun getLaunchIntentForPaymentFailure(
            context: Context,
            orderId: String,
            errorCode: Int,
            errorMessage: String?
        ): Intent {
            val launchIntent =
                getLaunchIntent(context, false, orderId, errorCode, errorMessage)
            launchIntent.component = ComponentName(context, CoursesPayResultActivityV2::class.java)
            return launchIntent
        }
    }
}
