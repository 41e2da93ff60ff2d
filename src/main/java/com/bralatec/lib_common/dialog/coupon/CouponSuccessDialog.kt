package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.databinding.MyDialogCouponSuccessBinding
import com.bralatec.lib_common.router.RouterCoupon

/**
 * The "success" coupon dialog (route /coupon/success), shown by CouponDialogHelper.showCouponDialog
 * with the received CouponEntity under RouterCoupon.KEY_COUPON_ENTITY: the coupon's name, value,
 * title and subtitle; the use button goes where the coupon leads (CouponDialogHelper.navigate) unless
 * a host or callback handles it, the close button closes it.
 */
class CouponSuccessDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogCouponSuccessBinding
    private var entity: CouponEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        entity = arguments?.getSerializable(RouterCoupon.KEY_COUPON_ENTITY) as CouponEntity?
        val showInfo = entity?.showInfo

        binding.tvValue.text = couponValueText(entity)
        binding.tvName.text = entity?.name
        binding.tvTitle.text = showInfo?.title
        binding.tvSubTitle.text = showInfo?.subTitle
        binding.btnUse.text = showInfo?.btnTitle

        binding.btnCancel.setOnClickListener { onCloseButtonClick() }
        binding.btnUse.setOnClickListener { onNavigationButtonClick(entity) }
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }
}
