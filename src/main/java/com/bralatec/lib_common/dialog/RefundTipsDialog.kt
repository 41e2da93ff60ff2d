/*
 * Shows one image, loaded from a URL argument, in a fixed dialog with a transparent window that
 * the user can't cancel by back press or an outside tap. newInstance stores the URL, onCreateView
 * inflates the view binding, and onViewCreated starts the Glide load. The cancel button is the
 * only way out, and it turns visible once the load ends, in success or failure. onStart caps the
 * width with the base class's default maximum.
 */
package com.bralatec.lib_common.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.databinding.CommonDialogRefundTipsBinding
import com.bralatec.lib_common.dialog.coupon.BaseCouponDialog

class RefundTipsDialog : BaseCouponDialog() {

    private lateinit var binding: CommonDialogRefundTipsBinding

    companion object {

        private const val KEY_IMAGE_URL = "_image_url_"

        /**
         * The URL is kept in the arguments rather than a field, so it survives when the fragment
         * is recreated.
         */
        @JvmStatic
        fun newInstance(url: String): RefundTipsDialog {
            Bundle().apply {
                putString(KEY_IMAGE_URL, url)
                val dialog = RefundTipsDialog()
                dialog.arguments = this
                return dialog
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call is still made so the coupon helper gets its onCreateView hook, but its
        // view, null in the base class, is ignored.
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = CommonDialogRefundTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel turned off, btnCancel is the only way to dismiss the dialog.
        isCancelable = false
        initView()
    }

    private fun initView() {
        val imageUrl = requireArguments().getString(KEY_IMAGE_URL)
        Glide.with(this)
            .asBitmap()
            .load(UrlUtils.fixUrl(imageUrl))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The load can finish after the fragment is detached, and the isAdded check
                    // keeps the binding from being touched then.
                    if (isAdded) {
                        binding.ivImage.setImageBitmap(resource)
                        binding.btnCancel.visibility = View.VISIBLE
                    }
                }

                // On failure the image stays empty, but the button still appears so the user isn't
                // stuck.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (isAdded) {
                        binding.btnCancel.visibility = View.VISIBLE
                    }
                }
            })

        binding.btnCancel.setOnClickListener {
            // State loss is allowed because the button can be tapped after state has been saved.
            dismissAllowingStateLoss()
        }

    }

    override fun onStart() {
        super.onStart()
        setDefaultMaxWidth()
    }
}
