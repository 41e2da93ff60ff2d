/*
 * Declares callbacks for a coupon dialog's close and navigation clicks.
 */
package com.bralatec.lib_common.common

interface CouponDialogCallback {

    fun onCouponDialogDialogCloseClick(dialog: CouponDialogInterface): Boolean

    fun onCouponDialogDialogNavigationClick(dialog: CouponDialogInterface): Boolean

}
