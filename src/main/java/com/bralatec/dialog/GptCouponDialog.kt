/*
 * Shows one coupon in a dialog. onCreateView inflates the binding, fills the cover image with the
 * load extension and the title with the coupon's name, and returns the root.
 */
package com.bralatec.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hyphenate.easeim.databinding.ImDialogGptCouponBinding
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.extension.load

/**
 * The coupon offered in the GPT conversation: its cover and name. Both buttons close the dialog.
 */
class GptCouponDialog(private val coupon: CouponEntity) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        val binding = ImDialogGptCouponBinding.inflate(inflater, container, false)
        binding.ivCouponCover.load(coupon.cover)
        binding.ivCouponTitle.text = coupon.name
        binding.btnUse.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }
}
