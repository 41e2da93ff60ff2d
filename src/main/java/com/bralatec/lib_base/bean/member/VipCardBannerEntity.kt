/*
 * Pairs an image resource id with an Int type; the companion constants name two type values.
 */
package com.bralatec.lib_base.bean.member

data class VipCardBannerEntity(
    val imageRes:Int,
    val type:Int
) {
    companion object {
        const val TYPE_COURSE_VIP = 1

        const val TYPE_CONTEXT_VIP = 2
    }
}
