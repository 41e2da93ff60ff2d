/*
 * Shows a rules dialog whose body is HTML taken from a ChallengeRulesAndPosterEntity. newInstance
 * stores the entity in arguments and onViewCreated reads it back, so the dialog must be created
 * through newInstance. The title is fixed, and onStart caps the width.
 */
package com.bralatec.module_study.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FixLeakDialogFragment

import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.module_study.databinding.DialogEarnRulesBinding

/**
 * 学习挑战规则弹窗
 */
class StudyEarnRuleDialog : FixLeakDialogFragment() {

    companion object {

        private const val KEY_CHALLENGE_RULES = "_challenge_rule_"

        @JvmStatic
        fun newInstance(challengeRules: ChallengeRulesAndPosterEntity): StudyEarnRuleDialog {
            val result = StudyEarnRuleDialog()
            val args = Bundle()
            args.putSerializable(KEY_CHALLENGE_RULES, challengeRules)
            result.arguments = args
            return result
        }
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogEarnRulesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = DialogEarnRulesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // requireArguments throws when the fragment was built without newInstance. A value of the
        // wrong type under the key only yields null rules.
        val rules = requireArguments().getSerializable(KEY_CHALLENGE_RULES) as? ChallengeRulesAndPosterEntity
        viewBinding.tvStudyEarnRulesTitle.text = "挑战规则"
        // Null rules or null challengeRules render as empty text. Legacy mode separates block
        // elements with blank lines.
        viewBinding.tvStudyEarnRules.text = Html.fromHtml(rules?.challengeRules ?: "", Html.FROM_HTML_MODE_LEGACY)
        viewBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = requireContext().resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.8).toInt()
            val height = (displayMetrics.heightPixels * 0.8).toInt()
            // min(80% of width, 80% of height) is 80% of the shorter side up to rounding:
            // 1080×2400 gives min(864, 1920) = 864 px.
            dialog.window!!.setLayout(Math.min(width, height), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
