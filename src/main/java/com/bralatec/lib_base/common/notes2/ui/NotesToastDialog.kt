/*
 * Shows a toast-like dialog at the bottom centre that closes itself after 3250ms. Tapping its
 * content opens the user's notes list. The auto-close runnable is posted in onViewCreated and
 * removed in onDestroyView, so it cannot fire once the view is gone. onStart restyles the window
 * each time it runs: no dimming, a custom animation, wrap-content size, 60dp above the bottom
 * edge, and non-focusable so the screen behind stays usable.
 */
package com.bralatec.lib_base.common.notes2.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FixLeakDialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.databinding.CommonDialogNotesToastBinding

class NotesToastDialog : FixLeakDialogFragment() {

    private lateinit var viewBinding: CommonDialogNotesToastBinding
    private val mHandle = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds before mAutoClose dismisses the dialog.
     */
    private val mAutoCloseTime = 3250L
    private val mAutoClose = Runnable{
        // Allows state loss, so the delayed dismiss does not throw if it fires after the host has
        // saved its state.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background means only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        viewBinding = CommonDialogNotesToastBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        initView()

        mHandle.postDelayed(mAutoClose, mAutoCloseTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mHandle.removeCallbacks(mAutoClose)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun initView() {
        viewBinding.llContent.setOnClickListener{
            // Ignores taps that AntiShakeHelper reports as coming too fast.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            // Starts the activity before dismissing, because requireContext needs the fragment to
            // still be attached.
            startActivity(UserNotesListActivity.getLaunchIntent(requireContext()))

            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        updateDialog()
    }

    private fun updateDialog() {
        val dialog = dialog
        val window = dialog?.window
        window?.apply {
            // With FLAG_NOT_FOCUSABLE the dialog does not take input focus, and touches outside it
            // reach the window behind.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            attributes = attributes.apply {
                dimAmount = 0f
                windowAnimations = R.style.Animation_NotesToastDialog
                width = WindowManager.LayoutParams.WRAP_CONTENT
                x = 0
                // With BOTTOM gravity, y is measured up from the bottom edge, so the toast sits
                // 60dp above it.
                y = SizeUtils.dp2px(60f)
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    companion object {
        @JvmStatic
        fun showNotesToast(fragmentManager:FragmentManager){
            // Each call shows a new instance under the same tag.
            NotesToastDialog().show(fragmentManager, "NotesToastDialog")
        }
    }
}
