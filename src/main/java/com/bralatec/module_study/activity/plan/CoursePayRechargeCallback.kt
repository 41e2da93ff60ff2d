/*
 * Bridges the recharge dialog to MyStudyTargetActivityV4 by storing the chosen coin amount on the
 * activity and then opening its payment picker.
 */
package com.bralatec.module_study.activity.plan

import com.bralatec.module_study.helper.PackageResourceRechargeDialog

class CoursePayRechargeCallback(
    val bottomDialog: PackageResourceRechargeDialog,
    val activity: MyStudyTargetActivityV4,
) : PackageResourceRechargeDialog.OnRechargeCallback {
    override fun onRechargeClick(rechargeAmountCoin: String?) {
        bottomDialog.dismiss()
        // On a null or empty amount the dialog still closes, but no payment starts.
        if (!rechargeAmountCoin.isNullOrEmpty()) {
            activity.mRechargeAmount = rechargeAmountCoin
            activity.showPaymentPicker()
        }
    }
}
