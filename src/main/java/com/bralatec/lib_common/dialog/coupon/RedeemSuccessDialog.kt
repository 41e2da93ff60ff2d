/*
 * Shows a non-cancelable success dialog with a cancel button and a use button. onCreateView
 * inflates the layout over a transparent window, onViewCreated blocks dismissal from outside and
 * wires the buttons, and onStart fixes the width. Only cancel closes the dialog itself; use just
 * calls the listener set through setOnUseListener.
 */
package com.bralatec.lib_common.dialog.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bralatec.lib_common.databinding.MyDialogRedeemSuccessBinding
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.widget.combinebitmap.helper.Utils

class RedeemSuccessDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): RedeemSuccessDialog {
            val args = Bundle()
            val fragment = RedeemSuccessDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: MyDialogRedeemSuccessBinding
    private var onUseListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MyDialogRedeemSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither the back key nor a tap outside closes the dialog, so the buttons are the only
        // way out.
        isCancelable = false
        initView()
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener { dismiss() }
        // Leaves the dialog open; dismissing it after the action is up to the listener, and a null
        // listener makes the tap do nothing.
        binding.btnUse.setOnClickListener { onUseListener?.invoke() }
    }

    fun setOnUseListener(listener: (() -> Unit)?) {
        this.onUseListener = listener
    }

    override fun onStart() {
        super.onStart()
        // A fixed 218dp converted to pixels, whatever the screen size, unlike the redeem dialog,
        // which scales with the screen.
        val width = Utils.dp2px(context, 218f)
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
