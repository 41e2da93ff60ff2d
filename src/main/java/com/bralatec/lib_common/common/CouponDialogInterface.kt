/*
 * Contract that lets showCouponDialog attach a callback to a dialog; it also exposes a type code
 * and dismissal.
 */
package com.bralatec.lib_common.common

interface CouponDialogInterface {

    val dialogType: Int

    fun setCallback(callback: CouponDialogCallback?)

    fun dismissDialog()

    companion object {
        const val COUPON_DIALOG_COURSE_PROMOTION = 10
    }
}
