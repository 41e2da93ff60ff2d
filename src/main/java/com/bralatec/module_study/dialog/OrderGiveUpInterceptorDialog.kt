/*
 * Shows a two-button confirmation dialog: one button only closes it, and the other closes it and
 * then runs an optional callback set through setOnGiveUpListener. onCreateView inflates the layout
 * onto a transparent window, onViewCreated wires the buttons, and onStart sizes the window once it
 * is showing.
 */
package com.bralatec.module_study.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FixLeakDialogFragment

import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyDialogGiveUpToBuyBinding

/**
 * 下单页返回时的挽留弹窗: 继续支付只关闭弹窗, 放弃购买则回调 [setOnGiveUpListener].
 */
class OrderGiveUpInterceptorDialog : FixLeakDialogFragment() {

    /**
     * Kept only on this instance, not in arguments, so a dialog rebuilt by the system has no
     * callback until it is set again.
     */
    private var onGiveUpListener: (() -> Unit)? = null

    fun setOnGiveUpListener(listener: (() -> Unit)?) {
        this.onGiveUpListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so the layout's own shape shows. dialog is null when the
        // fragment is not shown as a dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return StudyDialogGiveUpToBuyBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        view.findViewById<View>(R.id.tvContinue).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tvGiveUp).setOnClickListener {
            dismissAllowingStateLoss()
            // Runs after dismissal has been requested, so the callback sees the dialog already on
            // its way out.
            onGiveUpListener?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = requireContext().resources.displayMetrics
            // 80% of the shorter screen side, so 1080×2400 gives 864 px wide in either
            // orientation.
            val width = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.8).toInt()
            // Done in onStart because the dialog is shown during super.onStart. window!! throws if
            // the dialog has no window.
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
