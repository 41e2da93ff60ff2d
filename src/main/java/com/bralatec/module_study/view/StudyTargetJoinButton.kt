/*
 * A FrameLayout that inflates its button layout into itself and shows a discount amount in its
 * text view. It pulses by scaling both axes down to 95% and back over 600 ms, repeating without
 * end. The pulse starts when the view is attached to a window and is ended on detach, so it runs
 * only while attached.
 */
package com.bralatec.module_study.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

class StudyTargetJoinButton : FrameLayout {

    constructor(mContext: Context) : this(mContext, null)
    constructor(mContext: Context, attr: AttributeSet?) : this(mContext, attr, 0)
    constructor(mContext: Context, attr: AttributeSet?, defStyleAttr: Int) : super(mContext, attr, defStyleAttr) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.study_layout_study_target_join_button, this)

        // Looked up right after inflation, so setDiscount can be called at any time after
        // construction.
        tvDiscount = findViewById(R.id.tvDiscount)
    }


    private var mAnimatorSet: AnimatorSet? = null
    private lateinit var tvDiscount: TextView


    fun setDiscount(discount: Float?) {
        // The index arguments passed to SpanUtil depend on the lengths of the fixed prefix and
        // suffix, so changing either text means adjusting them.
        val label = "最高省" + discount.format() + "元"
        tvDiscount.text = SpanUtil.getAbsoluteSizeText(
            label,
            14, 2, label.length - 3
        )
    }


    private fun startDiscountsAnimator() {
        // Ending any earlier set first keeps a repeated attach from running two pulses on the same
        // view.
        endDiscountsAnimator();

        mAnimatorSet = AnimatorSet()
        val scaleAnimatorX: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "scaleX", 1F, 0.95F, 1F)
        scaleAnimatorX.repeatCount = ObjectAnimator.INFINITE //调用次数 -1为无限循环
        scaleAnimatorX.repeatMode = ObjectAnimator.RESTART

        val scaleAnimatorY: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "scaleY", 1F, 0.95F, 1F)
        scaleAnimatorY.repeatCount = ObjectAnimator.INFINITE //调用次数 -1为无限循环
        scaleAnimatorY.repeatMode = ObjectAnimator.RESTART

        mAnimatorSet?.playTogether(scaleAnimatorX, scaleAnimatorY)
        mAnimatorSet?.duration = 600L
        mAnimatorSet?.start()
    }

    private fun endDiscountsAnimator() {
        mAnimatorSet?.let {
            it.end()
            mAnimatorSet = null
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startDiscountsAnimator()
    }

    override fun onDetachedFromWindow() {
        endDiscountsAnimator()
        super.onDetachedFromWindow()
    }
}
