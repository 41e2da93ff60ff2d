/*
 * Shows a dialog built from a serializable IPayCourseJoinGroup in the arguments. Its title,
 * subtitle and body texts are filled through PayCourseJoinGroupEngineHelper. The join button opens
 * the group conversation when the entity gives a non-empty id. Both buttons dismiss, and onDismiss
 * forwards each dismissal, including a cancel, to an optional listener.
 */
package com.bralatec.module_study.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FixLeakDialogFragment

import com.bralatec.lib_base.bean.study.IPayCourseJoinGroup
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyDialogCoursePackageBinding
import com.bralatec.module_study.helper.PayCourseJoinGroupEngineHelper

/**
 * 购买课程后加入课程的 App 学习群. Route /study/DialogCoursePackage, argument "dialog_entity"
 * ([IPayCourseJoinGroup]).
 */
class StudyCoursePackageDialog : FixLeakDialogFragment() {

    /**
     * Held in memory only; it is not restored with the fragment.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return StudyDialogCoursePackageBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? yields null both when the argument is absent and when it holds another type; every
        // later use of group is null-safe.
        val group = arguments?.getSerializable("dialog_entity") as? IPayCourseJoinGroup

        // The third argument is a fixed fallback text handed to the helper with the entity value,
        // which is null when group is null.
        PayCourseJoinGroupEngineHelper.setText(view.findViewById(R.id.tvTopTitle), group?.titleForDialog(), "恭喜您购买成功")
        PayCourseJoinGroupEngineHelper.setText(view.findViewById(R.id.tvTopContent), group?.subTitleForDialog(), "加入课程学习群, 和同学一起学习")
        // Unlike the two calls above, no fallback text is passed for the middle content.
        PayCourseJoinGroupEngineHelper.setNotNullText(view.findViewById<TextView>(R.id.tvMidContent), group?.contentForDialog())

        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tvJoin).setOnClickListener {
            // When checkIfTooFast reports true, the tap is ignored and the dialog stays open.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            val conversationId = group?.conversationId()
            // A null or empty id skips navigation, but the dialog still closes below.
            if (!conversationId.isNullOrEmpty()) {
                PayCourseJoinGroupEngineHelper.navigateImChatPage(conversationId, requireContext())
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = requireContext().resources.displayMetrics
            // Width is 80% of the shorter side, so 1080×2400 gives 864 px.
            val width = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.8).toInt()
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling, alike for the close button, the join
        // button and a back press or outside-touch cancel.
        onDismissListener?.onDismiss(dialog)
    }
}
