/*
 * Shows a bottom sheet with a message passed in at creation, and two buttons: one closes the
 * sheet, the other calls RouterUserCenter.navigateContextVipPage and then closes it. Create it
 * only through newInstance, because initView reads the message with requireArguments, which throws
 * when no arguments are set.
 */
package com.bralatec.lib_common.dialog.promotion

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.databinding.MyDialogContextVipBinding
import com.bralatec.lib_common.router.RouterUserCenter

class ContextVipDialog : BottomSheetDialogFragment() {
    private var message: String? = null

    private lateinit var binding: MyDialogContextVipBinding

    companion object {
        private const val KEY_MESSAGE = "_key_msg_"

        fun newInstance(message: String): ContextVipDialog {
            val ft = ContextVipDialog()
            val bundle = Bundle()
            bundle.putString(KEY_MESSAGE, message)
            ft.arguments = bundle
            return ft
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so the no-title flag and the BottomDialog
        // theme are in place when the base class builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MyDialogContextVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // If the key is missing, message is null and the hint text ends up empty.
        message = requireArguments().getString(KEY_MESSAGE)
        binding.tvHint.text = message

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnOpen.setOnClickListener {
            // The sheet is dismissed whether or not the helper reports the click as too fast; only
            // the navigation is skipped.
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                RouterUserCenter.navigateContextVipPage(69)
            }
            dismissAllowingStateLoss()
        }
    }
}
