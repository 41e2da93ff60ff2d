/*
 * Shows one explanation string in a dialog fragment: newInstance stores it under KEY_EXPLAIN in
 * the arguments, onCreateView inflates the binding over a transparent window, onViewCreated copies
 * the string into tvExplain, and onStart pins the window to the top of the screen at full width.
 */
package com.bralatec.lib_common.common

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bralatec.lib_common.databinding.DialogPermissionsExplainBinding
import com.bralatec.lib_common.dialog.BaseDialogFragment

/**
 * Shows at the top of the screen why a permission is being requested, while the system prompt is
 * up.
 */
class PermissionsExplainDialog : BaseDialogFragment() {
    companion object {
        private const val KEY_EXPLAIN = "key_explain"

        @JvmStatic
        fun newInstance(explain: String): PermissionsExplainDialog {
            val args = Bundle()
            args.putString(KEY_EXPLAIN, explain)
            val fragment = PermissionsExplainDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogPermissionsExplainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = DialogPermissionsExplainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment made without newInstance has no such argument; getString then gives null and
        // the text view stays empty.
        binding.tvExplain.text = arguments?.getString(KEY_EXPLAIN)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.TOP)
            // Full width by content height, so the text sits as a strip across the top rather than
            // a centred box.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
