/*
 * Shows a promotion dialog that the user cannot dismiss with back or outside taps, built from a
 * PromotionSettingEntity passed in the arguments bundle. newInstance puts the entity into the
 * arguments, and onViewCreated reads it back in initView before initData runs, so initData sees
 * it. initData loads the cover as a bitmap, and only its ready callback sets the image and starts
 * the countdown. Tapping the content opens the member equity page and closes the dialog.
 * onDestroyView stops the countdown.
 */
package com.bralatec.lib_common.dialog.promotion

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bralatec.lib_base.bean.app.PromotionSettingEntity
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.databinding.MyDialogVipCardPromotionBinding
import com.bralatec.lib_common.dialog.coupon.BaseCouponDialog
import com.bralatec.lib_common.router.RouterStudy

class VipCardPromotionDialog : BaseCouponDialog() {

    private lateinit var binding: MyDialogVipCardPromotionBinding
    private var entity: PromotionSettingEntity? = null

    companion object {
        private const val KEY_PROMOTION_EXTRA = "promotion_extra"

        /**
         * The entity goes into the arguments rather than a field, so the framework restores it
         * when the fragment is recreated.
         */
        fun newInstance(data: PromotionSettingEntity): VipCardPromotionDialog {
            val args = Bundle()
            args.putSerializable(KEY_PROMOTION_EXTRA, data)
            val dialog = VipCardPromotionDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A transparent window background lets only the inflated layout's own shapes show around
        // the card.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogVipCardPromotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, only the cancel button and the content tap close the dialog.
        isCancelable = false
        initView()
        initData()
    }

    private fun initView() {
        // The cast is to a nullable type, so a missing key leaves entity null and initData then
        // loads nothing.
        entity = requireArguments().getSerializable(KEY_PROMOTION_EXTRA) as PromotionSettingEntity?

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.clContent.setOnClickListener {
            RouterStudy.navigateMemberEquityPage(64)
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        if(entity != null){
            Glide.with(this)
                .asBitmap()
                .load(UrlUtils.fixUrl(entity?.cover))
                .skipMemoryCache(true)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The load can finish after the dialog is gone; this check keeps the
                        // callback from touching the binding of a detached fragment.
                        if (isAdded) {
                            binding.ivPromotionCover.setImageBitmap(resource)
                            // The countdown starts only once the cover is shown, so a failed load
                            // never starts it.
                            countDown()
                        }
                    }
                })
        }
    }
    private fun countDown(){
        entity?.let {
            // timeLimit is read in milliseconds: 90000 becomes 90 seconds. A result of zero or
            // less hides the countdown view.
            val limitSeconds = it.timeLimit / 1000
            if (limitSeconds > 0) {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.start(limitSeconds)
            } else {
                binding.tvCountDown.visibility = View.GONE
            }
        }

    }

    override fun onStart() {
        super.onStart()
        setDefaultMaxWidth()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping here keeps the countdown view from ticking after its view is torn down.
        binding.tvCountDown.stop()
    }
}
