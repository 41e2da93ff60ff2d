package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_common.common.CouponDialogInterface
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.databinding.MyDialogCouponPromotionCourseBinding
import com.bralatec.lib_common.router.RouterCoupon

/**
 * The "promotion" coupon dialog (route /coupon/promotion), which CourseDetailActivityV3 shows for a
 * course's ad coupon through CouponDialogHelper.showCouponDialog with a callback, the CouponEntity
 * under RouterCoupon.KEY_COUPON_ENTITY: the coupon's value, title, message, hint and the time left
 * until it expires; a tap on the coupon goes to the callback (the course's purchase) or else where
 * the coupon leads (CouponDialogHelper.navigate), the close button closes it.
 */
class CouponPromotionCourseDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogCouponPromotionCourseBinding
    private var entity: CouponEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponPromotionCourseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        entity = arguments?.getSerializable(RouterCoupon.KEY_COUPON_ENTITY) as CouponEntity?
        val showInfo = entity?.showInfo

        binding.tvValue.text = couponValueText(entity)
        binding.tvTitle.text = showInfo?.title
        binding.tvMsg.text = showInfo?.subTitle
        binding.tvHint.text = showInfo?.tip
        // Whole seconds left until the coupon expires; none when it has no expiry or has expired.
        val leftSeconds = ((entity?.expireTime ?: 0L) - System.currentTimeMillis()) / 1000
        if (leftSeconds > 0) {
            binding.tvTime.start(leftSeconds)
        }

        binding.btnCancel.setOnClickListener { onCloseButtonClick() }
        binding.clCoupon.setOnClickListener { onNavigationButtonClick(entity) }
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.tvTime.stop()
    }

    override val dialogType: Int
        get() = CouponDialogInterface.COUPON_DIALOG_COURSE_PROMOTION
}
