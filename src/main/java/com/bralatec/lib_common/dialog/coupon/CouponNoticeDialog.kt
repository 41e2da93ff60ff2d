package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.databinding.MyDialogCouponNoticeBinding
import com.bralatec.lib_common.router.RouterCoupon

/**
 * The "notice" coupon dialog (route /coupon/notice), shown by CouponDialogHelper.showCouponDialog
 * (the order pages' persuade coupon) with the CouponEntity under RouterCoupon.KEY_COUPON_ENTITY: the
 * coupon's value and tip; the buy button goes where the coupon leads (CouponDialogHelper.navigate)
 * unless a host or callback handles it, the close button closes it.
 */
class CouponNoticeDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogCouponNoticeBinding
    private var entity: CouponEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        entity = arguments?.getSerializable(RouterCoupon.KEY_COUPON_ENTITY) as CouponEntity?
        val showInfo = entity?.showInfo

        binding.tvValue.text = couponValueText(entity)
        binding.tvTip.text = showInfo?.tip
        binding.btnBuy.text = showInfo?.btnTitle

        binding.btnCancel.setOnClickListener { onCloseButtonClick() }
        binding.btnBuy.setOnClickListener { onNavigationButtonClick(entity) }
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }
}
