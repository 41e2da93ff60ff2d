/*
 * Shows a dialog that collects a redeem code and passes it to a callback set by the caller.
 * onCreateView inflates the layout, onViewCreated makes the dialog non-cancelable and wires both
 * buttons, and onStart sizes the window. Confirm passes on only a trimmed, six-character code and
 * leaves the dialog open. The listener is kept in a plain field, not in arguments or saved state,
 * so a recreated instance needs it set again.
 */
package com.bralatec.lib_common.dialog.coupon

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.databinding.MyDialogRedeemCouponBinding
import com.bralatec.lib_common.dialog.BaseDialogFragment

class RedeemCouponDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(): RedeemCouponDialog {
            val args = Bundle()
            val fragment = RedeemCouponDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: MyDialogRedeemCouponBinding
    private var onConfirmListener: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0)) // remove background
        binding = MyDialogRedeemCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false // 点击空白处不关闭
        initView()
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener {
            val code = binding.etCode.text.toString().trim()
            // Only the length is checked, not the characters; for example " 12345 " trims to five
            // characters and shows the toast instead.
            if (code.length != 6) {
                ToastUtil.showCenter("请输入正确兑换码")
                return@setOnClickListener
            }
            // Does not dismiss; closing the dialog after a valid code is up to the listener, and
            // nothing happens if none is set.
            onConfirmListener?.invoke(code)
        }
    }

    fun setOnConfirmListener(listener: ((String) -> Unit)?) {
        this.onConfirmListener = listener
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // Takes 80% of the screen width but no less than 300dp; for example, a 1080px screen gives
        // 864px, raised to 900px if 300dp is 900px.
        val width = (dm.widthPixels * 0.8).toInt().coerceAtLeast(SizesUtils.dp2px(300f))
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
