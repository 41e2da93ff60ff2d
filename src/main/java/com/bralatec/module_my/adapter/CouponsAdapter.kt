/*
 * Fills coupon cards. The coupon's type decides the value text, and whether a course is attached
 * decides the course line and the limit text. The status decides the background, the expiry text
 * and the button. btnUse is registered for child clicks, but only status 1 leaves it enabled, and
 * it stays visible in every branch.
 */
package com.bralatec.module_my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_login.R

class CouponsAdapter : BaseQuickAdapter<CouponEntity, BaseViewHolder>(R.layout.my_adapter_coupons) {
    init {
        addChildClickViewIds(R.id.btnUse)
    }

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        holder.setText(R.id.tvName, item.name)
        // Type 1 shows a fixed amount as ¥ plus fixAmount, and type 2 shows a discount with 折
        // appended. The size-12 span starts at index 0 (the ¥) for type 1 and at the last
        // character (the 折) for type 2.
        if (item.type == 1) {
            val value = "¥${item.fixAmount.format()}"
            holder.setText(R.id.tvValue, SpanUtil.getAbsoluteSizeText(value, 12, 0, 1))
        } else if (item.type == 2) {
            val value = "${item.discount.format()}折"
            holder.setText(R.id.tvValue, SpanUtil.getAbsoluteSizeText(value, 12, value.length - 1, 1))
        }
        if (item.couponCourseResponse != null) {
            holder.setGone(R.id.tvCourseName, false)
            holder.setText(R.id.tvCourseName, "课程：${item.couponCourseResponse?.name}")
        } else {
            holder.setGone(R.id.tvCourseName, true)
        }
        // The limit text prefers the course restriction. Next comes a minimum spend when minAmount
        // is positive, and otherwise the no-limit string.
        if (item.couponCourseResponse != null) {
            holder.setText(R.id.tvLimit, "指定课程可用")
        } else if (item.minAmount > 0) {
            holder.setText(R.id.tvLimit, context.getString(R.string.my_coupons_limit, item.minAmount.format()))
        } else {
            holder.setText(R.id.tvLimit, context.getString(R.string.my_coupons_no_limit))
        }
        // Status 1 is usable and shows its expiry time. Status 2 keeps the expiry time but shows
        // the used label. Any other status shows the past string in place of a time, along with
        // the unusable label.
        if (item.status == 1) {
            holder.setBackgroundResource(R.id.llBg, R.mipmap.my_coupons_unused_bg)
            holder.setText(R.id.tvExpireTime, context.getString(R.string.my_coupons_expire_time, DateUtil.getDateStr(item.expireTime, "yyyy-MM-dd HH:mm")))
            holder.setText(R.id.btnUse, R.string.my_coupons_use)
            holder.setEnabled(R.id.btnUse, true)
            holder.setVisible(R.id.btnUse, true)
        } else if (item.status == 2) {
            holder.setBackgroundResource(R.id.llBg, R.mipmap.my_coupons_past_bg)
            holder.setText(R.id.tvExpireTime, context.getString(R.string.my_coupons_expire_time, DateUtil.getDateStr(item.expireTime, "yyyy-MM-dd HH:mm")))
            holder.setText(R.id.btnUse, R.string.my_coupons_used)
            holder.setEnabled(R.id.btnUse, false)
            holder.setVisible(R.id.btnUse, true)
        } else {
            holder.setBackgroundResource(R.id.llBg, R.mipmap.my_coupons_past_bg)
            holder.setText(R.id.tvExpireTime, R.string.my_coupons_past)
            holder.setText(R.id.btnUse, R.string.my_coupons_unusable)
            holder.setEnabled(R.id.btnUse, false)
            holder.setVisible(R.id.btnUse, true)
        }
    }
}
