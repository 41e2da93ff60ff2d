/*
 * Shows a poster dialog that cannot be cancelled and whose image URL comes from the fragment
 * arguments. onCreate reads the URL, and onCreateView inflates the layout over a transparent
 * window background. onViewCreated loads the poster with Glide and wires up debounced clicks. A
 * loaded poster reveals the cancel button, while a failed load dismisses the dialog. Clicks go
 * first to the CouponDialogInterface hooks, and the dialog navigates or closes itself only when a
 * hook returns false.
 */
package com.bralatec.lib_common.dialog.promotion

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.CouponDialogInterface
import com.bralatec.lib_common.databinding.MyDialogFreeTuitionCoursesBinding
import com.bralatec.lib_common.dialog.coupon.BaseCouponDialog
import com.bralatec.lib_common.router.RouterStudy

class FreeTuitionCoursePromotionDialog : BaseCouponDialog(), CouponDialogInterface {
    private var posterImageUrl: String? = null

    private var layoutBinding: MyDialogFreeTuitionCoursesBinding? = null

    companion object {
        private const val KEY_IMAGE_URL = "_image_url_"

        fun newInstance(imageUrl: String?): FreeTuitionCoursePromotionDialog {
            val ft = FreeTuitionCoursePromotionDialog()
            val bundle = Bundle()
            bundle.putString(KEY_IMAGE_URL, imageUrl)
            ft.arguments = bundle
            return ft
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        posterImageUrl = arguments?.getString(KEY_IMAGE_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Clears the window background, so only the layout's own drawing shows around the poster.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = MyDialogFreeTuitionCoursesBinding.inflate(inflater, container, false);
        layoutBinding = binding;
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do nothing. The dialog closes only through btnCancel, the
        // navigation path or a failed image load.
        setCancelable(false)
        val binding = layoutBinding ?: return;
        // Glide.with(this) ties the request to this fragment's lifecycle. skipMemoryCache(true)
        // means each showing loads the bitmap again instead of reusing a copy from Glide's memory
        // cache.
        Glide.with(this)
                .asBitmap()
                .load(UrlUtils.fixUrl(posterImageUrl))
                .skipMemoryCache(true)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The callback can arrive after the fragment is detached, so views are
                        // touched only while it is still added.
                        if (isAdded) {
                            binding.ivImage.setImageBitmap(resource)
                            binding.btnCancel.visibility = View.VISIBLE
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        dismissAllowingStateLoss()
                    }
                })

        // The three views are debounced together over a 600 ms window, so a repeat click on any of
        // them inside that window is dropped.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.ivImage, binding.btnActionGo, binding.btnCancel), 600) {
            when (it) {
                binding.btnActionGo, binding.ivImage -> {
                    // A true result means the hook handled the click, so this dialog neither
                    // navigates nor dismisses itself.
                    if (!onDialogNavigationTargetClick()) {
                        RouterStudy.navigateFreeTuitionCoursesScreen();
                        dismissAllowingStateLoss();
                    }
                }
                binding.btnCancel -> {
                    if (!onDialogCloseClick()) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Passes 0.8 as the width ratio to the base class. Because this runs in every onStart, the
        // size is applied again each time the dialog becomes visible.
        setWidthRatioHeightWrapContent(0.8f)
    }
}
