/*
 * Shows a centered dialog saying a challenge failed, with the share of challenge money converted
 * and the resulting amounts, plus close and recall buttons. Callers build it through newInstance,
 * which stores the challenge and optional rules in the arguments bundle. onCreateView reads them
 * back before populateUi fills in the texts. A recall tap is reported through OnCallback,
 * registered with registerCallback, and onStart sizes the window.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FixLeakDialogFragment

import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.module_study.databinding.LayoutStudyEarnChallengeFailBinding

/**
 * 挑战失败弹窗
 */
class StudyEarnChallengeRecallDialog : FixLeakDialogFragment() {

    companion object {

        private const val KEY_CHALLENGE = "_challenge_"
        private const val KEY_CHALLENGE_RULES = "_challenge_rule_"

        fun newInstance(
            challenge: StudyEarnChallengeEntity
        ): StudyEarnChallengeRecallDialog {
            val result = StudyEarnChallengeRecallDialog()
            val args = Bundle()
            args.putSerializable(KEY_CHALLENGE, challenge)
            result.arguments = args
            return result
        }

        /**
         * The rules are stored only when non-null, so otherwise the key is absent and onCreateView
         * reads it back as null.
         */
        fun newInstance(
            challenge: StudyEarnChallengeEntity,
            challengeRules: ChallengeRulesAndPosterEntity?
        ): StudyEarnChallengeRecallDialog {
            val result = StudyEarnChallengeRecallDialog()
            val args = Bundle()
            args.putSerializable(KEY_CHALLENGE, challenge)
            if (challengeRules != null) {
                args.putSerializable(KEY_CHALLENGE_RULES, challengeRules)
            }
            result.arguments = args
            return result
        }
    }

    private lateinit var viewBinding: LayoutStudyEarnChallengeFailBinding

    /**
     * The callback is not kept in the arguments bundle, so a recreated instance has none until
     * registerCallback is called again.
     */
    private var callback: OnCallback? = null
    private var challengeRules: ChallengeRulesAndPosterEntity? = null
    private lateinit var challenge: StudyEarnChallengeEntity

    fun registerCallback(callback: OnCallback?) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The challenge is cast without a null check, so the fragment must come from a newInstance
        // overload. The rules use a safe cast and stay null when absent.
        challenge = requireArguments().getSerializable(KEY_CHALLENGE) as StudyEarnChallengeEntity
        challengeRules = requireArguments().getSerializable(KEY_CHALLENGE_RULES) as? ChallengeRulesAndPosterEntity

        // The dialog already exists at this point, so its window background can be made
        // transparent behind the inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = LayoutStudyEarnChallengeFailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        populateUi()
    }

    private fun populateUi() {

        viewBinding.ivTitleActionClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBinding.tvChallengeActionRecall.setOnClickListener {

            // Taps that AntiShakeHelper judges too fast are ignored. Otherwise the dialog is
            // dismissed before the callback runs.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            dismissAllowingStateLoss()
            callback?.onRecallClicked()
        }

        //挑战失败解锁比例
        val failExchangePercent = (challengeRules?.failExchangePercent?:"30")

        viewBinding.run {
            tvChallengeTransferContent.text = "很遗憾您已挑战失败，鉴于您付出的努力，我们将${failExchangePercent}%的解锁挑战金转化为等值语贝，您可以用于购买课程等平台服务"

            val amountMayTransfer: String? = challenge.amountMayTransfer
            val transferCoin: String? = challenge.transferCoin
            // Missing amounts print as "0" instead of "null".
            tvChallengeTransferAmount.text = "将${amountMayTransfer ?: "0"}元挑战金转化为${
                transferCoin ?: "0"
            }语贝"
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->

            val displayMetrics = requireContext().resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.8).toInt()
            val height = (displayMetrics.heightPixels * 0.8).toInt()

            // The width is 80% of the shorter screen side. For example, 1080×2340 px gives
            // min(864, 1872) = 864, which keeps the dialog narrow in landscape as well; the height
            // wraps the content.
            val dialogWidth = Math.min(width, height)
            dialog.window!!.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 去除标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    interface OnCallback {
        fun onRecallClicked()
    }
}
