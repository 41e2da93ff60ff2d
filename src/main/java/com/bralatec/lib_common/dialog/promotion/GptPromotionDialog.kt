/*
 * Shows a promotion dialog that cannot be cancelled, built from a serialized
 * PromotionSettingEntity and an anchor point in screen coordinates. initView reads both from the
 * arguments and loads the entity's cover with Glide. It shows the cancel button whether the load
 * succeeds or fails. Tapping the image navigates through RouterMain and dismisses at once. Cancel
 * instead runs dismissAnimator, which collapses the content with a circular reveal and slides its
 * center toward the anchor before dismissing. Binding must be inflated in onCreateView before
 * initView uses it.
 */
package com.bralatec.lib_common.dialog.promotion

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bralatec.lib_base.bean.app.PromotionSettingEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.databinding.MyDialogGptPromotionBinding
import com.bralatec.lib_common.dialog.coupon.BaseCouponDialog
import com.bralatec.lib_common.router.RouterMain

class GptPromotionDialog : BaseCouponDialog() {

    private var entity: PromotionSettingEntity? = null
    /**
     * Holds screen coordinates, with first as x and second as y. dismissAnimator compares them
     * against the root's getLocationOnScreen result.
     */
    private var anchor: Tuple2<Int, Int>? = null

    private lateinit var binding: MyDialogGptPromotionBinding

    companion object {
        private const val KEY_PROMOTION_EXTRA = "_promotion_extra_"
        private const val KEY_PROMOTION_ANCHOR = "_promotion_anchor_"

        fun newInstance(data: PromotionSettingEntity, anchorPosition: Tuple2<Int, Int>): GptPromotionDialog {
            val ft = GptPromotionDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PROMOTION_EXTRA, data)
            bundle.putSerializable(KEY_PROMOTION_ANCHOR, anchorPosition)
            ft.arguments = bundle
            return ft
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogGptPromotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        val bundle = requireArguments()
        // The nullable casts let a missing key leave the field null. A null entity means a null
        // cover URL is loaded, and a null anchor makes dismissAnimator collapse in place.
        entity = bundle.getSerializable(KEY_PROMOTION_EXTRA) as PromotionSettingEntity?
        anchor = bundle.getSerializable(KEY_PROMOTION_ANCHOR) as Tuple2<Int, Int>?

        val promotionEntity = entity
        Glide.with(this)
                .asBitmap()
                .load(UrlUtils.fixUrl(promotionEntity?.cover))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (isAdded) {
                            binding.ivImage.setImageBitmap(resource)
                            binding.btnCancel.visibility = View.VISIBLE
                        }
                    }

                    // No bitmap is set on failure, but the cancel button still appears so the
                    // dialog can be closed.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (isAdded) {
                            binding.btnCancel.visibility = View.VISIBLE
                        }
                    }
                })

        binding.btnCancel.setOnClickListener {
            dismissAnimator()
        }
        binding.ivImage.setOnClickListener {
            // A click judged too fast returns without navigating or dismissing.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            RouterMain.navigateMainScreenForTab(false, 2, 0x1a)
            dismissAllowingStateLoss()
        }

    }

    // Moves the content toward the anchor while collapsing it with a circular reveal, then dismisses.
    private fun dismissAnimator() {
        val animatorSet = AnimatorSet()
        val root = binding.root

        // The default start point is the root's center, and w2/h2 keep that center. With no anchor
        // the x/y offsets below work out to zero, so the content only collapses where it is.
        var startX = root.width / 2
        var startY = root.height / 2
        val w2 = startX
        val h2 = startY

        val anchor = anchor
        if (anchor != null) {
            val array = intArrayOf(0, 0)
            root.getLocationOnScreen(array)

            val toX = anchor.first
            val toY = anchor.second

            // Converts the anchor from screen coordinates to root-local ones. Example: a root at
            // screen x 100 with width 600 gives w2 = 300. An anchor x of 700 makes startX 600, so
            // x shifts by 600 − 300 = 300 and the center moves from screen 400 to 700.
            startX = toX - array[0]
            startY = toY - array[1]
        }

        // The three values are spread evenly over the set's 600 ms. The first two are equal, so
        // the view holds still for about the first 300 ms and moves only in the second half.
        val animation1 = ObjectAnimator.ofFloat(root, "x", root.x, root.x, root.x.toFloat() + startX.toFloat() - w2.toFloat())
        val animation2 = ObjectAnimator.ofFloat(root, "y", root.y, root.y, root.y.toFloat() + startY.toFloat() - h2.toFloat())

        // The radius shrinks from the root's width to 0 around the original center. This animator
        // is started on its own, outside the set, so the listener below does not wait for it.
        val animator = ViewAnimationUtils.createCircularReveal(root, w2, h2, root.width.toFloat(), 0f)
        animator.duration = 650
        animator.start()

        animatorSet.playTogether(animation1, animation2)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Only the end of the set triggers dismissal. Hiding the root first leaves nothing
            // visible at the moved position while the dialog closes.
            override fun onAnimationEnd(animation: Animator) {
                root.visibility = View.GONE
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.duration = 600
        animatorSet.start()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the base class's width limit is applied each time the dialog
        // becomes visible.
        setDefaultMaxWidth()
    }
}
