/*
 * Lets the user pick a playback speed from six fixed values shown in a four-column grid, with the
 * speed passed to newInstance shown as checked. Tapping an item moves the check mark, hands that
 * item's speed to the callback from setPlayerListener and closes the dialog. The callback is
 * cleared when the view is destroyed, so a new view needs it set again.
 */
package com.bralatec.module_video.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bralatec.lib_base.base.BaseDialogFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoDialogFragmentSpeedBinding
import kotlin.LazyThreadSafetyMode

/**
 *
 * 普通视频设置播放速度对话框Fragment
 *
 */
class NormalSpeedDialogFragment :
    BaseDialogFragment<VideoDialogFragmentSpeedBinding, BaseViewModel>() {

    /**
     * Stays null until setPlayerListener is called; a click with no listener still moves the check
     * mark and dismisses.
     */
    private var playerSpeedListener: ((speed: Float) -> Unit)? = null

    companion object {
        const val CURRENT_SPEED = "current_speed"

        /**
         * Puts the speed in the arguments Bundle, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(currentSpeed: Float): NormalSpeedDialogFragment {
            val normalSpeedDialogFragment = NormalSpeedDialogFragment()
            val bundle = Bundle()
            bundle.putFloat(CURRENT_SPEED, currentSpeed)
            normalSpeedDialogFragment.arguments = bundle
            return normalSpeedDialogFragment
        }
    }

    /**
     * 当前播放速度
     */
    private var currentSpeed: Float = 1.0f

    private val speedData = arrayListOf(
        VideoSpeed(0.5f),
        VideoSpeed(0.75f),
        VideoSpeed(1.0f),
        VideoSpeed(1.25f),
        VideoSpeed(1.5f),
        VideoSpeed(2.0f),
    )

    private val mAdapter: SpeedAdapter by lazy(LazyThreadSafetyMode.NONE) { SpeedAdapter() }

    override fun layoutId() = R.layout.video_dialog_fragment_speed

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initParam() {
        // The ?: default applies only when arguments is null; if the key is missing, getFloat
        // returns 0f and no grid item gets checked.
        currentSpeed = arguments?.getFloat(CURRENT_SPEED) ?: 1.0f
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        with(binding) {
            rvVideoSpeed.layoutManager = GridLayoutManager(requireContext(), 4)
            rvVideoSpeed.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.data.firstOrNull { it.isCheck }?.isCheck = false
                mAdapter.getItem(position).run {
                    isCheck = true
                    mAdapter.notifyDataSetChanged()
                    playerSpeedListener?.invoke(speed)
                    dismissAllowingStateLoss()
                }
            }

            ivSpeedClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initData() {
        // Uses exact float equality, so a value such as 0.8f matches no entry and leaves every
        // item unchecked.
        speedData.firstOrNull { it.speed == currentSpeed }?.isCheck = true
        mAdapter.setList(speedData)
    }


    fun setPlayerListener(listener: (speed: Float) -> Unit) {
        this.playerSpeedListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerSpeedListener = null
    }

}
