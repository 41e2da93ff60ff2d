/*
 * Binds coupons in a selection list that supports two modes at once. Coupons flagged multiple are
 * toggled in and out of a list, while all other coupons share one single-choice slot. Each bind
 * draws the value, the spend threshold, the usable status and the check box from the current
 * selection state. Tapping the check box changes the selection and redraws every row.
 * setDefaultSelectedCoupons seeds the selection by matching couponId against the current data, so
 * it only has an effect once data is set. Callers read the result through selectedCoupons and
 * selectedCoupon.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

class TargetSelectCouponAdapter(coupons: ArrayList<CouponEntity>) :
    BaseQuickAdapter<CouponEntity, BaseViewHolder>(R.layout.study_adapter_target_select_coupons, coupons) {

    /**
     * Holds the single-choice selection, which is at most one coupon whose multiple flag is false.
     */
    private var mSelectedCoupon: CouponEntity? = null
    /**
     * Holds the multi-select coupons. Membership is tested with the coupon's equals.
     */
    private val mSelectedCoupons = ArrayList<CouponEntity>()

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(
            R.id.tvExpireTime,
            "有效期至" + DateUtil.getDateStr(item.expireTime, "yyyy-MM-dd HH:mm")
        )
        holder.setVisible(R.id.tvSuperimposed, item.multiple)
        if (item.type == 1) {
            // Type 1 shows a fixed amount prefixed with the currency sign. The span call passes
            // index 0 here, while the discount branch passes str.length - 1, which points at the
            // trailing character.
            var str = "¥" + format(item.fixAmount)
            holder.setText(R.id.tvValue, SpanUtil.getAbsoluteSizeText(str, 12, 0, 1))
        } else if (item.type == 2) {
            var str = format(item.discount) + "折"
            holder.setText(R.id.tvValue, SpanUtil.getAbsoluteSizeText(str, 12, str.length - 1, 1))
        }
        // A positive minAmount is shown as a spend-over threshold; zero or less shows the
        // no-threshold label.
        if (item.minAmount > 0) {
            holder.setText(R.id.tvLimit, "满" + format(item.minAmount) + "元可用")
        } else {
            holder.setText(R.id.tvLimit, "无门槛")
        }
        // Usable coupons get the accent status colour and a visible check box. Unusable ones are
        // masked and their check box is made invisible, so it cannot be tapped.
        if (item.enableUse) {
            holder.setText(R.id.tvStatus, "可使用")
            holder.setTextColor(
                R.id.tvStatus,
                context.getResources().getColor(R.color.color_FF7385)
            )
            holder.setVisible(R.id.masking, false)
            holder.setVisible(R.id.ivSelected, true)
        } else {
            holder.setText(R.id.tvStatus, "不可使用")
            holder.setTextColor(R.id.tvStatus, context.getResources().getColor(R.color.color_999))
            holder.setVisible(R.id.masking, true)
            holder.setVisible(R.id.ivSelected, false)
        }
        //选中状态
        if (item.multiple) {
            if (mSelectedCoupons.contains(item)) {
                holder.setImageResource(R.id.ivSelected, R.drawable.check_box_on)
            } else {
                holder.setImageResource(R.id.ivSelected, R.drawable.check_box_off)
            }
        } else {
            if (mSelectedCoupon == item) {
                holder.setImageResource(R.id.ivSelected, R.drawable.check_box_on)
            } else {
                holder.setImageResource(R.id.ivSelected, R.drawable.check_box_off)
            }
        }
        // The listener is replaced on every bind and captures this row's item.
        // notifyDataSetChanged then redraws all rows, so a previously chosen single coupon
        // unchecks itself.
        holder.getView<ImageView>(R.id.ivSelected).setOnClickListener {
            if (item.multiple) {
                if (mSelectedCoupons.contains(item)) {
                    mSelectedCoupons.remove(item)
                } else {
                    mSelectedCoupons.add(item)
                }
            } else {
                // Tapping the chosen single coupon again clears the slot. For example, with A
                // chosen, tapping B selects B, and tapping B again leaves nothing chosen.
                mSelectedCoupon = if (mSelectedCoupon == item) null else item
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Only the multi-select list is cleared here. The single slot keeps its old value unless a
     * matching non-multiple coupon is found, and when several match, the last one matched wins.
     * With null input or empty data, nothing is added.
     */
    fun setDefaultSelectedCoupons(list: List<CouponEntity>?) {
        mSelectedCoupons.clear()
        if (list != null && data.isNotEmpty()) {
            list.forEach { e ->
                data.forEach {
                    if (it.couponId == e.couponId) {
                        if (it.multiple) {
                            mSelectedCoupons.add(it)
                        } else {
                            mSelectedCoupon = it
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, so changes made through it change the selection.
     */
    val selectedCoupons: ArrayList<CouponEntity> get() = mSelectedCoupons
    val selectedCoupon: CouponEntity? get() = mSelectedCoupon
}
