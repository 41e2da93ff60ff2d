package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.databinding.MyDialogCouponNewerBinding
import com.bralatec.lib_common.vm.MainViewModel

/**
 * The newer gift package (route /coupon/newer), which MainActivity shows in its app-settings
 * dialog chain with the GiftPackageEntity under "coupon_entity", and chains on from when it is
 * dismissed. The package's image is the dialog; the get button takes the newer coupons through the
 * main screen's view model (home/users/coupon/get, type 7) and closes it, the close button just
 * closes it. A failed take leaves it open.
 */
class CouponNewerDialog : BaseCouponDialog() {

    companion object {
        const val KEY_COUPON_ENTITY = "coupon_entity"
    }

    private lateinit var binding: MyDialogCouponNewerBinding
    private var entity: GiftPackageEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogCouponNewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the two buttons close it.
        isCancelable = false
        entity = arguments?.getSerializable(KEY_COUPON_ENTITY) as GiftPackageEntity?

        Glide.with(this)
            .load(UrlUtils.fixUrl(entity?.image))
            .into(binding.ivImage)

        binding.btnCancel.setOnClickListener { onCloseButtonClick() }
        binding.btnGetCoupon.setOnClickListener { takeCoupons() }
    }

    private fun takeCoupons() {
        val mainViewModel = MainViewModel.obtainMainViewModel(requireActivity() as AppCompatActivity)
        mainViewModel.newerCouponEvent.removeObservers(viewLifecycleOwner)
        mainViewModel.newerCouponFailEvent.removeObservers(viewLifecycleOwner)
        mainViewModel.newerCouponEvent.observe(viewLifecycleOwner) {
            ToastUtil.showCenter("领取成功")
            dismissDialog()
        }
        mainViewModel.newerCouponFailEvent.observe(viewLifecycleOwner) {
            ToastUtil.showCenter("领取失败，请稍后再试")
        }
        mainViewModel.loadCouponsForNewer()
    }

    override fun onStart() {
        super.onStart()
        setWidthRatioHeightWrapContent(0.8f)
    }
}
