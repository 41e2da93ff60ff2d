package com.bralatec.module_vlog.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The heart shown over a vlog when it is liked: startAnimation pops it up and fades it out.
 */
class YALikeAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun startAnimation() {
        alpha = 1f
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.2f, 1f),
            ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.2f, 1f),
            ObjectAnimator.ofFloat(this, "alpha", 1f, 1f, 0f)
        )
        set.duration = 600
        set.start()
    }
}
