/*
 * Shows a wheel picker of six playback speeds and reports each newly selected speed through a
 * callback. newInstance stores the starting speed in the arguments, initParam marks the matching
 * VideoSpeed as checked, and initView turns that flag into the picker's selected position. Call
 * setPlayerListener after creating the dialog; the callback is dropped in onDestroyView, so it
 * must be set again before a new view is built.
 */
package com.bralatec.module_video.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.bralatec.lib_base.base.BaseDialogFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoDialogFragmentSpeed2Binding

class ScrollSpeedDialogFragment : BaseDialogFragment<VideoDialogFragmentSpeed2Binding, BaseViewModel>() {

  companion object {
    const val CURRENT_SPEED = "current_speed"

    fun newInstance(currentSpeed: Float): ScrollSpeedDialogFragment {
      val args = Bundle()
      args.putFloat(CURRENT_SPEED, currentSpeed)
      return ScrollSpeedDialogFragment().apply {
        arguments = args
      }
    }
  }

  private var playerSpeedListener: ((Float) -> Unit)? = null

  private var currentSpeed = 1.0F

  /**
   * List order is wheel order; index 2 (1x) is the fallback selection.
   */
  private val speedData = arrayListOf(
    VideoSpeed(0.5F),
    VideoSpeed(0.75F),
    VideoSpeed(1F),
    VideoSpeed(1.25F),
    VideoSpeed(1.5F),
    VideoSpeed(2F)
  )

  override fun layoutId(): Int = R.layout.video_dialog_fragment_speed2

  override fun initParam() {
    // Bundle.getFloat returns 0 for a missing key, so 1.0 only applies when there are no arguments
    // at all; 0 then matches no entry.
    currentSpeed = arguments?.getFloat(CURRENT_SPEED) ?: 1.0F
    // Floats are compared exactly, so only the listed values get checked; for example, 1.1 checks
    // nothing and the wheel falls back to 1x.
    speedData.find { it.speed == currentSpeed }?.let { it.isCheck = true}
  }

  override fun initView(savedInstanceState: Bundle?) {
    // Tapping the surrounding frame closes the dialog, and it also works after the state has been
    // saved.
    binding.flSpeed.setOnClickListener { dismissAllowingStateLoss() }
    binding.pickerViewSpeed.setAdapter(NumericWheelAdapter(speedData))
    binding.pickerViewSpeed.setTextSize(15, 22)
    binding.pickerViewSpeed.canTap = false
    binding.pickerViewSpeed.disallowInterceptTouch = false
    binding.pickerViewSpeed.itemSize = 50
    binding.pickerViewSpeed.setTextSize(14, 16)
    binding.pickerViewSpeed.shadowsColors = null
    binding.pickerViewSpeed.setColor(
      ColorUtils.getColor(R.color.colorAccent),
      ColorUtils.getColor(R.color.white)
    )
    // Appends X to the text the picker made for each value.
    binding.pickerViewSpeed.setFormatter { position, value, text ->
      "${text}X"
    }
    // indexOfFirst gives -1 when nothing is checked, which maps to position 2, the 1x entry.
    binding.pickerViewSpeed.selectedPosition =
      speedData.indexOfFirst { it.isCheck }.takeIf { it > -1 } ?: 2
    binding.pickerViewSpeed.centerPosition = 1
    // Reports the speed at the selected index; with no callback set, the selection is ignored.
    binding.pickerViewSpeed.setOnSelectedListener { picker, index ->
      playerSpeedListener?.invoke(speedData[index].speed)
    }
  }

  override fun getHeight(): Int {
    return ViewGroup.LayoutParams.MATCH_PARENT
  }

  fun setPlayerListener(listener: ((Float) -> Unit)) {
    playerSpeedListener = listener
  }

  override fun onDestroyView() {
    super.onDestroyView()
    playerSpeedListener = null
  }

}
