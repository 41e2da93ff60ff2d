/*
 * Shows a points task result in a dialog fragment: newInstance stores the task's name and a
 * message built from its bonus in the arguments, onCreateView inflates the binding over a
 * transparent window, and onViewCreated fills both texts from the arguments and wires the buttons.
 * Close only dismisses; the other two dismiss first and then route to their user-center pages.
 */
package com.bralatec.lib_common.common

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.databinding.DialogNewTaskSuccessBinding
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.router.RouterUserCenter

/**
 * Tells the user a points task is finished: "exchange" opens the points exchanger, "view task"
 * the task list.
 */
class TaskSuccessDialog : BaseDialogFragment() {
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"

        @JvmStatic
        fun newInstance(task: PointsTaskEntity): TaskSuccessDialog {
            val args = Bundle()
            // Only strings go into the arguments, so the fragment can be rebuilt from its saved
            // arguments without the entity itself.
            args.putString(KEY_TITLE, task.name)
            // The bonus is formatted into the text here; a task whose taskBonus is 10 gives a
            // message ending in "获得 10 积分".
            args.putString(KEY_MESSAGE, "恭喜您完成任务，获得 ${task.taskBonus} 积分")
            val fragment = TaskSuccessDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogNewTaskSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = DialogNewTaskSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTaskTitle.text = arguments?.getString(KEY_TITLE)
        binding.tvTaskMessage.text = arguments?.getString(KEY_MESSAGE)
        // Allowing state loss lets a tap dismiss even after the host has saved its state, where a
        // plain dismiss would throw.
        binding.buttonTaskClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.buttonExchange.setOnClickListener {
            dismissAllowingStateLoss()
            RouteCenter.navigate(RouterUserCenter.USER_POINTS_EXCHANGER_HOME)
        }
        binding.buttonViewTask.setOnClickListener {
            dismissAllowingStateLoss()
            RouteCenter.navigate(RouterUserCenter.USER_POINTS_TASKS)
        }
    }
}
