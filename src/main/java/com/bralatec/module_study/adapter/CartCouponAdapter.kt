/*
 * Binds a coupon row with its name, face value, usage condition and formatted expiry time.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

class CartCouponAdapter : BaseQuickAdapter<CouponEntity, BaseViewHolder>(R.layout.study_adapter_cart_coupon, null) {

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        holder.setText(R.id.tvName, item.name)

        // Type 1 is a fixed amount with the currency sign in front, and type 2 is a discount with
        // its unit character at the end. The span call gets the start of that one character. For
        // example, "¥20" passes 0, and a discount of "8.5" followed by the unit passes 4 - 1 = 3.
        if (item.type == 1) {
            val value = "¥" + item.fixAmount.format()
            holder.setText(R.id.tvValue, SpanUtil.getAbsoluteSizeText(value, 12, 0, 1))
        } else if (item.type == 2) {
            val value = item.discount.format() + "折"
            holder.setText(R.id.tvValue, SpanUtil.getAbsoluteSizeText(value, 12, value.length - 1, 1))
        }

        // A minAmount of zero or less is shown as having no threshold; any positive value is
        // formatted into the limit string resource.
        if (item.minAmount > 0) {
            holder.setText(R.id.tvLimit, "使用条件："+context.getString(R.string.study_coupons_limit, item.minAmount.format()))
        } else {
            holder.setText(R.id.tvLimit, "使用条件：无门槛")
        }

        holder.setText(R.id.tvExpireTime, context.getString(R.string.study_coupons_expire_time, DateUtil.getDateStr(item.expireTime, "yyyy-MM-dd HH:mm")))
    }
}
