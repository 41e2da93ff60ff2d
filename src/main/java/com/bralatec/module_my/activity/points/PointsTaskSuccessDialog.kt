/*
 * A dialog fragment that shows a check-in result. newInstance stores the type and points in its
 * arguments, and onCreateView inflates the binding on a transparent window background.
 * onViewCreated fills in the title, the "+N积分" line and a subtitle chosen by type, then makes the
 * OK button dismiss the dialog.
 */
package com.bralatec.module_my.activity.points

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FixLeakDialogFragment
import com.bralatec.module_login.databinding.DialogPointsTaskSuccessBinding

/**
 * Check-in result: the points gained today. Type 2 is the day that ends a 7-day cycle, type 1
 * any other day.
 */
class PointsTaskSuccessDialog : FixLeakDialogFragment() {

    private lateinit var mViewBinding: DialogPointsTaskSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Clears the window's default background, so only the inflated layout is drawn.
        getDialog()?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mViewBinding = DialogPointsTaskSuccessBinding.inflate(inflater, container, false)
        return mViewBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to type 1 and 0 points; for example, a dialog built without
        // newInstance shows "+0积分".
        val type = arguments?.getInt(KEY_TYPE, 1) ?: 1
        val points = arguments?.getInt(KEY_POINTS, 0) ?: 0

        mViewBinding.tvTitle.text = "签到成功"
        mViewBinding.tvPoints.text = "+${points}积分"
        mViewBinding.tvSubTitle.text = if (type == 2) "已连续签到7天" else "连续签到7天可获得更多积分"
        // dismissAllowingStateLoss does not throw when the host's state has already been saved.
        mViewBinding.btnOk.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_POINTS = "points"

        @JvmStatic
        fun newInstance(type: Int, points: Int): PointsTaskSuccessDialog {
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putInt(KEY_POINTS, points)

            val dialog = PointsTaskSuccessDialog()
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
