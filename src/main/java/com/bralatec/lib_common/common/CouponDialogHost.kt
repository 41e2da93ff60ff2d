/*
 * Marks a coupon dialog callback that can host coupon dialogs.
 */
package com.bralatec.lib_common.common

interface CouponDialogHost: CouponDialogCallback {
}
