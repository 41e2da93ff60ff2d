/*
 * Lets a screen expose its coupon dialog host, or null.
 */
package com.bralatec.lib_common.common

interface CouponDialogHostContainer {

    fun getCouponDialogHost(): CouponDialogHost?
}
