/*
 * Binds a sectioned coupon picker with a single selection held in mSelected. Coupon rows show a
 * checked icon when their entity equals mSelected, and every header row shows checked while
 * nothing is selected. changeSelected stores the wrapper's entity and then rebinds all rows, so
 * passing a wrapper with a null entity clears the selection.
 */
package com.bralatec.module_study.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.CouponWrapperEntity
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

class SelectCouponAdapter(data: ArrayList<CouponWrapperEntity>) :
    BaseSectionQuickAdapter<CouponWrapperEntity, BaseViewHolder>(
        R.layout.study_adapter_select_coupons_header,
        R.layout.study_adapter_coupons,
        data
    ) {

    private var mSelected: CouponEntity? = null

    override fun convert(holder: BaseViewHolder, item: CouponWrapperEntity) {
        val entity = item.entity!!

        holder.setText(R.id.tvName, entity.name)

        // Type 1 shows a fixed amount with the leading ¥ shrunk; type 2 shows a discount with the
        // trailing 折 shrunk, e.g. if format gives "8.5" the text "8.5折" has length 4, so the span
        // covers 3 to 4. Any other type leaves tvValue unset.
        if (entity.type == 1) {
            holder.setText(R.id.tvValue, ("¥" + entity.fixAmount.format()).getAbsoluteText(0, 1))
        } else if (entity.type == 2) {
            val text = entity.discount.format() + "折"
            holder.setText(R.id.tvValue, text.getAbsoluteText(text.length - 1, 1))
        }

        if (entity.minAmount > 0) {
            holder.setText(R.id.tvLimit, context.getString(R.string.study_coupons_limit, entity.minAmount.format()))
        } else {
            holder.setText(R.id.tvLimit, context.getString(R.string.study_coupons_no_limit))
        }
        holder.setText(
            R.id.tvExpireTime,
            context.getString(
                R.string.study_coupons_expire_time,
                DateUtil.getDateStr(entity.expireTime, "yyyy-MM-dd HH:mm")
            )
        )

        // Compared with ==, so the result follows CouponEntity's equals.
        if (entity == mSelected) {
            holder.setImageResource(R.id.ivSelected, R.drawable.icon_check)
        } else {
            holder.setImageResource(R.id.ivSelected, R.drawable.icon_nochecked)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: CouponWrapperEntity) {
        if (mSelected == null) {
            helper.setImageResource(R.id.ivSelected, R.drawable.icon_check)
        } else {
            helper.setImageResource(R.id.ivSelected, R.drawable.icon_nochecked)
        }
    }

    fun changeSelected(item: CouponWrapperEntity, notify: Boolean = true) {
        mSelected = item.entity
        if (notify){
            notifyDataSetChanged()
        }
    }

    /**
     * A call with only the item resolves to this overload rather than the one with a defaulted
     * notify, because Kotlin prefers the candidate that needs no default values; both store the
     * entity and notify the same way.
     */
    fun changeSelected(item: CouponWrapperEntity) {
        mSelected = item.entity
        notifyDataSetChanged()
    }

    val selected: CouponEntity?
        get() = mSelected

    /**
     * Applies a 12dp absolute size to count characters starting at start; a range past the
     * string's end would throw.
     */
    private fun String.getAbsoluteText(start: Int, count: Int): CharSequence {
        val text: SpannableString = SpannableString(this)
        val absoluteSizeSpan = AbsoluteSizeSpan(12, true)
        text.setSpan(absoluteSizeSpan, start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }
}
