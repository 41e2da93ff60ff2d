/*
 * Lets the user pick a playback speed from six fixed values and hands the pick to a listener.
 * newInstance stores the current speed in the arguments, and initParam reads it back and marks the
 * matching entry. initView adds one text view per speed and colors the current one with the accent
 * color. Tapping a speed reports it and dismisses, while tapping flSpeed only dismisses.
 */
package com.bralatec.module_video.ui.dialog

import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.bralatec.lib_base.base.BaseDialogFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.SingleClickListener
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoDialogFragmentSpeed3Binding

class HalfWidthSpeedDialogFragment :
    BaseDialogFragment<VideoDialogFragmentSpeed3Binding, BaseViewModel>() {
    companion object {
        const val CURRENT_SPEED = "current_speed"

        fun newInstance(currentSpeed: Float): HalfWidthSpeedDialogFragment {
            return HalfWidthSpeedDialogFragment().apply {
                arguments = Bundle().apply { putFloat(CURRENT_SPEED, currentSpeed) }
            }
        }
    }

    private var playerSpeedListener: ((Float) -> Unit)? = null

    /**
     * Stays 1f when there are no arguments; arguments that lack the key give 0f, which matches no
     * entry.
     */
    private var currentSpeed: Float = 1f

    //速度相关
    private val speedData = arrayListOf(
        VideoSpeed(0.5f),
        VideoSpeed(0.75f),
        VideoSpeed(1f),
        VideoSpeed(1.25f),
        VideoSpeed(1.5f),
        VideoSpeed(2f)
    )

    override fun layoutId() = R.layout.video_dialog_fragment_speed3

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initParam() {
        arguments?.let {
            currentSpeed = it.getFloat(CURRENT_SPEED)
        }
        // This is an exact float match: newInstance(1.25f) checks the 1.25 entry, while 1.3f
        // checks none and no label is highlighted.
        speedData.firstOrNull { it.speed == currentSpeed }?.let {
            it.isCheck = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.flSpeed.setOnClickListener {
            dismissAllowingStateLoss()
        }
        speedData.forEach { item ->
            val speedView = TextView(activity).apply {
                gravity = Gravity.CENTER
                setTextSize(COMPLEX_UNIT_SP, 14f)
                // Uses the Float text, so labels read 0.5X, 0.75X, 1.0X, 1.25X, 1.5X and 2.0X.
                text = "${item.speed}X"
                if (item.speed == currentSpeed) {
                    setTextColor(ColorUtils.getColor(R.color.colorAccent))
                } else {
                    setTextColor(ColorUtils.getColor(R.color.white))
                }
                setOnClickListener(object : SingleClickListener() {
                    override fun onRealClick(v: View) {
                        playerSpeedListener?.invoke(item.speed)
                        dismissAllowingStateLoss()
                    }
                })
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Weight 1 on all six views splits the spare space evenly along the layout.
                weight = 1f
                gravity = Gravity.CENTER
            }
            binding.layoutFullscreenRate.addView(speedView, lp)
        }
    }

    fun setPlayerListener(listener: (Float) -> Unit) {
        playerSpeedListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's lambda along with the view, so after the view is recreated taps
        // report nothing until setPlayerListener is called again.
        playerSpeedListener = null
    }
}
