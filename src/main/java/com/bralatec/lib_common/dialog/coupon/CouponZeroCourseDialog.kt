package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.constant.GlobalEventKeys
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.databinding.MyDialogCouponZeroCourseBinding
import com.bralatec.lib_common.router.RouterCoupon
import com.bralatec.lib_common.utils.format

/**
 * The "zero_course" coupon dialog (route /coupon/zero_course), which MainActivity shows with the
 * zero-course coupon (home/users/coupon/get, type 10) through CouponDialogHelper.showCouponDialog,
 * the CouponEntity under RouterCoupon.KEY_COUPON_ENTITY: the coupon's value, subtitle and invitation
 * code and its course's cover, name and price; the go button goes where the coupon leads (its course,
 * CouponDialogHelper.navigate) unless a host or callback handles it, the close button closes it.
 */
class CouponZeroCourseDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogCouponZeroCourseBinding
    private var entity: CouponEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponZeroCourseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        entity = arguments?.getSerializable(RouterCoupon.KEY_COUPON_ENTITY) as CouponEntity?
        val showInfo = entity?.showInfo

        binding.tvValue.text = couponValueText(entity)
        binding.tvSubTitle.text = showInfo?.subTitle
        binding.btnTitle.text = showInfo?.btnTitle
        binding.tvInvitationCode.text = entity?.invitationCode
        val course = entity?.couponCourseResponse
        binding.tvCourseName.text = course?.name
        binding.tvPrice.text = if (course != null) "¥" + course.originalPrice.format() else ""
        Glide.with(this)
            .load(UrlUtils.fixUrl(course?.cover))
            .into(binding.ivCover)

        binding.btnCancel.setOnClickListener {
            onCloseButtonClick()
            // the main screen's start-up chain goes on (to the newer gift package) when this closes
            LiveEventBus.get<Any>(GlobalEventKeys.EVENT_ZERO_COURSE_COUPON_DIALOG_CLOSE).post(true)
        }
        binding.btnGo.setOnClickListener { onNavigationButtonClick(entity) }
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }
}
