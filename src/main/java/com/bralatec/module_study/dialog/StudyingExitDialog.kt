/*
 * Shows a non-cancelable dialog that lists exit reasons in a RecyclerView and reports the user's
 * choice through OnExitListener. Row taps and taps on a row's child views both go through the
 * adapter's checkOrRemoveReason, and the selection is read from mSelected. The exit button passes
 * a copy of that selection to onExit, and the other button calls onContinue. Each button first
 * dismisses the dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.module_study.adapter.StudyingExitReasonAdapter
import com.bralatec.module_study.databinding.StudyDialogStudyingExitBinding

/**
 * 学习中途退出弹窗: 选择最多 3 个退出原因后退出, 或继续学习.
 */
class StudyingExitDialog(private val exitReasons: ArrayList<WordLearningExitReasonEntity>) : FixLeakDialogFragment() {

    /**
     * One of the two methods runs per button press, after dismissal has been requested.
     */
    interface OnExitListener {
        /**
         * [reasons] - 用户所选的退出原因, 可能为空
         */
        fun onExit(reasons: List<WordLearningExitReasonEntity>)

        fun onContinue()
    }

    private lateinit var viewBinding: StudyDialogStudyingExitBinding
    private var onExitListener: OnExitListener? = null

    fun setOnExitListener(listener: OnExitListener?) {
        this.onExitListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = StudyDialogStudyingExitBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close it, so one of the two buttons must be
        // used.
        isCancelable = false

        // The reasons come from the constructor list and are not stored in arguments.
        val adapter = StudyingExitReasonAdapter(exitReasons)
        // Child-view clicks and whole-row clicks toggle the same reason, so both targets behave
        // alike.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.checkOrRemoveReason(adapter.getItem(position))
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.checkOrRemoveReason(adapter.getItem(position))
        }
        viewBinding.rvReason.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvReason.adapter = adapter

        viewBinding.btnExit.setOnClickListener {
            // When checkIfTooFast reports true, the tap is ignored and onExit is not called.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            // A new ArrayList copies the current selection, so later adapter changes do not reach
            // the listener's list; the copy may be empty.
            onExitListener?.onExit(ArrayList(adapter.mSelected))
        }
        viewBinding.btnStudy.setOnClickListener {
            // No tap check here, unlike the exit button.
            dismissAllowingStateLoss()
            onExitListener?.onContinue()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = requireContext().resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.8).toInt()
            val height = (displayMetrics.heightPixels * 0.8).toInt()
            // For example, 1080×2400 gives min(864, 1920) = 864 px.
            dialog.window!!.setLayout(Math.min(width, height), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
