/*
 * Puts DialogCourseCartHintBinding in a dialog fragment: newInstance gives it an empty argument
 * bundle, onCreateView inflates the layout over a transparent window, and onViewCreated wires the
 * buttons, where close and cancel only dismiss and confirm dismisses before routing.
 */
package com.bralatec.lib_common.common

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.databinding.DialogCourseCartHintBinding
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.router.RouterStudy

/**
 * Reminds the user of the courses left in the course cart; confirm opens the cart.
 */
class CourseCartHintDialog : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): CourseCartHintDialog {
            val fragment = CourseCartHintDialog()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var binding: DialogCourseCartHintBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = DialogCourseCartHintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Allowing state loss keeps a late tap from throwing after the host has saved its state.
        binding.buttonTaskClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.buttonActionCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.buttonActionConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            RouteCenter.navigate(RouterStudy.COURSE_CART)
        }
    }
}
