/*
 * Gives adapter items a grow-in animation. Each view scales from 0 to 1 on both axes over 300 ms
 * at a constant speed. It grows outward from a pivot at its left edge, 28.8 dp down from the top.
 */
package com.bralatec.lib_common.ui.comment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.animation.BaseAnimation

class MyAnimation : BaseAnimation {

    override fun animators(view: View): Array<Animator> {
        view.pivotY = ConvertUtils.dp2px(28.8f).toFloat()
        view.pivotX = 0f
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        scaleY.duration = 300
        scaleY.interpolator = LinearInterpolator()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        scaleX.duration = 300
        scaleX.interpolator = LinearInterpolator()
        return arrayOf(scaleY, scaleX)
    }
}
