package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.databinding.MyDialogCouponNormalV2Binding
import com.bralatec.lib_common.router.RouterCoupon

/**
 * The "normal" coupon dialog (route /coupon/normal), shown by CouponDialogHelper.showCouponDialog
 * with the CouponEntity under RouterCoupon.KEY_COUPON_ENTITY. Its image is the coupon's background;
 * a tap on it goes where the coupon leads (CouponDialogHelper.navigate) unless a host or callback
 * handles it, the close button closes it.
 */
class CouponNormalDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogCouponNormalV2Binding
    private var entity: CouponEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponNormalV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        entity = arguments?.getSerializable(RouterCoupon.KEY_COUPON_ENTITY) as CouponEntity?

        Glide.with(this)
            .load(UrlUtils.fixUrl(entity?.showInfo?.background))
            .into(binding.ivImage)

        binding.btnCancel.setOnClickListener { onCloseButtonClick() }
        binding.ivImage.setOnClickListener { onNavigationButtonClick(entity) }
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }
}
