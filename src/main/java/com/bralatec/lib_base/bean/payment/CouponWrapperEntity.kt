/*
 * Adapts a coupon into a section list item, where isHead marks header rows.
 */
package com.bralatec.lib_base.bean.payment

import com.chad.library.adapter.base.entity.SectionEntity

data class CouponWrapperEntity(val entity:CouponEntity?, val isHead: Boolean = false) : SectionEntity {
    override val isHeader: Boolean
        get() = isHead
}
