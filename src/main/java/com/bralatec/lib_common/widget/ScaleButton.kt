/*
 * Makes an RTextView pulse by shrinking it to mScale and back in an endless cycle of mDuration
 * milliseconds. Pulsing starts on each attach to a window unless stopScale turned it off, and it
 * always ends on detach. isInStartingState keeps that choice across detach and reattach.
 */
package com.bralatec.lib_common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_common.R

/**
 * 描述：控件周期伸缩效果
 */
class ScaleButton : RTextView {

    /**
     * Defaults are 0.8 and 600 ms; the sb_scale and sb_duration XML attributes override them.
     */
    private var mScale = 0.8f

    private var mDuration = 600

    private var animatorSet: AnimatorSet? = null

    /**
     * 是否处于伸缩状态
     */
    private var isInStartingState = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Without attributes, the defaults stay.
        if (null == attrs) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleButton)
        mScale = typedArray.getFloat(R.styleable.ScaleButton_sb_scale, mScale)
        mDuration = typedArray.getInt(R.styleable.ScaleButton_sb_duration, mDuration)
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInStartingState) {
            startButtonAnimator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        endButtonAnimator()
    }

    private fun startButtonAnimator() {
        // Ending first keeps repeated starts from stacking two animators on the same properties.
        endButtonAnimator()
        animatorSet = AnimatorSet()

        // Keyframes 1 → mScale → 1 restart each cycle, and both axes share the set's duration so
        // they stay in step.
        val animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, mScale, 1f)
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorX.repeatMode = ObjectAnimator.RESTART

        val animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, mScale, 1f)
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatMode = ObjectAnimator.RESTART

        animatorSet?.playTogether(animatorX, animatorY)
        animatorSet?.duration = mDuration.toLong()
        animatorSet?.start()
    }

    private fun endButtonAnimator() {
        if (null != animatorSet) {
            // end() moves the animators to their final value of 1, leaving the view at normal
            // size.
            animatorSet?.end()
            animatorSet = null
        }
    }

    /**
     * Starts pulsing at once, whether or not the view is attached.
     */
    fun startScale() {
        isInStartingState = true
        startButtonAnimator()
    }

    fun stopScale() {
        isInStartingState = false
        endButtonAnimator()
    }

}
