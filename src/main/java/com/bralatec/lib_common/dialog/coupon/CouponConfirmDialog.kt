package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.databinding.MyDialogCouponConfirmBinding
import com.bralatec.lib_common.router.RouterCoupon

/**
 * The "confirm" coupon dialog (route /coupon/confirm), shown by CouponDialogHelper.showCouponDialog
 * with the CouponEntity under RouterCoupon.KEY_COUPON_ENTITY: the coupon's value; continue goes where
 * the coupon leads (CouponDialogHelper.navigate) unless a host or callback handles it, return and the
 * close button close it.
 */
class CouponConfirmDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogCouponConfirmBinding
    private var entity: CouponEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        entity = arguments?.getSerializable(RouterCoupon.KEY_COUPON_ENTITY) as CouponEntity?
        val showInfo = entity?.showInfo

        binding.tvValue.text = couponValueText(entity)

        binding.btnCancel.setOnClickListener { onCloseButtonClick() }
        binding.btnReturn.setOnClickListener { onCloseButtonClick() }
        binding.btnContinue.setOnClickListener { onNavigationButtonClick(entity) }
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }
}
